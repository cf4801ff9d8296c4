/*
 * Builds the sections of a company detail screen from CompanyDetailBean items. Each item is drawn
 * with the layout registered for its type: introduction (2), media (3), clubs (4), shops (5),
 * products (6) and points rules (7). List sections build a nested RecyclerView and a new child
 * adapter on every bind. Taps open the image browser, another company detail screen or a shop
 * screen. The shop child adapter is kept in a field so that setLatLon can forward a location to it
 * later.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.ClubBean;
import com.seltador.buyi.jimi.core.bean.CompanyDetailBean;
import com.seltador.buyi.jimi.core.bean.CompanyDetailProductBean;
import com.seltador.buyi.jimi.core.bean.CompanyImgBean;
import com.seltador.buyi.jimi.core.bean.CompanyShopBean;
import com.seltador.buyi.jimi.ui.activity.CompanyDetailActivity;
import com.seltador.buyi.jimi.ui.activity.CompanyShopActivity;
import com.seltador.buyi.jimi.ui.activity.ImageBrowseActivity;
import com.seltador.buyi.jimi.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

//简介content logo_img
//product *
//club多个
//shop多个

public class CompanyDetailAdapter extends BaseMultiItemQuickAdapter<CompanyDetailBean, BaseViewHolder> {
    /**
     * Assigned only when a shop section is bound, and replaced by each later shop bind, so it
     * refers to the most recently bound shop list.
     */
    private CompanyDetailShopAdapter mShopAdapter;
    /**
     * True while the bound introduction is longer than four lines; it is reset when a later bind
     * fits in four lines.
     */
    private boolean type = false;
    /**
     * Full laid-out line count of the introduction, recorded only when it exceeds four. The expand
     * action restores this many lines.
     */
    private int count = 0;
    /**
     * Host screen, used as the context for starting the club and shop screens and handed to the
     * shop adapter.
     */
    private CompanyDetailActivity activity;

    /**
     * These type numbers must match the item type each CompanyDetailBean reports, because the base
     * adapter picks the layout from it and convert switches on the same numbers.
     */
    public CompanyDetailAdapter(List<CompanyDetailBean> data, CompanyDetailActivity a) {
        super(data);
        activity = a;
        addItemType(2, R.layout.company_detail_introduce);
        addItemType(3, R.layout.company_detail_img);
        addItemType(4, R.layout.company_detail_club);
        addItemType(5, R.layout.company_detail_shop);
        addItemType(6, R.layout.company_detail_product);
        addItemType(7, R.layout.company_detail_rule);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDetailBean item) {
        switch (helper.getItemViewType()) {
            case 2:
                AppCompatTextView introduceTv = helper.getView(R.id.mCompanyDescTv);
                // Both views are made visible again first, because a recycled holder may have had
                // them hidden by the empty branch below.
                helper.getView(R.id.mCompanyDescTv).setVisibility(View.VISIBLE);
                helper.getView(R.id.downLayout).setVisibility(View.VISIBLE);
                AppCompatTextView expandTv = helper.getView(R.id.tv);
                ImageView arrowIv = helper.getView(R.id.iv);
                if (item.getIntroduce() != null && !TextUtils.isEmpty(item.getIntroduce())) {
                    // The text is set and measured inside post so that the TextView has been laid
                    // out with a width. Only then does getLineCount give the real number of
                    // wrapped lines.
                    introduceTv.post(() -> {
                        introduceTv.setText(Html.fromHtml(item.getIntroduce()));
                        int lineCount = introduceTv.getLineCount();
                        // The toggle decides its direction from its own label: 收起 collapses to
                        // four lines, and any other label expands to count lines. Every bind
                        // replaces the listener.
                        View downLayout = helper.getView(R.id.downLayout);
                        //展开/收起
                        downLayout.setOnClickListener(v -> {
                            // When CommonUtils.debounc returns false the tap is ignored. The same
                            // guard is used on every tap handler in this adapter.
                            if (!CommonUtils.debounc(v)) {
                                return;
                            }
                            if (TextUtils.equals(expandTv.getText().toString(), "收起")) {
                                expandTv.setText("点开");
                                arrowIv.setRotation((float) 0);
                                introduceTv.setLines(4);
                            } else {
                                arrowIv.setRotation((float) 180);
                                introduceTv.setLines(count);
                                expandTv.setText("收起");
                            }
                        });
                        // Example: an introduction that lays out to 7 lines stores count 7, is
                        // clipped to 4 lines and shows the toggle reading 点开. One that lays out to
                        // 3 lines hides the toggle and keeps its natural height.
                        if (lineCount > 4) {
                            count = lineCount;
                            introduceTv.setLines(4);
                            expandTv.setText("点开");
                            arrowIv.setRotation((float) 0);
                            type = true;
                            downLayout.setVisibility(View.VISIBLE);
                        } else {
                            type = false;
                            downLayout.setVisibility(View.GONE);
                        }
                        if (type) {
                            downLayout.setVisibility(View.VISIBLE);
                        }
                    });
                    // The empty placeholder is hidden at once, while the text, clipping and toggle
                    // are settled later inside the posted runnable.
                    helper.getView(R.id.emptyTv).setVisibility(View.GONE);
                } else {
                    // A null or empty introduction hides the text and the toggle and shows the
                    // empty placeholder.
                    helper.getView(R.id.mCompanyDescTv).setVisibility(View.GONE);
                    helper.getView(R.id.emptyTv).setVisibility(View.VISIBLE);
                    helper.getView(R.id.downLayout).setVisibility(View.GONE);
                }
                break;
            case 3:
                RecyclerView view = helper.getView(R.id.recyclerView);
                view.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance(), LinearLayoutManager.HORIZONTAL, false));
                List<CompanyImgBean> list = new ArrayList<>();
                JSONArray array;
                try {
                    // img_logo must be a JSON array string. If it fails to parse, the failure is
                    // only logged, nothing is added, not even the video, and the empty placeholder
                    // shows.
                    array = new JSONArray(item.getImg_logo());
                    // A video entry goes first, marked 2 and using img_logo1 as its cover, but
                    // only when the video string is longer than four characters. Each array
                    // element then follows as a string marked 1.
                    if (item.getVideo_logo() != null && item.getVideo_logo().length() > 4) {
                        list.add(new CompanyImgBean(item.getVideo_logo(), 2, item.getImg_logo1()));
                    }
                    for (int i = 0; i < array.length(); i++) {
                        list.add(new CompanyImgBean("" + array.get(i), 1, item.getImg_logo1()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (list.isEmpty()) {
                    helper.getView(R.id.emptyTv).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.emptyTv).setVisibility(View.GONE);
                }
                CompanyImgAdapter adapter = new CompanyImgAdapter(R.layout.company_detail_img_item, list);
                ((RecyclerView) helper.getView(R.id.recyclerView)).setNestedScrollingEnabled(false);
                view.setAdapter(adapter);
                // The image browser receives the raw img_logo JSON rather than the built list,
                // plus the video and cover values when they are not null.
                adapter.setOnItemClickListener((adapter1, view1, position) -> {
                    if (!CommonUtils.debounc(view1)) {
                        return;
                    }
                    Intent intent = new Intent(BaseApplication.getInstance(), ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_json_key", item.getImg_logo());
                    if (item.getVideo_logo() != null) {
                        bundle.putString("video_url", item.getVideo_logo());
                    }
                    if (item.getImg_logo1() != null) {
                        bundle.putString("video_img_url", item.getImg_logo1());
                    }
                    // pos is the index in the combined list, so when a video entry leads, array
                    // image i sits at position i + 1.
                    bundle.putInt("pos", position);
                    intent.putExtras(bundle);
                    // The activity is started from the application context, which Android only
                    // allows with FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getInstance().startActivity(intent);
                });
                break;
            case 4:
                List<ClubBean> list1 = item.getClubJson();
                // Expects getClubJson to return a non-null list. An empty list shows the
                // placeholder above a list with no rows.
                if (item.getClubJson().isEmpty()) {
                    helper.getView(R.id.emptyTv).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.emptyTv).setVisibility(View.GONE);
                }
                CompanyDetailClubAdapter clubAdapter = new CompanyDetailClubAdapter(R.layout.club_item, list1);
                ((RecyclerView) helper.getView(R.id.clubRecyclerView)).setAdapter(clubAdapter);
                ((RecyclerView) helper.getView(R.id.clubRecyclerView)).setNestedScrollingEnabled(false);
                ((RecyclerView) helper.getView(R.id.clubRecyclerView)).setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
                // Registers the phone view of this outer row for the outer adapter's item-child
                // click listener, separate from the per-club phone handling inside
                // CompanyDetailClubAdapter.
                helper.addOnClickListener(R.id.mPhoneTv);
                clubAdapter.setOnItemClickListener((adapter2, view12, position) -> {
                    if (!CommonUtils.debounc(view12)) {
                        return;
                    }
                    // Tapping a club opens another company detail screen for that club's company
                    // id. No shop of that company is known here, so no shop id goes with it.
                    Intent intent = new Intent(activity, CompanyDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The company id is read from the child adapter's current data at the tapped
                    // position.
                    bundle.putString("company_id", ((ClubBean) adapter2.getData().get(position)).getCompanyId());
                    bundle.putString("shop_id", "");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                });
                break;
            case 5:
                List<CompanyShopBean> list2 = item.getShopJson();
                // Expects a non-null shop list.
                if (list2.isEmpty()) {
                    helper.getView(R.id.emptyTv).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.emptyTv).setVisibility(View.GONE);
                }
                RecyclerView v = helper.getView(R.id.shopRecyclerView);
                ((RecyclerView) helper.getView(R.id.shopRecyclerView)).setNestedScrollingEnabled(false);
                // The shop adapter receives the section's shop coordinates and its own
                // RecyclerView. Storing it in mShopAdapter lets setLatLon reach it afterwards.
                mShopAdapter = new CompanyDetailShopAdapter(R.layout.shop_item, list2, activity, item.getShopLat(), item.getShopLon(), v);
                v.setLayoutManager(new LinearLayoutManager(activity));
                v.setAdapter(mShopAdapter);
                mShopAdapter.setOnItemClickListener((adapter3, view13, position) -> {
                    if (!CommonUtils.debounc(view13)) {
                        return;
                    }
                    Intent intent = new Intent(activity, CompanyShopActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("company_id", ((CompanyShopBean) adapter3.getData().get(position)).getCompanyId());
                    // A shop tap passes both the company id and the shop id of that row to the
                    // shop screen.
                    bundle.putString("shop_id", ((CompanyShopBean) adapter3.getData().get(position)).getShopId());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                });
                helper.addOnClickListener(R.id.mShopIv);
                break;
            case 6:
                List<CompanyDetailProductBean> productBeans = item.getProductJson();
                // Expects a non-null product list.
                if (productBeans.isEmpty()) {
                    helper.getView(R.id.emptyTv).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.emptyTv).setVisibility(View.GONE);
                }
                CompanyDetailProductAdapter productAdapter = new CompanyDetailProductAdapter(R.layout.company_product_item, productBeans);
                ((RecyclerView) helper.getView(R.id.recyclerView)).setAdapter(productAdapter);
                ((RecyclerView) helper.getView(R.id.recyclerView)).setNestedScrollingEnabled(false);
                ((RecyclerView) helper.getView(R.id.recyclerView)).setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                helper.addOnClickListener(R.id.mProductIv);
                break;
            case 7:
                String rule = item.getIntegralDesc();
                // A null rule leaves the text view unchanged.
                if (rule != null) {
                    ((TextView) helper.getView(R.id.mScoreRuleTv)).setText(Html.fromHtml(rule));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only valid after a shop section has been bound, since mShopAdapter is assigned there. It
     * updates the last bound shop list only.
     */
    public void setLatLon(double lat, double lon) {
        mShopAdapter.setLatLon(lat, lon);
    }
}
