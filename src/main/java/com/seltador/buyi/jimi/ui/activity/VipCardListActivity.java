/*
 * Shows the signed-in member's summary (name, avatar, points total, estimated deduction) above a
 * searchable, paged list of member cards, and opens a detail screen for a tapped card. Every full
 * reload goes through setPresenter, which resets page to 0 and sends two requests: the first card
 * page and the member info. The presenter answers through showMemberCardInfo, showMemberInfo or
 * showErrorView. Later pages come from the adapter's load-more listener, which raises page only
 * while it is below mAllPage - 1. The fields page, mAllPage, mCompanyName and mIsErr are shared by
 * these callbacks, and setListener dereferences mAdapter, so it needs initData to have run first.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseActivity;
import com.seltador.buyi.jimi.contract.VipCardContract;
import com.seltador.buyi.jimi.core.bean.MemberCardBean;
import com.seltador.buyi.jimi.core.bean.MemberInfoBean;
import com.seltador.buyi.jimi.core.bean.UpdateNickBean;
import com.seltador.buyi.jimi.di.component.DaggerVipCardComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.VipCardPresenter;
import com.seltador.buyi.jimi.ui.adapter.VipCardAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;
import com.seltador.buyi.jimi.widgets.EditListener;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipCardListActivity extends BaseActivity<VipCardPresenter> implements View.OnClickListener, VipCardContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    @BindView(R.id.mNormalView)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.mErrorLayout)
    View mErrorLayout;

    @BindView(R.id.statusLayout)
    View statusLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mBackIv)
    ImageView mBackIv;

    @BindView(R.id.mUserIconIv)
    ImageView mUserIconIv;

    @BindView(R.id.mUserNameTv)
    TextView mUserNameTv;

    @BindView(R.id.mUserDescTv)
    TextView mUserDescTv;

    @BindView(R.id.mScoreTv)
    TextView mScoreTv;

    @BindView(R.id.mDeductionTv)
    TextView mDeductionTv;

    @BindView(R.id.mVipCardCountTv)
    TextView mVipCardCountTv;

    @BindView(R.id.mSearchEt)
    AppCompatEditText mSearchEt;

    @BindView(R.id.mRefreshBt)
    View mRefreshTv;

    @BindView(R.id.netTv)
    View netTv;

    @BindView(R.id.mClearIv)
    ImageView mClearIv;

    private VipCardAdapter mAdapter;
    /**
     * page is the zero-based index of the last requested page and size the number of cards per
     * request; both are sent to the presenter as strings, e.g. "0" and "10".
     */
    private int page = 0, size = 10;
    /**
     * Total page count taken from the last accepted successful reply; while it is still 0,
     * load-more ends at once because 0 < -1 is false.
     */
    private int mAllPage;
    /**
     * Built in initData as "Bearer " plus the stored token, so an empty stored value still yields
     * the "Bearer " prefix alone.
     */
    private String token;
    /**
     * Current search keyword, null until the user types or clears; showMemberCardInfo compares
     * replies against it with TextUtils.equals, which treats two nulls as equal.
     */
    private String mCompanyName;


    /**
     * Set by showErrorView and cleared by an accepted card reply; while true, load-more reports
     * failure instead of requesting.
     */
    private boolean mIsErr = false;

    /*数据加载更多*/
    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // Example with mAllPage 3: requests go page 0 to 1, then 1 to 2; at page 2 the check 2
            // < 2 fails and loadMoreEnd is shown.
            if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                // Failing rather than ending keeps the load-more footer retryable once the network
                // returns.
                mAdapter.loadMoreFail();
            } else {
                if (mIsErr) {
                    mAdapter.loadMoreFail();
                } else {
                    if (page >= 0) {
                        if (page < mAllPage - 1) {
                            // page is raised before the request, so the next page is asked for
                            // and showMemberCardInfo appends its reply instead of replacing.
                            page++;
                            mPresenter.getMemberCardInfo(token, page + "", size + "", mCompanyName);
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }

            }
        }
    };

    @Override
    protected void initComponent() {
        // Builds the component from the application and HTTP modules and injects mPresenter; any
        // presenter call before this would find it unset.
        DaggerVipCardComponent.builder().appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_card_list;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        // Both the retry button and netTv route to onClick, which tells them apart by view id.
        mRefreshTv.setOnClickListener(this);
        netTv.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mBackIv.setOnClickListener(v -> finish(true));
        mClearIv.setOnClickListener(this);
        // Every edit of the search text becomes the new keyword and triggers a reload from page 0
        // with the waiting dialog shown.
        mSearchEt.addTextChangedListener(new EditListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is only ever shown here; only the clear click in onClick hides
                // it.
                if (!mSearchEt.getText().toString().isEmpty()) {
                    mClearIv.setVisibility(View.VISIBLE);
                }
                WaitDialog.show("加载中...");
                mCompanyName = s.toString();
                setPresenter();
            }
        });
    }

    @Override
    protected void initData() {
        // Sizes the placeholder view to the status bar height and screen width so the content
        // below starts under the status bar; the cast requires statusLayout's parent to be a
        // RelativeLayout.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = statusBarHeight;
        statusLayout.setLayoutParams(layoutParams);

        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        //添加Activity
        BaseApplication.getInstance().addActivity(this);

        // Starts with no data; the first page is filled in by showMemberCardInfo through
        // setNewData.
        mAdapter = new VipCardAdapter(R.layout.vip_card_item, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Attaching the listener with the RecyclerView lets the adapter call it when the list is
        // scrolled near its end.
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);//加载更多重写
        // Initial load: first card page plus member info.
        WaitDialog.show("加载中...");
        setPresenter();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRefreshBt:
                // Without a network the retry only shows a toast and sends no request.
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                WaitDialog.show("加载中...");
                setPresenter();
                break;

            case R.id.netTv:
                // Opens the system settings screen so the user can fix the connection.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;

            case R.id.mClearIv:
                mClearIv.setVisibility(View.GONE);
                // The keyword is reset to an empty string, not null, before the reload, so replies
                // must carry "" to be accepted.
                mSearchEt.setText("");
                mCompanyName = "";
                CommonUtils.hideKeyBoard(this, mSearchEt);
                WaitDialog.show("加载中...");
                setPresenter();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除Activity
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public boolean needEventBus() {
        // Opts this activity into EventBus, which the sticky receiveUserNickInfo subscriber below
        // depends on.
        return true;
    }

    @Override
    public void onNetChanged(int netState) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A repeated tap rejected by debounc is ignored, so at most one detail screen opens per
        // burst of taps.
        if (!CommonUtils.debounc(view)) {
            return;
        }
        // Copies the tapped card's fields into extras; numeric values become strings by
        // concatenation with "", and the created date stays a long.
        Intent intent = new Intent(VipCardListActivity.this, VipCardDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("intent_logo", mAdapter.getData().get(position).getLogo());
        bundle.putString("company_id", mAdapter.getData().get(position).getCompanyId());
        bundle.putString("INTENT_SCORE", "" + mAdapter.getData().get(position).getCompanyCanUseIntegral());
        bundle.putString("intent_coupon", mAdapter.getData().get(position).getCouponNum());
        bundle.putString("intent_money", "" + mAdapter.getData().get(position).getTotalDeductMoney());
        bundle.putString("membershipInterests", mAdapter.getData().get(position).getMembershipInterests());//权益
        String shorterName = mAdapter.getData().get(position).getShorterName();
        String name = mAdapter.getData().get(position).getConpanyName();
        // The short name is preferred; the full name is used only when shorterName is null, so an
        // empty short name is still passed on.
        bundle.putString("company_name", shorterName == null ? name : shorterName);
        bundle.putLong("VIP_CREATE_TIME", mAdapter.getData().get(position).getCreatedDate());
        bundle.putString("vip_card_id", mAdapter.getData().get(position).getId());//成员卡id
        intent.putExtras(bundle);
        start(intent);

    }

    @Override
    public void showErrorView(String msg) {
        // The flag makes later load-more attempts fail until a card reply is accepted again.
        mIsErr = true;
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        mAdapter.loadMoreFail();
        // The error layout is shown; the text in msg is not displayed.
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    public void setPresenter() {
        // Resetting page here makes the reply for "0" replace the list rather than append; the two
        // requests may answer in either order, and both handlers dismiss the waiting dialog.
        page = 0;
        mPresenter.getMemberCardInfo(token, page + "", size + "", mCompanyName);
        mPresenter.getMemberInfo(token);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without a network the pull-to-refresh spinner is stopped at once so it does not keep
        // spinning.
        if (CommonUtils.isNetworkAvailable(this))
            setPresenter();
        else {
            ToastUtils.showShort("网络连接异常,请检查网络");
            refreshLayout.finishRefresh();
        }

    }

    @Override
    public void showMemberCardInfo(MemberCardBean bean, String requestPage, String requestKeywords) {
        // A reply to an earlier search, or to a page that a reload has since replaced, is dropped.
        if (!TextUtils.equals(requestKeywords, mCompanyName) || (!"0".equals(requestPage) && !requestPage.equals(page + ""))) {
            return;
        }
        mErrorLayout.setVisibility(View.GONE);
        mIsErr = false;
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        mAdapter.loadMoreComplete();
        // The card total from the header is shown even when the code is not 200.
        mVipCardCountTv.setText(CommonUtils.numFormat(bean.getHeader().getXTotalCount()) + "");
        if (bean.getCode() == 200 && bean.getData() != null) {
            // mAllPage changes only on code 200 with data; otherwise the previous total keeps
            // governing load-more.
            mAllPage = bean.getHeader().getXTotalPage();
        }
        if ("0".equals(requestPage)) {
            // The first page replaces the list, even with null data; later pages append only when
            // data is present.
            mAdapter.setNewData(bean.getData());
        } else if (bean.getData() != null) {
            mAdapter.addData(bean.getData());
        }
    }

    @Override
    public void showMemberInfo(MemberInfoBean bean) {
        WaitDialog.dismiss();
        if (bean.getCode() == 200 && bean.getData() != null) {//账户信息
            mUserNameTv.setText(bean.getData().getMemberInfo().getMemberName());
            //捎带先行将头像显示
            String avatar = bean.getData().getMemberInfo().getAvatar();
            // A null avatar shows the default icon; a value containing "http" is loaded as a full
            // URL; any other value is treated as a file id and joined to the base URL with a
            // resize to width 100.
            if (avatar == null) {
                mUserIconIv.setImageResource(R.drawable.default_user_icon);
            } else {
                if (avatar.contains("http")) {
                    GlideUtils.loadCircleImage(bean.getData().getMemberInfo().getAvatar(), mUserIconIv);
                } else {
                    GlideUtils.loadCircleImage(HttpModule.getBaseUrl() + "api/file/getFile/" + avatar + "?&imgResize=true&width=100", mUserIconIv);
                }

            }

            //预估总抵扣
            Object approximateValue = bean.getData().getApproximateValue();
            // The value arrives as an untyped Object: null is shown as 0, an Integer goes through
            // numFormat, and any other value is cast to Double for doubleFormat.
            if (approximateValue == null) {
                approximateValue = 0;
            }
            if (approximateValue instanceof Integer) {
                mDeductionTv.setText(CommonUtils.numFormat((Integer) approximateValue) + "");
            } else {
                mDeductionTv.setText(CommonUtils.doubleFormat((Double) approximateValue) + "");
            }

            //积分总额
            Object totalIntegral = bean.getData().getTotalIntegral();
            // Same handling as the deduction value: null becomes 0, Integer or Double is formatted
            // accordingly.
            if (totalIntegral == null) {
                totalIntegral = 0;
            }
            if (totalIntegral instanceof Integer) {
                mScoreTv.setText(CommonUtils.numFormat((Integer) totalIntegral) + "");
            } else {
                mScoreTv.setText(CommonUtils.doubleFormat((Double) totalIntegral) + "");
            }
        }
    }

    /**
     * Being sticky, this receives the last posted UpdateNickBean even if it was posted before this
     * activity registered; it runs on the main thread so it can set the TextView directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveUserNickInfo(UpdateNickBean bean) {
        if (bean != null) {
            // The name changes only when the flag is set and the nick is non-empty; otherwise the
            // name from showMemberInfo stays.
            if (bean.isFlag() && bean.getNick() != null && !bean.getNick().isEmpty())
                mUserNameTv.setText(bean.getNick());
        }
    }


}
