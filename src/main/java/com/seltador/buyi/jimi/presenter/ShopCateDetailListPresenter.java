/*
 * Fetches one page of credit-company data for a shop category and shows it on the
 * ShopCateDetailContract view, or signals failure. The request goes through mDataManger, the two
 * RxUtils transformers and a BaseObserver tied to mView. addRxSubscribe receives the subscription.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.ShopCateDetailContract;
import com.seltador.buyi.jimi.core.bean.CreditCompanyBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

/**
 * 名称：ShopCateDetailListPresenter
 */

public class ShopCateDetailListPresenter extends BasePresenter<ShopCateDetailContract.View> implements ShopCateDetailContract.Presenter {


    /**
     * The instance used for the request; the other constructor argument only reaches
     * BasePresenter.
     */
    public DataManager mDataManger;

    @Inject
    public ShopCateDetailListPresenter(DataManager dataManger,DataManager mDataManger) {
        super(dataManger);
        this.mDataManger = mDataManger;
    }


    @Override
    public void getCreditCompanyInfo(String url, String parentId, String gid, String type, String pageNo, String pageSize, String userId, String userLong, String userLati, String merchantId, String userAddress) {
        addRxSubscribe(mDataManger.getCreditCompanyInfo(url,parentId,gid,type,pageNo,pageSize,userId,userLong,userLati,merchantId,userAddress).compose(RxUtils.observableTransition()).compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<CreditCompanyBean>(mView) {

            @Override
            public void onNext(CreditCompanyBean creditCompanyBean) {
                mView.showCreditCompanyData(creditCompanyBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Base error handling runs first, then the view is given an empty string.
                mView.showErrorView("");

            }
        }));
    }
}
