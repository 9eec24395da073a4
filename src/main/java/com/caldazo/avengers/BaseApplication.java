/*
 * Keeps the running Application in a static field and builds its ConfigStore in onCreate; before
 * onCreate runs, getInstance() and getStore() both return null.
 */
package com.caldazo.avengers;

import android.app.Application;

import com.caldazo.avengers.config.ConfigStore;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    private ConfigStore store;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        store = new ConfigStore(this);
    }

    public ConfigStore getStore() {
        return store;
    }
}
