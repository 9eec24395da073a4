/*
 * Each kind passes its own store key. onEnabled sets the key true when the first widget of that
 * kind is placed, and onDisabled sets it false when the last one is removed. Every update request
 * goes on to NotificationHelper.updateWidgets.
 */
package com.caldazo.avengers.service;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.caldazo.avengers.BaseApplication;
import com.caldazo.avengers.helper.NotificationHelper;

// Its store flag is set while a widget of its kind is placed.
public abstract class BaseWidget extends AppWidgetProvider {
    private final String key;

    protected BaseWidget(String key) {
        this.key = key;
    }

    @Override
    public void onEnabled(Context context) {
        BaseApplication.getInstance().getStore().putBoolean(key, true);
    }

    @Override
    public void onDisabled(Context context) {
        BaseApplication.getInstance().getStore().putBoolean(key, false);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        NotificationHelper.updateWidgets(context);
    }
}
