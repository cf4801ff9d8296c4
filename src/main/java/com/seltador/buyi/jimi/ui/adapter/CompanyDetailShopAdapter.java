/*
 * Binds each shop row (name, hours, address, distance, logo and divider) and handles taps on a
 * row's phone and address areas. A phone tap collects the shop's numbers and either dials the only
 * one or lists them in a bottom dialog. An address tap checks the location permissions, records
 * the outcome in shared preferences, and either requests them, sends the user to settings, or
 * posts a sticky event asking for fresh coordinates. setLatLon takes those coordinates, rewrites
 * the visible distance texts and starts navigation to the shop at pos, so a tap should come before
 * it. pos, lat and lon are the state shared between these steps.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.CompanyShopBean;
import com.seltador.buyi.jimi.core.event.MapBean;
import com.seltador.buyi.jimi.core.event.RefreshCompanyDetailLatLonBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.ui.activity.CompanyDetailActivity;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.widgets.CustomRoundParamsImageView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.permission.AndPermission;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 列表适配器
 */
public class CompanyDetailShopAdapter extends BaseQuickAdapter<CompanyShopBean, BaseViewHolder> {
    /**
     * The user's coordinates as text. They start as the constructor values, are replaced by
     * setLatLon, and navMap uses them as the route's start point.
     */
    String lat = "";
    String lon = "";
    CompanyDetailActivity activity;
    /**
     * Position of the last tapped phone or address child. setLatLon reads it to pick the shop to
     * navigate to, and it stays 0 until the first tap.
     */
    private int pos;
    /**
     * The list this adapter fills. setLatLon needs it for getViewByPosition to reach row views.
     */
    private RecyclerView recyclerView;

    public CompanyDetailShopAdapter(int layoutResId, List<CompanyShopBean> data, CompanyDetailActivity activity, String lat, String lon, RecyclerView recyclerView) {
        super(layoutResId, data);
        this.activity = activity;
        this.lat = lat;
        this.lon = lon;
        this.recyclerView = recyclerView;
    }

