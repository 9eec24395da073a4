/*
 * Ties BaseWidget to the store key KEY_WIDGET_BAT for this kind.
 */
package com.caldazo.avengers.service;

public class WidgetBat extends BaseWidget {
    public WidgetBat() {
        super("KEY_WIDGET_BAT");
    }
}
