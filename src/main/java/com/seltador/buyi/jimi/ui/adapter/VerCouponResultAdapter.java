/*
 * Binds each verified coupon row. All three value layouts are hidden first. Then, by discount type
 * (FULL, DISCOUNT or OFFSET), it fills the title and face value, shows the matching layout, and
 * shrinks the value and tag fonts when their summed measured width reaches 85. Next it builds the
 * validity period from the start and end dates, sets the issuer name, and fills a usage-limit
 * notice placed just under the main card. The notice's open state is kept in the item's show flag,
 * so a tap toggles it and a rebind restores it.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.WsCouponInfoBean;
import com.seltador.buyi.jimi.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 核销优惠券结果显示
 */
public class VerCouponResultAdapter extends BaseQuickAdapter<WsCouponInfoBean.CouponInfoDTO, BaseViewHolder> {
    public VerCouponResultAdapter(int layoutResId, List<WsCouponInfoBean.CouponInfoDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WsCouponInfoBean.CouponInfoDTO item) {
        if (item != null) {
            // Recycled views keep the previous row's visibility, so every layout is reset here and
            // only the one for this discount type is shown again. With a null or unlisted discount
            // type, all three stay hidden and typeLayout stays invisible.
            helper.getView(R.id.offsetLayout).setVisibility(View.GONE);
            helper.getView(R.id.discountLayout).setVisibility(View.GONE);
            helper.getView(R.id.moneyOffLayout).setVisibility(View.GONE);
            helper.getView(R.id.typeLayout).setVisibility(View.INVISIBLE);

            if (item.getDiscountType() != null) {
                // Appending "" turns the discount type into a String, so the switch works on its
                // text whatever type the getter returns.
                switch (item.getDiscountType() + "") {
                    //满减
                    case "FULL":
                        // With no voucher type the title is "满<threshold>可用". EXPAND shows the
                        // type badge and sets the same title. Any other voucher type leaves
                        // titleTv unchanged.
                        if (TextUtils.isEmpty(item.getDivineVoucherType())) {
                            // The threshold is turned into a String and parsed back to a double,
                            // so any numeric or numeric-text value works. It is then formatted
                            // through CommonUtils.
                            helper.setText(R.id.titleTv, "满" + CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.valueOf(Double.parseDouble(item.getEnoughNum() + ""))))+"可用");
                        } else if (TextUtils.equals(item.getDivineVoucherType(), "EXPAND")) {
                            helper.getView(R.id.typeLayout).setVisibility(View.VISIBLE);
                            helper.setText(R.id.titleTv, "满" + CommonUtils.subZeroAndDot(CommonUtils.double2String(
                                    Double.valueOf(Double.parseDouble(item.getEnoughNum() + ""))))
                                    + "可用");
                        }
                        helper.setText(R.id.couponMoneyTv, "" + CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.valueOf(Double.parseDouble(item.getFaceValue() + "")))));

                        TextView moneyTv = helper.getView(R.id.couponMoneyTv);
                        TextView tagTv = helper.getView(R.id.tag);
                        // Widths are measured with new Paint objects at raw sizes 26 and 22, not
                        // with the views' own paints, and their sum is compared against a fixed
                        // budget of 85.
                        Paint paint0 = new Paint();
                        paint0.setTextSize(26);
                        float size0 = paint0.measureText(moneyTv.getText().toString());
                        Paint paint 	= new Paint();
                        paint.setTextSize(22);
                        float size = paint.measureText(tagTv.getText().toString());
                        float allSize = size0 + size;
                        float lineSize = 85;
                        if (allSize < lineSize) { //不必处理
                            moneyTv.setTextSize(26);
                            tagTv.setTextSize(22);
                        } else { //处理
                            // The excess over 85, as a fraction of 85, is taken off the scale.
                            // With allSize 102, lessInit is 17/85 = 0.2 and new1 is 0.8, so the
                            // money font becomes (int) 20.8 = 20 and the tag font (int) 17.6 = 17.
                            float lessInit = (float) ((allSize - lineSize) * 1.0 / lineSize);
                            float new1 = (1 - lessInit);
                            // Once the sum reaches twice the budget (170 or more), the scale would
                            // be zero or negative, so 0.8 is used instead.
                            if (new1 <= 0) {
                                new1 = 0.8f;
                            }
                            moneyTv.setTextSize((int) (26 * new1));
                            tagTv.setTextSize((int) (22 * new1));
                        }

