/*
 * Resolves the current theme name and maps it to an activity style and three theme colors.
 * getThemeName supplies the name that every other method switches on: the value stored under
 * KEY_MARVEL_THEME, or, when nothing is stored, a default chosen from the app's package name.
 * applyTheme sets the matching style and, from KitKat on, a translucent status bar; the three
 * color getters return the primary, translucent and dark variant of the same palette. Because
 * setTheme only affects views inflated afterwards, applyTheme belongs before the activity sets its
 * content view.
 */
package com.caldazo.avengers.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.caldazo.avengers.BaseApplication;
import com.caldazo.res.R;

/**
 * 主题的工具类，主要包含了切换主题时所需要执行的操作
 */
public class ThemeHelper {
    public static String getThemeName(Context context) {
        // This value covers any package not listed below; the second case group resolves to the
        // same name, so only the first group changes the outcome.
        String defaultTheme = "MARVEL_THEME_HULK";
        switch (context.getPackageName()) {
            case "com.caldazo.marvelx":
            case "com.caldazo.thor":
                defaultTheme = "MARVEL_THEME_STARK";
                break;
            case "com.caldazo.hawkeye":
            case "com.caldazo.hulk":
            case "com.caldazo.natasha":
            case "com.caldazo.stark":
            case "com.caldazo.captain":
                defaultTheme = "MARVEL_THEME_HULK";
                break;
        }

        // The package-derived default is used only when no theme has been stored; a saved choice
        // always wins, so a package from the first group with nothing saved gets the STARK name.
        return BaseApplication.getInstance().getStore().getString("KEY_MARVEL_THEME", defaultTheme);
    }
    public static void applyTheme(Activity activity) {
        String themeName = getThemeName(activity);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so earlier versions keep the status bar
        // as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // There is no default branch here: a stored name outside these five leaves the activity's
        // theme unchanged, while the color getters below return green colors for the same name.
        switch (themeName) {
            case "MARVEL_THEME_HULK":
                activity.setTheme(R.style.Marvel_Theme_Hulk);
                break;
            case "MARVEL_THEME_STARK":
                activity.setTheme(R.style.Marvel_Theme_Stark);
                break;
            case "MARVEL_THEME_CAPTAIN":
                activity.setTheme(R.style.Marvel_Theme_Captain);
                break;
            case "MARVEL_THEME_NATALIA":
                activity.setTheme(R.style.Marvel_Theme_Natalia);
                break;
            case "MARVEL_THEME_THOR":
                activity.setTheme(R.style.Marvel_Theme_Thor);
                break;
        }
    }

    public static int getPrimaryColor(Context context) {
        String themeName = getThemeName(context);
        int primaryColor;
        switch (themeName) {
            case "MARVEL_THEME_HULK":
                // Resources.getColor reads the color resource directly, so the result follows the
                // stored name whether or not applyTheme has been called.
                primaryColor = context.getResources().getColor(R.color.green_primary);
                break;
            case "MARVEL_THEME_STARK":
                primaryColor = context.getResources().getColor(R.color.red_primary);
                break;
            case "MARVEL_THEME_CAPTAIN":
                primaryColor = context.getResources().getColor(R.color.blue_primary);
                break;
            case "MARVEL_THEME_NATALIA":
                primaryColor = context.getResources().getColor(R.color.black_primary);
                break;
            case "MARVEL_THEME_THOR":
                primaryColor = context.getResources().getColor(R.color.cyan_primary);
                break;
            // An unknown name gets the same green primary as the first case, so the method always
            // returns a color.
            default:
                primaryColor = context.getResources().getColor(R.color.green_primary);
                break;
        }
        return primaryColor;
    }

    public static int getTransColor(Context context) {
        String themeName = getThemeName(context);
        int transColor;
        switch (themeName) {
            case "MARVEL_THEME_HULK":
                transColor = context.getResources().getColor(R.color.green_trans);
                break;
            case "MARVEL_THEME_STARK":
                transColor = context.getResources().getColor(R.color.red_trans);
                break;
            case "MARVEL_THEME_CAPTAIN":
                transColor = context.getResources().getColor(R.color.blue_trans);
                break;
            case "MARVEL_THEME_NATALIA":
                transColor = context.getResources().getColor(R.color.black_trans);
                break;
            case "MARVEL_THEME_THOR":
                transColor = context.getResources().getColor(R.color.cyan_trans);
                break;
            // Same green fallback as getPrimaryColor, so all three getters agree for an unknown
            // name.
            default:
                transColor = context.getResources().getColor(R.color.green_trans);
                break;
        }
        return transColor;
    }

    public static int getDarkColor(Context context) {
        String themeName = getThemeName(context);
        int darkColor;
        switch (themeName) {
            case "MARVEL_THEME_HULK":
                darkColor = context.getResources().getColor(R.color.green_dark);
                break;
            case "MARVEL_THEME_STARK":
                darkColor = context.getResources().getColor(R.color.red_dark);
                break;
            case "MARVEL_THEME_CAPTAIN":
                darkColor = context.getResources().getColor(R.color.blue_dark);
                break;
            case "MARVEL_THEME_NATALIA":
                darkColor = context.getResources().getColor(R.color.black_dark);
                break;
            case "MARVEL_THEME_THOR":
                darkColor = context.getResources().getColor(R.color.cyan_dark);
                break;
            // Same green fallback as the other two color getters.
            default:
                darkColor = context.getResources().getColor(R.color.green_dark);
                break;
        }
        return darkColor;
    }
}
