/*
 * Binds a sectioned coupon list. Header rows show an issuing company's name and round logo, and
 * item rows show one coupon card whose amount layout depends on the coupon's discount type. The
 * base section adapter calls convertHead for header rows and convert for item rows, and the item
 * rows read their coupon from the SectionBean's t field. Each item bind first hides the shared
 * amount layouts, then fills the amount, title, validity dates, issuer and usage notice. Taps on
 * the use, state and notice views are reported through the base adapter's item-child click
 * listener.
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
import com.seltador.buyi.jimi.core.bean.SectionBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CouponAdapter extends BaseSectionQuickAdapter<SectionBean, BaseViewHolder> {
    /**
     * layoutResId inflates coupon rows and sectionHeadResId inflates header rows.
     */
    public CouponAdapter(int layoutResId, int sectionHeadResId, List<SectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionBean item) {
        helper.setText(R.id.mCompanyNameTv,item.header);
        // A logo value containing "http" is loaded as a full URL. Any other non-empty value is
        // treated as a file id on the server's file endpoint and requested resized to width 200. A
        // null or empty value shows the placeholder drawable.
        if(item.getUrl() != null && !item.getUrl().isEmpty()){
            if(item.getUrl().contains("http")){
                GlideUtils.loadCircleImage(item.getUrl(), helper.getView(R.id.iv));
            }else{
                String qrString = HttpModule.getBaseUrl() + "api/file/getFile/" + item.getUrl() + "?&imgResize=true&width=200";
                GlideUtils.loadCircleImage(qrString, helper.getView(R.id.iv));
            }
        }else{
            ((ImageView)helper.getView(R.id.iv)).setImageResource(R.drawable.user_info_icon_loading);
        }
    }

    // 绑定布局
    @Override
    protected void convert(BaseViewHolder helper, SectionBean item) {
        // The status overlay is shown only for coupons whose check flag is set.
        if(item.t.isCheck()){
            helper.getView(R.id.statusLayout).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.statusLayout).setVisibility(View.GONE);
        }
        // Rows are recycled, so all three amount layouts are hidden and the type badge is made
        // INVISIBLE (it keeps its space) before the switch. Only the matching case re-shows its
        // own layout, so an unrecognised discount type leaves all three hidden.
        helper.getView(R.id.offsetLayout).setVisibility(View.GONE);
        helper.getView(R.id.discountLayout).setVisibility(View.GONE);
        helper.getView(R.id.moneyOffLayout).setVisibility(View.GONE);
        helper.getView(R.id.typeLayout).setVisibility(View.INVISIBLE);
        if(item.t.getDiscountType() != null){
            String discountType = item.t.getDiscountType()+"";
            switch (discountType){
                case "DISCOUNT":{
                    helper.setText(R.id.titleTv,item.t.getCouponName()+"");
                    helper.setText(R.id.discountMoneyTv,CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(item.t.getFaceValue()+"")))+"");
                    helper.getView(R.id.discountLayout).setVisibility(View.VISIBLE);
                    TextView textView00 = helper.getView(R.id.tag00);
                    TextView textView = helper.getView(R.id.discountMoneyTv);
                    // Widths are measured with new Paint objects at fixed sizes 26 and 22, not
                    // with the TextViews' own paint. The result therefore does not depend on a
                    // smaller size applied in an earlier bind of this reused view.
                    Paint textPaint = new Paint();
                    textPaint.setTextSize(26);
                    Paint tagPaint = new Paint();
                    tagPaint.setTextSize(22);
                    float width0 = textPaint.measureText(textView.getText().toString())+tagPaint.measureText(textView00.getText().toString());
                    float standard = 85;
                    // Below 85 the default sizes are kept; otherwise the scale is 1 - (width0 -
                    // 85) / 85. For example, width0 = 102 gives 1 - 0.2 = 0.8, so the amount
                    // becomes (int)(0.8*26) = 20 and the tag (int)(0.8*14) = 11. At width0 of 170
                    // or more the scale would be zero or below, so 0.8 is used instead.
                    if(width0 < standard){
                        textView.setTextSize(26);
                        textView00.setTextSize(14);
                    }else{
                        float fontSize = 1-(float)((width0-standard)*1.0/standard);
                        if(fontSize > 1) fontSize = fontSize-1;
                        else if(fontSize <= 0) fontSize = (float) 0.8;
                        textView.setTextSize((int)(fontSize*26));
                        textView00.setTextSize((int)(fontSize*14));
                    }
                }
                break;
                case "FULL":{
                    // With no voucher subtype, the title is "满N可用" (usable from N), built from the
                    // enough amount with null taken as 0. The subtype EXPAND builds the same title
                    // and also shows the type badge.
                    if(TextUtils.isEmpty(item.t.getDivineVoucherType())){
                        Object num = item.t.getEnoughNum();
                        num = num != null ? num : 0;
                        helper.setText(R.id.titleTv,"满"+CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(String.valueOf(num))))+"可用");
                    }else{
                        if(TextUtils.equals(item.t.getDivineVoucherType(),"EXPAND")){
                            helper.getView(R.id.typeLayout).setVisibility(View.VISIBLE);
                            helper.setText(R.id.titleTv,"满"+CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(item.t.getEnoughNum()+"")))+"可用");
                        }
                    }
                    helper.setText(R.id.couponMoneyTv,CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(item.t.getFaceValue()+"")))+"");
                    TextView textView00 = helper.getView(R.id.couponMoneyTv);
                    TextView textView = helper.getView(R.id.tag);
                    Paint textPaint = new Paint();
                    textPaint.setTextSize(26);
                    Paint tagPaint = new Paint();
                    tagPaint.setTextSize(22);
                    float width0 = textPaint.measureText(textView00.getText().toString())+tagPaint.measureText(textView.getText().toString());
                    float standard = 85;
                    // The threshold here is 80 (85 - 5), and the excess is counted from 80 but
                    // still divided by 85. For example, width0 = 100 gives 1 - 20/85 ≈ 0.765, so
                    // the amount becomes (int)19.9 = 19 and the tag (int)16.8 = 16.
                    if(width0 < standard-5){
                        textView00.setTextSize(26);
                        textView.setTextSize(22);
                    }else{
                        float fontSize = 1-(float)((width0-standard+5)*1.0/standard);
                        if(fontSize > 1) fontSize = fontSize-1;
                        else if(fontSize <= 0) fontSize = (float) 0.8;
                        textView00.setTextSize((int)(fontSize*26));
                        textView.setTextSize((int)(fontSize*22));
                    }
                    helper.getView(R.id.moneyOffLayout).setVisibility(View.VISIBLE);
                }
                break;
                // Offset coupons use the same shrink rule as discount coupons, with a threshold of
                // 85 and a tag base size of 22.
                case "OFFSET":{
                    helper.setText(R.id.offsetMoneyTv,CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(item.t.getFaceValue()+"")))+"");
                    helper.setText(R.id.titleTv,item.t.getCouponName()+"");
                    helper.getView(R.id.offsetLayout).setVisibility(View.VISIBLE);
                    TextView textView00 = helper.getView(R.id.offsetMoneyTv);
                    TextView textView = helper.getView(R.id.tag0);
                    Paint textPaint = new Paint();
                    textPaint.setTextSize(26);
                    Paint tagPaint = new Paint();
                    tagPaint.setTextSize(22);
                    float width0 = textPaint.measureText(textView00.getText().toString())+tagPaint.measureText(textView.getText().toString());
                    float standard = 85;
                    if(width0 < standard){
                        textView00.setTextSize(26);
                        textView.setTextSize(22);
                    }else{
                        float fontSize = 1-(float)((width0-standard)*1.0/standard);
                        if(fontSize > 1) fontSize = fontSize-1;
                        else if(fontSize <= 0) fontSize = (float) 0.8;
                        textView00.setTextSize((int)(fontSize*26));
                        textView.setTextSize((int)(fontSize*22));
                    }
                }
                break;
            }
        }

        // Both strings stay empty unless their dates are present and parse, and the validity text
        // below depends on that.
        String startTime = "",endTime = "";
        if(item.t.getUseStartTime() != null && !item.t.getUseStartTime().isEmpty()){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                // The pattern reads only the leading yyyy-MM-dd in the device's default time zone.
                // The start is then moved forward one day (24*3600*1000 ms), while the end date is
                // shown as parsed.
                long time = sdf.parse(item.t.getUseStartTime()).getTime()+24*3600*1000;
                startTime = CommonUtils.getTimePoint(new Date(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if(item.t.getUseEndTime() != null && !item.t.getUseEndTime().isEmpty()){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                long time = sdf.parse(item.t.getUseEndTime()).getTime();
                endTime = CommonUtils.getTimePoint(new Date(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // A null end time shows unlimited validity. An empty but non-null end time, or any date
        // that failed to parse, clears the line; otherwise the line reads "start-end".
        if(item.t.getUseEndTime() == null){
            helper.setText(R.id.contentTv,"有效期至" + " 无限期");
        }
        else if(!startTime.isEmpty() && !endTime.isEmpty()){
            helper.setText(R.id.contentTv,startTime+"-"+endTime);
        }
        else{
            helper.setText(R.id.contentTv,"");
        }
        helper.setText(R.id.companyTv,"发券方："+item.t.getMakerCompanyName());
        TextView noticeTv = helper.getView(R.id.noticeTv);
        View noticeLayout = helper.getView(R.id.noticeLayout);
        View layout = helper.getView(R.id.layout);
        ImageView iv_down = helper.getView(R.id.iv_down);
        noticeTv.setText(item.t.getUseLimit());
        // The notice row appears only when the coupon has usage-limit text.
        if(item.t.getUseLimit() == null || item.t.getUseLimit().isEmpty()) noticeLayout.setVisibility(View.GONE);
        else noticeLayout.setVisibility(View.VISIBLE);
        // Both casts require the views to sit in a RelativeLayout. noticeTv is anchored below the
        // card body with a top margin of that layout's declared height minus 10dp, and it is
        // reapplied on every bind.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        RelativeLayout.LayoutParams noticeLayoutParams = (RelativeLayout.LayoutParams) noticeTv.getLayoutParams();
        noticeLayoutParams.topMargin = layoutParams.height-CommonUtils.dp2px(10);
        noticeLayoutParams.addRule(RelativeLayout.BELOW,R.id.layout);
        noticeTv.setLayoutParams(noticeLayoutParams);
        // The expanded state comes only from the coupon's show flag: the arrow is rotated 180 and
        // the notice text is visible. Whatever handles the noticeLayout click has to flip that
        // flag and rebind the row for the change to appear.
        if(item.t.isShow()){
            iv_down.setRotation(180);
            noticeTv.setVisibility(View.VISIBLE);
        }else{
            iv_down.setRotation(0);
            noticeTv.setVisibility(View.GONE);
        }
        // These ids are delivered through the adapter's item-child click listener; rows without
        // them do not report taps.
        helper.addOnClickListener(R.id.mUseTv);
        helper.addOnClickListener(R.id.mStateTv);
        helper.addOnClickListener(R.id.noticeLayout);
    }
}
