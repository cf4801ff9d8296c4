/*
 * Connects the view fields of LoginActivity to views in its layout and clears them again in
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * form takes any root view. The bound views include the account input, the agreement texts, the
 * login button and the QQ and WeChat login areas.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Target activity; it is null after unbind, which is how a repeated unbind is detected.
     */
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // The user name field is looked up under the id mUserAccountEt; a missing view, or one of
        // the wrong type, throws an exception naming the field.
        target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.mUserAccountEt, "field 'mUserNameEt'", EditText.class);
        target.mAgreeTv = Utils.findRequiredViewAsType(source, R.id.mAgreeTv, "field 'mAgreeTv'", TextView.class);
        target.mAgreeTv1 = Utils.findRequiredViewAsType(source, R.id.mAgreeTv1, "field 'mAgreeTv1'", TextView.class);
        target.mBackIv = Utils.findRequiredView(source, R.id.mBackIv, "field 'mBackIv'");
        target.mNormalView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mNormalView'", RelativeLayout.class);
        // The login button is typed as TextView, so the layout may use any TextView subclass
        // there.
        target.mLoginBt = Utils.findRequiredViewAsType(source, R.id.mLoginBt, "field 'mLoginBt'", TextView.class);
        target.oneKeyLogin = Utils.findRequiredViewAsType(source, R.id.oneKeyLogin, "field 'oneKeyLogin'", RelativeLayout.class);
        target.checkIv = Utils.findRequiredViewAsType(source, R.id.checkIv, "field 'checkIv'", ImageView.class);
        // These three are kept as plain View, so no type check is made for them.
        target.mQQLoginLayout = Utils.findRequiredView(source, R.id.mQQLoginLayout, "field 'mQQLoginLayout'");
        target.mWxLoginLayout = Utils.findRequiredView(source, R.id.mWxLoginLayout, "field 'mWxLoginLayout'");
        target.phoneClearIv = Utils.findRequiredView(source, R.id.phoneClearIv, "field 'phoneClearIv'");
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Throws on a second call instead of repeating the clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is reset so no view outlives the activity through these references.
        target.mUserNameEt = null;
        target.mAgreeTv = null;
        target.mAgreeTv1 = null;
        target.mBackIv = null;
        target.mNormalView = null;
        target.mLoginBt = null;
        target.oneKeyLogin = null;
        target.checkIv = null;
        target.mQQLoginLayout = null;
        target.mWxLoginLayout = null;
        target.phoneClearIv = null;
    }
}
