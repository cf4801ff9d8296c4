/*
 * Binds points bill entries: each row shows a company name, a date, a business mode, a formatted
 * points amount and a logo. Entries of type writeOff show the amount without a sign, in the
 * register text color. Every other type shows it with a leading plus, in the score color. The
 * amount may arrive as an Integer or as a Double, and each is formatted its own way.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.IntegralBillBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;

import java.text.DecimalFormat;
import java.util.List;

public class IntegrationBillAdapter extends BaseQuickAdapter<IntegralBillBean.DataDTO, BaseViewHolder> {
    public IntegrationBillAdapter(int layoutResId, @Nullable List<IntegralBillBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBillBean.DataDTO item) {
        if (item == null) return;
        // Only a null short name falls back to the company name; an empty short name is shown as
        // is.
        helper.setText(R.id.mTitleTv, item.getShorterName() == null ? item.getCompanyName() : item.getShorterName());
        helper.setText(R.id.mDateTv, CommonUtils.getStringTime(item.getCreatedMillisecond()));
        helper.setText(R.id.mContentTv, item.getBizMode() == null ? "" : item.getBizMode());
        Object score = item.getIntegral();
        score = score == null ? 0 : score;
        // Integers are grouped by thousands, so 12345 shows as "12,345".
        DecimalFormat df = new DecimalFormat(",###");
        if (TextUtils.equals("writeOff", item.getType())) {
            if (score instanceof Integer) {
                helper.setText(R.id.mScoreTv, "" + df.format((Integer) score));
            } else {
                // A non-Integer amount is cast to Double. A nonzero value is shown through
                // double2String with a trailing ".0" removed, so a result of "5.0" is shown as
                // "5". Zero is shown as "0".
                Double max = (Double) score;
                if (Math.abs(max) > 0) {
                    if (CommonUtils.double2String((Double) score).endsWith(".0")) {
                        helper.setText(R.id.mScoreTv, CommonUtils.double2String((Double) score).replace(".0", ""));
                    } else {
                        helper.setText(R.id.mScoreTv, "" + CommonUtils.double2String((Double) score));
                    }
                } else {
                    helper.setText(R.id.mScoreTv, "0");
                }
            }
            helper.setTextColor(R.id.mScoreTv, BaseApplication.getInstance().getResources().getColor(R.color.register_text_color));
            helper.setTextColor(R.id.mScoreTagTv, BaseApplication.getInstance().getResources().getColor(R.color.register_text_color));
        } else {
            helper.setText(R.id.mScoreTv, "+" + item.getIntegral());
            score = score == null ? 0 : score;
            if (score instanceof Integer) {
                helper.setText(R.id.mScoreTv, "+" + df.format((Integer) score));
            } else {
                // The same Double handling as the writeOff branch, with a "+" prefix added to each
                // result.
                Double max = (Double) score;
                if (Math.abs(max) > 0) {
                    if (CommonUtils.double2String((Double) score).endsWith(".0")) {
                        helper.setText(R.id.mScoreTv, "+" + CommonUtils.double2String((Double) score).replace(".0", ""));
                    } else {
                        helper.setText(R.id.mScoreTv, "+" + CommonUtils.double2String((Double) score));
                    }
                } else {
                    helper.setText(R.id.mScoreTv, "+" + "0");
                }
            }
            helper.setTextColor(R.id.mScoreTv, BaseApplication.getInstance().getResources().getColor(R.color.score_text_color));
            helper.setTextColor(R.id.mScoreTagTv, BaseApplication.getInstance().getResources().getColor(R.color.score_text_color));
        }
        // A logo containing "http" is loaded directly, and any other value goes through the file
        // endpoint at width 200. A placeholder shows while loading, and a missing logo shows the
        // launcher foreground icon.
        if (item.getLogo() != null && !item.getLogo().isEmpty()) {
            if (item.getLogo().contains("http")) {
                GlideUtils.loadImagePlace(item.getLogo(), helper.getView(R.id.mUserIconIv), R.drawable.place_holder_default_shape);
            } else {
                GlideUtils.loadImagePlace(HttpModule.getBaseUrl() + "api/file/getFile/" + item.getLogo() + "?&imgResize=true&width=200", helper.getView(R.id.mUserIconIv), R.drawable.place_holder_default_shape);
            }
        } else {
            ((ImageView) helper.getView(R.id.mUserIconIv)).setImageResource(R.mipmap.ic_launcher_foreground);
        }
    }
}
