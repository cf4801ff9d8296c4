/*
 * Loads the member's profile through the injected presenter and writes each edit back at once, as
 * one small JSON body per change. initData builds the bearer token and starts the first query. The
 * presenter answers through showMemberInfo, showUpdateMemberInfo or showErrorView, and each of
 * these closes the wait dialog that the request opened. The show methods refresh both the views
 * and the mirror fields (name, birthday, province and city), which saveName and the pickers then
 * read, so later edits are compared with the last server reply. Avatar changes arrive from another
 * screen as a sticky EventBus event, and a changed nickname is posted out the same way.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseRootActivity;
import com.seltador.buyi.jimi.contract.ModifyUserInfoContract;
import com.seltador.buyi.jimi.core.bean.MemberChangeBean;
import com.seltador.buyi.jimi.core.bean.MemberInfoBean;
import com.seltador.buyi.jimi.core.bean.UpdateNickBean;
import com.seltador.buyi.jimi.core.event.UpDatePhotoBean;
import com.seltador.buyi.jimi.di.component.DaggerModifyUserInfoComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.ModifyUserInfoPresenter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息: shows the logged-in member's avatar, nickname, phone, sex, birthday and area
 * (api/memberClient/queryLoginMemberInfo) and saves each change at once through
 * api/memberClient/memberInfo: the nickname when the keyboard's done key is pressed or the field
 * loses focus, sex from a bottom menu (MALE/FEMALE), birthday from a date picker (yyyy-MM-dd),
 * area from the city picker (province and city). The avatar row opens ModifyUserIconActivity.
 */
public class ModifyUserInfoActivity extends BaseRootActivity<ModifyUserInfoPresenter> implements ModifyUserInfoContract.View, View.OnClickListener, OnRefreshListener {

    /**
     * These are the codes sent as the "sex" value; showSex also accepts them in any letter case,
     * as well as the Chinese labels.
     */
    private static final String SEX_MALE = "MALE";
    private static final String SEX_FEMALE = "FEMALE";

