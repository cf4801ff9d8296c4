/*
 * Binds a sectioned list of coupons. convertHead fills each section header with a company name and
 * a round logo, and convert fills each coupon row. A row picks one of three amount layouts from
 * the coupon's discount type, shrinks the amount text to fit, and builds a validity period from
 * the start and end dates. It also shows a usage notice whose open or closed state is read from
 * the item's show flag. Clicks on the notice bar are registered as child clicks, so the listener
 * the owning screen sets on the adapter handles them.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.SectionUseBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CouponUseAdapter extends BaseSectionQuickAdapter<SectionUseBean, BaseViewHolder> {
    public CouponUseAdapter(int layoutResId, int sectionHeadResId, List<SectionUseBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionUseBean item) {
        helper.setText(R.id.mCompanyNameTv, item.getName());
        // A value containing "http" is loaded as is. Any other value is treated as a file key on
        // the API's file endpoint and requested resized to width 200. With no URL, the round
        // launcher icon is shown.
        if(item.getUrl() != null && !item.getUrl().isEmpty()) {
            if(item.getUrl().contains("http")) {
                GlideUtils.loadCircleImage(item.getUrl(), helper.getView(R.id.iv));
            } else {
                GlideUtils.loadCircleImage(HttpModule.getBaseUrl() + "api/file/getFile/" + item.getUrl() + "?&imgResize=true&width=200", helper.getView(R.id.iv));
            }
        } else {
            ((ImageView) helper.getView(R.id.iv)).setImageResource(R.mipmap.ic_launcher_round);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, SectionUseBean item) {
        // Rows are recycled, so every amount layout is hidden first and only the one matching this
        // coupon is shown again. Without this, a row could keep the layout of the coupon it showed
        // before.
        helper.getView(R.id.offsetLayout).setVisibility(View.GONE);
        helper.getView(R.id.discountLayout).setVisibility(View.GONE);
        helper.getView(R.id.moneyOffLayout).setVisibility(View.GONE);
        helper.getView(R.id.typeLayout).setVisibility(View.INVISIBLE);
        // Prefixing an empty string turns the type into text, so the switch matches on names. A
        // type outside the three cases leaves every amount layout hidden and does not set the
        // title.
        if(item.t.getDiscountType() != null) {
            switch ("" + item.t.getDiscountType()) {
                case "FULL":
                    // When a subtype is set, the threshold title and the type tag appear only for
                    // EXPAND, and any other subtype leaves the title unset. When no subtype is
                    // set, the threshold is shown without the tag, and a missing threshold is read
                    // as 0.
                    String type = item.t.getDivineVoucherType();
                    if(!TextUtils.isEmpty(type)) {
                        if(TextUtils.equals(type, "EXPAND")) {
                            helper.getView(R.id.typeLayout).setVisibility(View.VISIBLE);
                            String money0 = "" + item.t.getEnoughNum();
                            helper.setText(R.id.titleTv, "满" + CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(money0))) + "可用");
                        }
                    } else {
                        Object oa = item.t.getEnoughNum();
                        String money0 = "" + (oa == null ? 0 : oa);
                        String thresholdText = CommonUtils.double2String(Double.parseDouble(money0));
                        thresholdText = CommonUtils.subZeroAndDot(thresholdText);
                        helper.setText(R.id.titleTv, "满" + thresholdText + "可用");
                    }
                    // The face value goes through double2String and then subZeroAndDot, the same
                    // trimming used for the threshold.
                    String money = "" + item.t.getFaceValue();
                    String faceValueText = CommonUtils.double2String(Double.parseDouble(money));
                    faceValueText = CommonUtils.subZeroAndDot(faceValueText);
                    helper.setText(R.id.couponMoneyTv, "" + faceValueText);
                    // Shrink the amount and unit text when they are too wide together
                    TextView valueTv = helper.getView(R.id.couponMoneyTv);
                    TextView unitTv = helper.getView(R.id.tag);
                    // Widths are measured with plain Paints at sizes 26 and 22, not with the
                    // views' own paints. Their sum is compared with a fixed budget of 80.
                    Paint paint0 = new Paint();
                    paint0.setTextSize(26);
                    Paint paint1 = new Paint();
                    paint1.setTextSize(22);
                    float w = paint0.measureText(valueTv.getText().toString());
                    w += paint1.measureText(unitTv.getText().toString());
                    float f = 80f;
                    if(w < f) {
                        valueTv.setTextSize(26);
                        unitTv.setTextSize(22);
                    } else {
                        // Over budget, the scale drops by the overflow divided by 85. A combined
                        // width of 100 gives 1 - 20/85 ≈ 0.765, which truncates to sizes 19 and
                        // 16. From a width of 165 upward the scale would be zero or less, so it is
                        // set to 0.8, giving sizes 20 and 17.
                        float scale = 1f - (float) (1.0 * (w - f) / (f + 5));
                        if(scale > 1) {
                            scale -= 1;
                        } else if(scale <= 0) {
                            scale = 0.8f;
                        }
                        valueTv.setTextSize((int) (26 * scale));
                        unitTv.setTextSize((int) (22 * scale));
                    }
                    helper.getView(R.id.moneyOffLayout).setVisibility(View.VISIBLE);
                    break;
                case "DISCOUNT":
                    //折扣券
                    helper.setText(R.id.titleTv, "" + item.t.getCouponName());
                    String discountMoney0 = "" + item.t.getFaceValue();
                    String discountMoney1 = CommonUtils.double2String(Double.parseDouble(discountMoney0));
                    discountMoney1 = CommonUtils.subZeroAndDot(discountMoney1);
                    helper.setText(R.id.discountMoneyTv, "" + discountMoney1);
                    helper.getView(R.id.discountLayout).setVisibility(View.VISIBLE);
                    TextView valueTv00 = helper.getView(R.id.discountMoneyTv);
                    TextView unitTv00 = helper.getView(R.id.tag00);
                    Paint paint00 = new Paint();
                    paint00.setTextSize(26);
                    Paint paint11 = new Paint();
                    paint11.setTextSize(22);
                    float ww = paint00.measureText(valueTv00.getText().toString());
                    ww += paint11.measureText(unitTv00.getText().toString());
                    float ff = 85f;
                    if(ww < ff) {
                        valueTv00.setTextSize(26);
                        unitTv00.setTextSize(14);
                    } else {
                        // Here the budget and the divisor are both 85. A combined width of 102
                        // gives a scale of 1 - 17/85 = 0.8, so the value is drawn at 20 and the
                        // unit at 11.
                        float scale = 1f - (float) (1.0 * (ww - ff) / (ff));
                        if(scale > 1) {
                            scale -= 1;
                        } else if(scale <= 0) {
                            scale = 0.8f;
                        }
                        valueTv00.setTextSize((int) (26 * scale));
                        unitTv00.setTextSize((int) (14 * scale));
                    }
                    break;
                case "OFFSET":
                    //抵用券
                    String offsetMoney0 = "" + item.t.getFaceValue();
                    String offsetMoney1 = CommonUtils.double2String(Double.parseDouble(offsetMoney0));
                    offsetMoney1 = CommonUtils.subZeroAndDot(offsetMoney1);
                    helper.setText(R.id.offsetMoneyTv, "" + offsetMoney1);
                    helper.setText(R.id.titleTv, "" + item.t.getCouponName());
                    helper.getView(R.id.offsetLayout).setVisibility(View.VISIBLE);
                    TextView valueTv000 = helper.getView(R.id.offsetMoneyTv);
                    TextView unitTv000 = helper.getView(R.id.tag0);
                    Paint paint000 = new Paint();
                    paint000.setTextSize(26);
                    Paint paint111 = new Paint();
                    paint111.setTextSize(22);
                    float www = paint000.measureText(valueTv000.getText().toString());
                    www += paint111.measureText(unitTv000.getText().toString());
                    float fff = 85f;
                    if(www < fff) {
                        valueTv000.setTextSize(26);
                        unitTv000.setTextSize(22);
                    } else {
                        float scale = 1f - (float) (1.0 * (www - fff) / (fff));
                        if(scale > 1) {
                            scale -= 1;
                        } else if(scale <= 0) {
                            scale = 0.8f;
                        }
                        valueTv000.setTextSize((int) (26 * scale));
                        unitTv000.setTextSize((int) (22 * scale));
                    }
                    break;
            }
        }
        // The start time may be any object and is turned into text. Both dates are parsed from
        // their leading yyyy-MM-dd part.
        String startTime = item.t.getUseStartTime() == null ? null : "" + item.t.getUseStartTime();
        String endTime = item.t.getUseEndTime();
        String sTime = "";
        String eTime = "";
        if(startTime != null && !startTime.isEmpty()) {
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                long sTimeStamp = time.parse(startTime).getTime();
                // The start date is moved forward by one day (24 × 60 × 60 × 1000 = 86,400,000 ms)
                // before formatting, while the end date is shown as parsed. A parse failure only
                // prints the stack trace and leaves that date's text empty.
                sTimeStamp += 24 * 60 * 60 * 1000;
                Date sDate = new Date(sTimeStamp);
                sTime = CommonUtils.getTimePoint(sDate);
            } catch(ParseException e) {
                e.printStackTrace();
            }
        }
        if(endTime != null && !endTime.isEmpty()) {
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                long eTimeStamp = time.parse(endTime).getTime();
                Date eDate = new Date(eTimeStamp);
                eTime = CommonUtils.getTimePoint(eDate);
            } catch(ParseException e) {
                e.printStackTrace();
            }
        }
        // A null end date means no expiry. If either date is missing or failed to parse,
        // contentTv is cleared.
        if(endTime == null) {
            helper.setText(R.id.contentTv, "有效期至 无限期");
        } else if(!sTime.isEmpty() && !eTime.isEmpty()) {
            helper.setText(R.id.contentTv, sTime + "-" + eTime);
        } else {
            helper.setText(R.id.contentTv, "");
        }
        helper.setText(R.id.companyTv, "发券方：" + item.t.getMakerCompanyName());
        TextView noticeTv = helper.getView(R.id.noticeTv);
        View noticeLayout = helper.getView(R.id.noticeLayout);
        View layout = helper.getView(R.id.layout);
        ImageView iv = helper.getView(R.id.iv_down);
        // The notice bar is shown only when the usage limit text is non-empty.
        noticeTv.setText(item.t.getUseLimit());
        if (!item.t.getUseLimit().isEmpty()) {
            noticeLayout.setVisibility(View.VISIBLE);
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
        // The notice text is placed below the main block. Its top margin is that block's height
        // minus 10dp, taken from the height stored in the layout params rather than a measured
        // height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) noticeTv.getLayoutParams();
        params.topMargin = layoutParams.height - CommonUtils.dp2px(10);
        params.addRule(RelativeLayout.BELOW, R.id.layout);
        noticeTv.setLayoutParams(params);

        // The item's show flag decides whether the notice is expanded. The arrow icon is turned
        // 180 degrees when open and back to 0 when closed.
        if (item.t.isShow()) {
            noticeTv.setVisibility(View.VISIBLE);
            iv.setRotation(180);
        } else {
            noticeTv.setVisibility(View.GONE);
            iv.setRotation(0);
        }
        //点击
        helper.addOnClickListener(R.id.noticeLayout);
    }
}
