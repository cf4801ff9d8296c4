/*
 * Binds each write-off result detail: the company name, the points used, and the deducted amount
 * shown as "(抵值:…)". Either number may be null, which shows as 0. A value whose text ends in ".0"
 * is shown without that suffix.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.WriteOffResultBean;

import java.util.List;

/**
 * 核销结果积分显示
 */
public class VerResultAdapter extends BaseQuickAdapter<WriteOffResultBean.DataDTO.DetailDTO, BaseViewHolder> {
    public VerResultAdapter(int layoutResId, List<WriteOffResultBean.DataDTO.DetailDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WriteOffResultBean.DataDTO.DetailDTO item) {
        if (item != null) {
            helper.<TextView>getView(R.id.mVerificationNameTv).setText(item.getCompanyName());
            Object score = item.getIntegral();
            score = score == null ? 0 : score;
            // For example, a Double 12.0 prints as "12.0" and becomes the String "12", while 12.5
            // is left as it is. After this step, score may hold a String instead of a Number.
            if (("" + score).endsWith(".0")) {
                score = ("" + score).replace(".0", "");
            }
            if (!("" + score).contains(".")) {
                helper.<TextView>getView(R.id.mVerificationValueTv).setText(score + "");
            } else {
                helper.<TextView>getView(R.id.mVerificationValueTv).setText(score + "");
            }
            // The deducted amount gets the same null-to-0 and ".0" trimming as the points.
            Object deductMoney = item.getDeductMoney();
            deductMoney = deductMoney == null ? 0 : deductMoney;
            if (("" + deductMoney).endsWith(".0")) {
                deductMoney = ("" + deductMoney).replace(".0", "");
            }
            if (!("" + deductMoney).contains(".")) {
                helper.<TextView>getView(R.id.mVerificationValueTagTv).setText("(抵值:" + deductMoney + ")");
            } else {
                helper.<TextView>getView(R.id.mVerificationValueTagTv).setText("(抵值:" + deductMoney + ")");
            }
        }
    }
}
