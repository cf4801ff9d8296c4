/*
 * Fetches a list of member companies through mDataManger and hands it to the view. The request
 * goes through RxUtils.observableTransition and then RxUtils.handleResult, and addRxSubscribe
 * receives its BaseObserver. Success calls showMemberCompaniesListInfo. Failure runs
 * BaseObserver's onError, then showErrorView.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.CouponDetailContract;
import com.seltador.buyi.jimi.core.bean.MemberCompaniesBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

public class CouponDetailPresenter extends BasePresenter<CouponDetailContract.View>
        implements CouponDetailContract.Presenter {

    /**
     * Every request here is sent through this field; it is public and not final, so anything that
     * reassigns it changes the data source.
     */
    public DataManager mDataManger;

    @Inject
    public CouponDetailPresenter(DataManager dataManager, DataManager mDataManger) {
        super(dataManager);
        this.mDataManger = mDataManger;
    }

    @Override
    public void getMemberCompaniesListInfo(String key, String page, String size, String member_id, String sessionid) {
        // key, page, size, member_id and sessionid are all Strings forwarded in this order; the
        // search and paging values come first here, unlike CouponGivenPresenter, where the member
        // values lead.
        addRxSubscribe(mDataManger.getMemberCompaniesListInfo(key, page, size, member_id, sessionid).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<MemberCompaniesBean>(mView) {
                    @Override
                    public void onNext(MemberCompaniesBean data) {
                        mView.showMemberCompaniesListInfo(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

}
