/*
 * Binds a sectioned list of transferred coupons. Header rows take their name from getName and show
 * a round logo, and item rows show a coupon card read from the wrapper's t field. The card mirrors
 * the plain coupon card with four differences: it has no status overlay, it uses a shrink
 * threshold of 75 with extra scale clamps, it shows a vertical claim state, and it reads the
 * expanded flag from the section wrapper instead of the coupon. Only the use and notice views
 * report child clicks.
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
import com.seltador.buyi.jimi.core.bean.SectionTransferBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CouponGivenAdapter extends BaseSectionQuickAdapter<SectionTransferBean, BaseViewHolder> {
    public CouponGivenAdapter(int layoutResId, int sectionHeadResId, List<SectionTransferBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionTransferBean item) {
        // The logo rules match the filter list: full URLs load directly, bare ids go through the
        // file endpoint at width 200, and null or empty values show the placeholder.
        helper.setText(R.id.mCompanyNameTv,item.getName());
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
    protected void convert(BaseViewHolder helper, SectionTransferBean item) {
        // Recycled rows are reset first, so only the case that matches re-shows its amount layout,
        // and an unknown discount type leaves all of them hidden.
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
                    Paint textPaint = new Paint();
                    textPaint.setTextSize(26);
                    Paint tagPaint = new Paint();
                    tagPaint.setTextSize(22);
                    float width0 = textPaint.measureText(textView.getText().toString())+tagPaint.measureText(textView00.getText().toString());
                    // The threshold is 75, and the scale is 1 - (width0 - 75) / 75. For example,
                    // width0 = 90 gives 0.8, so the amount becomes 20 and the tag 11. For width0
                    // from 135 up to 150 the scale falls to 0.2 or less and is raised to 0.5:
                    // width0 = 140 gives about 0.13, so 0.5 is used, giving 13 and 7. From 150
                    // upward, 0.8 is used.
                    float standard = 75;
                    if(width0 < standard){
                        textView.setTextSize(26);
                        textView00.setTextSize(14);
                    }else{
                        float fontSize = 1-(float)((width0-standard)*1.0/standard);
                        if(fontSize > 1) fontSize = fontSize-1;
                        else if(fontSize <= 0.2 && fontSize > 0) fontSize = (float) 0.5;
                        else if(fontSize <= 0) fontSize = (float) 0.8;
                        textView.setTextSize((int)(fontSize*26));
                        textView00.setTextSize((int)(fontSize*14));
                    }
                }
                break;
                case "FULL":{
                    // Null is checked first because appending "" would turn a null subtype into
                    // the text "null", which is not empty. The title then reads "满N可用", with a
                    // null enough amount taken as 0.
                    if(item.t.getDivineVoucherType() == null || TextUtils.isEmpty(item.t.getDivineVoucherType()+"")){
                        Object num = item.t.getEnoughNum();
                        num = num != null ? num : 0;
                        helper.setText(R.id.titleTv,"满"+CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(String.valueOf(num))))+"可用");
                    }else{
                        if(TextUtils.equals(item.t.getDivineVoucherType()+"","EXPAND")){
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
                    float standard = 75;
                    // Full-amount coupons use the same threshold and clamps; for example, a scale
                    // of 0.5 gives an amount of 13 and a tag of 11.
                    if(width0 < standard){
                        textView00.setTextSize(26);
                        textView.setTextSize(22);
                    }else{
                        float fontSize = 1-(float)((width0-standard)*1.0/standard);
                        if(fontSize > 1) fontSize = fontSize-1;
                        else if(fontSize <= 0.2 && fontSize > 0) fontSize = (float) 0.5;
                        else if(fontSize <= 0) fontSize = (float) 0.8;
                        textView00.setTextSize((int)(fontSize*26));
                        textView.setTextSize((int)(fontSize*22));
                    }
                    helper.getView(R.id.moneyOffLayout).setVisibility(View.VISIBLE);
                }
                break;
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
                    // Offset coupons clamp differently: a scale in (0, 0.5], which means width0
                    // from 112.5 up to 150, is raised to 0.6. For example, width0 = 120 gives 1 -
                    // 45/75 = 0.4, so 0.6 is used, giving an amount of (int)15.6 = 15 and a tag of
                    // (int)13.2 = 13.
                    float standard = 75;
                    if(width0 < standard){
                        textView00.setTextSize(26);
                        textView.setTextSize(22);
                    }else{
                        float fontSize = 1-(float)((width0-standard)*1.0/standard);
                        if(fontSize > 1) fontSize = fontSize-1;
                        else if(fontSize <= 0.5 && fontSize > 0) fontSize = (float) 0.6;
                        else if(fontSize <= 0) fontSize = (float) 0.8;

                        textView00.setTextSize((int)(fontSize*26));
                        textView.setTextSize((int)(fontSize*22));
                    }
                }
                break;
            }
        }

        String startTime = "",endTime = "";
        if(item.t.getUseStartTime() != null && !item.t.getUseStartTime().isEmpty()){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                // The start date is shown one day after the parsed yyyy-MM-dd value, and the end
                // date is shown as parsed.
                long time = sdf.parse(item.t.getUseStartTime()+"").getTime()+24*3600*1000;
                startTime = CommonUtils.getTimePoint(new Date(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if(item.t.getUseEndTime() != null && !item.t.getUseEndTime().isEmpty()){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                long time = sdf.parse(item.t.getUseEndTime()+"").getTime();
                endTime = CommonUtils.getTimePoint(new Date(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        TextView stateTv = helper.getView(R.id.mStateTv);
        // A transfer state of 1 shows "待领取" (awaiting claim) with one character per line; every
        // other value shows "已领取" (claimed).
        stateTv.setText(item.t.getTransferState() == 1 ? "待\n领\n取": "已\n领\n取");
        // A null end time shows unlimited validity, an empty or unparsed date clears the line, and
        // otherwise the line reads "start-end".
        if(item.t.getUseEndTime() == null){
            helper.setText(R.id.contentTv,"有效期至" + " 无限期");
        }
        else if(!startTime.isEmpty() && !endTime.isEmpty()){
            helper.setText(R.id.contentTv,startTime+"-"+endTime);
        }else{
            helper.setText(R.id.contentTv,"");
        }
        helper.setText(R.id.companyTv,"发券方 "+item.t.getMakerCompanyName());
        TextView noticeTv = helper.getView(R.id.noticeTv);
        View noticeLayout = helper.getView(R.id.noticeLayout);
        View layout = helper.getView(R.id.layout);
        ImageView iv_down = helper.getView(R.id.iv_down);
        noticeTv.setText(item.t.getUseLimit());
        // The casts require RelativeLayout parents; the notice text sits below the card body,
        // offset by that layout's declared height minus 10dp.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        RelativeLayout.LayoutParams noticeLayoutParams = (RelativeLayout.LayoutParams) noticeTv.getLayoutParams();
        noticeLayoutParams.topMargin = layoutParams.height-CommonUtils.dp2px(10);
        noticeLayoutParams.addRule(RelativeLayout.BELOW,R.id.layout);
        noticeTv.setLayoutParams(noticeLayoutParams);
        // This list keeps the expanded flag on the section wrapper rather than on the coupon, so
        // the notice click has to toggle the wrapper's flag.
        if(item.isShow()){
            noticeTv.setVisibility(View.VISIBLE);
            iv_down.setRotation(180);
        }else{
            noticeTv.setVisibility(View.GONE);
            iv_down.setRotation(0);
        }
        // The notice row is hidden when there is no usage-limit text, whatever the expanded flag
        // says.
        if(item.t.getUseLimit() == null || item.t.getUseLimit().isEmpty()) noticeLayout.setVisibility(View.GONE);
        else noticeLayout.setVisibility(View.VISIBLE);
        // The state view is not registered here, so taps on it are not reported in this list.
        helper.addOnClickListener(R.id.mUseTv);
        helper.addOnClickListener(R.id.noticeLayout);
    }
}
