/*
 * Binds one club per row, showing its name, industry, slogan and circular logo, and turns a tap on
 * the row's phone view into a dial action. showDialog merges the contact and phone strings into
 * one list, splitting each on commas. When that list has exactly one entry, it dials that entry
 * straight away. Any other count, including zero, opens a bottom dialog that lists the entries,
 * where a tap dials the chosen entry and closes the dialog.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.ClubBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailClubAdapter extends BaseQuickAdapter<ClubBean, BaseViewHolder> {
    public CompanyDetailClubAdapter(int layoutResId, @Nullable List<ClubBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubBean item) {
        if (item != null) {
            // The short name is used whenever it is not null; otherwise the company name is shown.
            String name = item.getShorterName() == null ? item.getCompanyName() : item.getShorterName();
            ((TextView) helper.getView(R.id.mClubNameTv)).setText(name);
            // A missing industry shows as blank text, and a missing slogan shows as 无.
            String category = item.getIndustry() == null ? "" : item.getIndustry();
            ((TextView) helper.getView(R.id.mClubCategoryTv)).setText(category);
            String content = item.getSlogan() == null ? "无" : item.getSlogan();
            ((TextView) helper.getView(R.id.mClubContentTv)).setText(content);
            // A logo containing http is used as is. Any other non-empty value is a file key
            // fetched through the file endpoint at width 200. A null or empty logo shows the
            // loading drawable.
            if (item.getLogo() != null && !item.getLogo().isEmpty()) {
                GlideUtils.loadCircleImage(item.getLogo().contains("http") ? item.getLogo() : HttpModule.getBaseUrl() + "api/file/getFile/" + item.getLogo() + "?&imgResize=true&width=200", helper.getView(R.id.mLogoIv));
            } else {
                ((ImageView) helper.getView(R.id.mLogoIv)).setImageResource(R.drawable.user_info_icon_loading);
            }

            // The divider shows only when the club count exceeds one.
            if (item.getClubCount() > 1) {
                helper.getView(R.id.lines).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.lines).setVisibility(View.GONE);
            }

            helper.addOnClickListener(R.id.mPhoneTv);
            // The listener belongs to the adapter, not the row, so each bind replaces it with an
            // equivalent one, and the position argument selects the row.
            setOnItemChildClickListener((adapter, view, position) -> {
                if (!CommonUtils.debounc(view)) {
                    return;
                }
                // use the clicked row, not the last bound one
                ClubBean clicked = getItem(position);
                if (clicked == null) {
                    return;
                }
                // A contact holding the literal text null counts as absent, so only the mobile
                // numbers are offered.
                if (TextUtils.equals(clicked.getContact(), "null")) {
                    showDialog("", clicked.getContactMobileNo());
                } else {
                    showDialog(clicked.getContact(), clicked.getContactMobileNo());
                }
            });
        }
    }

    /**
     * Contact entries come first, then phone entries, and both are dialed the same way. Example:
     * contact "A,B" and phone "123" give three entries, so the dialog opens. An empty contact and
     * phone "123" give one entry, which is dialed directly.
     */
    private void showDialog(String contact, String phone) {
        List<String> phones = new ArrayList<>();
        if (contact != null && !contact.isEmpty()) {
            if (contact.contains(",")) {
                String[] c = contact.split(",");
                for (int i = 0; i < c.length; i++) {
                    phones.add(c[i]);
                }
            } else {
                phones.add(contact);
            }
        }
        if (phone != null && !phone.isEmpty()) {
            if (phone.contains(",")) {
                String[] p = phone.split(",");
                for (int i = 0; i < p.length; i++) {
                    phones.add(p[i]);
                }
            } else {
                phones.add(phone);
            }
        }
        // ACTION_DIAL opens the dialer with the number filled in. Because it starts from the
        // application context, it needs FLAG_ACTIVITY_NEW_TASK.
        if (phones.size() == 1) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phones.get(0)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(intent);
        } else {
            // The dialog sits at the bottom over a translucent dark mask and is cancelable.
            CustomDialog.show(new OnBindView<CustomDialog>(R.layout.phone_dialog_layout) {
                @Override
                public void onBind(CustomDialog dialog2, View v) {
                    RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
                    CompanyShopPhoneAdapter adapter = new CompanyShopPhoneAdapter(R.layout.phone_item_layout, null);
                    recyclerView.setAdapter(adapter);
                    // The binder captures the merged list, and setNewData hands it to the adapter
                    // after the adapter is attached.
                    adapter.setNewData(phones);
                    TextView cancelTv = v.findViewById(R.id.mCancelTv);
                    cancelTv.setOnClickListener(view -> dialog2.dismiss());
                    adapter.setOnItemClickListener((adapter1, view1, position) -> {
                        if (!CommonUtils.debounc(view1)) {
                            return;
                        }
                        // The number is read from the dialog adapter's data at the tapped
                        // position.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adapter.getData().get(position)));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApplication.getInstance().startActivity(intent);
                        dialog2.dismiss();
                    });
                }
            }).setMaskColor(Color.parseColor("#66000000")).setAlign(CustomDialog.ALIGN.BOTTOM).setAutoUnsafePlacePadding(true).setCancelable(true);
        }
    }
}
