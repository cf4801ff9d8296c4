/*
 * Contract for a paged news list, shown on the view as a NewsListBean.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.NewsListBean;

public interface NewsListContract {

    interface View extends AbstractView{

        void showNewsListInfo(NewsListBean newsListBean);
    }


    interface Presenter extends AbstractPresenter<NewsListContract.View>{

        /**
         * Takes a page number but no page size, unlike the integral bill request.
         */
        void getNewsListInfo(String accessToken, String appId, String memberId,
                             String pageNo);
    }
}
