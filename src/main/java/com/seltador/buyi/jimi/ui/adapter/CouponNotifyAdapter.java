package com.seltador.buyi.jimi.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.MemberNoReadCouponBean;
import com.seltador.buyi.jimi.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Binds one unread-coupon row. Only one of the three amount layouts (full-reduction, discount,
 * offset) is shown per row, chosen by getDiscountType().
 */
public class CouponNotifyAdapter extends BaseQuickAdapter<MemberNoReadCouponBean.DataDTO, BaseViewHolder> {

    public CouponNotifyAdapter(int layoutResId, List<MemberNoReadCouponBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberNoReadCouponBean.DataDTO item) {

        if (item == null) {
            return;
        }
        // Rows are recycled, so all three layouts are hidden first and only the one for this
        // coupon's type is shown again. An unmatched or null type leaves all three hidden.
        // typeLayout is INVISIBLE rather than GONE, so it still takes its space.
        helper.getView(R.id.offsetLayout).setVisibility(View.GONE);
        helper.getView(R.id.discountLayout).setVisibility(View.GONE);
        helper.getView(R.id.moneyOffLayout).setVisibility(View.GONE);
        helper.getView(R.id.typeLayout).setVisibility(View.INVISIBLE);
        if (item.getDiscountType() != null) {
            // Concatenating with "" turns the type into its string form whatever its declared
            // type, so the cases match on text.
            switch (item.getDiscountType() + "") {
                //满减
                case "FULL":
                    /**
                     * 金额显示
                     */
                    if (TextUtils.isEmpty(item.getDivineVoucherType())) {

                        Number mNub = item.getEnoughNum();
                        // A null threshold is shown as 0.
                        String faceValue = String.valueOf(mNub == null ? 0 : mNub);

                        helper.setText(R.id.titleTv, "满" + CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(faceValue + ""))) + "可用");

                    } else if (TextUtils.equals(item.getDivineVoucherType(), "EXPAND")) {

                        helper.getView(R.id.typeLayout).setVisibility(View.VISIBLE);
                        helper.setText(R.id.titleTv, "满" + CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(item.getEnoughNum() + ""))) + "可用");


                    }

                    helper.setText(R.id.couponMoneyTv, "" + CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(item.getFaceValue() + ""))));


                    TextView textView = helper.getView(R.id.couponMoneyTv);
                    TextView textTitleView = helper.getView(R.id.tag);
                    // Fresh Paints at the base sizes 26 and 22 measure the texts, so a size left
                    // on a recycled view does not change the result. The money text is the one
                    // just set. The tag text is whatever the layout holds.
                    Paint paint = new Paint();
                    paint.setTextSize(26);

                    Paint paintTag = new Paint();
                    paintTag.setTextSize(22);
                    float contentWidth = paint.measureText(textView.getText().toString()) + paintTag.measureText(textTitleView.getText().toString());

                    // shrink both texts when they don't fit the available width
                    float ratio;
                    int textSizeMoney;
                    int textSizeTag;

                    // Example: a combined width of 95.5 gives ratio 1 - 32.5 / 65 = 0.5, so sizes
                    // 13 and 11. The ratio falls linearly from 1 at width 63 to 0 at width 128.
                    if (contentWidth < 63) {
                        ratio = 1;
                    } else {
                        ratio = 1 - (float) (((contentWidth - 63) * 1.0) / 65);
                    }
                    // The int cast truncates, e.g. 26 * 0.7 = 18.2 becomes 18.
                    textSizeMoney = (int) (26 * ratio);
                    textSizeTag = (int) (22 * ratio);

                    // setTextSize(float) takes sp, while the Paint sizes above are in pixels.
                    textView.setTextSize(textSizeMoney);

                    textTitleView.setTextSize(textSizeTag);

                    helper.getView(R.id.moneyOffLayout).setVisibility(View.VISIBLE);


                    break;
                case "DISCOUNT":
                    helper.setText(R.id.titleTv, "" + item.getCouponName());
                    helper.setText(R.id.discountMoneyTv, "" + CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(item.getFaceValue() + ""))));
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
                    // Same scaling against 65: width 97.5 gives 0.5. From width 130 on, the ratio
                    // would be 0 or below and is set to 0.8 instead.
                    if (disContentWidth < 65) {
                        disRatio = 1;
                    } else {
                        disRatio = 1 - (float) (((disContentWidth - 65) * 1.0) / 65);
                        if (disRatio > 1) {
                            disRatio -= 1;
                        } else if (disRatio <= 0) {
                            disRatio = 0.8f;
                        }
                    }
                    disTextSizeMoney = (int) (26 * disRatio);
                    // The tag in this layout scales from a base of 14.
                    disTextSizeTag = (int) (14 * disRatio);

                    disTextView.setTextSize(disTextSizeMoney);

                    disTextTitleView.setTextSize(disTextSizeTag);


                    break;
                case "OFFSET":

                    helper.setText(R.id.offsetMoneyTv, CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(item.getFaceValue() + ""))));
                    helper.setText(R.id.titleTv, "" + item.getCouponName());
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
                    // Same rule as the discount layout, with the tag scaling from 22.
                    if (contentWidthOffset < 65) {
                        ratioOffset = 1;
                    } else {
                        ratioOffset = 1 - (float) (((contentWidthOffset - 65) * 1.0) / 65);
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


        // Concatenation makes startTimeStr non-null. A null start time becomes the text "null",
        // which fails to parse and leaves startTime empty.
        String startTimeStr = "" + item.getUseStartTime();

        String endTimeStr = item.getUseEndTime();
        String startTime = "";
        String endTime = "";
        // The end date is parsed only inside this block. Parsing reads the leading yyyy-MM-dd and
        // ignores any text after it.
        if (startTimeStr != null && !startTimeStr.isEmpty()) {

            SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

            // 24 * 60 * 60 * 1000 = 86,400,000 ms, a fixed 24 hours added to the parsed midnight.
            try {
                // the start date is shown as the following day
                long nextYTime = myFmt2.parse(startTimeStr).getTime() + 24 * 60 * 60 * 1000;

                startTime = CommonUtils.getTimePoint(new Date(nextYTime));

            } catch (ParseException e) {
                e.printStackTrace();
            }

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

        helper.setText(R.id.companyTv, "发券方：" + item.getMakerCompanyName());

    }
}
