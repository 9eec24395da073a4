/*
 * Drives MainActivity under Robolectric and checks the rate prompt cycle, the menu's dialogs and
 * shop page, the notification and theme settings, the widget readings and the theme colours.
 * Readings are fixed through shadows: a set MemoryInfo, a sticky battery broadcast, and a widget
 * manager shadow that passes updates for a whole provider on to its placed widgets. Stored values
 * carry across starts within a test, so the rate cases count starts and each theme case writes its
 * own choice first.
 */
package com.caldazo.avengers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.util.TypedValue;
import android.view.*;
import android.widget.*;

import com.caldazo.avengers.activity.MainActivity;
import com.caldazo.avengers.fragment.ShopFragment;
import com.caldazo.avengers.helper.*;
import com.caldazo.avengers.service.*;
import com.caldazo.res.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.WidgetManager.class)
public class MainActivityTest {
    // Robolectric updates widgets by id only: this hands an update by provider on to that.
    @Implements(AppWidgetManager.class)
    public static class WidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Sends the views to each id placed for that provider.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /**
     * The rate and feedback buttons are expected to open this market page for the app itself.
     */
    private static final String OWN_PAGE = "market://details?id=com.caldazo.avengers";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setupActivity takes a new activity from create through resume, so each call counts as a
     * fresh launch.
     */
    private static MainActivity start() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static void click(Window window, int id) {
        window.findViewById(id).performClick();
        // Idling runs what the click posted to the main thread before the test checks its effect.
        shadowOf(getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String nextPage() {
        // getNextStartedActivity removes the intent it returns, so each call sees only the next
        // launch; null means nothing was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    private void setReadings(long availMem) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // With 4000 in total, availMem 1000 reads RAM 75% and 3000 reads 25%; level 20 of scale 50
        // reads BAT 40%.
        info.totalMem = 4000;
        info.availMem = availMem;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(info);
        // Sticky, so the registerReceiver(null, ...) call in ViewBuilder gets it back.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 20).putExtra("scale", 50));
    }

    private Dialog startsUntilPrompt() {
        ShadowDialog.reset();
        start();
        start();
        assertNull(ShadowDialog.getLatestDialog());
        start();
        // The prompt must not show on the first two starts; null here means the third start showed
        // none either.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void ratePromptReturnsAfterLaterAndStopsOnceRatedOrRefused() {
        // Later, the negative button, lets the prompt come back three starts on.
        click(startsUntilPrompt().getWindow(), R.id.alert_button_negative);
        for (int button : new int[] {R.id.alert_button_positive, R.id.alert_button_never}) {
            BaseApplication.getInstance().getStore().putBoolean("KEY_RATE_ENABLE", true);
            click(startsUntilPrompt().getWindow(), button);
            // Only the positive button opens the market page; after it, and after never, the
            // prompt stays away.
            assertEquals(button == R.id.alert_button_positive ? OWN_PAGE : null, nextPage());
            assertNull(startsUntilPrompt());
        }
    }

    @Test
    public void menuOpensDialogsAndShopAndLogsEvents() {
        MainActivity activity = start();
        click(activity.getWindow(), R.id.menu_feedback);
        Window feedback = ShadowDialog.getLatestDialog().getWindow();
        assertFalse(feedback.findViewById(R.id.alert_button_never).isShown());
        click(feedback, R.id.alert_button_positive);
        assertEquals(OWN_PAGE, nextPage());
        click(activity.getWindow(), R.id.menu_upgrade);
        Window upgrade = ShadowDialog.getLatestDialog().getWindow();
        click(upgrade, R.id.alert_button_positive);
        assertEquals("market://details?id=com.caldazo.marvelx", nextPage());

        click(activity.getWindow(), R.id.menu_shop);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ShopFragment);
        // Back pops the shop transaction, which leaves no fragment in the content view.
        activity.onBackPressed();
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        // Expects the shop click to be the fifth event logged in this test; adding or removing an
        // event before it shifts this index.
        assertEquals("menu_shop", ShadowLog.getLogsForTag("EventHelper").get(4).msg);
    }

    @Test
    public void settingRowsSwitchTheNotificationAndTheTheme() {
        setReadings(1000);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Window window = controller.get().getWindow();
        click(window, R.id.menu_setting);
        click(window, R.id.setting_notify);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Must be ongoing and carry no other flag, since the comparison is exact.
        Notification notification = shadowOf(manager).getNotification(100);
        assertEquals(Notification.FLAG_ONGOING_EVENT, notification.flags);
        View view = notification.contentView.apply(app, null);
        assertEquals("RAM 75% BAT 40%", text(view, R.id.text_ram) + " " + text(view, R.id.text_bat));
        // The CPU figure comes from the real /proc/stat, so only its form, 0 to 100, is checked.
        assertTrue(text(view, R.id.text_cpu).matches("CPU (\\d\\d?|100)%"));
        click(window, R.id.setting_notify);
        assertNull(shadowOf(manager).getNotification(100));

        window.getDecorView().findViewWithTag("MARVEL_THEME_CAPTAIN").performClick();
        shadowOf(getMainLooper()).idle();
        // Read through controller.get() after recreation: the captain theme must now apply and the
        // theme row stay shown, which means the settings page and its row list outlived
        // recreation.
        assertEquals(R.style.Marvel_Theme_Captain, (int) shadowOf(controller.get()).callGetThemeResId());
        assertTrue(controller.get().findViewById(R.id.setting_theme).isShown());
    }

    @Test
    public void placedWidgetsShowReadingsWhileTheirKindIsOn() throws Exception {
        setReadings(1000);
        int marvel = place(WidgetMarvel.class, R.layout.widget_view_marvel);
        place(WidgetCpu.class, R.layout.widget_view_cpu);
        int ram = place(WidgetRam.class, R.layout.widget_view_ram);
        int bat = place(WidgetBat.class, R.layout.widget_view_bat);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        assertEquals("BAT 40%", text(widgets.getViewFor(bat), R.id.text_bat));

        new WidgetRam().onDisabled(app);
        setReadings(3000);
        NotificationHelper.updateWidgets(app);
        // Only the RAM kind was disabled, so its widget keeps the 75% from the first readings
        // while the Marvel widget shows the new 25%.
        assertEquals("RAM 75%", text(widgets.getViewFor(ram), R.id.text_ram));
        assertEquals("RAM 25%", text(widgets.getViewFor(marvel), R.id.text_ram));
    }

    private int place(Class<? extends BaseWidget> kind, int layout) throws Exception {
        // Robolectric tells only the first kind placed, where a host tells each.
        kind.newInstance().onEnabled(app);
        return shadowOf(AppWidgetManager.getInstance(app)).createWidget(kind, layout);
    }

    @Test
    public void themeFollowsTheStoredChoiceAndFallsBackToGreen() {
        // A null name, which removes the key, and an unknown "?" both fall back to green.
        String[] names = {null, "MARVEL_THEME_STARK", "MARVEL_THEME_CAPTAIN", "MARVEL_THEME_NATALIA", "MARVEL_THEME_THOR", "?"};
        String[] colours = {"green", "red", "blue", "black", "cyan", "green"};
        for (int i = 0; i < names.length; i++) {
            BaseApplication.getInstance().getStore().putString("KEY_MARVEL_THEME", names[i]);
            MainActivity activity = start();
            TypedValue primary = new TypedValue();
            activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true);
            // The activity theme and ThemeHelper's three colour getters must agree on the same
            // colour set.
            assertEquals(colour(colours[i] + "_primary"), primary.data);
            assertEquals(colour(colours[i] + "_primary"), ThemeHelper.getPrimaryColor(activity));
            assertEquals(colour(colours[i] + "_trans"), ThemeHelper.getTransColor(activity));
            assertEquals(colour(colours[i] + "_dark"), ThemeHelper.getDarkColor(activity));
        }
    }

    private int colour(String name) {
        // Finds a colour resource by name, such as green_primary; an unknown name gives id 0, and
        // getColor then throws.
        return app.getColor(app.getResources().getIdentifier(name, "color", app.getPackageName()));
    }
}
