/*
 * mPwd holds the typed digits and is the only state. Every change to it is followed by
 * refreshBoxes, which rebuilds each box's text and border from it. Digits arrive two ways:
 * hardware keys through onKeyDown, and soft-keyboard text through the InputConnection from
 * onCreateInputConnection, which onCheckIsTextEditor and the focus flags allow. A touch focuses
 * the row and asks for the keyboard.
 */
package com.seltador.buyi.jimi.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltador.buyi.jimi.utils.PwdChangeListener;

/**
 * Row of six boxes for an SMS code. The row takes digits from the soft keyboard (or hardware
 * keys), one per box, and delete removes the last one. When the sixth digit is typed the whole
 * code goes to the PwdChangeListener's onFinished. removeAllPwd empties the boxes again.
 */
public class PassWordLayout extends LinearLayout {

    /**
     * This is both the box count and the length that triggers onFinished; mBoxes and every loop
     * use it.
     */
    private static final int PWD_LENGTH = 6;
    private static final int BOX_COLOR = Color.parseColor("#DDDDDD");
    private static final int BOX_CURRENT_COLOR = Color.parseColor("#F30B05");

    private final TextView[] mBoxes = new TextView[PWD_LENGTH];
    private final StringBuilder mPwd = new StringBuilder();
    private PwdChangeListener mPwdChangeListener;

    public PassWordLayout(Context context) {
        this(context, null);
    }

    public PassWordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassWordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Without focus the view gets no key events and cannot bring up the soft keyboard.
        setFocusable(true);
        setFocusableInTouchMode(true);
        int size = dp(44);
        int margin = dp(5);
        // Each box is a fixed 44dp square with 5dp on each side, so six boxes take 6 * 54 = 324dp
        // of width.
        for (int i = 0; i < PWD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#333333"));
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(box, params);
            mBoxes[i] = box;
        }
        // Draws the empty state, with the first box marked as current.
        refreshBoxes();
    }

    public void setPwdChangeListener(PwdChangeListener listener) {
        this.mPwdChangeListener = listener;
    }

    /**
     * Empties every box so the code can be typed again from the first one.
     */
    public void removeAllPwd() {
        mPwd.setLength(0);
        refreshBoxes();
    }

    private void addPwd(char c) {
        // Digits past the sixth are dropped until a delete frees a box, so onFinished is not
        // repeated while the row stays full.
        if (mPwd.length() >= PWD_LENGTH) {
            return;
        }
        mPwd.append(c);
        refreshBoxes();
        // The digits stay in the boxes after onFinished, so a caller that wants a retry must call
        // removeAllPwd.
        if (mPwd.length() == PWD_LENGTH && mPwdChangeListener != null) {
            mPwdChangeListener.onFinished(mPwd.toString());
        }
    }

    private void removePwd() {
        // Delete on an empty row does nothing.
        if (mPwd.length() > 0) {
            mPwd.deleteCharAt(mPwd.length() - 1);
            refreshBoxes();
        }
    }

    private void refreshBoxes() {
        for (int i = 0; i < PWD_LENGTH; i++) {
            mBoxes[i].setText(i < mPwd.length() ? String.valueOf(mPwd.charAt(i)) : "");
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setCornerRadius(dp(4));
            // The box at index mPwd.length() gets the red border to show where the next digit
            // goes. With all six filled that index is 6, past the last box, so no box is red.
            border.setStroke(dp(1), i == mPwd.length() ? BOX_CURRENT_COLOR : BOX_COLOR);
            mBoxes[i].setBackground(border);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Focus and keyboard are requested on release; returning true for every action keeps the
        // rest of the gesture coming here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Key codes 0 to 9 are contiguous, so KEYCODE_7 gives '0' + 7 = '7'.
            addPwd((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            removePwd();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // With fullEditor false, the connection keeps no editable text of its own; committed text
        // goes straight to addPwd.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                for (int i = 0; i < text.length(); i++) {
                    char c = text.charAt(i);
                    // Non-digits in committed text are skipped, and a string of several digits
                    // fills several boxes in order.
                    if (c >= '0' && c <= '9') {
                        addPwd(c);
                    }
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Each character the keyboard deletes before the cursor removes one digit;
                // afterLength is not used.
                for (int i = 0; i < beforeLength; i++) {
                    removePwd();
                }
                return true;
            }
        };
    }
}
