/*
 * Shows one membership card's details. The money, coupon and score figures, the company name and
 * the benefit text come from the launching Intent. The cover image, join line, member name and
 * avatar come from two presenter requests that setPresenter starts together. initData lays out the
 * screen, reads the extras and token, starts the requests under a wait dialog, and builds two
 * record tabs whose fragments share the card's member and company ids. Replies land in
 * showVipCardDetailInfo and showMemberInfo, failures in showErrorView; retry and pull-to-refresh
 * repeat the requests and post two sticky refresh events on EventBus.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseActivity;
import com.seltador.buyi.jimi.contract.VipCardDetailContract;
import com.seltador.buyi.jimi.core.bean.MemberInfoBean;
import com.seltador.buyi.jimi.core.bean.UpdateNickBean;
import com.seltador.buyi.jimi.core.bean.VipCardDetailBean;
import com.seltador.buyi.jimi.core.event.VipCardDetailFragmentRefreshBean;
import com.seltador.buyi.jimi.core.event.VipCardDetailRefreshBean;
import com.seltador.buyi.jimi.di.component.DaggerVipCardDetailActivityComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.VipCardDetailPresenter;
import com.seltador.buyi.jimi.ui.adapter.FragmentPagerAdapter;
import com.seltador.buyi.jimi.ui.fragment.VipRecordListFragment;
import com.seltador.buyi.jimi.ui.fragment.VipRecordPayListFragment;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;
import com.seltador.buyi.jimi.widgets.NoScrollViewPager;
import com.seltador.buyi.jimi.widgets.VipCardImage;
import com.seltador.buyi.jimi.wxapi.SimplePagerTitleView;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 权益详情(会员卡详情)
 */
public class VipCardDetailActivity extends BaseActivity<VipCardDetailPresenter> implements View.OnClickListener, VipCardDetailContract.View, OnRefreshListener {

    @BindView(R.id.mScoreTv)
    TextView mScoreTv;
    @BindView(R.id.mCouponTv)
    TextView mCouponTv;
    @BindView(R.id.mMoneyTv)
    TextView mMoneyTv;
    @BindView(R.id.mErrorLayout)
    View mErrorLayout;
    @BindView(R.id.statusLayout)
    View statusLayout;

    /**
     * onClick matches this view by R.id.mRefreshBt, not by the field name.
     */
    @BindView(R.id.mRefreshBt)
    View mRefreshTv;
    @BindView(R.id.netTv)
    View netTv;
    /**
     * Whether the last detail request failed: showErrorView sets it, showVipCardDetailInfo clears
     * it.
     */
    private boolean mIsErr = false;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    @BindView(R.id.mIv)
    VipCardImage mIv;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    MagicIndicator mTabLayout;
    @BindView(R.id.mUserIconIv)
    ImageView mUserIconIv;
    @BindView(R.id.mUserNameTv)
    TextView mUserNameTv;
    @BindView(R.id.mTitleTv)
    TextView mCompanyNameTv;
    @BindView(R.id.mUserDescTv)
    TextView mUserDescTv;
    @BindView(R.id.mVipCardDescTv)
    TextView mVipCardDescTv;
    @BindView(R.id.downLayout)
    LinearLayout downLayout;
    /**
     * Its text, "收起" or "点开", is the expand state that the description toggle in initData reads.
     */
    @BindView(R.id.tv)
    TextView dropDownTv;
    @BindView(R.id.iv)
    ImageView dropDownIv;

    /**
     * 记录所有页数
     */
    private int mAllPage;
    /**
     * 请求页码,默认为 0
     */
    private int page = 0;
    /**
     * 每页展示的数据条目
     */
    private int size = 10;
    /**
     * Built in initData from the stored TOKEN_KEY value with a "Bearer " prefix, and sent with
     * both presenter requests.
     */
    private String token;
    /**
     * Read from the vip_card_id extra and passed, with companyId, to both record fragments.
     */
    private String memberId;
    /**
     * From the company_id extra; keys the detail request, both fragments and both refresh events.
     */
    private String companyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_card_detail;
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * Injection sets mPresenter through VipCardDetailActivity_MembersInjector; setPresenter
     * dereferences mPresenter, so this must happen before initData or any refresh.
     */
    @Override
    protected void initComponent() {
        DaggerVipCardDetailActivityComponent
                .builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        // Retry and settings clicks go to onClick, a pull-down goes to onRefresh, and back closes
        // through the base class finish(boolean).
        netTv.setOnClickListener(this);
        mRefreshTv.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mBackIv.setOnClickListener(view -> {
            finish(true);
        });
    }

