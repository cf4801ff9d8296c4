/*
 * Binds shop rows and handles two taps on them. A row tap collects the shop's phone numbers and
 * dials or offers a picker. A tap on the distance tag checks both location permissions and the
 * location service, asking for permissions when needed, and then calls extracted. That method
 * finds which of three map apps are installed and opens a route in one, offers a chooser, or falls
 * back to a web search. The activity and the user's position, given once at construction, feed
 * every permission check and route request.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.CompanyShopBean;
import com.seltador.buyi.jimi.core.event.MapBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.ui.activity.CompanyShopActivity;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CompanyShopClubAdapter extends BaseQuickAdapter<CompanyShopBean, BaseViewHolder> {
    /**
     * Activity used for permission checks and for launching map apps; lat and lon are the user's
     * position as strings and become the route start.
     */
    CompanyShopActivity activity;
    String lat = "";
    String lon = "";

    public CompanyShopClubAdapter(int layoutResId, List<CompanyShopBean> data, CompanyShopActivity activity, String lat, String lon) {
        super(layoutResId, data);
        this.activity = activity;
        this.lat = lat;
        this.lon = lon;
    }


    @Override
    protected void convert(BaseViewHolder helper, CompanyShopBean item) {
        if (item != null) {
            // A null or empty short name falls back to the full shop name.
            helper.setText(R.id.mClubNameTv, item.getShortShpName() != null && !item.getShortShpName().isEmpty() ? item.getShortShpName() : item.getShopName());
            helper.setText(R.id.mClubContentTv, "营业时间 " + item.getBusinessHours());
            // Same distance rule as elsewhere: 1500 gives 1.5km and below 1000 the raw value is
            // shown in metres.
            DecimalFormat df = new DecimalFormat("0.#");
            if (item.getDistance() >= 1000) {
                helper.setText(R.id.scoreTag, "距商户" + df.format(item.getDistance() * 1.0 / 1000) + "km");
            } else {
                helper.setText(R.id.scoreTag, "距商户" + item.getDistance() + "m");
            }

            // Stars 2 to 5 are hidden on every bind and star 1 is never changed here.
            View start2 = helper.getView(R.id.start2);
            View start3 = helper.getView(R.id.start3);
            View start4 = helper.getView(R.id.start4);
            View start5 = helper.getView(R.id.start5);
            start2.setVisibility(View.GONE);
            start3.setVisibility(View.GONE);
            start4.setVisibility(View.GONE);
            start5.setVisibility(View.GONE);

            // Registering scoreTag routes taps on the distance text to the child click listener
            // below rather than the row listener.
            helper.addOnClickListener(R.id.scoreTag);
            // Both listeners belong to the whole adapter and are replaced on each bind; they read
            // the item at the clicked position, not the item bound here.
            setOnItemClickListener((adapter, view, position) -> {
                showDialog(((CompanyShopBean) adapter.getData().get(position)).getContact(), ((CompanyShopBean) adapter.getData().get(position)).getContactInfo());
            });
            //设置内部子view点击
            setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Repeated taps rejected by debounc are ignored.
                    if (!CommonUtils.debounc(view)) {
                        return;
                    }
                    CompanyShopBean shopBean = (CompanyShopBean) adapter.getData().get(position);
                    // Navigation starts right away only when both coarse and fine location are
                    // granted and the location service is on.
                    boolean loc = new RxPermissions(activity).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
                    boolean camera1 = new RxPermissions(activity).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
                    if (loc && camera1 && CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
                        extracted(shopBean.getShopName(), shopBean.getLatitude(), shopBean.getLon(), lat, lon);
                    } else {
                        // requestEachCombined emits one result for both permissions, so extracted
                        // is called at most once.
                        new RxPermissions(activity).requestEachCombined(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION).subscribe(permission -> {
                            // The combined result is granted only when both permissions are; a
                            // denial that can still show a rationale does nothing, so a later tap
                            // asks again.
                            if (permission.granted) {
                                extracted(shopBean.getShopName(), shopBean.getLatitude(), shopBean.getLon(), lat, lon);
                            } else if (!permission.shouldShowRequestPermissionRationale) {
                                // Permanently denied: point the user to the app settings
                                CustomDialog.show(new OnBindView<CustomDialog>(R.layout.permission_dialog) {
                                    @Override
                                    public void onBind(CustomDialog dialog, View v) {
                                        TextView mCancelTv = v.findViewById(R.id.mCancelTv);
                                        TextView contentTv = v.findViewById(R.id.contentTv);
                                        contentTv.setText("请在设置-应用-积分秘书-权限管理中开启定位权限，开通后您可以使用导航服务");
                                        mCancelTv.setOnClickListener(v1 -> {
                                            if (!CommonUtils.debounc(v1)) {
                                                return;
                                            }
                                            dialog.dismiss();
                                        });
                                        TextView mSettingTv = v.findViewById(R.id.mSettingTv);
                                        mSettingTv.setOnClickListener(v112 -> {
                                            if (!CommonUtils.debounc(v112)) {
                                                return;
                                            }
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // The package URI opens this app's own details screen,
                                            // where permissions can be turned on.
                                            Uri uri = Uri.parse("package:" + BaseApplication.getInstance().getPackageName());
                                            intent.setData(uri);
                                            BaseApplication.getInstance().startActivity(intent);
                                            dialog.dismiss();

                                        });
                                    }
                                }).setMaskColor(Color.parseColor("#66000000")).setAutoUnsafePlacePadding(true).setCancelable(true);
                            }

                        });
                    }
                }
            });
            // Logos load with 4 as the corner argument; a non-URL value is a file id resized to a
            // width of 200.
            if (item.getLogo() != null && !item.getLogo().isEmpty()) {
                if (item.getLogo().contains("http")) {
                    GlideUtils.loadCornerParamImage(item.getLogo(), helper.getView(R.id.mLogoIv), 4);
                } else {
                    GlideUtils.loadCornerParamImage(HttpModule.getBaseUrl() + "api/file/getFile/" + item.getLogo() + "?&imgResize=true&width=200", helper.getView(R.id.mLogoIv), 4);
                }
            } else {
                ((ImageView) helper.getView(R.id.mLogoIv)).setImageResource(R.mipmap.ic_launcher);
            }
        }

    }

    /**
     * Checks three map packages in a fixed order, which gives types 1, 2 and 3 and sets their
     * order in the chooser; the shop's coordinates are the route end and lat and lon are the
     * start.
     */
    final void extracted(String shopName, double mCompanyLat, double mCompanyLon, String lat, String lon) {
        boolean flag1 = CommonUtils.isInstalled(activity, "com.autonavi.minimap");
        boolean flag2 = CommonUtils.isInstalled(activity, "com.baidu.BaiduMap");
        boolean flag3 = CommonUtils.isInstalled(activity, "com.tencent.map");
        List<MapBean> mapBeanList = new ArrayList<>();
        if (flag1) {
            MapBean item = new MapBean();
            item.setFlag(true);
            item.setType(1);
            mapBeanList.add(item);
        }
        if (flag2) {
            MapBean item = new MapBean();
            item.setFlag(true);
            item.setType(2);
            mapBeanList.add(item);
        }
        if (flag3) {
            MapBean item = new MapBean();
            item.setFlag(true);
            item.setType(3);
            mapBeanList.add(item);
        }
        int size = mapBeanList.size();
        // No map app: web search; one app: open it directly; several: let the user choose
        switch (size) {
            case 0:
                // With no map app installed, a map web search for the encoded shop name opens
                // instead; NEW_TASK is needed because it starts from the application context.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("https://uri.amap.com/search?city=&view=list&src=myApp&coordinate=gaode&callnative=0&keyword=" + Uri.encode(shopName)));
                BaseApplication.getInstance().startActivity(intent);
                break;
            case 1:
                // With exactly one app installed, its type picks the route launcher and no dialog
                // is shown.
                int type = mapBeanList.get(0).getType();
                if (type == 1) {
                    showAmap(mCompanyLat, mCompanyLon, shopName, lon, lat);
                } else if (type == 2) {
                    showBaidu(mCompanyLat, mCompanyLon, shopName, lon, lat);
                } else if (type == 3) {
                    showTx(mCompanyLat, mCompanyLon, shopName, lon, lat);
                }
                break;
            default:
                // With two or three apps installed, a bottom dialog lists only those apps; picking
                // one launches its route and closes the dialog.
                CustomDialog.show(new OnBindView<CustomDialog>(R.layout.phone_dialog_layout) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
                        MapAdapter adapter = new MapAdapter(R.layout.phone_item_layout, null);
                        recyclerView.setAdapter(adapter);
                        adapter.setNewData(mapBeanList);
                        TextView textView = v.findViewById(R.id.mCancelTv);
                        textView.setOnClickListener(v1 -> dialog.dismiss());
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            int type = ((MapBean) adapter1.getData().get(position)).getType();
                            if (type == 1) {
                                showAmap(mCompanyLat, mCompanyLon, shopName, lon, lat);
                            } else if (type == 2) {
                                showBaidu(mCompanyLat, mCompanyLon, shopName, lon, lat);
                            } else if (type == 3) {
                                showTx(mCompanyLat, mCompanyLon, shopName, lon, lat);
                            }
                            dialog.dismiss();
                        });
                    }
                }).setMaskColor(Color.parseColor("#66000000")).setAlign(CustomDialog.ALIGN.BOTTOM).setAutoUnsafePlacePadding(true).setCancelable(true);
        }


    }

    /**
     * Start and end are "lat,lon" strings; for example, a user at lat "31.2" and lon "121.4" gives
     * "31.2,121.4" as the start.
     */
    private void showTx(double mCompanyLat, double mCompanyLon, String shopName, String lon, String lat) {
        CommonUtils.toTenCent(activity, "", "我的位置", lat + "," + lon, shopName, mCompanyLat + "," + mCompanyLon);
    }

    private void showBaidu(double mCompanyLat, double mCompanyLon, String shopName, String lon, String lat) {
        // Each endpoint is packed as "lat,lon|label", and "gcj02" names the coordinate system of
        // both points.
        CommonUtils.toBaiDuDirection(activity, lat + "," + lon + "|我的位置", mCompanyLat + "," + mCompanyLon + "|" + shopName, "", "", "", "", "0", "0", "1", "gcj02");
    }

    private void showAmap(double mCompanyLat, double mCompanyLon, String shopName, String lon, String lat) {
        // This launcher takes latitude and longitude as separate strings, so the doubles are
        // turned into text by concatenation.
        CommonUtils.toGaoDeRoute(activity, "com.autonavi.minimap", "", "" + lat, "" + lon, "", "", "" + mCompanyLat, "" + mCompanyLon, shopName, "0", "");
    }

    /**
     * Each contact field is split on commas and appended in order, keeping duplicates: "111,222"
     * and "333" give three numbers and so a picker.
     */
    private void showDialog(String tel1, String tel2) {
        List<String> phones = new ArrayList<>();
        if (tel1 != null && !tel1.isEmpty()) {
            if (tel1.contains(",")) {
                String[] split = tel1.split(",");
                for (int i = 0; i < split.length; i++) {
                    phones.add(split[i]);
                }
            } else {
                phones.add(tel1);
            }
        }
        if (tel2 != null && !tel2.isEmpty()) {
            if (tel2.contains(",")) {
                String[] split = tel2.split(",");
                for (int i = 0; i < split.length; i++) {
                    phones.add(split[i]);
                }
            } else {
                phones.add(tel2);
            }
        }
        // Exactly one number opens the dialer with it filled in; ACTION_DIAL places no call. Zero
        // numbers take the other branch and open a picker with an empty list.
        if (phones.size() == 1) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phones.get(0)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(intent);
        } else {
            CustomDialog.show(new OnBindView<CustomDialog>(R.layout.phone_dialog_layout) {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
                    CompanyShopPhoneAdapter adapter = new CompanyShopPhoneAdapter(R.layout.phone_item_layout, null);
                    recyclerView.setAdapter(adapter);
                    adapter.setNewData(phones);
                    TextView textView = v.findViewById(R.id.mCancelTv);
                    textView.setOnClickListener(v1 -> dialog.dismiss());
                    // In the picker, a debounced tap dials the chosen number and closes the
                    // dialog.
                    adapter.setOnItemClickListener((adapter2, view, position) -> {
                        if (!CommonUtils.debounc(view)) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adapter.getData().get(position)));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApplication.getInstance().startActivity(intent);
                        dialog.dismiss();
                    });
                }
            }).setMaskColor(Color.parseColor("#66000000")).setAlign(CustomDialog.ALIGN.BOTTOM).setAutoUnsafePlacePadding(true).setCancelable(true);
        }


    }
}
