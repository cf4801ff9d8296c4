// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by Maven Central):
// the callback a TimePickerView calls with the confirmed date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /**
     * @param date the picked date; fields whose wheel is hidden keep the initial date's values
     * @param v    the view the picker was shown for, or null
     */
    void onTimeSelect(Date date, View v);
}
