/*
 * Binds each VIP card record to one row of the list: the record type name as the title, the
 * creation time cut to the minute, and the integral with a leading plus sign. BaseQuickAdapter
 * calls convert for each row it binds, and the helper sets text on views of the row layout given
 * to the constructor.
 */
package com.seltador.buyi.jimi.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.VipCardRecordBean;
import com.seltador.buyi.jimi.utils.CommonUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class VipCardRecordAdapter extends BaseQuickAdapter<VipCardRecordBean.DataDTO, BaseViewHolder> {
    public VipCardRecordAdapter(int layoutResId, List<VipCardRecordBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardRecordBean.DataDTO item) {
        if (item != null) {
            helper.setText(R.id.mTitleTv, item.getRecordTypeName() == null ? "" : item.getRecordTypeName());
            String dateStr = item.getCreatedDate();
            // Row views are reused, so the time is cleared first; without this, a missing or
            // unparsable date would leave the previous row's time on screen.
            helper.setText(R.id.mTimeTv, "");

            if (dateStr != null && !dateStr.isEmpty()) {
                // The pattern stops at minutes, and parse reads only the prefix it matches.
                // Seconds are ignored; a " UTC" suffix makes the time be read as UTC.
                dateStr = dateStr.replace("Z", " UTC");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.CHINA);
                // A date with no Z keeps the formatter's default time zone, the device's own.
                if (dateStr.endsWith(" UTC")) {
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                Date date;
                try {
                    date = formatter.parse(dateStr);
                    helper.setText(R.id.mTimeTv, CommonUtils.formatDateTimeMinute(date));
                } catch (ParseException e) {
                    // If parsing fails, mTimeTv stays empty for this row.
                    e.printStackTrace();
                }
            }

            // The pattern groups thousands with commas and has no fraction digits, so 12345
            // becomes "12,345".
            DecimalFormat df = new DecimalFormat(",###");
            // The integral arrives as an Object, either an Integer or a Double; null is replaced
            // by a boxed 0 so it takes the Integer branch and shows "+0".
            Object value_ = item.getIntegral();
            if(value_ == null) value_ = 0;
            if(value_ instanceof Integer){
                helper.setText(R.id.mValueTv, "+"+df.format(value_));
            }else{
                Double value__ = (Double) value_;
                if (value__ > 0) {
                    // When the text ends with ".0", that part is removed, so 5.0 becomes "+5" and
                    // 100.0 becomes "+100".
                    if(CommonUtils.double2String(value__).endsWith(".0")){
                        helper.setText(R.id.mValueTv, "+"+CommonUtils.double2String(value__).replace(".0", ""));
                    }else{
                        helper.setText(R.id.mValueTv, "+"+CommonUtils.double2String(value__));
                    }
                } else {
                    // Zero and negative values both display as "+0".
                    helper.setText(R.id.mValueTv, "+0");
                }
            }

        }
    }

}