    @Override
    protected void initData() {
        // Sizes the statusLayout spacer to the full screen width and the status bar's height so
        // content starts below the bar; the cast requires its parent to be a LinearLayout.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = statusBarHeight;
        statusLayout.setLayoutParams(layoutParams);
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        Intent intent = getIntent();
        memberId = intent.getStringExtra("vip_card_id");
        companyId = intent.getStringExtra("company_id");
        mViewPager.setNoScroll(false);
        // A missing extra, or "null" (VipCardListActivity puts ""+null), shows as "0". Text
        // without "." goes through numFormat as an int, and other text goes through doubleFormat.
        // Other non-numeric text, or an integer beyond int range such as "3000000000", throws
        // NumberFormatException.
        String score = getIntent().getStringExtra("intent_money");
        if (score == null || score.equals("null")) {
            score = "0";
        }
        if (!score.contains(".")) {
            String finalScore = CommonUtils.numFormat(Integer.parseInt(score));
            mMoneyTv.setText(finalScore + "");
        } else {
            String finalScore1 = CommonUtils.doubleFormat(Double.parseDouble(score));
            mMoneyTv.setText(finalScore1 + "");
        }
        // The coupon extra is parsed as a double and truncated toward zero before numFormat, e.g.
        // "12.9" shows as numFormat(12); non-numeric text throws NumberFormatException.
        if (getIntent().getStringExtra("intent_coupon") != null) {
            Double coupon = Double.parseDouble(getIntent().getStringExtra("intent_coupon"));
            mCouponTv.setText(CommonUtils.numFormat(coupon.intValue()) + "");
        } else {
            mCouponTv.setText("0");
        }
        // Same handling as the money extra: missing or "null" shows 0, integer text goes through
        // numFormat, decimal text through doubleFormat.
        String score1 = getIntent().getStringExtra("INTENT_SCORE");
        if (score1 == null || score1.equals("null")) {
            score1 = "0";
        }
        if (!score1.contains(".")) {
            String finalScore = CommonUtils.numFormat(Integer.parseInt(score1));
            mScoreTv.setText(finalScore + "");
        } else {
            String finalScore1 = CommonUtils.doubleFormat(Double.parseDouble(score1));
            mScoreTv.setText(finalScore1 + "");
        }
        // This extra is required: when it is missing, the next line throws NullPointerException.
        // The text is HTML and is rendered with Html.fromHtml.
        String membershipInterests = getIntent().getStringExtra("membershipInterests");
        membershipInterests.trim();
        mCompanyNameTv.setText(getIntent().getStringExtra("company_name"));
        mVipCardDescTv.setText(Html.fromHtml(membershipInterests));
        // Posted so it runs after layout, when getLineCount reflects the rendered width. Above 2
        // lines the expanded height is lineCount minus 2: 9 lines gives 7, which is over 4, so the
        // view is clamped to 4 lines with an ellipsis and the expand row is shown; 6 lines gives
        // 4, so it stays at 4 and the row is hidden.
        mVipCardDescTv.post(() -> {
            int lineCount = mVipCardDescTv.getLineCount();
            int count = lineCount > 2 ? lineCount - 2 : lineCount;
            mVipCardDescTv.setLines(count);
            if (count > 4) {
                mVipCardDescTv.setEllipsize(TextUtils.TruncateAt.END);
                mVipCardDescTv.setLines(4);
                downLayout.setVisibility(View.VISIBLE);
            } else {
                downLayout.setVisibility(View.GONE);
            }
            // Switches between 4 lines and the saved count, reading the label as the state and
            // turning the arrow 180 degrees while expanded.
            downLayout.setOnClickListener(view -> {
                if (TextUtils.equals(dropDownTv.getText().toString(), "收起")) {
                    dropDownTv.setText("点开");
                    dropDownIv.setRotation(0);
                    mVipCardDescTv.setLines(4);
                } else {
                    dropDownIv.setRotation(180);
                    dropDownTv.setText("收起");
                    mVipCardDescTv.setLines(count);
                }
            });
        });
        getIntent().getStringExtra("intent_logo");
        // Registered in the application's activity list; onDestroy removes it again.
        BaseApplication.getInstance().addActivity(this);
        // Each of showVipCardDetailInfo, showMemberInfo and showErrorView dismisses this dialog,
        // so the first reply closes it.
        WaitDialog.show("加载中...");
        setPresenter();
        // Runs after memberId and companyId are read, because the fragments are created with them.
        initMagicIndicator();
    }

