/*
 * Connects the menu buttons to their actions: adding the shop and settings fragments and showing
 * the feedback and upgrade dialogs. bindMenu attaches two listeners to views from the inherited
 * holder, and each listener is also set as the click listener of the dialog it creates, so a
 * single onClick handles both the menu tap and that dialog's buttons, told apart by view id.
 * Setting ids must be added through addSettingId before the settings button is tapped, because
 * each tap copies them into a new SettingFragment. Every handled click logs an event through
 * EventHelper.
 */
package com.caldazo.avengers.presenter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.caldazo.avengers.fragment.SettingFragment;
import com.caldazo.avengers.fragment.ShopFragment;
import com.caldazo.avengers.helper.EventHelper;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.avengers.utils.UpgradeInfo;
import com.caldazo.common.util.FragmentUtil;
import com.caldazo.common.util.MarketUtil;
import com.caldazo.res.R;
import com.caldazo.walkr.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class MenuPresenter extends BasePresenter {

    private FragmentActivity activity;
    /**
     * Ids keep insertion order and duplicates are kept; nothing here clears the list, so each new
     * SettingFragment receives every id added so far.
     */
    private List<Integer> settingIds = new ArrayList<>();

    public MenuPresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void addSettingId(int id) {
        settingIds.add(id);
    }

    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        // Created on the first feedback tap and reused afterwards, so the dialog's content and
        // listener are set up once per presenter.
        private CustomDialog feedbackDialog;
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.menu_shop) {
                // Adding into android.R.id.content lays the shop over the current content instead
                // of replacing it, and the back-stack entry lets the back button remove it.
                activity.getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, new ShopFragment())
                        .addToBackStack("GooglePlayFragment")
                        .commit();
                EventHelper.logEvent("menu_shop");
            } else if (v.getId() == R.id.menu_feedback) {
                if (feedbackDialog == null) {
                    feedbackDialog = new CustomDialog(activity, R.layout.dialog_rate, false);
                    feedbackDialog.setContent(R.string.content_rate);
                    // Registering this same listener routes the dialog's buttons back into this
                    // onClick, where the alert_button ids below handle them.
                    feedbackDialog.setClickListener(this);
                }

                feedbackDialog.show();
                EventHelper.logEvent("menu_rate");
            } else if (v.getId() == R.id.alert_button_positive) {
                // 点击确定，到PlayStore反馈或打分
                MarketUtil.openMarket(activity, activity.getPackageName());

                feedbackDialog.dismiss();
                EventHelper.logEvent("menu_rate_yes");
            } else if (v.getId() == R.id.alert_button_negative) {
                // 点击否，不反馈或打分
                feedbackDialog.dismiss();
                EventHelper.logEvent("menu_rate_no");
            } else if (v.getId() == R.id.menu_setting) {
                SettingFragment settingFragment = new SettingFragment();
                for (int id : settingIds) {
                    settingFragment.addItem(id);
                }
                FragmentUtil.addFragment(activity, settingFragment, "Setting");
                EventHelper.logEvent("menu_setting");
            }
        }
    };

    private View.OnClickListener upgradeClickListener = new View.OnClickListener() {
        // Both dialogs use the same alert_button ids, so a separate listener is what sends the
        // positive button here to UpgradeInfo's package instead of the app's own.
        private CustomDialog upgradeDialog;
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.menu_upgrade) {
                if (upgradeDialog == null) {
                    upgradeDialog = new CustomDialog(activity, R.layout.dialog_upgrade, false);
                    ImageView logo = upgradeDialog.findViewById(R.id.icon_logo);
                    logo.setImageResource(UpgradeInfo.getLogoRes());
                    upgradeDialog.setContent(UpgradeInfo.getContent());
                    upgradeDialog.setClickListener(this);
                }

                upgradeDialog.show();
                EventHelper.logEvent("menu_upgrade");
            } else if (v.getId() == R.id.alert_button_positive) {
                MarketUtil.openMarket(activity, UpgradeInfo.getPackageName());

                upgradeDialog.dismiss();
                EventHelper.logEvent("menu_upgrade_yes");
            } else if (v.getId() == R.id.alert_button_negative) {
                upgradeDialog.dismiss();
                EventHelper.logEvent("menu_upgrade_no");
            }
        }
    };

    @Override
    protected void bindMenu(MarvelModel model) {
        // Setting, shop and feedback share menuClickListener while upgrade gets its own, so each
        // dialog's buttons are handled by the listener that created it.
        holder.view(R.id.menu_setting).setOnClickListener(menuClickListener);
        holder.view(R.id.menu_shop).setOnClickListener(menuClickListener);
        holder.view(R.id.menu_feedback).setOnClickListener(menuClickListener);
        holder.view(R.id.menu_upgrade).setOnClickListener(upgradeClickListener);
    }
}
