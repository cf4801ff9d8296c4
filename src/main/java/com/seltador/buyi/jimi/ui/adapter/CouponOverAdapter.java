/*
 * Binds a sectioned coupon list for BaseSectionQuickAdapter. The library calls convertHead for
 * header beans and convert for coupon beans, reading the coupon from item.t. Header rows show the
 * issuer name and a circular logo. Coupon rows show the value layout for the discount type, with
 * text sizes scaled to fit, plus the validity dates, issuer, usage notes and an expand arrow. Taps
 * on the use button and the notice area go to the adapter's child-click listener.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.SectionOverBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CouponOverAdapter extends BaseSectionQuickAdapter<SectionOverBean, BaseViewHolder> {
    /**
     * sectionHeadResId inflates header rows and layoutResId inflates coupon rows; data holds both
     * kinds in display order.
     */
    public CouponOverAdapter(int sectionHeadResId, int layoutResId, List<SectionOverBean> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionOverBean item) {

        helper.setText(R.id.mCompanyNameTv, item.getName());
        // A URL containing "http" is loaded as is. Any other non-empty value is used as a file id
        // on the server's getFile endpoint, resized to width 200. Null or empty shows the
        // placeholder drawable.
        if (item.getUrl() != null && !item.getUrl().isEmpty()) {
            if (item.getUrl().contains("http")) {
                GlideUtils.loadCircleImage(item.getUrl(), helper.getView(R.id.iv));
            } else {
                GlideUtils.loadCircleImage(HttpModule.getBaseUrl() + "api/file/getFile/" + item.getUrl() + "?&imgResize=true&width=200", helper.getView(R.id.iv));
            }
        } else {
            ((ImageView) helper.getView(R.id.iv)).setImageResource(R.drawable.user_info_icon_loading);
        }


    }

    @Override
    protected void convert(BaseViewHolder helper, SectionOverBean item) {

        // Rows are recycled, so every value layout is hidden first and only the one for this
        // coupon's type is shown. Unknown or null types leave all three hidden. typeLayout goes
        // INVISIBLE rather than GONE, so it keeps its space.
        helper.getView(R.id.offsetLayout).setVisibility(View.GONE);
        helper.getView(R.id.discountLayout).setVisibility(View.GONE);
        helper.getView(R.id.moneyOffLayout).setVisibility(View.GONE);
        helper.getView(R.id.typeLayout).setVisibility(View.INVISIBLE);
        if (item.t.getDiscountType() != null) {
            // Concatenating "" lets the switch match on the type's string form.
            switch (item.t.getDiscountType() + "") {
                //满减
                case "FULL":
                    /**
                     * 金额显示
                     */
                    if (TextUtils.isEmpty(item.t.getDivineVoucherType())) {

                        // A null threshold shows as 0 here. A voucher type other than empty or
                        // EXPAND sets no title at all.
                        Number mNub = item.t.getEnoughNum();
                        String faceValue = String.valueOf(mNub == null ? 0 : mNub);

                        helper.setText(R.id.titleTv, "满" + CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(faceValue + ""))) + "可用");

                    } else if (TextUtils.equals(item.t.getDivineVoucherType(), "EXPAND")) {

                        helper.getView(R.id.typeLayout).setVisibility(View.VISIBLE);
                        helper.setText(R.id.titleTv, "满" + CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(item.t.getEnoughNum() + ""))) + "可用");


                    }

                    // faceValue goes through its string form to a double before formatting.
                    helper.setText(R.id.couponMoneyTv, "" + CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(item.t.getFaceValue() + ""))));


                    TextView textView = helper.getView(R.id.couponMoneyTv);
                    TextView textTitleView = helper.getView(R.id.tag);
                    Paint paint = new Paint();
                    paint.setTextSize(26);

                    Paint paintTag = new Paint();
                    paintTag.setTextSize(22);
                    // Both widths are measured with fresh Paints at fixed sizes 26 and 22, not the
                    // views' current sizes, so earlier scaling on a recycled row does not affect
                    // the result.
                    float contentWidth = paint.measureText(textView.getText().toString()) + paintTag.measureText(textTitleView.getText().toString());

                    // shrink both texts when they don't fit the available width
                    float ratio;
                    int textSizeMoney;
                    int textSizeTag;

                    // Widths up to 80 keep full size. For a width of 120, ratio = 1 - 40/85 ≈
                    // 0.529, giving money size (int)13.76 = 13 and tag size (int)11.65 = 11. For a
                    // width of 170, the ratio is -0.059, which falls to the 0.8 floor, giving 20
                    // and 17.
                    if (contentWidth < 80) {
                        ratio = 1;
                    } else {
                        ratio = 1 - (float) (((contentWidth - 80) * 1.0) / 85);
                        if (ratio > 1) {
                            ratio -= 1;
                        } else if (ratio <= 0) {
                            ratio = 0.8f;
                        }
                    }
                    textSizeMoney = (int) (26 * ratio);
                    textSizeTag = (int) (22 * ratio);

                    // TextView.setTextSize takes these integers as sp values.
                    textView.setTextSize(textSizeMoney);

                    textTitleView.setTextSize(textSizeTag);

                    helper.getView(R.id.moneyOffLayout).setVisibility(View.VISIBLE);


                    break;
                // The discount layout uses the coupon name as its title. It scales like FULL but
                // with a threshold of 85, and the tag's base size is 14 although it is measured at
                // 22. For a width of 100, ratio = 1 - 15/85 ≈ 0.824, giving money 21 and tag
                // (int)11.53 = 11.
                case "DISCOUNT":
                    helper.setText(R.id.titleTv, "" + item.t.getCouponName());
                    helper.setText(R.id.discountMoneyTv, "" + CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(item.t.getFaceValue() + ""))));
                    helper.getView(R.id.discountLayout).setVisibility(View.VISIBLE);


                    TextView disTextView = helper.getView(R.id.discountMoneyTv);
                    TextView disTextTitleView = helper.getView(R.id.tag00);
                    Paint disPaint = new Paint();
                    disPaint.setTextSize(26);

                    Paint disPaintTag = new Paint();
                    disPaintTag.setTextSize(22);
                    float disContentWidth = disPaint.measureText(disTextView.getText().toString()) + disPaintTag.measureText(disTextTitleView.getText().toString());

                    float disRatio;
                    int disTextSizeMoney;
                    int disTextSizeTag;
                    if (disContentWidth < 85) {
                        disRatio = 1;
                    } else {
                        disRatio = 1 - (float) (((disContentWidth - 85) * 1.0) / 85);
                        if (disRatio > 1) {
                            disRatio -= 1;
                        } else if (disRatio <= 0) {
                            disRatio = 0.8f;
                        }
                    }
                    disTextSizeMoney = (int) (26 * disRatio);
                    disTextSizeTag = (int) (14 * disRatio);

                    disTextView.setTextSize(disTextSizeMoney);

                    disTextTitleView.setTextSize(disTextSizeTag);


                    break;
                // The offset layout matches DISCOUNT except that the tag's base size stays 22. For
                // a width of 100, it gives 21 and 18.
                case "OFFSET":

                    helper.setText(R.id.offsetMoneyTv, CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(item.t.getFaceValue() + ""))));
                    helper.setText(R.id.titleTv, "" + item.t.getCouponName());
                    helper.getView(R.id.offsetLayout).setVisibility(View.VISIBLE);


                    TextView textViewOffset = helper.getView(R.id.offsetMoneyTv);
                    TextView textTitleViewOffset = helper.getView(R.id.tag0);
                    Paint paintOffset = new Paint();
                    paintOffset.setTextSize(26);

                    Paint paintTagOffset = new Paint();
                    paintTagOffset.setTextSize(22);
                    float contentWidthOffset = paintOffset.measureText(textViewOffset.getText().toString()) + paintTagOffset.measureText(textTitleViewOffset.getText().toString());
                    float ratioOffset;
                    int textSizeMoneyOffset;
                    int textSizeTagOffset;
                    if (contentWidthOffset < 85) {
                        ratioOffset = 1;
                    } else {
                        ratioOffset = 1 - (float) (((contentWidthOffset - 85) * 1.0) / 85);
                        if (ratioOffset > 1) {
                            ratioOffset -= 1;
                        } else if (ratioOffset <= 0) {
                            ratioOffset = 0.8f;
                        }
                    }
                    textSizeMoneyOffset = (int) (26 * ratioOffset);
                    textSizeTagOffset = (int) (22 * ratioOffset);

                    textViewOffset.setTextSize(textSizeMoneyOffset);
                    textTitleViewOffset.setTextSize(textSizeTagOffset);


                    break;
            }
        }

        // The "" prefix turns a null start into the text "null". That text passes the emptiness
        // check, then makes parse throw a ParseException, which is caught and leaves startTime
        // empty.
        String startTimeStr = "" + item.t.getUseStartTime();

        String endTimeStr = item.t.getUseEndTime();
        String startTime = "";
        String endTime = "";
        if (startTimeStr != null && !startTimeStr.isEmpty()) {

            // parse(String) reads only the leading yyyy-MM-dd, so any trailing time text is
            // ignored. The result is midnight in the device's default time zone.
            SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

            try {
                // the start date is shown as the following day
                long nextYTime = myFmt2.parse(startTimeStr).getTime() + 24 * 60 * 60 * 1000;

                startTime = CommonUtils.getTimePoint(new Date(nextYTime));

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The end date is parsed only inside the start-date block and is shown without the
            // one-day shift.
            if (endTimeStr != null && !endTimeStr.isEmpty()) {

                SimpleDateFormat myFmt21 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    long yTime = myFmt21.parse(endTimeStr).getTime();
                    endTime = CommonUtils.getTimePoint(new Date(yTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }
        // A null end date shows the open-ended validity text. If either date is empty or failed to
        // parse, contentTv is cleared.
        if (endTimeStr == null) {
            helper.setText(R.id.contentTv, "有效期至 无限期");
        } else {
            if (!startTime.isEmpty() && !endTime.isEmpty()) {
                helper.setText(R.id.contentTv, startTime + "-" + endTime);
            } else {
                helper.setText(R.id.contentTv, "");
            }
        }

        // The issuer label prefixes the maker company name. A null name prints as "null".
        helper.setText(R.id.companyTv, "发券方 "+item.t.getMakerCompanyName());
        TextView mNoticeTv = helper.getView(R.id.noticeTv);
        View layoutData = helper.getView(R.id.layout);
        View layoutIcon = helper.getView(R.id.iv_down);
        View noticeLayout = helper.getView(R.id.noticeLayout);
        // The notice text is set on every bind, but its container shows only when the limit text
        // is non-empty.
        mNoticeTv.setText(item.t.getUseLimit());
        if (!item.t.getUseLimit().isEmpty()) {
            noticeLayout.setVisibility(View.VISIBLE);
        } else {
            noticeLayout.setVisibility(View.GONE);
        }

        // isShow() drives the expanded state: the arrow turns 180 degrees and the notice text
        // becomes visible. When collapsed, both are reset, because recycled rows may hold the
        // other state.
        if (item.t.isShow()) {
            layoutIcon.setRotation(180);

            mNoticeTv.setVisibility(View.VISIBLE);

        } else {
            layoutIcon.setRotation(0);
            mNoticeTv.setVisibility(View.GONE);
        }
        // Both casts need the parents to be RelativeLayouts. The top margin uses the declared
        // height of layout minus 10dp, so only a fixed height gives a positive, meaningful offset.
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) make it negative.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutData.getLayoutParams();
        RelativeLayout.LayoutParams paramsNotice = (RelativeLayout.LayoutParams) mNoticeTv.getLayoutParams();
        paramsNotice.topMargin = params.height - CommonUtils.dp2px(10);
        // The BELOW rule is added on each bind. Because the params come from the view itself, a
        // recycled row overwrites the same rule instead of stacking copies.
        paramsNotice.addRule(RelativeLayout.BELOW, R.id.layout);
        mNoticeTv.setLayoutParams(paramsNotice);

        if (item.t.isShow()) {
            mNoticeTv.setVisibility(View.VISIBLE);
        } else {
            mNoticeTv.setVisibility(View.GONE);
        }


        // These ids are registered so the adapter's OnItemChildClickListener receives taps on the
        // use button and on the notice area, with the row position.
        helper.addOnClickListener(R.id.mUseTv);
        helper.addOnClickListener(R.id.noticeLayout);


    }
}
