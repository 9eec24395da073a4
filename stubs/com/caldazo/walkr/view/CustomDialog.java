// Stand-in for the maker's shared library, which is not served.
package com.caldazo.walkr.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.caldazo.res.R;

public class CustomDialog extends Dialog {
    private static final int[] BUTTONS = {R.id.alert_button_positive, R.id.alert_button_negative, R.id.alert_button_never};

    public CustomDialog(Activity activity, int layout) {
        this(activity, layout, true);
    }

    public CustomDialog(Activity activity, int layout, boolean showNever) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        View never = findViewById(R.id.alert_button_never);
        if (never != null) {
            never.setVisibility(showNever ? View.VISIBLE : View.GONE);
        }
    }

    public void setContent(int resId) {
        ((TextView) findViewById(R.id.alert_content)).setText(resId);
    }

    public void setClickListener(View.OnClickListener listener) {
        for (int id : BUTTONS) {
            View button = findViewById(id);
            if (button != null) {
                button.setOnClickListener(listener);
            }
        }
    }
}
