/*
 * Returns fixed values; the menu test expects the upgrade dialog's positive button to open this
 * package's market page.
 */
package com.caldazo.avengers.utils;

import com.caldazo.res.R;

// The app that the upgrade dialog promotes
public class UpgradeInfo {
    public static int getLogoRes() {
        return R.drawable.logo_upgrade;
    }

    public static int getContent() {
        return R.string.content_upgrade;
    }

    public static String getPackageName() {
        return "com.caldazo.marvelx";
    }
}
