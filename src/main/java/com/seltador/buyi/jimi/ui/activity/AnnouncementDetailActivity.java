/*
 * Shows one announcement whose title and body come from the launching intent's "title_key" and
 * "content_key" extras, rendered from HTML into two text views. The views are filled through the
 * annotated fields, the back arrow finishes the screen, and destroying the activity unregisters it
 * from the application instance.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseNormalActivity;

public class AnnouncementDetailActivity extends BaseNormalActivity {

    @BindView(R.id.mBackIv)
    ImageView mBackIv;

    @BindView(R.id.mBaseTitleBar)
    View mBaseTitleBar;

    @BindView(R.id.mTitleTv)
    TextView mTitleTv;

    @BindView(R.id.mContentTv)
    TextView mContentTv;

    /**
     * Looked up directly in initView instead of by annotation, so the binding class never sets or
     * clears this field.
     */
    View mErrorView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initEventAndData() {

        mBaseTitleBar.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void setListener() {
        mBackIv.setOnClickListener(view -> finish(true));
    }

    @Override
    protected void initData() {
        // Html.fromHtml turns tags in the extra into styled text, so the launcher must put strings
        // under exactly these keys.
        mTitleTv.setText(Html.fromHtml(getIntent().getStringExtra("title_key")));

        mContentTv.setText(Html.fromHtml(getIntent().getStringExtra("content_key")));

    }

    @Override
    protected void initView() {
        mErrorView = findViewById(R.id.mErrorLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown so the application-wide instance stops tracking this
        // activity once it is destroyed.
        BaseApplication.getInstance().removeActivity(this);
    }
}
