/*
 * Looks up six views of a VerificationNoDiscountsActivity by resource id, stores them in the
 * activity's fields, and clears those fields again on unbind. The binding is built once per
 * activity instance, and unbind may be called once.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class VerificationNoDiscountsActivity_ViewBinding implements Unbinder {
    private VerificationNoDiscountsActivity target;

    @UiThread
    public VerificationNoDiscountsActivity_ViewBinding(VerificationNoDiscountsActivity target) {
        // The one-argument form searches from the window's decor view, so the layout must already
        // be set on the activity when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerificationNoDiscountsActivity_ViewBinding(VerificationNoDiscountsActivity target, View source) {
        this.target = target;

        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
        target.mGoBackTv = Utils.findRequiredViewAsType(source, R.id.mGoBackTv, "field 'mGoBackTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        // The last three views are fetched without a type check, so the matching activity fields
        // are plain View.
        target.mStatusLayout = Utils.findRequiredView(source, R.id.mStatusLayout, "field 'mStatusLayout'");
        target.wxLayout = Utils.findRequiredView(source, R.id.wxLayout, "field 'wxLayout'");
        target.aLiLayout = Utils.findRequiredView(source, R.id.aLiLayout, "field 'aLiLayout'");
    }

    @Override
    public void unbind() {
        VerificationNoDiscountsActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIv = null;
        target.mGoBackTv = null;
        target.titleTv = null;
        target.mStatusLayout = null;
        target.wxLayout = null;
        target.aLiLayout = null;
    }
}
