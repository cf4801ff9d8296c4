/*
 * Runs the launch screen. On first launch it shows a consent dialog whose text carries tappable
 * links, and on later launches it shows a cached splash ad before moving to MainActivity. initData
 * picks the path from values in BaseApplication.mSp: first the initloginFlag flag, then the cached
 * ad URL and its type. An ad starts a three-second countdown in countDown, which shares the
 * disposable field with onClick so that tapping the ad can stop it. When the countdown completes
 * it triggers the same handling as a tap on skipLayout. With no cached ad, jumpMain opens
 * MainActivity after a short delay.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseNormalActivity;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CustomMedia.JZMediaIjk;
import com.seltador.buyi.jimi.widgets.AdVideoView;
import com.seltador.buyi.jimi.wxapi.AdObserver;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseNormalActivity implements View.OnClickListener {
    @BindView(R.id.mAdIv)
    ImageView mAdIv;
    @BindView(R.id.skipLayout)
    View skipLayout;
    @BindView(R.id.mAdVideo)
    AdVideoView video;
    @BindView(R.id.adCountTv)
    TextView adCountTv;
    /**
     * Subscription of the ad countdown. It is null until countDown subscribes, and it is disposed
     * when the ad image is tapped, so the label stops updating and the countdown never completes.
     */
    private Disposable disposable;

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        // Only the image and the skip area react to taps. The video view gets no listener here, so
        // a video ad can only be skipped.
        mAdIv.setOnClickListener(this);
        skipLayout.setOnClickListener(this);
    }

    @Override
    protected void initComponent() {

        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        ImmersionBar.with(SplashActivity.this).statusBarDarkFont(true).navigationBarColor(R.color.white).init();//初始化系统栏颜色

        // The flag stays false until the user accepts the dialog below, so the dialog returns on
        // every launch until then. That launch shows no ad even if one is cached.
        if (!BaseApplication.mSp.getBoolean("initloginFlag", false)) {
            // The dialog is made non-cancelable after it is shown, so only its two buttons close
            // it.
            CustomDialog.show(new OnBindView<CustomDialog>(R.layout.splash_permissiion_dialog) {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView btnOk = v.findViewById(R.id.btnOk);
                    TextView btnCancel = v.findViewById(R.id.btnCancel);
                    TextView permissionContent = v.findViewById(R.id.permissionContent);
                    final ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#4F97DD"));
                    ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#575757"));

                    String contentString = getResources().getString(R.string.initPermissionString);
                    SpannableStringBuilder builder = new SpannableStringBuilder(contentString);

                    // 可以直接使用setSpan方法将超链接内容与ClickableSpan对象关联起来
                    ClickableSpan tableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(Color.parseColor("#575757"));
                        }

                        @Override
                        public void onClick(View widget) {

                        }
                    };
                    // The span offsets are fixed character positions in initPermissionString.
                    // Characters 0–7 are a clickable span that does nothing and is styled grey,
                    // 8–14 and 15–21 are links, and 22 to the end is grey. The text must be at
                    // least 22 characters long or setSpan throws, and editing the text means
                    // moving these offsets.
                    builder.setSpan(tableSpan, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    builder.setSpan(greySpan, 22, contentString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


                    ClickableSpan clickablePaySpan1 = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(Color.parseColor("#4F97DD"));
                        }

                        @Override
                        public void onClick(View widget) {
                            // Opens WebActivity with type 3. The second link differs only by
                            // passing type 1.
                            Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("type", 3);
                            intent.putExtras(b);

                            startActivity(intent);
                        }
                    };
                    builder.setSpan(clickablePaySpan1, 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                    // 可以直接使用setSpan方法将超链接内容与ClickableSpan对象关联起来
                    ClickableSpan clickablePaySpan2 = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(Color.parseColor("#4F97DD"));
                        }

                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("type", 1);
                            intent.putExtras(b);

                            startActivity(intent);

                        }
                    };
                    builder.setSpan(clickablePaySpan2, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // LinkMovementMethod is what makes the ClickableSpans respond to taps. The
                    // highlight colour is drawn behind a link while it is pressed.
                    permissionContent.setHighlightColor(BaseApplication.getInstance().getResources().getColor(R.color.transparent1));
                    permissionContent.setMovementMethod(LinkMovementMethod.getInstance());
                    permissionContent.setText(builder);
                    // Cancel finishes the splash without opening MainActivity and without saving
                    // the flag.
                    btnCancel.setOnClickListener(v1 -> {
                        SplashActivity.this.finish();
                        dialog.dismiss();
                    });
                    btnOk.setOnClickListener(v12 -> {
                        // The flag is saved before MainActivity starts, so the next launch skips
                        // the dialog. apply writes it asynchronously.
                        BaseApplication.mSp.edit().putBoolean("initloginFlag", true).apply();
                        Intent j = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(j);
                        WaitDialog.dismiss();
                        dialog.dismiss();
                        SplashActivity.this.finish();
                    });
                }
            }).setMaskColor(Color.parseColor("#66000000")).setAutoUnsafePlacePadding(true).setCancelable(false);
        } else if (!TextUtils.isEmpty(BaseApplication.mSp.getString("SPLASH_AD_INDEX_URL", ""))) {
            // The cached ad entry is used as a file path for an image ad and as a playback source
            // for a video ad. A SPLASH_AD_INDEX_TYPE of "img" picks the image, and any other
            // value, including empty, picks the video.
            skipLayout.setVisibility(View.VISIBLE);
            if (TextUtils.equals("img", BaseApplication.mSp.getString("SPLASH_AD_INDEX_TYPE", ""))) {
                countDown(3);
                // decodeFile returns null when the file is missing or cannot be decoded. The image
                // view is then left blank while the countdown still runs.
                Bitmap bitmap = BitmapFactory.decodeFile(BaseApplication.mSp.getString("SPLASH_AD_INDEX_URL", ""));
                mAdIv.setImageBitmap(bitmap);
                mAdIv.setVisibility(View.VISIBLE);
                video.setVisibility(View.GONE);
            } else {
                countDown(3);
                video.setVisibility(View.VISIBLE);
                mAdIv.setVisibility(View.GONE);
                Jzvd.setVideoImageDisplayType(2);
                video.setUp(BaseApplication.mSp.getString("SPLASH_AD_INDEX_URL", ""), "", 0, JZMediaIjk.class);
                video.startVideo();
            }
        } else {
            jumpMain();
        }
    }

    /**
     * Runs only when no ad is cached. It waits 1500 ms on a Handler bound to the calling thread's
     * looper, then opens MainActivity and finishes.
     */
    private void jumpMain() {
        new Handler().postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            SplashActivity.this.finish();
        }, 1500);
    }

    private void countDown(long time) {
        // intervalRange(0, time, 0, 1, SECONDS) emits 0 to time-1 one second apart, starting at
        // once, and map turns each into the seconds left. With time 3 the label shows 3, 2 and 1
        // at 0 s, 1 s and 2 s. Completion follows the last value, and the delayed handler below
        // sets the final label at about 3 s. observeOn keeps the label updates on the main thread.
        Observable.intervalRange(0, time, 0, 1, TimeUnit.SECONDS)
                .map(aLong -> time - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored before any value arrives, so onNext and onClick can test whether
                        // the countdown was stopped.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        if (!disposable.isDisposed()) {
                            // The remaining seconds are prefixed to the countdown suffix.
                            adCountTv.setText(o + "S后跳过");
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The final label appears one second after "1S". The skip handler compares
                        // against this exact text, so both must change together. The countdown is
                        // then over, so the screen moves on as the skip would (unless the ad was
                        // tapped meanwhile).
                        new Handler().postDelayed(() -> {
                            adCountTv.setText("跳过广告");
                            if (!isFinishing()) onClick(skipLayout);
                        }, 1000);
                    }
                });
    }

    @Override
    protected void initEventAndData() {
    }


    @Override
    public void onPause() {
        super.onPause();
        // Exceptions from pausing the player are swallowed so that they do not propagate out of
        // onPause.
        try {
            if (Jzvd.CURRENT_JZVD != null) Jzvd.goOnPlayOnPause();
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Playback resumes in onRestart rather than onResume, so it restarts only when the
        // activity returns from being stopped, not after a pause without a stop.
        if (Jzvd.CURRENT_JZVD != null) Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it consumed the back press, the splash stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The bundle is filled only in the ad-tap case.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.mAdIv:
                // Disposing before the countdown finishes also prevents onComplete, so no delayed
                // skip gets scheduled.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                // MainActivity is started beneath WebActivity, so leaving the ad page returns to
                // it rather than to the finished splash. advertId comes from SPLASH_AD_ID.
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                Intent intentFestival = new Intent(BaseApplication.getInstance(), WebActivity.class);
                bundle.putInt("type", 6);
                // An unset ad id leaves advertId empty.
                bundle.putString("url", HttpModule.getBaseUrl() + "api/queryContentByAdvertId?advertId=" + BaseApplication.mSp.getString("SPLASH_AD_ID", ""));
                intentFestival.putExtras(bundle);
                startActivity(intentFestival);
                SplashActivity.this.finish();
                break;
            case R.id.skipLayout:
                // Skipping is only allowed once the countdown has finished
                if (adCountTv.getText().toString().equals("跳过广告")) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    SplashActivity.this.finish();
                }
                break;
            default:
                break;
        }

    }
}
