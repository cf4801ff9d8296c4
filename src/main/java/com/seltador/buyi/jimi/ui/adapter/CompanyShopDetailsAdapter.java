/*
 * Renders a shop detail page as a list of sections, picking one of four layouts by item type: a
 * two-column product grid, a club list, a collapsible introduction and a points rule text. The
 * product and club sections each host a nested RecyclerView that gets a fresh inner adapter on
 * every bind, and each shows an empty-state label when its list is empty. The introduction is
 * measured after layout and collapsed to four lines when it is longer. Contact taps split
 * comma-separated numbers, then either dial the single number directly or offer a bottom dialog
 * listing them all.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.CompanyShopBean;
import com.seltador.buyi.jimi.core.bean.CompanyShopClubBean;
import com.seltador.buyi.jimi.core.bean.CompanyShopDetailBean;
import com.seltador.buyi.jimi.core.bean.ShopDetailProductBean;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.widgets.CustomTextView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.ArrayList;
import java.util.List;

public class CompanyShopDetailsAdapter extends BaseMultiItemQuickAdapter<CompanyShopDetailBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Passed to the club list adapter, which uses it when opening a company page.
     */
    private String shopId;
    /**
     * Used as the layout manager context for the club list and handed to the club adapter.
     */
    private FragmentActivity activity;
    /**
     * Shared by every introduction row and overwritten on each bind, so it only reflects the most
     * recently measured introduction.
     */
    boolean type = false;
    /**
     * Holds the line count of the most recently measured introduction that exceeded four lines.
     */
    int count = 0;

    public CompanyShopDetailsAdapter(List<CompanyShopDetailBean> data,String shopId,FragmentActivity activity) {
        super(data);

        this.shopId = shopId;
        this.activity = activity;

        // Item type values 1 to 4 select the product, club, introduction and rule layouts. convert
        // switches on the same values, so a new section needs both a layout here and a case there.
        addItemType(1, R.layout.company_shop_product);
        addItemType(2, R.layout.company_shop_club);
        addItemType(3, R.layout.company_shop_introduce);
        addItemType(4, R.layout.company_shop_rule);

    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyShopDetailBean item) {


        int itemType = helper.getItemViewType();
        switch (itemType){
            case 1:

                List<ShopDetailProductBean.DataDTO> productData = item.getProductJson();
                // A new inner adapter is built on every bind, so the grid always shows the product
                // list of the item now bound. The list must be non-null because its emptiness is
                // checked below.
                CompanyShopProductAdapter shopProductAdapter = new CompanyShopProductAdapter(R.layout.company_shop_product_item_,productData);
                ((RecyclerView)helper.getView(R.id.recyclerView)).setAdapter(shopProductAdapter);
                ((RecyclerView)helper.getView(R.id.recyclerView)).setLayoutManager(new GridLayoutManager(BaseApplication.getInstance(),2));
                ((RecyclerView)helper.getView(R.id.recyclerView)).setNestedScrollingEnabled(false);
                helper.addOnClickListener(R.id.mProductIv);
                if(productData.isEmpty()){
                    helper.getView(R.id.emptyTv).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.emptyTv).setVisibility(View.GONE);
                }
                break;
            case 2:


                List<CompanyShopClubBean> clubBeans = item.getClubJson();
                for (int i = 0; i < clubBeans.size(); i++) {
                    clubBeans.get(i).getClubCount();
                    clubBeans.get(i).getCompanyId();
                    clubBeans.get(i).getCompanyName();
                    clubBeans.get(i).getIndustry();
                    clubBeans.get(i).getLogo();
                    clubBeans.get(i).getContactMobileNo();
                    clubBeans.get(i).getMajorCategoriesCodeName();
                    clubBeans.get(i).getMinorCategoriesCode();
                    clubBeans.get(i).getShorterName();
                    clubBeans.get(i).getSlogan();
                    clubBeans.get(i).getContact();

                }
                // The club adapter receives the shop id and the activity, so a tapped club can
                // open its company page with both ids.
                CompanyShopShopDetailAdapter companyShopShopDetailAdapter = new CompanyShopShopDetailAdapter(R.layout.club_item,clubBeans,shopId,activity);
                ((RecyclerView)helper.getView(R.id.clubRecyclerView)).setLayoutManager(new LinearLayoutManager(activity));
                ((RecyclerView)helper.getView(R.id.clubRecyclerView)).setAdapter(companyShopShopDetailAdapter);
                ((RecyclerView)helper.getView(R.id.clubRecyclerView)).setNestedScrollingEnabled(false);
                if(item.getClubJson().isEmpty()){
                    helper.getView(R.id.emptyTv).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.emptyTv).setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.mShopClubIv);
                break;
            case 3:

                AppCompatTextView desTv = helper.getView(R.id.mCompanyDescTv);
                CustomTextView tv = helper.getView(R.id.tv);
                ImageView iv = helper.getView(R.id.iv);
                // Long introductions are collapsed to four lines and can be expanded
                desTv.post(() -> {
                    ((AppCompatTextView)helper.getView(R.id.mCompanyDescTv)).setText(Html.fromHtml(item.getIntroduce()));
                    // Read inside the posted runnable after the text is set, so the count reflects
                    // wrapping at the view's laid-out width.
                    int line = desTv.getLineCount();
                    View downLayout = helper.getView(R.id.downLayout);
                    // The toggle listener is reassigned on each bind, so a recycled row never
                    // keeps the listener of an earlier introduction.
                    downLayout.setOnClickListener(v -> {

                        if(!CommonUtils.debounc(v)) return;

                        // The label text doubles as the state: the collapse label means the text
                        // is expanded now, so a tap folds it back to four lines and shows the
                        // expand label.
                        if(TextUtils.equals(tv.getText().toString(),"收起")){

                            tv.setText("展开");
                            iv.setRotation(0);
                            desTv.setLines(4);
                        }else{
                            iv.setRotation(180);
                            // This is the line count of this row's own introduction.
                            desTv.setLines(line);
                            tv.setText("收起");
                        }
                    });
                    // More than four lines start collapsed with the expand label; a seven-line
                    // text, for example, shows four lines until tapped. Four or fewer lines hide
                    // the toggle entirely.
                    if(line > 4){
                        count = line;
                        desTv.setLines(4);
                        tv.setText("展开");
                        iv.setRotation(0);
                        type = true;
                        downLayout.setVisibility(View.VISIBLE);
                    }else{
                        type = false;
                        downLayout.setVisibility(View.GONE);
                    }
                    // type is true only when the introduction just bound is long, so the toggle
                    // is visible only for long text.
                    if(type){
                        downLayout.setVisibility(View.VISIBLE);
                    }


                });

                break;
            case 4:

                String rule = item.getIntegralDesc();

                // A null rule hides the rule block; a non-null one, even an empty one, is rendered
                // as HTML.
                if(rule != null){

                    ((TextView)helper.getView(R.id.mScoreRuleTv)).setText(Html.fromHtml(rule));
                    helper.getView(R.id.ruleLayout).setVisibility(View.VISIBLE);
                    helper.getView(R.id.emptyTv).setVisibility(View.GONE);
                    helper.getView(R.id.emptyContentTv).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.ruleLayout).setVisibility(View.GONE);
                    // With no rule, the empty label is shown only for deductible items; otherwise
                    // this bind does not change its visibility.
                    if(item.isDeductible()){
                        helper.getView(R.id.emptyTv).setVisibility(View.VISIBLE);
                    }
                }
                break;
        }

    }

    /**
     * Debounced child-click handler. It reads the contact and contact info of the clicked entry,
     * treating the adapter's data as CompanyShopBean items, and passes both to showDialog.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if(!CommonUtils.debounc(view)) return;

        showDialog(((CompanyShopBean)adapter.getData().get(position)).getContact(),((CompanyShopBean)adapter.getData().get(position)).getContactInfo());

    }
    /**
     * Builds one ordered list of numbers from both arguments, splitting each on commas and
     * skipping null or empty ones. For example, "111,222" and "333" give three entries and open
     * the picker, while "111" and null give one entry and dial straight away. Zero entries also
     * open the dialog, with an empty list.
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
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneNum.get(0)));
            // ACTION_DIAL only opens the dialer with the number filled in. The new-task flag is
            // required because the intent is started from the application context rather than from
            // an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(intent);
        }else{

            // A bottom-aligned, cancelable dialog over a dim mask; its list is bound in onBind
            // from the numbers collected above.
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
                    // Tapping a number dials it the same way as the single-number path and then
                    // closes the dialog; cancel only closes it.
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
