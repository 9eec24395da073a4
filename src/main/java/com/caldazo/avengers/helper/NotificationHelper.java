/*
 * Builds and shows the app's ongoing status notification, pushes freshly built views to the
 * home-screen widgets, and runs a counter-based rating prompt. Every entry point reads its
 * switches from the shared ConfigStore held by BaseApplication, so the stored keys decide whether
 * showNotification posts or cancels and which widgets updateWidgets refreshes. showNotification
 * and updateWidgets get RemoteViews from ViewBuilder and pass them to postNotification and
 * updateWidget, which hand them to NotificationManager and AppWidgetManager. The rating prompt
 * keeps its own call counter and enable flag in the same store.
 */
package com.caldazo.avengers.helper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.caldazo.avengers.BaseApplication;
import com.caldazo.avengers.config.ConfigStore;
import com.caldazo.avengers.service.WidgetBat;
import com.caldazo.avengers.service.WidgetCpu;
import com.caldazo.avengers.service.WidgetMarvel;
import com.caldazo.avengers.service.WidgetRam;
import com.caldazo.common.util.MarketUtil;
import com.caldazo.res.R;
import com.caldazo.walkr.view.CustomDialog;

public class NotificationHelper {
    /**
     * 按调用次数显示评分对话框
     */
    public static void showRateDialog(final Activity activity) {
        final ConfigStore store = BaseApplication.getInstance().getStore();
        // Once either dialog button has stored false here, the method returns before touching the
        // counter, so the prompt is never shown again.
        if (!store.getBoolean("KEY_RATE_ENABLE", true)) {
            return;
        }

        int counts = store.getInt("KEY_RATE_COUNTS", 0);
        // Traced across calls: the first call sees 0 and stores 1, the second sees 1 and stores 2,
        // and the third sees 2, resets to 0 and shows the dialog, so while enabled the dialog
        // appears on every third call.
        if (counts >= 2) { // 计数达到2后显示评价对话框并重置计数
            store.putInt("KEY_RATE_COUNTS", 0);

            final CustomDialog dialog = new CustomDialog(activity, R.layout.dialog_rate);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on any id other than the two handled below only closes the dialog,
                    // leaving the flag on so the count starts again from the reset 0.
                    int id = v.getId();
                    if (id == R.id.alert_button_positive) {
                        // 打开PlayStore
                        MarketUtil.openMarket(activity, activity.getPackageName());
                        store.putBoolean("KEY_RATE_ENABLE", false);
                    } else if (id == R.id.alert_button_never) {
                        // 不再显示
                        store.putBoolean("KEY_RATE_ENABLE", false);
                    }
                    dialog.dismiss();
                }
            };
            dialog.setContent(R.string.content_rate);
            dialog.setClickListener(clickListener);
            dialog.show();
        } else {
            store.putInt("KEY_RATE_COUNTS", counts + 1);
        }
    }

    public static void showNotification(Context context) {
        ConfigStore store = BaseApplication.getInstance().getStore();
        // The switch defaults to false, so nothing is posted until it has been stored as true;
        // otherwise any notification already posted under id 100 is removed.
        if (store.getBoolean("KEY_NOTIFY_SWITCH", false)) {
            RemoteViews remoteView = ViewBuilder.buildMarvelView(context, R.layout.notify_view_marvel);
            // Id 100 is shared with the cancel branch, so each post replaces the same notification
            // and a cancel removes it; passing null leaves the expanded layout unset.
            postNotification(context, remoteView, null, 100);
        } else {
            cancelNotification(context, 100);
        }
    }

    public static void cancelNotification(Context context, int id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    public static void postNotification(Context context, RemoteViews remoteView, RemoteViews largeView, int id) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), 0)).setContent(remoteView).setSmallIcon(R.drawable.mini_marvel);
        Notification notification = builder.getNotification();
        // Assigning the field replaces any flags the builder set and leaves only the ongoing flag,
        // so the user cannot swipe the notification away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // bigContentView exists only from API 16, hence the version check; on older devices, or
        // with a null largeView, only the collapsed remoteView is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && largeView != null) {
            notification.bigContentView = largeView;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, notification);
    }

    public static void updateWidget(Context context, RemoteViews view, Class<?> serviceClass) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // The ComponentName names the provider class rather than a widget id, so updateAppWidget
        // gives every placed instance of that widget the same view.
        ComponentName widget = new ComponentName(context, serviceClass);
        appWidgetManager.updateAppWidget(widget, view);
    }

    public static void updateWidgets(Context context) {
        ConfigStore store = BaseApplication.getInstance().getStore();
        // Each widget key defaults to false and is checked on its own, so only widgets stored as
        // enabled are rebuilt, and any mix of the four can be refreshed in one call.
        if (store.getBoolean("KEY_WIDGET_MARVEL", false)) {
            updateWidget(context, ViewBuilder.buildMarvelView(context, R.layout.widget_view_marvel), WidgetMarvel.class);
        }

        if (store.getBoolean("KEY_WIDGET_CPU", false)) {
            updateWidget(context, ViewBuilder.buildCpuView(context, R.layout.widget_view_cpu), WidgetCpu.class);
        }

        if (store.getBoolean("KEY_WIDGET_RAM", false)) {
            updateWidget(context, ViewBuilder.buildRamView(context, R.layout.widget_view_ram), WidgetRam.class);
        }

        if (store.getBoolean("KEY_WIDGET_BAT", false)) {
            updateWidget(context, ViewBuilder.buildBatView(context, R.layout.widget_view_bat), WidgetBat.class);
        }
    }
}
