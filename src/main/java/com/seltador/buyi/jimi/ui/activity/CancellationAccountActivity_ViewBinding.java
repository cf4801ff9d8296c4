/*
 * Butter Knife binding for CancellationAccountActivity. It looks up the five bound views in the
 * source view, by default the window's decor view, and assigns them to the activity's fields.
 * unbind nulls them and the target.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class CancellationAccountActivity_ViewBinding implements Unbinder {
    private CancellationAccountActivity target;

    public CancellationAccountActivity_ViewBinding(CancellationAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancellationAccountActivity_ViewBinding(CancellationAccountActivity target, View source) {
        this.target = target;

        target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
        target.mBackIv = Utils.findRequiredView(source, R.id.mBackIv, "field 'mBackIv'");
        target.mBaseTitleBar = Utils.findRequiredView(source, R.id.mBaseTitleBar, "field 'mBaseTitleBar'");
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
        // Required lookup; it throws with the field name if the layout has no mExitBt.
        target.mExitBt = Utils.findRequiredView(source, R.id.mExitBt, "field 'mExitBt'");
    }

    @Override
    public void unbind() {
        CancellationAccountActivity target = this.target;
        // Guards against a second unbind, since target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusLayout = null;
        target.mBackIv = null;
        target.mBaseTitleBar = null;
        target.mTitleTv = null;
        target.mExitBt = null;
    }
}
