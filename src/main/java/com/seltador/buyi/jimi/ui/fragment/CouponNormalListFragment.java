/*
 * Shows a member's ordinary coupons as a paged list grouped under one header per issuing company,
 * and lets the member pick one coupon and give it away through a WeChat share. initData sets up
 * the adapter and calls setPresenter, which loads page 0. The presenter replies through
 * showNormalCouponListInfo or showErrorMsg, which update the list, the error layout and the shared
 * page, mIsErr and mSelectPos fields. Sticky EventBus events from other screens trigger reloads or
 * a company filter, and a successful transfer posts events of its own.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.fragment.BaseRootFragment;
import com.seltador.buyi.jimi.contract.CouponNormalContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.NormalCouponBean;
import com.seltador.buyi.jimi.core.bean.SectionBean;
import com.seltador.buyi.jimi.core.event.CouponCountBean;
import com.seltador.buyi.jimi.core.event.CouponFilterNormalBean;
import com.seltador.buyi.jimi.core.event.CouponFragmentRefresh;
import com.seltador.buyi.jimi.core.event.CouponGiveSuccessBean;
import com.seltador.buyi.jimi.core.event.ReTransferCouponEventBean;
import com.seltador.buyi.jimi.di.component.DaggerCouponNormalFragmentComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.CouponNormalPresenter;
import com.seltador.buyi.jimi.ui.activity.CouponUseDetailActivity;
import com.seltador.buyi.jimi.ui.adapter.CouponAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.WxShareUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * des:普通优惠券列表
 */