                        //抵扣后面
                        helper.getView(R.id.moneyOffLayout).setVisibility(View.VISIBLE);
                        break;
                    //折扣
                    case "DISCOUNT":
                        // Discount coupons use the coupon name as the title instead of a
                        // threshold.
                        helper.setText(R.id.titleTv, "" + item.getCouponName());
                        helper.setText(R.id.discountMoneyTv, "" + CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.valueOf(Double.parseDouble(item.getFaceValue() + "")))));
                        helper.getView(R.id.discountLayout).setVisibility(View.VISIBLE);
                        TextView moneyTv2 = helper.getView(R.id.discountMoneyTv);
                        TextView tagTv2 = helper.getView(R.id.tag00);
                        Paint paint2 = new Paint();
                        paint2.setTextSize(26);
                        float size02 = paint2.measureText(moneyTv2.getText().toString());
                        Paint paint01 = new Paint();
                        paint01.setTextSize(22);
                        float size01 = paint01.measureText(tagTv2.getText().toString());
                        float allSize2 = size02 + size01;
                        float lineSize2 = 85;
                        if (allSize2 < lineSize2) { //不必处理
                            moneyTv2.setTextSize(26);
                            // In this branch the tag is measured at size 22 but displayed at 14,
                            // and it is scaled from 14 when shrinking.
                            tagTv2.setTextSize(14);
                        } else {
                            float lessInit = (float) ((allSize2 - lineSize2) * 1.0 / lineSize2);
                            float new1 = (1 - lessInit);
                            // keep the scale factor within a usable range
                            if (new1 > 1) {
                                new1 -= 1;
                            } else if (new1 <= 0) {
                                new1 = 0.8f;
                            }
                            moneyTv2.setTextSize((int) (26 * new1));
                            tagTv2.setTextSize((int) (14 * new1));
                        }
                        break;
                    //抵扣
                    case "OFFSET":
                        // Offset coupons follow the same measure-and-shrink rule as FULL, using
                        // offsetMoneyTv and tag0.
                        helper.setText(R.id.offsetMoneyTv, "" + CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.valueOf(Double.parseDouble(item.getFaceValue() + "")))));
                        helper.setText(R.id.titleTv, "" + item.getCouponName());
                        helper.getView(R.id.offsetLayout).setVisibility(View.VISIBLE);

                        TextView moneyTv3 = helper.getView(R.id.offsetMoneyTv);
                        TextView tagTv3 = helper.getView(R.id.tag0);
                        Paint paint00 = new Paint();
                        paint00.setTextSize(26);
                        float size00 = paint00.measureText(moneyTv3.getText().toString());


                        Paint paint002 = new Paint();
                        paint002.setTextSize(22);
                        float size002 = paint002.measureText(tagTv3.getText().toString());
                        float allSize0 = size00 + size002;
                        float lineSize3 = 85;
                        if (allSize0 < lineSize3) { //不必处理
                            moneyTv3.setTextSize(26);
                            tagTv3.setTextSize(22);
                        } else { //处理
                            float lessInit = (float) ((allSize0 - lineSize3) * 1.0 / lineSize3);
                            float new1 = (1 - lessInit);
                            // keep the scale factor within a usable range
                            if (new1 > 1) {
                                new1 -= 1;
                            } else if (new1 <= 0) {
                                new1 = 0.8f;
                            }
                            moneyTv3.setTextSize((int) (26 * new1));
                            tagTv3.setTextSize((int) (22 * new1));
                        }
                        break;
                }
            }

            // Concatenating "" turns a null start time into the text "null". That text fails to
            // parse, so startPoint stays empty. The end time is kept as a String and may be null.
            String startTime = item.getUseStartTime() + "";
            String endTime = item.getUseEndTime();
            String startPoint = "";
            String endPoint = "";
            if (startTime != null && !startTime.isEmpty()) {
                // DateFormat.parse(String) reads only from the start of the text, so anything
                // after the yyyy-MM-dd part, such as a time, is ignored.
                SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Date date;
                long startMillis;
                try {
                    date = oldFormat.parse(startTime);
                    // One day (24 × 60 × 60 × 1000 = 86,400,000 ms) is added, so the displayed
                    // start is the day after the stored start date.
                    startMillis = date.getTime() + (24 * 60 * 60 * 1000);
                    startPoint = CommonUtils.getTimePoint(new Date(startMillis));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (endTime != null && !endTime.isEmpty()) {
                SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Date date = null;
                long endMillis = 0;
                try {
                    date = oldFormat.parse(endTime);
                    endMillis = date.getTime();
                    endPoint = CommonUtils.getTimePoint(new Date(endMillis));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            // A null end means no expiry. If either date failed to parse, the validity text is
            // cleared.
            if (endTime == null) {
                helper.setText(R.id.contentTv, "有效期至 无限期");
            } else if (!startPoint.isEmpty() && !endPoint.isEmpty()) {
                helper.setText(R.id.contentTv, startPoint + "-" + endPoint);
            } else {
                helper.setText(R.id.contentTv, "");
            }
            helper.setText(R.id.companyTv, "发券方：" + item.getIssuerCompanyName());

            TextView textView = helper.getView(R.id.noticeTv);
            View layout = helper.getView(R.id.noticeLayout);
            View contentLayout = helper.getView(R.id.layout);
            textView.setText(item.getUseLimit());
            // The notice header is shown only when there is a usage limit. The notice text itself
            // is shown or hidden by the item's show flag below.
            if (!item.getUseLimit().isEmpty()) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            RelativeLayout.LayoutParams para1 = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            // The notice text is placed below R.id.layout with a top margin 10dp less than that
            // layout's height. Its position therefore relies on the height value set in that
            // layout's params.
            para1.topMargin = para.height - CommonUtils.dp2px(10);
            para1.addRule(RelativeLayout.BELOW, R.id.layout);
            textView.setLayoutParams(para1);
            textView.setVisibility(item.isShow() ? View.VISIBLE : View.GONE);
            // The flag is stored on the data item, not on the view, so the expanded state survives
            // scrolling. Clicks for which CommonUtils.debounc returns false are ignored.
            layout.setOnClickListener(v -> {
                if (!CommonUtils.debounc(v)) return;
                item.setShow(!item.isShow());
                if (item.isShow()) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            });
        }
    }
}