    @BindView(R.id.mNormalView)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusLayout)
    View statusLayout;
    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    @BindView(R.id.mTitleTv)
    TextView mTitleTv;
    @BindView(R.id.mErrorLayout)
    View mErrorLayout;
    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;
    @BindView(R.id.netTv)
    View netTv;
    @BindView(R.id.userNameLayout)
    View userNameLayout;
    @BindView(R.id.mUserNameTv)
    EditText mUserNameTv;
    @BindView(R.id.mPhoneTv)
    TextView mPhoneTv;
    @BindView(R.id.mUserSexTv)
    TextView mUserSexTv;
    @BindView(R.id.mAreaTv)
    TextView mAreaTv;
    @BindView(R.id.mUserDateTv)
    TextView mUserDateTv;
    @BindView(R.id.mUserIconLayout)
    View mUserIconLayout;
    @BindView(R.id.mUserIconIv)
    ImageView mUserIconIv;
    @BindView(R.id.mSexLayout)
    RelativeLayout mSexLayout;
    @BindView(R.id.mBirthdayLayout)
    RelativeLayout mBirthdayLayout;
    @BindView(R.id.mAreaLayout)
    RelativeLayout mAreaLayout;

    /**
     * Set once in initData and passed with every presenter call.
     */
    private String token;
    /**
     * The nickname as the server last reported it; a typed name is only sent when it differs.
     */
    private String mMemberName = "";
    /**
     * Holds the date part (yyyy-MM-dd) of the stored birthday, or is empty; the birthday picker
     * opens on it.
     */
    private String mBirthday = "";
    /**
     * City name, city code and province name from the last reply, each empty when absent; the area
     * picker shows them as the current and located city.
     */
    private String mCityName = "";
    private String mCityCode = "";
    private String mProvinceName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_user_info_layout;
    }

    @Override
    protected void initComponent() {
        // Fills mPresenter, which setPresenter and sendUpdate call.
        DaggerModifyUserInfoComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        mBackIv.setOnClickListener(v -> finish(true));
        mUserIconLayout.setOnClickListener(this);
        mSexLayout.setOnClickListener(this);
        mBirthdayLayout.setOnClickListener(this);
        mAreaLayout.setOnClickListener(this);
        mRefreshBt.setOnClickListener(this);
        netTv.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Handles IME_ACTION_DONE only; other actions return false and are left to the default
        // handling.
        mUserNameTv.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(this);
                // If the field had focus, clearFocus fires the focus listener, which saves; saving
                // here only when it had none keeps each press to one request.
                boolean hadFocus = mUserNameTv.hasFocus();
                mUserNameTv.clearFocus();
                if (!hadFocus) {
                    saveName();
                }
                return true;
            }
            return false;
        });
        // Leaving the field, whether focus moves away or the done key is pressed, is what saves
        // the nickname.
        mUserNameTv.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                saveName();
            }
        });
    }

    @Override
    protected void initData() {
        showNormalView();
        //状态栏
        ViewGroup.LayoutParams params = statusLayout.getLayoutParams();
        // The status-bar spacer is sized to the real status bar height so the title sits below it.
        params.height = BarUtils.getStatusBarHeight();
        statusLayout.setLayoutParams(params);
        mTitleTv.setText("个人信息");
        // The error layout stays hidden until showErrorView receives "Member_info_error".
        mErrorLayout.setVisibility(View.GONE);
        // Read once here, so every request from this screen carries the token that was stored when
        // it opened.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        // Closed by showMemberInfo or showErrorView, whichever the presenter calls.
        WaitDialog.show("加载中...");
        setPresenter();
    }

    private void setPresenter() {
        mPresenter.getMemberInfo(token);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the same query without the wait dialog.
        setPresenter();
    }

    @Override
    public void onClick(View view) {
        // A second tap on the same row within 500 ms is dropped, so one tap opens one picker or
        // one screen.
        if (!CommonUtils.debounc(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.mUserIconLayout:
                startActivity(new Intent(this, ModifyUserIconActivity.class));
                break;
            case R.id.mSexLayout:
                BottomMenu.show(new String[]{"男", "女"}, (dialog, text, index) -> {
                    // Index 0 (男) sends MALE and any other index (女) sends FEMALE, straight to the
                    // server.
                    updateInfo("sex", index == 0 ? SEX_MALE : SEX_FEMALE);
                    return false;
                });
                break;
            case R.id.mBirthdayLayout:
                showBirthdayPicker();
                break;
            case R.id.mAreaLayout:
                showAreaPicker();
                break;
            case R.id.mRefreshBt:
                // While offline the retry only shows a toast; the wait dialog opens only when a
                // query is actually sent.
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                WaitDialog.show("加载中...");
                setPresenter();
                break;
            case R.id.netTv:
                // Opens the system settings screen so the network can be switched on.
                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                break;
            default:
                break;
        }
    }

    private void saveName() {
        // Surrounding spaces never count: " 小明 " against a stored "小明" sends nothing.
        String name = mUserNameTv.getText().toString().trim();
        if (TextUtils.equals(name, mMemberName)) {
            return;
        }
        // An empty name is refused and the field gets the stored name back, so it never stays
        // blank.
        if (name.isEmpty()) {
            ToastUtils.showShort("昵称不能为空");
            mUserNameTv.setText(mMemberName);
            return;
        }
        updateInfo("memberName", name);
    }

    private void showBirthdayPicker() {
        // One format both parses the current birthday and formats the picked date, so the value
        // sent has the same yyyy-MM-dd form that showBirthday keeps.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar selectedDate = Calendar.getInstance();
        if (!TextUtils.isEmpty(mBirthday)) {
            try {
                // A birthday that does not parse leaves the picker on today.
                selectedDate.setTime(format.parse(mBirthday));
            } catch (ParseException ignored) {
            }
        }
        Calendar startDate = Calendar.getInstance();
        // Month 0 is January, so the range runs from 1900-01-01 to today and no future date can be
        // picked.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Runs on confirm only; cancelling or tapping outside sends nothing.
        TimePickerBuilder pvTime = new TimePickerBuilder(this, (Date date, View v) ->
                updateInfo("birthday", format.format(date)));
        pvTime.setLineSpacingMultiplier(2.4F);
        // Shows only the year, month and day wheels; hour, minute and second are hidden.
        pvTime.setType(new boolean[]{true, true, true, false, false, false});
        pvTime.setCancelText("取消");
        pvTime.setSubmitText("确认");
        pvTime.setTitleSize(18);
        pvTime.setTitleText("选择生日");
        pvTime.setSubCalSize(14);
        pvTime.setContentTextSize(18);
        pvTime.setOutSideCancelable(true);
        pvTime.isCyclic(false);
        pvTime.setSubmitColor(Color.parseColor("#737aa2"));
        pvTime.setCancelColor(Color.parseColor("#959595"));
        pvTime.setTitleBgColor(Color.WHITE);
        pvTime.setBgColor(Color.WHITE);
        pvTime.setItemVisibleCount(8);
        pvTime.setDate(selectedDate);
        pvTime.setRangDate(startDate, endDate);
        pvTime.setLabel("年", "月", "日", "", "", "");
        pvTime.isCenterLabel(false);
        pvTime.isDialog(false);
        pvTime.build().show(true);
    }

    /**
     * The same hot cities as the home tab's city picker, with the member's current city first.
     */
    private void showAreaPicker() {
        List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("南京市", "江苏", "320100"));
        hotCities.add(new HotCity("北京市", "北京", "110100"));
        hotCities.add(new HotCity("西安市", "陕西", "610100"));
        hotCities.add(new HotCity("重庆市", "重庆", "500100"));
        hotCities.add(new HotCity("上海市", "上海", "310100"));
        hotCities.add(new HotCity("大庆市", "黑龙江", "230600"));
        CityPicker cityPicker = CityPicker.from(this)
                .enableAnimation(true)
                .setHotCities(hotCities)
                .setCurrentCities(mCityName)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // A pick without a code sends nothing, since the province code is derived
                        // from it.
                        if (data == null || TextUtils.isEmpty(data.getCode())) {
                            return;
                        }
                        String code = data.getCode();
                        JSONObject body = new JSONObject();
                        try {
                            // The province is the first two digits of the city code, e.g.
                            // 230600 -> 230000.
                            body.put("provinceCode", code.length() >= 2 ? code.substring(0, 2) + "0000" : code);
                            // A city with no province sends an empty provinceName rather than
                            // dropping the key.
                            body.put("provinceName", data.getProvince() == null ? "" : data.getProvince());
                            body.put("cityCode", code);
                            // The picked name is sent as given; the reply's showArea then
                            // refreshes every area mirror.
                            body.put("cityName", data.getName());
                        } catch (JSONException e) {
                            return;
                        }
                        sendUpdate(body);
                    }

                    @Override
                    public void onLocate() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
        // The located-city row is filled only when both the current name and the code are known.
        if (!TextUtils.isEmpty(mCityName) && !TextUtils.isEmpty(mCityCode)) {
            cityPicker.setLocatedCity(new LocatedCity(mCityName, mProvinceName, mCityCode));
        }
        cityPicker.show();
    }

    private void updateInfo(String key, String value) {
        // Sends one key per request; for example, updateInfo("sex", "MALE") sends {"sex":"MALE"}.
        // If put fails, nothing is sent.
        JSONObject body = new JSONObject();
        try {
            body.put(key, value);
        } catch (JSONException e) {
            return;
        }
        sendUpdate(body);
    }

    private void sendUpdate(JSONObject body) {
        // A focus change can still arrive while the screen is closing, after the presenter is
        // gone.
        if (mPresenter == null || isFinishing()) {
            return;
        }
        // While offline the edit only shows a toast; the sex, birthday and area rows change only
        // after a server reply, so they keep their old values.
        if (!CommonUtils.isNetworkAvailable(this)) {
            ToastUtils.showShort("网络连接异常,请检查网络");
            return;
        }
        // Closed by showUpdateMemberInfo or showErrorView.
        WaitDialog.show("保存中...");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        mPresenter.updateMemberInfo(token, requestBody);
    }

    @Override
    public void showMemberInfo(MemberInfoBean bean) {
        // Ends the pull-to-refresh animation for both pulled loads and the first load.
        refreshLayout.finishRefresh();
        WaitDialog.dismiss();
        // The views change only on code 200 with member info present; any other reply just shows
        // its message in a toast and keeps what is on screen.
        if (bean.getCode() == 200 && bean.getData() != null && bean.getData().getMemberInfo() != null) {
            mErrorLayout.setVisibility(View.GONE);
            MemberInfoBean.DataDTO.MemberInfoDTO info = bean.getData().getMemberInfo();
            // Each show method also refreshes the field that later edits are compared with or that
            // the pickers start from.
            showName(info.getMemberName());
            showPhone(info.getMobileNo());
            showSex(info.getSex());
            showBirthday(info.getBirthday());
            showArea(info.getProvinceName(), info.getCityName(), info.getAreaName(), info.getCityCode());
            showAvatar(info.getAvatar());
        } else {
            ToastUtils.showShort(bean.getMessage());
        }
    }

    @Override
    public void showUpdateMemberInfo(MemberChangeBean bean) {
        WaitDialog.dismiss();
        if (bean.getCode() == 200 && bean.getData() != null) {
            MemberChangeBean.DataDTO data = bean.getData();
            // Compared before showName overwrites mMemberName; a sex or birthday change leaves it
            // false, so no nickname event is posted.
            boolean nameChanged = !TextUtils.equals(mMemberName, data.getMemberName());
            showName(data.getMemberName());
            showSex(data.getSex());
            showBirthday(data.getBirthday());
            showArea(data.getProvinceName(), data.getCityName(), data.getAreaName(), data.getCityCode());
            // Both keys are rewritten on every successful save, whichever field changed.
            BaseApplication.mSp.edit().putString("userName", data.getMemberName()).apply();
            BaseApplication.mSp.edit().putString("birthdayKey", data.getBirthday()).apply();
            if (nameChanged) {
                // Sticky, so a screen that registers later still receives the new nickname.
                EventBus.getDefault().postSticky(new UpdateNickBean(true, data.getMemberName()));
            }
            ToastUtils.showShort("修改成功");
        } else {
            // The field goes back to the name the server holds.
            mUserNameTv.setText(mMemberName);
            ToastUtils.showShort(bean.getMessage());
        }
    }

    private void showName(String name) {
        // Null becomes an empty string, so saveName always compares with and restores a non-null
        // value.
        mMemberName = name == null ? "" : name;
        mUserNameTv.setText(mMemberName);
        // Puts the cursor after the last character.
        mUserNameTv.setSelection(mMemberName.length());
    }

    /**
     * "13812345678" shows as "138****5678"; a shorter number is shown as it is.
     */
    private void showPhone(String mobileNo) {
        if (mobileNo == null) {
            mPhoneTv.setText("");
        } else if (mobileNo.length() >= 7) {
            mPhoneTv.setText(mobileNo.substring(0, 3) + "****" + mobileNo.substring(7));
        } else {
            mPhoneTv.setText(mobileNo);
        }
    }

    private void showSex(String sex) {
        // Null or any other value shows 未设置.
        if (SEX_MALE.equalsIgnoreCase(sex) || "男".equals(sex)) {
            mUserSexTv.setText("男");
        } else if (SEX_FEMALE.equalsIgnoreCase(sex) || "女".equals(sex)) {
            mUserSexTv.setText("女");
        } else {
            mUserSexTv.setText("未设置");
        }
    }

    /**
     * Only the date part of the stored value is shown.
     */
    private void showBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            mBirthday = "";
            mUserDateTv.setText("未设置");
        } else {
            // For example, "1990-05-20 00:00:00" keeps "1990-05-20", which the birthday picker
            // later parses.
            mBirthday = birthday.length() > 10 ? birthday.substring(0, 10) : birthday;
            mUserDateTv.setText(mBirthday);
        }
    }

    private void showArea(String provinceName, String cityName, String areaName, String cityCode) {
        // The mirrors keep null as empty text for the picker, while the label skips empty parts:
        // ("江苏", "南京市", null) shows "江苏 南京市".
        mProvinceName = provinceName == null ? "" : provinceName;
        mCityName = cityName == null ? "" : cityName;
        mCityCode = cityCode == null ? "" : cityCode;
        StringBuilder area = new StringBuilder();
        for (String part : new String[]{provinceName, cityName, areaName}) {
            if (!TextUtils.isEmpty(part)) {
                if (area.length() > 0) {
                    area.append(" ");
                }
                area.append(part);
            }
        }
        mAreaTv.setText(area.length() == 0 ? "未设置" : area.toString());
    }

    private void showAvatar(String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            mUserIconIv.setImageResource(R.drawable.default_user_icon);
        } else {
            // A value containing "http" or starting with "data:" is loaded as it is; anything else
            // is treated as a file id, so "abc" becomes the base URL +
            // "api/file/getFile/abc?&imgResize=true&width=200".
            String url = avatar.contains("http") || avatar.startsWith("data:") ? avatar
                    : HttpModule.getBaseUrl() + "api/file/getFile/" + avatar + "?&imgResize=true&width=200";
            GlideUtils.loadCircleImage(url, mUserIconIv);
        }
    }

    /**
     * Sent by ModifyUserIconActivity after a new avatar was saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveUserIcon(UpDatePhotoBean bean) {
        if (bean != null) {
            // A sticky event can arrive at registration, before the views are bound.
            if (mUserIconIv != null && bean.isUp_date() && !TextUtils.isEmpty(bean.getUrl())) {
                GlideUtils.loadCircleImage(bean.getUrl(), mUserIconIv);
            }
            // Removed after handling, so the same event is not delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    @Override
    public void showErrorView(String msg) {
        super.showErrorView(msg);
        // Ends both the refresh animation and the wait dialog, whichever of them the failed
        // request started.
        refreshLayout.finishRefresh();
        refreshLayout.setVisibility(View.VISIBLE);
        WaitDialog.dismiss();
        // Only this message shows the in-page error layout with its retry button; any other
        // failure shows an error tip for 2500 ms.
        if (TextUtils.equals(msg, "Member_info_error")) {
            mErrorLayout.setVisibility(View.VISIBLE);
        } else {
            TipDialog.show("服务器异常", WaitDialog.TYPE.ERROR, 2500);
        }
    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void onNetChanged(int status) {

    }
}
