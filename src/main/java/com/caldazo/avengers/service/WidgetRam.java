/*
 * Ties BaseWidget to the store key KEY_WIDGET_RAM for this kind.
 */
package com.caldazo.avengers.service;

public class WidgetRam extends BaseWidget {
    public WidgetRam() {
        super("KEY_WIDGET_RAM");
    }
}