    /**
     * Fills one row. Null beans leave the row as it was.
     */
    @Override
    protected void convert(BaseViewHolder helper, CompanyShopBean bean) {
        if (bean != null) {
            // Falls back to the full shop name when the short name is null or empty.
            helper.setText(R.id.mCompanyNameTv, (bean.getShortShpName() == null || bean.getShortShpName().isEmpty()) ? bean.getShopName() : bean.getShortShpName());
            helper.setText(R.id.mCompanyTimeTv, bean.getBusinessHours());
            helper.setText(R.id.mAddressTv, bean.getAddress());
            // "0.#" keeps at most one decimal and drops a trailing zero. 1234 becomes "1.2km",
            // 1000 becomes "1km", and 999 stays below the threshold and shows as "999m".
            DecimalFormat df = new DecimalFormat("0.#");
            if (bean.getDistance() >= 1000) {
                helper.setText(R.id.mDistanceTv, df.format(bean.getDistance() * 1.0 / 1000) + "km");
            } else {
                helper.setText(R.id.mDistanceTv, bean.getDistance() + "m");
            }
            // Registering both areas routes their taps to the child-click listener set below.
            helper.addOnClickListener(R.id.mPhoneLayout);
            helper.addOnClickListener(R.id.mAddressLayout);
            // Forces the logo view to a 40dp square whatever the layout file declares.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.iv).getLayoutParams();
            layoutParams.width = CommonUtils.dp2px(40);
            layoutParams.height = CommonUtils.dp2px(40);
            helper.getView(R.id.iv).setLayoutParams(layoutParams);
            // A single listener serves the whole adapter and is set again on every bind. It
            // therefore reads the bean through adapter.getData().get(position) rather than using
            // the bean bound here.
            setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // debounc returns false for a repeat tap, which is then ignored.
                    if(!CommonUtils.debounc(view)){
                        return ;
                    }
                    pos = position;
                    switch (view.getId()) {
                        case R.id.mPhoneLayout:
                            showDialog(((CompanyShopBean) adapter.getData().get(position)).getContact(), ((CompanyShopBean) adapter.getData().get(position)).getContactInfo());
                            break;
                        case R.id.mAddressLayout:
                            CompanyShopBean item = ((CompanyShopBean) adapter.getData().get(position));
                            // fine holds the coarse-location grant and coarse holds the
                            // fine-location grant. The stored flag is true only when both are
                            // granted.
                            boolean fine = new RxPermissions(activity).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
                            boolean coarse = new RxPermissions(activity).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);

                            if (fine && coarse) {
                                BaseApplication.mSp.edit().putBoolean("location_get_key", true).apply();
                            } else {
                                BaseApplication.mSp.edit().putBoolean("location_get_key", false).apply();
                            }

                            if (!(fine && coarse)) {
                                // When the fine-location permission is granted but coarse is not,
                                // and an earlier permanent denial was recorded, the request is
                                // skipped and the user is pointed to app settings.
                                if (!fine && coarse) {
                                    if (BaseApplication.mSp.getBoolean("location_dialog_show_key1", false)) {
                                        dialogShow();
                                        return;
                                    }
                                }
                                // Asks for both permissions. On a grant it clears the denial flag,
                                // posts a sticky event asking for fresh coordinates, and prompts
                                // the user to turn on location service.
                                AndPermission.with(activity).runtime().permission(
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION)
                                        .onGranted(permissions -> {
                                            BaseApplication.mSp.edit().putBoolean("location_dialog_show_key1", false).apply();
                                            EventBus.getDefault().postSticky(new RefreshCompanyDetailLatLonBean(true));
                                            gpsDialog();
                                        })
                                        .onDenied(permissions -> {
                                            // The flag is read before being set to true, so the
                                            // settings dialog appears only on the second permanent
                                            // denial in a row. A denial that can still be asked
                                            // again resets the flag.
                                            if (CommonUtils.hasAlwaysDeniedPermission(BaseApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                                //用户选择不再提示的情况;
                                                if (BaseApplication.mSp.getBoolean("location_dialog_show_key1", false)) {
                                                    dialogShow();
                                                }
                                                BaseApplication.mSp.edit().putBoolean("location_dialog_show_key1", true).apply();
                                            } else {
                                                BaseApplication.mSp.edit().putBoolean("location_dialog_show_key1", false).apply();
                                            }
                                        })
                                        .start();
                            } else {
                                // With both permissions granted, it asks the user to enable
                                // location service if it is off, and otherwise requests fresh
                                // coordinates straight away.
                                BaseApplication.mSp.edit().putBoolean("location_dialog_show_key1", false).apply();
                                boolean locationOk = CommonUtils.isLocServiceEnable(BaseApplication.getInstance());
                                if (!locationOk) {
                                    gpsDialog();
                                } else {
                                    EventBus.getDefault().postSticky(new RefreshCompanyDetailLatLonBean(true));
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            });

            // A logo containing "http" is used as-is. Anything else is treated as a file id on the
            // API server and requested resized to width 200.
            if (bean.getLogo() != null && !bean.getLogo().isEmpty()) {
                String url = "";
                if (bean.getLogo().contains("http")) {
                    url = bean.getLogo();
                } else {
                    url = HttpModule.getBaseUrl() + "api/file/getFile/" + bean.getLogo() + "?&imgResize=true&width=" + 200;
                }
                Glide.with(BaseApplication.getInstance()).asBitmap().load(url).into((CustomRoundParamsImageView) helper.getView(R.id.iv));
            } else {
                // Clearing cancels any load still pending for this recycled view, so an earlier
                // shop's logo cannot land on top of the default icon.
                Glide.with(BaseApplication.getInstance()).clear((ImageView) helper.getView(R.id.iv));
                ((ImageView) helper.getView(R.id.iv)).setImageResource(R.drawable.shop_defalut_icon);
            }
            // The last shop hides its divider line.
            if (bean.isShopLast()) {
                helper.getView(R.id.shopLine).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.shopLine).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Explains that location permission is off, and its settings button opens this app's detail
     * page in system settings.
     */
    private void dialogShow() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.permission_dialog) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView mCancelTv = v.findViewById(R.id.mCancelTv);
                TextView content = v.findViewById(R.id.contentTv);
                content.setText("请在设置-应用-积分秘书-权限管理中开启定位权限，开通后您可以使用导航服务");
                mCancelTv.setOnClickListener(v1 -> dialog.dismiss());
                TextView settingTv = v.findViewById(R.id.mSettingTv);
                settingTv.setOnClickListener(v12 -> {
                    if(!CommonUtils.debounc(v12)){
                        return ;
                    }
                    Intent mIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    mIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                    // The result arrives in the activity under request code 12345. The dialog is
                    // dismissed after launching.
                    activity.startActivityForResult(mIntent, 12345);
                    dialog.dismiss();
                });
            }
        }).setMaskColor(Color.parseColor("#66000000")).setAutoUnsafePlacePadding(true).setCancelable(true);
    }

    /**
     * 导航
     */
    private void navMap(String name, double mCompanyLat, double mCompanyLon, String myLat, String myLon) {
        // Finds which of three map apps are installed by package name. With none it opens a web
        // map search for the shop name, with one it launches that app's route directly, and with
        // more it lets the user pick from a bottom dialog.
        boolean isAmapInstal, isBaiduInstal, isTxInstal;
        isAmapInstal = CommonUtils.isInstalled(activity, "com.autonavi.minimap");
        isBaiduInstal = CommonUtils.isInstalled(activity, "com.baidu.BaiduMap");
        isTxInstal = CommonUtils.isInstalled(activity, "com.tencent.map");
        // Types 1, 2 and 3 stand for the three checked packages in that order, and the switches
        // below dispatch on them.
        List<MapBean> list = new ArrayList<>();
        if (isAmapInstal) {
            MapBean amapBean = new MapBean();
            amapBean.setFlag(true);
            amapBean.setType(1);
            list.add(amapBean);
        }
        if (isBaiduInstal) {
            MapBean baiduBean = new MapBean();
            baiduBean.setFlag(true);
            baiduBean.setType(2);
            list.add(baiduBean);
        }
        if (isTxInstal) {
            MapBean txBean = new MapBean();
            txBean.setFlag(true);
            txBean.setType(3);
            list.add(txBean);
        }

        switch (list.size()) {
            // No map app is installed, so it falls back to a web search URI with the shop name
            // encoded as the keyword.
            case 0:
                Intent mIntent = new Intent();
                mIntent.setAction("android.intent.action.VIEW");
                mIntent.addCategory("android.intent.category.DEFAULT");
                // NEW_TASK is needed because the intent is started from the application context,
                // not an activity.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.setData(Uri.parse("https://uri.amap.com/search?city=&view=list&src=myApp&coordinate=gaode&callnative=0&keyword=" + Uri.encode(name)));
                BaseApplication.getInstance().startActivity(mIntent);
                break;
            case 1:
                switch (list.get(0).getType()) {
                    case 1:
                        showAmap(mCompanyLat, mCompanyLon, name, myLon, myLat);
                        break;
                    case 2:
                        showBaidu(mCompanyLat, mCompanyLon, name, myLon, myLat);
                        break;
                    case 3:
                        showTx(mCompanyLat, mCompanyLon, name, myLon, myLat);
                        break;
                }
                break;
            // Two or more apps are installed: the list is shown in a bottom dialog, and the chosen
            // entry launches its route before the dialog closes.
            default:
                CustomDialog.show(new OnBindView<CustomDialog>(R.layout.phone_dialog_layout) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
                        MapAdapter adapter = new MapAdapter(R.layout.phone_item_layout, null);
                        recyclerView.setAdapter(adapter);
                        adapter.setNewData(list);
                        TextView cancelTv = v.findViewById(R.id.mCancelTv);
                        cancelTv.setOnClickListener(v1 -> dialog.dismiss());
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            if(!CommonUtils.debounc(view)){
                                return ;
                            }
                            switch (((MapBean) adapter1.getData().get(position)).getType()) {
                                case 1:
                                    showAmap(mCompanyLat, mCompanyLon, name, myLon, myLat);
                                    break;
                                case 2:
                                    showBaidu(mCompanyLat, mCompanyLon, name, myLon, myLat);
                                    break;
                                case 3:
                                    showTx(mCompanyLat, mCompanyLon, name, myLon, myLat);
                                    break;
                            }
                            dialog.dismiss();
                        });
                    }
                }).setMaskColor(Color.parseColor("#66000000")).setAlign(CustomDialog.ALIGN.BOTTOM).setAutoUnsafePlacePadding(true).setCancelable(true);
        }
    }

    private void showTx(double mCompanyLat, double mCompanyLon, String name, String myLon, String myLat) {
        // Start and end points are passed as "lat,lon" strings, the start labelled as the user's
        // location.
        CommonUtils.toTenCent(activity, "", "我的位置", myLat + "," + myLon, name, mCompanyLat + "," + mCompanyLon);
    }

    private void showBaidu(double mCompanyLat, double mCompanyLon, String name, String myLon, String myLat) {
        // Each point is "lat,lon|label", and the coordinate type is given as gcj02.
        CommonUtils.toBaiDuDirection(activity, myLat + "," + myLon + "|" + "我的位置", mCompanyLat + "," + mCompanyLon + "|" + name, "", "", "", "", "0", "0", "1", "gcj02");
    }

    private void showAmap(double mCompanyLat, double mCompanyLon, String name, String myLon, String myLat) {
        // Coordinates are passed as separate strings, with the start from the stored text values
        // and the end from the shop.
        CommonUtils.toGaoDeRoute(activity, "com.autonavi.minimap", "",
                myLat + "", myLon + "",
                "", "", mCompanyLat + "", mCompanyLon + "", name, "0", "");
    }

    /**
     * Splits both the contact and contact-info fields on commas and merges the pieces into one
     * list. For example, "a,b" and "c" give three entries.
     */
    private void showDialog(String number, String contactInfo) {
        List<String> list = new ArrayList<>();
        if (number != null && !number.isEmpty()) {
            if (number.contains(",")) {
                String[] ss = number.split(",");
                for (int i = 0; i < ss.length; i++) {
                    list.add(ss[i]);
                }
            } else {
                list.add(number);
            }

        }
        if (contactInfo != null && !contactInfo.isEmpty()) {
            if (contactInfo.contains(",")) {
                String[] ss = contactInfo.split(",");
                for (int i = 0; i < ss.length; i++) {
                    list.add(ss[i]);
                }
            } else {
                list.add(contactInfo);
            }
        }
        // Exactly one number opens the dialer directly. Otherwise a picker dialog is shown, and if
        // both fields were empty its list has no rows.
        if (list.size() == 1) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is involved.
            Intent myIntentDial = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + list.get(0)));
            myIntentDial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(myIntentDial);
        } else {
            CustomDialog.show(new OnBindView<CustomDialog>(R.layout.phone_dialog_layout) {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
                    CompanyShopPhoneAdapter adapter = new CompanyShopPhoneAdapter(R.layout.phone_item_layout, null);
                    recyclerView.setAdapter(adapter);
                    adapter.setNewData(list);
                    TextView cancelTv = v.findViewById(R.id.mCancelTv);
                    cancelTv.setOnClickListener(v1 -> dialog.dismiss());
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        if(!CommonUtils.debounc(view)){
                            return ;
                        }
                        Intent myIntentDial = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + adapter.getData().get(position)));
                        myIntentDial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApplication.getInstance().startActivity(myIntentDial);
                        dialog.dismiss();
                    });
                }
            }).setMaskColor(Color.parseColor("#66000000")).setAlign(CustomDialog.ALIGN.BOTTOM).setAutoUnsafePlacePadding(true).setCancelable(true);
        }
    }

    /**
     * Asks the user to enable system location service. Its confirm button opens the location
     * source settings, whose result reaches the activity under request code 1234.
     */
    public void gpsDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.permission_dialog) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView cancelTv = v.findViewById(R.id.mCancelTv);
                TextView contentTv = v.findViewById(R.id.contentTv);
                TextView settingTv = v.findViewById(R.id.mSettingTv);
                settingTv.setText("确定");
                TextView infoTv = v.findViewById(R.id.infoTv);
                infoTv.setText("开启位置服务");
                contentTv.setText("没有位置信息，小秘无法精准计算距离呢~");
                cancelTv.setOnClickListener(v1 -> dialog.dismiss());
                settingTv.setOnClickListener(v12 -> {
                    if(!CommonUtils.debounc(v12)){
                        return ;
                    }
                    Intent intent = new Intent();
                    activity.startActivityForResult(intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1234);
                    dialog.dismiss();
                });
            }
        }).setMaskColor(Color.parseColor("#66000000")).setAutoUnsafePlacePadding(true).setCancelable(true);
    }

    /**
     * Stores the new coordinates as text, e.g. 31.2 becomes "31.2", then refreshes distances and
     * navigates to the tapped shop.
     */
    public void setLatLon(double lat, double lon) {
        this.lat = lat + "";
        this.lon = lon + "";
        // Nothing happens unless the item at pos exists.
        if (getItem(pos) != null) {
            for (int i = 0; i < getItemCount(); i++) {
                TextView distanceTv = (TextView) getViewByPosition(recyclerView, i, R.id.mDistanceTv);
                // rows that are not laid out have no view to update
                if (distanceTv == null) {
                    continue;
                }
                DecimalFormat df = new DecimalFormat("0.#");
                // Uses the double parameters, not the stored strings, to compute the distance in
                // metres to each shop.
                Double distance = CommonUtils.gps2m(lat, lon, getItem(i).getLatitude(), getItem(i).getLon());
                if (distance >= 1000) {
                    distanceTv.setText("距离" + df.format(distance * 1.0 / 1000) + "km");
                } else {
                    // Texts written here carry the "距离" prefix, and metres go through numFormat on
                    // the whole-number part.
                    distanceTv.setText("距离" + CommonUtils.numFormat(distance.intValue()) + "m");
                }
            }

            // Navigation targets the shop at pos, with the freshly stored text coordinates as the
            // start point.
            navMap(Objects.requireNonNull(getItem(pos)).getShopName(), Objects.requireNonNull(getItem(pos)).getLatitude(), Objects.requireNonNull(getItem(pos)).getLon(), this.lat, this.lon);
        }
    }
}
