package com.seltador.buyi.jimi.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * Player of the splash screen's video advert: it only shows the picture. No control bar, start
 * button or progress is shown, and taps and swipes on the video do nothing; the splash countdown
 * decides when the screen moves on.
 */
public class AdVideoView extends JzvdStd {

    public AdVideoView(Context context) {
        super(context);
    }

    public AdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClickUiToggle() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // No seeking, volume or brightness gestures on an advert.
        return false;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                posterImg, View.INVISIBLE, View.INVISIBLE);
    }

    @Override
    public void dissmissControlView() {
    }
}
