/*
 * Shows the settings page: of the rows directly under the fragment_setting root, only those whose
 * ids were added stay visible, and that id list survives recreation through the saved state. The
 * notify checkbox stores KEY_NOTIFY_SWITCH and refreshes the notification on each change. The
 * theme group starts on the button tagged with the current theme name, and a new pick stores its
 * tag and recreates the activity.
 */
package com.caldazo.avengers.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.caldazo.avengers.BaseApplication;
import com.caldazo.avengers.config.ConfigStore;
import com.caldazo.avengers.helper.NotificationHelper;
import com.caldazo.avengers.helper.ThemeHelper;
import com.caldazo.res.R;

import java.util.ArrayList;

public class SettingFragment extends Fragment {
    private ArrayList<Integer> items = new ArrayList<>();

    /**
     * Call this before the view is built: onCreateView reads the list once, so ids added later
     * show only when the view is built again.
     */
    public void addItem(int id) {
        items.add(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated fragment starts with an empty list, so the ids saved in onSaveInstanceState
        // are restored here.
        if (savedInstanceState != null) {
            items = savedInstanceState.getIntegerArrayList("items");
        }
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_setting, container, false);
        for (int i = 0; i < root.getChildCount(); i++) {
            View row = root.getChildAt(i);
            row.setVisibility(items.contains(row.getId()) ? View.VISIBLE : View.GONE);
        }

        final ConfigStore store = BaseApplication.getInstance().getStore();
        CheckBox notify = root.findViewById(R.id.setting_notify);
        notify.setChecked(store.getBoolean("KEY_NOTIFY_SWITCH", false));
        notify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                store.putBoolean("KEY_NOTIFY_SWITCH", isChecked);
                NotificationHelper.showNotification(getActivity());
            }
        });

        RadioGroup theme = root.findViewById(R.id.setting_theme);
        View current = theme.findViewWithTag(ThemeHelper.getThemeName(getActivity()));
        if (current != null) {
            theme.check(current.getId());
        }
        // Attached after the initial check, so that checking the current theme neither stores it
        // again nor recreates the activity.
        theme.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                store.putString("KEY_MARVEL_THEME", (String) group.findViewById(checkedId).getTag());
                getActivity().recreate();
            }
        });
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntegerArrayList("items", items);
    }
}
