/*
 * Builds RemoteViews that show CPU, RAM and battery use as integer percentages on the theme's
 * translucent colour; buildMarvelView fills all three readings, and each other builder fills one.
 * CPU use is the change between two /proc/stat readings, so every builder shares the static last
 * counts and each CPU reading becomes the baseline for the next.
 */
package com.caldazo.avengers.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RemoteViews;

import com.caldazo.res.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

// RemoteViews take no activity theme: their colours come from ThemeHelper.
public class ViewBuilder {
    /**
     * Both start at zero, so the first reading gives the average since boot.
     */
    private static long lastTotal;
    private static long lastIdle;

    public static RemoteViews buildMarvelView(Context context, int layout) {
        return setBat(context, setRam(context, setCpu(buildView(context, layout))));
    }

    public static RemoteViews buildCpuView(Context context, int layout) {
        return setCpu(buildView(context, layout));
    }

    public static RemoteViews buildRamView(Context context, int layout) {
        return setRam(context, buildView(context, layout));
    }

    public static RemoteViews buildBatView(Context context, int layout) {
        return setBat(context, buildView(context, layout));
    }

    private static RemoteViews buildView(Context context, int layout) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layout);
        views.setInt(R.id.view_root, "setBackgroundColor", ThemeHelper.getTransColor(context));
        return views;
    }

    // CPU in use since the last reading; /proc/stat: cpu user nice system idle iowait irq softirq steal
    private static RemoteViews setCpu(RemoteViews views) {
        long total = 0;
        long idle = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            // Only the first line, which covers all CPUs, is read; fields[0] is its label, so
            // fields 1 to 8 are the eight counters summed.
            String[] fields = reader.readLine().trim().split("\\s+");
            for (int i = 1; i <= 8; i++) {
                total += Long.parseLong(fields[i]);
            }
            // Idle time counts idle plus iowait.
            idle = Long.parseLong(fields[4]) + Long.parseLong(fields[5]);
        } catch (IOException e) {
            // Newer systems keep /proc/stat from apps: no CPU reading then.
            return views;
        }
        // Example: total 1000 then 1400 and idle 600 then 700 give elapsed 400, busy 300 and CPU
        // 75%.
        long elapsed = total - lastTotal;
        long busy = elapsed - (idle - lastIdle);
        lastTotal = total;
        lastIdle = idle;
        // Zero elapsed ticks would divide by zero, so that case shows 0%.
        views.setTextViewText(R.id.text_cpu, "CPU " + (elapsed == 0 ? 0 : busy * 100 / elapsed) + "%");
        return views;
    }

    private static RemoteViews setRam(Context context, RemoteViews views) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Multiplying before dividing keeps precision: total 4000 and available 1000 give 3000 *
        // 100 / 4000 = 75.
        views.setTextViewText(R.id.text_ram, "RAM " + (info.totalMem - info.availMem) * 100 / info.totalMem + "%");
        return views;
    }

    private static RemoteViews setBat(Context context, RemoteViews views) {
        // With a null receiver nothing is registered; the call only returns the current sticky
        // battery intent.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Scale defaults to 100 when that extra is absent; level 20 of scale 50 gives 40.
        int level = battery.getIntExtra("level", 0) * 100 / battery.getIntExtra("scale", 100);
        views.setTextViewText(R.id.text_bat, "BAT " + level + "%");
        return views;
    }
}
