/*
 * Builds the main screen: applies the theme, inflates the layout and has a MenuPresenter bind the
 * menu to the content view with two setting-row ids. It then calls NotificationHelper for the rate
 * dialog on fresh starts only, and for the notification and the widgets on every creation.
 */
package com.caldazo.avengers.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.caldazo.avengers.helper.NotificationHelper;
import com.caldazo.avengers.helper.ThemeHelper;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.avengers.presenter.MenuPresenter;
import com.caldazo.res.R;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MenuPresenter presenter = new MenuPresenter(this);
        presenter.addSettingId(R.id.setting_notify);
        presenter.addSettingId(R.id.setting_theme);
        presenter.bind(findViewById(android.R.id.content), new MarvelModel());

        // A recreation (a theme change) is no new start.
        if (savedInstanceState == null) {
            NotificationHelper.showRateDialog(this);
        }
        // Runs on recreation as well, unlike the rate dialog above.
        NotificationHelper.showNotification(this);
        NotificationHelper.updateWidgets(this);
    }
}
