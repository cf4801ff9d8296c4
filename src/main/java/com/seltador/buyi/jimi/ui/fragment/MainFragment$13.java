/*
 * Fills a custom dialog saying that camera and recording permission is off. Cancel only closes the
 * dialog. Settings opens this app's details page in system settings through the fragment and then
 * closes the dialog.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.seltador.buyi.jimi.R;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.sdk.base.framework.utils.app.AppUtils;

class MainFragment$13 extends OnBindView<CustomDialog> {
    final  MainFragment fragment;
     /**
      * The layout id goes to OnBindView, and the fragment is kept to start the settings activity.
      */
     MainFragment$13(MainFragment fragment,int layoutId) {
        super(layoutId);
        this.fragment = fragment;
    }

    @Override
    public void onBind(CustomDialog dialog, View v) {
        TextView mCancelTv = v.findViewById(R.id.mCancelTv);
        TextView contentTv = v.findViewById(R.id.contentTv);
        contentTv.setText("请在设置-应用-积分秘书-权限管理中开启拍照和录像权限，开通后您可以使用扫一扫功能");
        mCancelTv.setOnClickListener(v1 -> {
            dialog.dismiss();
        });
        TextView mSettingTv = v.findViewById(R.id.mSettingTv);
        mSettingTv.setOnClickListener(v12 -> {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The "package:" URI selects which app's details page the settings screen opens.
            Uri uri = Uri.parse("package:" + AppUtils.getPackageName());
            intent.setData(uri);
            fragment.startActivity(intent);
            dialog.dismiss();
        });

    }
}