    /**
     * 初始化MagicIndicator
     */
    private void initMagicIndicator() {
        // Title order must match fragmentList: index 0 is the income record list, index 1 the
        // spending record list.
        final List<String> data = Arrays.asList("积分收入记录", "积分支出记录");
        List<Fragment> fragmentList = new ArrayList<>();
        VipRecordListFragment mBarberStaffsListFragment = VipRecordListFragment.newInstance(memberId, companyId);
        VipRecordPayListFragment mHuiYuanShiyongjiluPayFragment = VipRecordPayListFragment.newInstance(memberId, companyId);
        fragmentList.add(mBarberStaffsListFragment);
        fragmentList.add(mHuiYuanShiyongjiluPayFragment);
        FragmentPagerAdapter fragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(fragmentAdapter);

        CommonNavigator commNavigator = new CommonNavigator(this);
        commNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // data is a fixed two-item list, so this returns 2.
                return data == null ? 0 : data.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                SimplePagerTitleView sptv = new SimplePagerTitleView(context);
                sptv.setText(data.get(index));
                sptv.setTextSize(16);
                sptv.setNormalColor(Color.parseColor("#101010"));
                sptv.setSelectedColor(Color.parseColor("#ee0000"));
                sptv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the pager and also tells the indicator directly, so the tab
                        // highlight follows the tap.
                        mViewPager.setCurrentItem(index);
                        mTabLayout.onPageSelected(index);
                    }
                });

                return sptv;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20dp width set below instead of
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(10);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setColors(Color.parseColor("#ffb2b2"));
                return indicator;
            }
        });
        mTabLayout.setNavigator(commNavigator);
        // ViewPagerHelper forwards the pager's scroll and selection callbacks to the indicator, so
        // swipes move the underline too.
        ViewPagerHelper.bind(mTabLayout, mViewPager);

        LinearLayout titleContainer = commNavigator.getTitleContainer(); // must after setNavigator
        // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE; the transparent ColorDrawable reports a 20dp
        // intrinsic width, so it leaves a 20dp gap between titles.
        titleContainer.setShowDividers(2);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(VipCardDetailActivity.this, 20);
            }
        });

        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mTabLayout);
        // Keeps the base class swipe-back gesture on only while page 0 is selected and turns it
        // off on page 1.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                VipCardDetailActivity.this.mSwipeBackHelper.setSwipeBackEnable(position == 0);
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRefreshBt:
                // When online, retry reopens the wait dialog, repeats both requests and posts the
                // refresh events; otherwise only a toast appears and the error layout stays.
                boolean isNetworkAvailable1 = CommonUtils.isNetworkAvailable(this);
                if (isNetworkAvailable1) {
                    WaitDialog.show("加载中...");
                    setPresenter();
                    // Sticky posts are kept by EventBus, so a subscriber that registers later
                    // still receives the latest event.
                    EventBus.getDefault().postSticky(new VipCardDetailRefreshBean(companyId, true));
                    EventBus.getDefault().postSticky(new VipCardDetailFragmentRefreshBean(companyId, true));
                } else {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                }
                break;
            case R.id.netTv:
                // Opens the system Settings screen so the user can fix the connection.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onNetChanged(int netState) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showErrorView(String msg) {

        // The error layout stays visible until showVipCardDetailInfo hides it; a member-info reply
        // alone does not clear it.
        mIsErr = true;
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This does the same as the retry button, but without a network check or wait dialog. The
        // pull spinner is stopped in showVipCardDetailInfo or showErrorView.
        setPresenter();
        EventBus.getDefault().postSticky(new VipCardDetailRefreshBean(companyId, true));
        EventBus.getDefault().postSticky(new VipCardDetailFragmentRefreshBean(companyId, true));
    }

    /**
     * 从后台返回数据来设置
     */
    private void setPresenter() {
        // Resets page to 0, then starts the card detail request for companyId and the member info
        // request, both with the same token.
        page = 0;
        mPresenter.getVipCardDetailInfo(token, companyId);
        mPresenter.getMemberInfo(token);
    }

    @Override
    public void showVipCardDetailInfo(VipCardDetailBean bean) {
        // Any delivered reply, even one with a non-200 code, stops the dialog and spinner and
        // hides the error layout before the code is checked.
        WaitDialog.dismiss();
        mIsErr = false;
        mRefreshLayout.finishRefresh();
        mErrorLayout.setVisibility(View.GONE);
        if (bean.getCode() == 200) {
            if (bean.getData() != null) {
                if (bean.getData().getCoverImg() != null) {
                    String imageUrl;
                    // A cover value containing "http" is used as a full URL; any other value is
                    // treated as a file id under the API base, e.g. "abc.png" becomes base +
                    // "api/file/getFile/abc.png".
                    if (bean.getData().getCoverImg().contains("http")) {
                        imageUrl = bean.getData().getCoverImg();
                    } else {
                        imageUrl = HttpModule.getBaseUrl() + "api/file/getFile/" + bean.getData().getCoverImg();
                    }


                    // Loaded with the application context, so the request is not tied to this
                    // activity; when the bitmap arrives the card image is resized to 141 by 138 dp
                    // and shown.
                    Glide.with(BaseApplication.getInstance())
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIv.getLayoutParams();
                                    layoutParams.width = CommonUtils.dp2px(141);
                                    layoutParams.height = CommonUtils.dp2px(138);
                                    mIv.setLayoutParams(layoutParams);
                                    mIv.setImageBitmap(resource);
                                }
                            });
                }

                String creatDate = bean.getData().getCreatedDate();
                if (creatDate != null && !TextUtils.isEmpty(creatDate)) {
                    // The bean's created date only decides whether a date is shown; the printed
                    // date is the VIP_CREATE_TIME extra in milliseconds as yyyy/MM/dd, and a
                    // missing extra falls back to 0, the Unix epoch.
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
                    long creatTime = getIntent().getLongExtra("VIP_CREATE_TIME", 0);
                    Date date = new Date(creatTime);
                    mUserDescTv.setText(sf.format(date) + " 加入会员");
                } else {
                    // An empty created date, a null data payload or a non-200 code all show the
                    // join text without a date.
                    mUserDescTv.setText("加入会员");
                }
            } else {
                mUserDescTv.setText("加入会员");
            }
        } else {
            mUserDescTv.setText("加入会员");
        }
    }

    @Override
    public void showMemberInfo(MemberInfoBean bean) {
        // Stops only the wait dialog; the pull spinner and error layout are handled by the detail
        // reply and showErrorView.
        WaitDialog.dismiss();
        if (bean.getCode() == 200) {
            if (bean.getData() != null) {
                // Only a 200 code with non-null data changes the views, and getMemberInfo() is
                // then dereferenced without a check, so the data must carry it.
                mUserNameTv.setText(bean.getData().getMemberInfo().getMemberName());
                String avatar = bean.getData().getMemberInfo().getAvatar();

                // Avatar URLs follow the cover rule, but a relative id also adds
                // imgResize=true&width=100 to the query; a null or empty avatar shows the bundled
                // default icon.
                if (avatar != null && !avatar.isEmpty()) {
                    if (avatar.contains("http")) {
                        GlideUtils.loadCircleImage(bean.getData().getMemberInfo().getAvatar(), mUserIconIv);
                    } else {
                        GlideUtils.loadCircleImage(HttpModule.getBaseUrl() + "api/file/getFile/" + avatar + "?&imgResize=true&width=" + 100, mUserIconIv);
                    }
                } else {
                    mUserIconIv.setImageResource(R.drawable.default_user_icon);
                }
            }
        }
    }

    @Override
    public boolean needEventBus() {
        // Tells the base activity that this screen uses EventBus; receiveUserNickInfo fires only
        // while the activity is registered.
        return true;
    }

    /**
     * Sticky, so a nickname change posted before this screen opened is delivered on registration;
     * runs on the main thread because it sets a view, and is ignored unless flagged and non-empty.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveUserNickInfo(UpdateNickBean bean) {
        if (bean != null && bean.isFlag()) {
            if (bean.getNick() != null && !bean.getNick().isEmpty()) {
                mUserNameTv.setText(bean.getNick());
            }
        }
    }
}
