// Stand-in for the maker's shared library, which is not served.
package com.caldazo.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class MarketUtil {
    public static void openMarket(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
