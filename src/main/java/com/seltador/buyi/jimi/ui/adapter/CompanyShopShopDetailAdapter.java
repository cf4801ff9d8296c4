/*
 * Lists the clubs of a shop, one row per club, with name, industry, slogan, logo and a divider.
 * Each row forwards taps on its phone label and on the whole row to one adapter-wide child-click
 * handler. A phone tap gathers the club's contact values into a number list, then dials or offers
 * a picker. A row tap opens the company detail page for that club within the current shop. The
 * shop id and host activity come from the constructor and are used only for that navigation.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.CompanyShopClubBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.ui.activity.CompanyDetailActivity;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.ArrayList;
import java.util.List;

public class CompanyShopShopDetailAdapter extends BaseQuickAdapter<CompanyShopClubBean, BaseViewHolder> {

    /**
     * The shop the listed clubs belong to, forwarded with each company page that is opened.
     */
    private String mShopId;
    /**
     * Starts the company detail page, so it must be a live activity.
     */
    private  FragmentActivity activity;

    public CompanyShopShopDetailAdapter(int layoutResId, List<CompanyShopClubBean> data,String shopId,FragmentActivity activity) {
        super(layoutResId, data);

        this.mShopId = shopId;
        this.activity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyShopClubBean item) {

        if(item != null){
            // Only a null short name falls back to the full company name; an empty short name is
            // shown as is.
            String companyName = item.getShorterName() == null ? item.getCompanyName() : item.getShorterName();
            ((TextView)helper.getView(R.id.mClubNameTv)).setText(companyName);
            String majorCategoriesCodeName = item.getIndustry() == null ? "" : item.getIndustry();
            ((TextView)helper.getView(R.id.mClubCategoryTv)).setText(majorCategoriesCodeName);
            // A missing slogan shows a placeholder text instead of an empty line.
            String slogan = item.getSlogan() == null ? "无" : item.getSlogan();
            ((TextView)helper.getView(R.id.mClubContentTv)).setText(slogan);
            String URL = "";
            // Full URLs containing "http" load with rounded corners; other values are server file
            // keys requested at width 100 and drawn as a circle. A missing logo shows the loading
            // placeholder.
            if(item.getLogo() != null && !item.getLogo().isEmpty()){
                if(item.getLogo().contains("http")){
                    URL = item.getLogo();
                    GlideUtils.loadCornerImage(URL,helper.getView(R.id.mLogoIv));
                }
                else{
                    URL = HttpModule.getBaseUrl() + "api/file/getFile/"+ item.getLogo() +"?&imgResize=true&width=100";
                    GlideUtils.loadCircleImage(URL,helper.getView(R.id.mLogoIv));
                }
            }else{
                ((ImageView)helper.getView(R.id.mLogoIv)).setImageResource(R.drawable.user_info_icon_loading);
            }
            // The divider line shows only when the club count is above 1.
            if(item.getClubCount() > 1){
                helper.getView(R.id.lines).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.lines).setVisibility(View.GONE);
            }
            helper.addOnClickListener(R.id.mPhoneTv);
            helper.addOnClickListener(R.id.rootView);
            // The handler is registered on the adapter, not on the row, so each bind replaces it
            // with an equivalent one. It looks the club up by the clicked position rather than by
            // the bound item.
            this.setOnItemChildClickListener((adapter, view, position) -> {

                if(!CommonUtils.debounc(view)) return;

                int id = view.getId();
                if (id == R.id.mPhoneTv) {


                    String phone = ((CompanyShopClubBean)adapter.getData().get(position)).getContactMobileNo();
                    String name = ((CompanyShopClubBean)adapter.getData().get(position)).getContact();
                    // A missing value or the literal text "null" becomes an empty string, which
                    // showDialog skips.
                    if(phone == null || phone != null && TextUtils.equals("null", phone)){
                        phone = "";
                    }
                    if(name == null || name != null && TextUtils.equals("null", name)){
                        name = "";
                    }
                    // Empty values add no entries, so a club with only a mobile number is dialed
                    // directly, while a contact plus a number gives two entries and opens the
                    // picker.
                    showDialog(name,phone);


                } else if (id == R.id.rootView) {

                    // The activity starts the page itself, so no new-task flag is needed here,
                    // unlike with the dial intents.
                    Intent intent = new Intent(activity, CompanyDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("company_id",((CompanyShopClubBean)adapter.getData().get(position)).getCompanyId());
                    bundle.putString("shop_id",mShopId);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }

            });
        }
    }
    /**
     * Merges both arguments into one ordered list, splitting each on commas and skipping null or
     * empty ones. Exactly one entry dials at once; any other count, zero included, opens the
     * bottom picker dialog.
     */
    private void showDialog(String contact,String contUnInfo) {

        List<String> phoneNum = new ArrayList<>();

        if(contact != null && !contact.isEmpty()){
            if(contact.contains(",")){
                String[] conS = contact.split(",");
                for (int i = 0; i < conS.length; i++) {
                    phoneNum.add(conS[i]);
                }
            }else{
                phoneNum.add(contact);
            }
        }

        if(contUnInfo != null && !contUnInfo.isEmpty()){
            if(contUnInfo.contains(",")){
                String[] conS = contUnInfo.split(",");
                for (int i = 0; i < conS.length; i++) {
                    phoneNum.add(conS[i]);
                }
            }else{
                phoneNum.add(contUnInfo);
            }
        }

        if(phoneNum.size() == 1){
            // The new-task flag is needed because the dialer is started from the application
            // context.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneNum.get(0)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(intent);
        }else{

            CustomDialog.show(new OnBindView<CustomDialog>(R.layout.phone_dialog_layout) {
                @Override
                public void onBind(CustomDialog customDialog1, View v) {
                    RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
                    CompanyShopPhoneAdapter adapter1 = new CompanyShopPhoneAdapter(R.layout.phone_item_layout,null);
                    recyclerView.setAdapter(adapter1);
                    adapter1.setNewData(phoneNum);
                    v.findViewById(R.id.mCancelTv).setOnClickListener(view -> {

                        customDialog1.dismiss();
                    });
                    // A tap on a listed number dials it and then closes the dialog.
                    adapter1.setOnItemClickListener((adapter, view, position) -> {

                        if(!CommonUtils.debounc(view)) return;

                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+adapter1.getData().get(position)));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApplication.getInstance().startActivity(intent);
                        customDialog1.dismiss();
                    });
                }
            }).setMaskColor(Color.parseColor("#66000000")).setAlign(CustomDialog.ALIGN.BOTTOM).setAutoUnsafePlacePadding(true).setCancelable(true);

        }

    }
}