public class CouponNormalListFragment extends BaseRootFragment<CouponNormalPresenter> implements CouponNormalContract.View, View.OnClickListener,
        OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    //正常显示视图
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mNormalView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mErrorLayout)
    View mErrorLayout;
    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;
    @BindView(R.id.netTv)
    View netTv;
    @BindView(R.id.addTv)
    TextView addTv;
    /**
     * Zero-based index of the last page requested; reset to 0 by every full reload.
     */
    private int page = 0;
    private int size = 20;
    /**
     * Total page count taken from the last successful list reply; the load-more listener stops
     * once page reaches mAllPage - 1.
     */
    private int mAllPage;
    private String token;
    /**
     * Sent with every list request; stays empty until a filter event sets it.
     */
    private String companyId = "";
    private String memberId, memberName = "";
    /**
     * Set by showErrorMsg and cleared by the next successful list reply; while true, load-more
     * reports failure instead of requesting.
     */
    private boolean mIsErr;
    private CouponAdapter mAdapter;
    /**
     * Adapter position of the chosen coupon, or -1 for none. Position 0 always holds a header, so
     * any value of 0 or less means nothing is selected.
     */
    private int mSelectPos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_layout;
    }

    @Override
    protected void initComponent() {
        DaggerCouponNormalFragmentComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }


    /**
     * 传入会员id
     */
    public static CouponNormalListFragment newInstance(String memberId) {
        Bundle bundle = new Bundle();
        bundle.putString("MEMBER_ID_key", memberId);
        CouponNormalListFragment fragment = new CouponNormalListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setListener() {
        addTv.setOnClickListener(this);
        mRefreshBt.setOnClickListener(this);
        netTv.setOnClickListener(this);
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }


    @Override
    protected void initData() {
        showNormalView();
        // memberId is read from shared preferences here, under the same key newInstance uses for
        // its argument.
        memberId = BaseApplication.mSp.getString("MEMBER_ID_key", "");
        memberName = BaseApplication.mSp.getString("userName", "");
        // The stored token gets a "Bearer " prefix and is sent in that form with every presenter
        // call.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        addTv.setVisibility(View.VISIBLE);
        // The adapter is created here, so initData must run before setListener, which registers
        // listeners on mAdapter.
        mAdapter = new CouponAdapter(R.layout.coupon_content_item, R.layout.coupon_head_item, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
        mRecyclerView.setAdapter(mAdapter);
        WaitDialog.show("加载中...");
        setPresenter();
    }


    /**
     * 加载更多监听事件封装
     */
    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                mAdapter.loadMoreFail();
            } else if (mIsErr) {
                //如果请求出错,则展示加载失败
                mAdapter.loadMoreFail();
            } else {
                // Example with mAllPage = 3: page 0 becomes 1, 1 becomes 2, and at 2 loadMoreEnd
                // is called.
                if (page >= 0 && page < mAllPage - 1) {
                    //还有下一页,则加载更多
                    page = page + 1;
                    mPresenter.getNormalCouponListInfo(token, page + "", memberId, companyId);
                } else {
                    //全部加载结束
                    mAdapter.loadMoreEnd();
                }
            }

        }
    };

    @Override
    public void onClick(View view) {
        if (!CommonUtils.debounc(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.addTv:
                //底部赠予按钮
                if (mSelectPos <= 0) {
                    addTv.setAlpha(0.6f);
                } else {
                    if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                        ToastUtils.showShort("网络连接异常,请检查网络");
                    } else {
                        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                        String id = mAdapter.getData().get(mSelectPos).t.getDetailId();
                        String requestId = CommonUtils.UIDGenerator();
                        // JSONObject.quote escapes each value and wraps it in quotes. A null value
                        // becomes the quoted text "null" through String.valueOf.
                        RequestBody requestBody = RequestBody.create(mediaType, "{" +
                                "\"couponId\": " + JSONObject.quote(String.valueOf(id)) + "," +
                                " \"id\": " + JSONObject.quote(String.valueOf(requestId)) + "," +
                                " \"memberId\": " + JSONObject.quote(String.valueOf(memberId)) + "," +
                                " \"memberName\": " + JSONObject.quote(String.valueOf(memberName)) +
                                "}");

                        // EXPAND coupons only open a confirm dialog that shares with type 2. Every
                        // other coupon sends the transfer request right away and shares with type
                        // 1. The same requestId goes both into the request body and into the
                        // share.
                        if (!TextUtils.isEmpty(mAdapter.getData().get(mSelectPos).t.getDivineVoucherType()) && TextUtils.equals(mAdapter.getData().get(mSelectPos).t.getDivineVoucherType(), "EXPAND")) {
                            CustomDialog.show(new OnBindView<CustomDialog>(R.layout.expend_coupon_dialog) {
                                @Override
                                public void onBind(CustomDialog dialog, View v) {
                                    //拓展礼包优惠券
                                    TextView mOkTv = v.findViewById(R.id.mOkTv);
                                    mOkTv.setOnClickListener(v1 -> {
                                        addTv.setAlpha(1f);
                                        extracted(id, requestId, 2);
                                        dialog.dismiss();
                                    });
                                }
                            }).setMaskColor(Color.parseColor("#40000000"))
                                    .setAutoUnsafePlacePadding(true)//适配全面屏安全区
                                    .setCancelable(true);
                        } else {
                            //其它优惠券
                            mPresenter.getTransferCouponInfo(token, requestBody);
                            addTv.setAlpha(1f);
                            extracted(id, requestId, 1);
                        }
                    }
                }
                break;
            case R.id.mRefreshBt:
                //重试按钮
                if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                } else {
                    // The retry button posts a sticky refresh event with no message, which
                    // receiveCouponRefreshInfo in this fragment handles, so it reloads without a
                    // toast.
                    EventBus.getDefault().postSticky(new CouponFragmentRefresh(true, ""));
                }
                break;
            case R.id.netTv:
                //系统设置按钮
                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the poster image with Glide as a bitmap and then opens the WeChat coupon share. If
     * the image fails to load, it still shares, passing a null bitmap. The wait dialog is
     * dismissed on both paths. The last argument is passed through to the share as the coupon
     * type: 1 for ordinary coupons and 2 for EXPAND coupons.
     */
    private void extracted(String id, String requestId, int i) {
        WaitDialog.show("处理中...");
        Glide.with(this)
                .asBitmap()
                .load("https://cdn.example/wxmini/coupon-transfer-poster.jpg")
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        WaitDialog.dismiss();
                        WxShareUtils.shareCouponWeb(getActivity(), "YOUR_WX_APP_ID",
                                "您有一张优惠券待领取", "", bitmap, requestId,
                                id, memberId, i);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        WaitDialog.dismiss();
                        WxShareUtils.shareCouponWeb(getActivity(), "YOUR_WX_APP_ID",
                                "您有一张优惠券待领取", "", null, requestId,
                                id, memberId, i);
                    }
                });
    }


    @Override
    public void showMemberCouponIsReadInfo(CommonBean bean) {
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        setPresenter();
    }


    /**
     * Starts a full reload from page 0 and also fetches the coupon read state. When offline, it
     * only closes the wait dialog and the pull-to-refresh, and shows the error layout only if the
     * list is empty, so rows already on screen stay visible.
     */
    public void setPresenter() {
        if (CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            page = 0;
            mPresenter.getMemberCouponIsReadInfo(token, memberId);
            mPresenter.getNormalCouponListInfo(token, page + "", memberId, companyId);
        } else {
            WaitDialog.dismiss();
            //列表为空时显示错误视图
            if (mAdapter.getData().isEmpty()) {
                mErrorLayout.setVisibility(View.VISIBLE);
            }
            mRefreshLayout.finishRefresh();
        }
    }


    @Override
    protected void initView() {

    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        mRefreshLayout.finishRefresh();
        WaitDialog.dismiss();
        mIsErr = true;
        // Marks the pending load-more as failed so the footer can be retried. mIsErr keeps further
        // load-more calls failing until a list reply succeeds.
        mAdapter.loadMoreFail();
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReLoadView() {
    }

    @Override
    public void showNormalCouponListInfo(NormalCouponBean bean) {
        // An earlier failure hid the list (showErrorView); a reply shows it again.
        showNormalView();
        mIsErr = false;
        WaitDialog.dismiss();
        mErrorLayout.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
        mAdapter.loadMoreComplete();
        // Replies whose code is not 200, or whose data is null, only reset the loading indicators
        // and leave the list unchanged.
        if (bean.getCode() == 200) {
            //有数据时才刷新列表
            if (bean.getData() != null) {
                mAllPage = bean.getHeader().getXTotalPage();
                List<SectionBean> finalList = new ArrayList<>();
                // The first page replaces all rows, which changes every position, so the selection
                // is cleared and the give button is dimmed. Later pages are appended.
                if (page == 0) {
                    //首次进入加载
                    extracted(bean, finalList);
                    mAdapter.setNewData(finalList);
                    mSelectPos = -1;
                    addTv.setAlpha(0.6f);
                } else {
                    //加载更多
                    extracted(bean, finalList);
                    mAdapter.addData(finalList);
                }
            }

        }
    }

    /**
     * A successful transfer posts sticky CouponGiveSuccessBean and CouponCountBean events for
     * other screens, reloads page 0 and clears the selection. Any other code only shows the server
     * message.
     */
    @Override
    public void showTransferCouponInfo(CommonBean bean) {
        //赠送优惠券成功,刷新优惠券就可以
        if (bean.getCode() == 200) {
            EventBus.getDefault().postSticky(new CouponGiveSuccessBean(true));
            page = 0;
            mPresenter.getNormalCouponListInfo(token, page + "", memberId, companyId);
            //重置选中
            mSelectPos = -1;
            addTv.setAlpha(0.6f);
            CouponCountBean countBean = new CouponCountBean();
            countBean.setRefresh(true);
            EventBus.getDefault().postSticky(countBean);
        } else {
            ToastUtils.showShort(bean.getMessage());
        }
    }


    /**
     * Turns one page of coupons into section rows. Each distinct maker company gets one header, in
     * order of first appearance, carrying its name and logo. The header is followed by all of that
     * company's coupons in reply order, each unchecked. Example: data [A1, B1, A2] gives [header
     * A, A1, A2, header B, B1].
     */
    private void extracted(NormalCouponBean floorBean, List<SectionBean> finalList) {
        List<NormalCouponBean.DataDTO> normalList = new ArrayList<>();
        for (int i = 0; i < floorBean.getData().size(); i++) {
            normalList.add(floorBean.getData().get(i));
        }
        removeDuplicate(normalList);
        for (int i = 0; i < normalList.size(); i++) {
            SectionBean sectionBean = new SectionBean(true, normalList.get(i).getMakerCompanyName());
            sectionBean.setUrl(normalList.get(i).getLogo());
            finalList.add(sectionBean);
            for (int j = 0; j < floorBean.getData().size(); j++) {
                //分类
                if (TextUtils.equals(floorBean.getData().get(j).getMakerCompanyId(), normalList.get(i).getMakerCompanyId())) {
                    SectionBean itemBean = new SectionBean(floorBean.getData().get(j));
                    itemBean.t.setCheck(false);
                    finalList.add(itemBean);
                }
            }
        }
    }


    /**
     * 去掉商户id相同的数据
     */
    public void removeDuplicate(List<NormalCouponBean.DataDTO> list) {
        // Keeps the first entry for each maker company id and removes later ones in place. The
        // inner loop runs from the end, so a removal never shifts an index still to be checked.
        // Example: ids [A, B, A, C, B] become [A, B, C].
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list
                        .get(j)
                        .getMakerCompanyId()
                        .equals(list.get(i).getMakerCompanyId())) {
                    list.remove(j);
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (view.getId()) {
            case R.id.mUseTv:
                //这里是使用说明
                if (!CommonUtils.debounc(view)) {
                    return;
                }
                // The row's detail id is passed to the detail screen as the "couponId" extra.
                String id = mAdapter.getData().get(i).t.getDetailId();
                Intent intent = new Intent(BaseApplication.getInstance(), CouponUseDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("couponId", id);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.noticeLayout:
                //展开或收起说明
                mAdapter.getData().get(i).t.setShow(!mAdapter.getData().get(i).t.isShow());
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 刷新优惠券
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveVerResultInfo(ReTransferCouponEventBean bean) {
        if (bean != null) {
            // A false flag only consumes the event and does not reload.
            if (bean.isReturns()) {
                WaitDialog.show("加载中...");
                setPresenter();
            }
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    /**
     * 优惠券筛选
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveFilterInfo(CouponFilterNormalBean bean) {
        if (bean != null) {
            if (bean.isShow()) {
                // The chosen company id stays in effect for every later page and reload until
                // another filter event replaces it.
                companyId = bean.getCompanyId();
                WaitDialog.show("加载中...");
                setPresenter();
            }
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    /**
     * 刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveCouponRefreshInfo(CouponFragmentRefresh bean) {
        if (bean != null) {
            if (bean.isRefresh()) {
                // An optional message is shown as a toast before the reload; an empty or null
                // message shows nothing.
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo())) {
                    ToastUtils.showShort(bean.getInfo());
                }
                WaitDialog.show("加载中...");
                setPresenter();
            }
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (!CommonUtils.debounc(view)) {
            return;
        }
        //分组标题没有优惠券数据,不可选中
        if (mAdapter.getData().get(i).t == null) {
            return;
        }
        // Only one coupon can be checked at a time: every coupon row is unchecked before the
        // tapped one is checked. Header rows have no coupon and are skipped.
        for (int j = 0; j < mAdapter.getData().size(); j++) {
            if (mAdapter.getData().get(j).t != null) {
                mAdapter.getData().get(j).t.setCheck(false);
            }
        }
        mAdapter.getData().get(i).t.setCheck(true);
        mAdapter.notifyDataSetChanged();
        mSelectPos = i;
        // Full alpha marks the give button as usable now that a coupon is chosen.
        addTv.setAlpha(1.0f);
    }
}
