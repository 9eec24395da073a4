/*
 * Ties BaseWidget to the store key KEY_WIDGET_CPU for this kind.
 */
package com.caldazo.avengers.service;

public class WidgetCpu extends BaseWidget {
    public WidgetCpu() {
        super("KEY_WIDGET_CPU");
    }
}
