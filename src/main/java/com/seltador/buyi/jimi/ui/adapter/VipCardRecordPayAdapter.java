/*
 * Binds each VIP card payment record to one row: the merchant name after a fixed label, the
 * minute-precision time followed by the record type name, the integral with no added sign, and the
 * deducted money after a label and a yuan sign. The date handling matches the other record
 * adapter: Z becomes " UTC", the pattern reads up to minutes, and the formatter switches to UTC
 * when that suffix is present. Parsing ends at the minutes, so seconds are ignored.
 */
package com.seltador.buyi.jimi.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.VipCardPayRecordBean;
import com.seltador.buyi.jimi.utils.CommonUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class VipCardRecordPayAdapter extends BaseQuickAdapter<VipCardPayRecordBean.DataDTO, BaseViewHolder> {
    public VipCardRecordPayAdapter(int layoutResId, List<VipCardPayRecordBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardPayRecordBean.DataDTO item) {
        if (item != null) {
            helper.setText(R.id.mTitleTv, "积分所属商户："+(item.getCompanyName() == null ? "" : item.getCompanyName()));
            String dateStr = item.getCreatedDate();
            String typeName = item.getRecordTypeName() == null ? "" : item.getRecordTypeName();

            // Cleared first because row views are reused; otherwise a missing or failed date would
            // leave the previous row's text.
            helper.setText(R.id.mTimeTv, "");
            if (dateStr != null && !dateStr.isEmpty()) {
                dateStr = dateStr.replace("Z", " UTC");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.CHINA);
                if (dateStr.endsWith(" UTC")) {
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                Date date;
                try {
                    date = formatter.parse(dateStr);
                    // The type name is shown only inside this text, so when the date is missing or
                    // fails to parse, the type name does not appear either.
                    helper.setText(R.id.mTimeTv, CommonUtils.formatDateTimeMinute(date)+" "+typeName);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // The same grouping format is used for both the integral and the deducted money, e.g.
            // 12345 becomes "12,345".
            DecimalFormat df = new DecimalFormat(",###");

            Object value_ = item.getIntegral();
            // Null counts as 0 and takes the Integer branch, showing "0".
            if(value_ == null) value_ = 0;
            if(value_ instanceof Integer){
                // No plus sign is added, so a negative Integer keeps the minus sign from
                // DecimalFormat, e.g. -1200 shows "-1,200".
                helper.setText(R.id.mValueTv, ""+df.format(value_));
            }else{
                Double value__ = (Double) value_;
                // Math.abs lets negative Doubles through with their sign; only an exact zero falls
                // to "0".
                if (Math.abs(value__) > 0) {
                    if(CommonUtils.double2String(value__).endsWith(".0")){
                        // Either branch shows double2String's text unchanged, so a value such as
                        // 5.0 keeps its ".0" here.
                        helper.setText(R.id.mValueTv, ""+CommonUtils.double2String(value__));
                    }else{
                        helper.setText(R.id.mValueTv, ""+CommonUtils.double2String(value__));
                    }
                } else {
                    helper.setText(R.id.mValueTv, "0");
                }
            }

            // The deducted money follows the same Integer or Double handling, with null counted as
            // 0.
            Object value_money = item.getDeductMoney();
            if(value_money == null) value_money = 0;
            if(value_money instanceof Integer){
                helper.setText(R.id.mDeductValueTv, "抵值："+"￥"+df.format(value_money));
            }else{
                Double value__ = (Double) value_money;
                // Only positive Doubles are printed; zero and negative amounts show "￥0".
                if (value__ > 0) {
                    if(CommonUtils.double2String(value__).endsWith(".0")){
                        // A trailing ".0" is removed, so 8.0 shows as "￥8".
                        helper.setText(R.id.mDeductValueTv, "抵值："+"￥"+CommonUtils.double2String(value__).replace(".0", ""));
                    }else{
                        helper.setText(R.id.mDeductValueTv, "抵值："+"￥"+CommonUtils.double2String(value__));
                    }
                } else {
                    helper.setText(R.id.mDeductValueTv, "抵值："+"￥"+"0");
                }
            }

        }
    }

}
