/*
 * Ties BaseWidget to the store key KEY_WIDGET_MARVEL for this kind.
 */
package com.caldazo.avengers.service;

public class WidgetMarvel extends BaseWidget {
    public WidgetMarvel() {
        super("KEY_WIDGET_MARVEL");
    }
}
