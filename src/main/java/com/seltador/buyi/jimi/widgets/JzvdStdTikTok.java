package com.seltador.buyi.jimi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * Full-screen player of the shop video feed. It shows no title or control bars: a tap pauses or
 * resumes, the start button appears only while paused or idle, and a finished video starts over.
 * The feed starts each page with startVideoAfterPreloading.
 */
public class JzvdStdTikTok extends JzvdStd {

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A single tap toggles play and pause instead of showing the control bars.
     */
    @Override
    public void onClickUiToggle() {
        if (state == STATE_PLAYING) {
            if (mediaInterface != null) {
                mediaInterface.pause();
            }
            onStatePause();
        } else if (state == STATE_PAUSE) {
            if (mediaInterface != null) {
                mediaInterface.start();
            }
            onStatePlaying();
        }
    }

    /**
     * Top and bottom bars stay hidden in every state; the rest follows JzvdStd.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, startBtn, loadingPro,
                posterImg, View.INVISIBLE, retryLayout);
    }

    /**
     * Loops: once the video has ended in the feed it is played again from the start.
     */
    @Override
    public void onCompletion() {
        super.onCompletion();
        if (screen == SCREEN_NORMAL) {
            startVideo();
        }
    }
}
