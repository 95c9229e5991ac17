// Stands in for Android-PickerView's TimePickerView (com.contrarywind / Bigkoo, not on Maven
// Central), with the members the app calls: the builder's layout laid over the bottom of the decor
// view, its NumberPicker wheels (ids year, month, day, hour, min, second) set by setDate and read
// back by returnData, which hands the date to the builder's listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.qb.track.R;
import java.util.Calendar;
import java.util.Locale;

public class TimePickerView {
    private static final int[] WHEELS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
    private final TimePickerBuilder builder;
    private final ViewGroup decorView;
    private final FrameLayout root;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        decorView = builder.decorView != null ? builder.decorView
                : ((Activity) builder.context).getWindow().getDecorView().findViewById(android.R.id.content);
        root = new FrameLayout(builder.context);
        root.setBackgroundColor(Color.argb(0x60, 0, 0, 0));
        root.setOnClickListener(v -> dismiss());
        View content = LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false);
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = content.findViewById(WHEELS[i]);
            String label = builder.labels[i], pattern = i == 0 ? "%d%s" : "%02d%s";
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setFormatter(value -> String.format(Locale.US, pattern, value, label));
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
        }
        NumberPicker.OnValueChangeListener monthLength = (picker, oldValue, newValue) -> fitDays();
        wheels[0].setOnValueChangedListener(monthLength);
        wheels[1].setOnValueChangedListener(monthLength);
        setDate(Calendar.getInstance());
        if (builder.customListener != null) builder.customListener.customLayout(content);
    }

    /** Sets the wheels to the date (to the second). */
    public void setDate(Calendar date) {
        wheels[0].setValue(date.get(Calendar.YEAR));
        wheels[1].setValue(date.get(Calendar.MONTH) + 1);
        fitDays();
        wheels[2].setValue(date.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(date.get(Calendar.MINUTE));
        wheels[5].setValue(date.get(Calendar.SECOND));
    }

    /** Hands the wheels' date to the builder's listener. */
    public void returnData() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        builder.listener.onTimeSelect(date.getTime(), null);
    }

    public void show() {
        if (!isShowing()) decorView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        decorView.removeView(root);
    }

    private boolean isShowing() {
        return root.getParent() != null;
    }

    /** The day wheel offers the days of the month on the year and month wheels. */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
