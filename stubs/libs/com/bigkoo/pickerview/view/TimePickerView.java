// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by Maven Central):
// a date/time picker built on Android's Dialog and NumberPicker. One wheel per field the
// options' type turns on (year, month, day, hours, minutes, seconds), bounded by the range;
// submit hands the picked date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final PickerOptions mOptions;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mSelected;
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private Dialog mDialog;

    public TimePickerView(PickerOptions options) {
        mOptions = options;
        if (options.startDate != null) {
            mStart = (Calendar) options.startDate.clone();
        } else {
            mStart = Calendar.getInstance();
            mStart.set(DEFAULT_START_YEAR, Calendar.JANUARY, 1, 0, 0, 0);
            mStart.set(Calendar.MILLISECOND, 0);
        }
        if (options.endDate != null && !options.endDate.before(mStart)) {
            mEnd = (Calendar) options.endDate.clone();
        } else {
            mEnd = Calendar.getInstance();
            mEnd.set(DEFAULT_END_YEAR, Calendar.DECEMBER, 31, 23, 59, 59);
            mEnd.set(Calendar.MILLISECOND, 999);
            if (mEnd.before(mStart)) {
                mEnd.setTimeInMillis(mStart.getTimeInMillis());
            }
        }
        mSelected = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        clampToRange();
        initViews();
    }

    /** Shows the picker; withAnim slides it in (bottom panel) or fades it in (dialog). */
    public void show(boolean withAnim) {
        Window window = mDialog.getWindow();
        if (window != null) {
            if (withAnim) {
                window.setWindowAnimations(mOptions.isDialog
                        ? android.R.style.Animation_Dialog : android.R.style.Animation_InputMethod);
            } else {
                window.setWindowAnimations(0);
            }
        }
        mDialog.show();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initViews() {
        Context context = mOptions.context;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mOptions.bgColorWheel);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(mOptions.bgColorTitle);
        int pad = dp(context, 12);
        TextView cancel = text(context, mOptions.textContentCancel, mOptions.textSizeSubmitCancel,
                mOptions.textColorCancel);
        cancel.setPadding(pad * 2, pad, pad * 2, pad);
        TextView title = text(context, mOptions.textContentTitle, mOptions.textSizeTitle, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(context, mOptions.textContentConfirm, mOptions.textSizeSubmitCancel,
                mOptions.textColorConfirm);
        submit.setPadding(pad * 2, pad, pad * 2, pad);
        titleBar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < FIELDS.length; i++) {
            if (mOptions.type == null || i >= mOptions.type.length || !mOptions.type[i]) {
                continue;
            }
            final int index = i;
            // Wheels here are platform NumberPickers that ignore the options'
            // lineSpacingMultiplier and itemsVisibleCount. The library's wheels use these values
            // for item spacing and for the number of rows shown.
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Below Android 10 the options' content text size is never applied to the wheels. The
            // library's own wheels always use it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        mOptions.textSizeContent, context.getResources().getDisplayMetrics()));
            }
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                setField(index, newVal);
                refreshWheels();
            });
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            String label = label(i);
            if (mOptions.isCenterLabel && !TextUtils.isEmpty(label)) {
                wheels.addView(text(context, label, mOptions.textSizeContent, Color.BLACK));
            }
        }
        root.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshWheels();

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(mOptions.cancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(mOptions.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
            if (!mOptions.isDialog) {
                window.setBackgroundDrawable(new ColorDrawable(mOptions.bgColorWheel));
            }
        }

        cancel.setOnClickListener(v -> mDialog.dismiss());
        submit.setOnClickListener(v -> {
            if (mOptions.timeSelectListener != null) {
                mOptions.timeSelectListener.onTimeSelect(mSelected.getTime(), null);
            }
            mDialog.dismiss();
        });
    }

    /** Sets one field of the selection, keeping the day inside its month and the date in range. */
    private void setField(int index, int value) {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = mSelected.get(FIELDS[i]);
        }
        values[index] = value;
        mSelected.set(Calendar.DAY_OF_MONTH, 1);
        mSelected.set(Calendar.YEAR, values[0]);
        mSelected.set(Calendar.MONTH, values[1]);
        mSelected.set(Calendar.DAY_OF_MONTH,
                Math.min(values[2], mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        mSelected.set(Calendar.HOUR_OF_DAY, values[3]);
        mSelected.set(Calendar.MINUTE, values[4]);
        mSelected.set(Calendar.SECOND, values[5]);
        clampToRange();
    }

    private void clampToRange() {
        if (mSelected.before(mStart)) {
            mSelected.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mSelected.after(mEnd)) {
            mSelected.setTimeInMillis(mEnd.getTimeInMillis());
        }
    }

    private void refreshWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = mWheels[i];
            if (wheel == null) {
                continue;
            }
            int min = sameHigherFields(mStart, i) ? mStart.get(FIELDS[i]) : mSelected.getActualMinimum(FIELDS[i]);
            int max = sameHigherFields(mEnd, i) ? mEnd.get(FIELDS[i]) : mSelected.getActualMaximum(FIELDS[i]);
            String[] shown = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                shown[v - min] = format(i, v);
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setDisplayedValues(shown);
            wheel.setValue(mSelected.get(FIELDS[i]));
            wheel.setWrapSelectorWheel(mOptions.cyclic);
        }
    }

    /** True when the selection equals bound in every field above index (always for the year). */
    private boolean sameHigherFields(Calendar bound, int index) {
        for (int i = 0; i < index; i++) {
            if (mSelected.get(FIELDS[i]) != bound.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private String format(int index, int value) {
        int shown = FIELDS[index] == Calendar.MONTH ? value + 1 : value;
        String text = index == 0 ? String.valueOf(shown) : String.format(Locale.US, "%02d", shown);
        String label = label(index);
        return mOptions.isCenterLabel || label == null ? text : text + label;
    }

    private String label(int index) {
        return mOptions.labels != null && index < mOptions.labels.length ? mOptions.labels[index] : null;
    }

    private static TextView text(Context context, String text, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
