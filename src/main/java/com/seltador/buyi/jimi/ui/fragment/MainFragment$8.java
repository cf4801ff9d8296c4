/*
 * Fills a custom dialog that asks for location access. Cancel only closes it. The settings button
 * requests fine and coarse location through AndPermission and then closes the dialog. Every
 * outcome stores the dialog-shown flag and the current time in shared preferences. When access is
 * granted, it starts location and schedules the company request if location services are on, and
 * otherwise it calls gpsRequest.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.yanzhenjie.permission.AndPermission;

class MainFragment$8 extends OnBindView<CustomDialog> {
    final  MainFragment fragment;
     MainFragment$8(MainFragment fragment,int layoutId) {
        super(layoutId);
        this.fragment = fragment;
    }
    @Override
    public void onBind(CustomDialog dialog, View v) {
        TextView mCancelTv = v.findViewById(R.id.mCancelTv);
        TextView contentTv = v.findViewById(R.id.contentTv);

        TextView mSettingTv = v.findViewById(R.id.mSettingTv);
        // These texts replace the layout's own text for this location prompt.
        mSettingTv.setText("去授权定位");
        TextView infoTv = v.findViewById(R.id.infoTv);
        infoTv.setText("还不知道您在哪里哦");
        contentTv.setText("积秘需要使用您的位置信息，开启定位为您推荐更精准的服务和信息");
        mCancelTv.setOnClickListener(v1 -> {
            dialog.dismiss();
        });
        mSettingTv.setOnClickListener(v12 -> {
            AndPermission.with(fragment).runtime()
                    .permission("android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION")
                    .onGranted(permissions -> {
                        // Each value is written with its own edit and apply.
                        BaseApplication.mSp.edit().putBoolean("location_dialog_show_key",true).apply();

                        BaseApplication.mSp.edit().putLong("location_dialog_time_key",System.currentTimeMillis()).apply();

                        // With services on, location is started and flagInitLoc is set before the
                        // delayed request is scheduled.
                        if(CommonUtils.isLocServiceEnable(BaseApplication.getInstance())){
                            fragment.initLoc();
                            fragment.flagInitLoc = true;
                            // A no-argument Handler posts to the looper of the thread that creates
                            // it.
                            Handler handler = new Handler();
                            // The company request runs 2000 ms later, and the runnable reads lat
                            // and lon only at that point.
                            handler.postDelayed(new MainFragment$8$1(this), 2000);
                        }else{
                            fragment.gpsRequest();
                        }
                    })
                    .onDenied(permissions -> {
                        // Both branches store the same two values; the check does not change what
                        // is saved.
                        if (CommonUtils.hasAlwaysDeniedPermission(BaseApplication.getInstance(),
                                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
                            BaseApplication.mSp.edit().putBoolean("location_dialog_show_key",true).apply();

                            BaseApplication.mSp.edit().putLong("location_dialog_time_key",System.currentTimeMillis()).apply();
                        } else {
                            //没有开启定位权限
                            BaseApplication.mSp.edit().putBoolean("location_dialog_show_key",true).apply();

                            BaseApplication.mSp.edit().putLong("location_dialog_time_key",System.currentTimeMillis()).apply();
                        }
                    })
                    .start();
            // The dialog closes right after the request starts, before any grant or denial
            // callback runs.
            dialog.dismiss();

        });

    }
}
