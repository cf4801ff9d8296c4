/*
 * Connects each view field of IntegrationBillActivity to its view in the layout and later clears
 * those references. The one-argument constructor searches the window's decor view, while the
 * two-argument form searches any given root. unbind nulls every field and may run only once.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegrationBillActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which marks the binding as spent.
     */
    private IntegrationBillActivity target;

    public IntegrationBillActivity_ViewBinding(IntegrationBillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IntegrationBillActivity_ViewBinding(IntegrationBillActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has the wrong type, so layout changes surface here at once.
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        // The refresh layout field is found under the id mNormalView, not under a refresh-named
        // id.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mSearchLayout = Utils.findRequiredView(source, R.id.mSearchLayout, "field 'mSearchLayout'");
        target.statusLayout = Utils.findRequiredView(source, R.id.mStatusLayout, "field 'statusLayout'");
        target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.mSearchTv, "field 'mSearchTv'", TextView.class);
        target.mRefreshBt = Utils.findRequiredViewAsType(source, R.id.mRefreshBt, "field 'mRefreshBt'", Button.class);
        target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
    }

    @Override
    public void unbind() {
        IntegrationBillActivity target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding its views after teardown; any later
        // use of them gets null.
        target.mBackIv = null;
        target.viewPager = null;
        target.mErrorLayout = null;
        target.tabLayout = null;
        target.refreshLayout = null;
        target.mSearchLayout = null;
        target.statusLayout = null;
        target.mSearchTv = null;
        target.mRefreshBt = null;
        target.netTv = null;
    }
}
