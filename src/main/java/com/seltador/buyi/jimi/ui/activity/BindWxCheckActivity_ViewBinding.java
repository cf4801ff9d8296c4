/*
 * Butter Knife binding for BindWxCheckActivity. The constructor finds each bound id inside the
 * source view and assigns it to the matching activity field, with a type check where the field has
 * a concrete widget type. unbind nulls those fields and drops the target, so the views are not
 * held after the activity is done. The activity's show* callbacks and listeners use these fields,
 * so binding must finish before they run.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BindWxCheckActivity_ViewBinding implements Unbinder {
    private BindWxCheckActivity target;

    public BindWxCheckActivity_ViewBinding(BindWxCheckActivity target) {
        // Defaults the search root to the window's decor view. The content view must already be
        // set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public BindWxCheckActivity_ViewBinding(BindWxCheckActivity target, View source) {
        this.target = target;

        // A missing id throws and names the field in the message, so a layout that lacks a view
        // fails here at once. This beats a NullPointerException later.
        target.mNormalView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mNormalView'", LinearLayout.class);
        // Plain View fields skip the type check. Only fields with a concrete widget type, such as
        // LinearLayout, are cast-checked.
        target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRefreshBt = Utils.findRequiredViewAsType(source, R.id.mRefreshBt, "field 'mRefreshBt'", Button.class);
        target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
        target.mBaseTitleBar = Utils.findRequiredView(source, R.id.mBaseTitleBar, "field 'mBaseTitleBar'");

        target.mBindBt = Utils.findRequiredViewAsType(source, R.id.mBindBt, "field 'mBindBt'", Button.class);

        target.mDescTv = Utils.findRequiredViewAsType(source, R.id.mDescTv, "field 'mDescTv'", TextView.class);

        // The bound and unbound icon containers are plain Views, since the activity only toggles
        // their visibility.
        target.bind_icon_layout = Utils.findRequiredView(source, R.id.bind_icon_layout, "field 'bind_icon_layout'");
        target.un_bind_icon_layout = Utils.findRequiredView(source, R.id.un_bind_icon_layout, "field 'un_bind_icon_layout'");
        target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.mUserIconIv, "field 'mUserIconIv'", ImageView.class);
        target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
        target.nickTv = Utils.findRequiredViewAsType(source, R.id.nickTv, "field 'nickTv'", TextView.class);
    }

    @Override
    public void unbind() {
        BindWxCheckActivity target = this.target;
        // A second unbind throws, because target was nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNormalView = null;
        target.mErrorLayout = null;
        target.mRefreshLayout = null;
        target.mRefreshBt = null;
        target.netTv = null;
        target.mBackIv = null;
        target.mTitleTv = null;
        target.mBaseTitleBar = null;

        target.mBindBt = null;

        target.mDescTv = null;
        target.bind_icon_layout = null;
        target.un_bind_icon_layout = null;
        target.mUserIconIv = null;
        target.statusLayout = null;
        target.nickTv = null;

    }
}
