/*
 * Loads one page of news for a given news type and hands it to the NewsListContract view, or tells
 * the view the load failed. The request runs through mDataManger, the two RxUtils transformers and
 * a BaseObserver tied to mView. The subscription is given to addRxSubscribe.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.NewsListContract;
import com.seltador.buyi.jimi.core.bean.NewsListBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

/**
 * 名称：NewsListPresenter
 */

public class NewsListPresenter extends BasePresenter<NewsListContract.View> implements NewsListContract.Presenter {


    /**
     * The instance every request uses; the other constructor argument only reaches BasePresenter.
     */
    public DataManager mDataManger;

    @Inject
    public NewsListPresenter(DataManager dataManger,DataManager mDataManger) {
        super(dataManger);
        this.mDataManger = mDataManger;
    }

    @Override
    public void getNewsListInfo(String url, String newType, String pageNo, String pageSize) {
        addRxSubscribe(mDataManger.getNewsListInfo(url, newType, pageNo, pageSize).compose(RxUtils.observableTransition()).compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<NewsListBean>(mView) {

            @Override
            public void onNext(NewsListBean newsListBean) {
                mView.showNewsListInfo(newsListBean);
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first, then showErrorView is called with an empty
                // string.
                super.onError(e);
                mView.showErrorView("");

            }
        }));
    }
}
