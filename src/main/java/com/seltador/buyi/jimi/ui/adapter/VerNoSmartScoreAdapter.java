package com.seltador.buyi.jimi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.WsScoreVerBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;

import java.util.List;

/**
 * 核销的积分列表
 */
public class VerNoSmartScoreAdapter extends BaseQuickAdapter<WsScoreVerBean.CoorListDTO, BaseViewHolder> {
    public VerNoSmartScoreAdapter(int layoutResId, List<WsScoreVerBean.CoorListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WsScoreVerBean.CoorListDTO item) {
        if (item != null) {
            helper.<TextView>getView(R.id.titleTv).setText(item.getFromCompanyName() + "");
            if (item.isCheck()) {
                helper.getView(R.id.badgeIv).setVisibility(View.VISIBLE);
                Object saleLose = item.getMaxValue();//消耗金额;可用值
                Object score = item.getCanUseIntegral();//可用积分
                Object money = item.getPointsDeductMoney();//抵扣金额
                Object usePo = item.getPointsDeduct();//抵扣点数
                // Values may arrive as any Number type; a missing value counts as 0.
                if (toDouble(money) > toDouble(saleLose)) {
                    helper.<TextView>getView(R.id.descTv).setText("共有" + score + "积分，超出抵扣范围");
                } else if (toDouble(score) < toDouble(usePo)) {
                    helper.<TextView>getView(R.id.descTv).setText("共有" + score + "积分，积分不足");
                } else {
                    // Only whole deduction units count. With maxValue 100, deduct money 10, 55
                    // points and 10 points per unit, totalCount is 10 and canCount is 5, so 5 × 10
                    // = 50 points are used.
                    Double totalCount = Math.floor(toDouble(saleLose) / toDouble(money));
                    Double canCount = Math.floor(toDouble(score) / toDouble(usePo));
                    Double minCount = Math.min(totalCount, canCount);
                    helper.<TextView>getView(R.id.descTv).setText("共有" + score + "积分，本次消耗" + CommonUtils.double2String((minCount * toDouble(usePo))) + "积分");
                }
            } else {
                helper.getView(R.id.badgeIv).setVisibility(View.INVISIBLE);
                helper.<TextView>getView(R.id.descTv).setText("共有" + item.getCanUseIntegral() + "积分" + "，本次消耗0积分");
            }

            Object dValue = item.getPointsDeductMoney();
            dValue = dValue == null ? 0 : dValue;
            // An Integer amount is printed as it is. Any other value is cast to Double and
            // formatted by CommonUtils.double2String.
            if (dValue instanceof Integer) {
                helper.<TextView>getView(R.id.contentTv).setText(item.getPointsDeduct() + "积分抵" + dValue + "元");
            } else {
                helper.<TextView>getView(R.id.contentTv).setText(item.getPointsDeduct() + "积分抵" + CommonUtils.double2String((Double) dValue) + "元");
            }
            // A logo containing "http" is used as a full URL. Otherwise it is treated as a file id
            // and fetched from the server's file endpoint, resized to width 200.
            if (item.getFromCompanyLogo().contains("http")) {
                GlideUtils.loadCircleImage(item.getFromCompanyLogo(), helper.<ImageView>getView(R.id.iv));
            } else {
                GlideUtils.loadCircleImage(HttpModule.getBaseUrl() + "api/file/getFile/" + item.getFromCompanyLogo() + "?&imgResize=true&width=200", helper.<ImageView>getView(R.id.iv));
            }
        }
    }

    /**
     * Treats null as 0. A non-null value must be a Number, or the cast throws ClassCastException.
     */
    private static double toDouble(Object value) {
        return value == null ? 0 : ((Number) value).doubleValue();
    }
}
