/*
 * Contract for the home screen, whose presenter issues eight requests (categories, credit
 * companies, IP location, member rank, ads, ad detail, unread coupons and unread expand notices)
 * and whose view has one display callback for each. The presenter is bound to this view through
 * AbstractPresenter's type parameter, and each callback receives its own bean type except the ad
 * detail one.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.AppAdBean;
import com.seltador.buyi.jimi.core.bean.CreditCompanyBean;
import com.seltador.buyi.jimi.core.bean.ExpandNotifyBean;
import com.seltador.buyi.jimi.core.bean.HomeCategoryBean;
import com.seltador.buyi.jimi.core.bean.HomeRankBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;
import com.seltador.buyi.jimi.core.bean.MemberNoReadCouponBean;

public interface MainContract {

    interface View extends AbstractView{

        void showHomeCategoryData(HomeCategoryBean HomeCategoryBean);

        void showCreditCompanyData(CreditCompanyBean creditCompanyBean);

        void showLocationIpInfo(LocationIpBean locationIpBean);

        void showMemberRankInfo(HomeRankBean homeRankBean);

        void showQueryAppAdInfo(AppAdBean appAdBean);

        /**
         * Unlike the other callbacks this one takes a plain Object, so the implementation must
         * cast it to use the ad detail result.
         */
        void showAppAdDetailInfo(Object object);

        void showQueryMemberNoReadCouponInfo(MemberNoReadCouponBean memberNoReadCouponBean);

        void showQueryMemberNoReadExpandInfo(ExpandNotifyBean expandNotifyBean);
    }

    interface Presenter extends AbstractPresenter<MainContract.View>{

        /**
         * Takes no arguments, unlike every other request in this presenter.
         */
        void getHomeCategoryData();

        /**
         * Coordinates lat and lng, paging and sort order all travel as strings, so callers format
         * numbers before calling.
         */
        void getCreditCompanyInfo(String accessToken, String appId, String cityName, String code,
                                  String lat, String lng, String orderBy, String orderType,
                                  String pageNo, String pageSize, String timestamp);

        void getLocationIpInfo(String ip);

        void getMemberRankInfo(String accessToken, String appId, String memberId, String orderType,
                               String timestamp);

        void getQueryAppAdInfo(String accessToken,String adType);

        void getAppAdDetailInfo(String accessToken,String adId);

        void getQueryMemberNoReadCouponInfo(String accessToken,String memberId);

        void getQueryMemberNoReadExpandInfo(String accessToken,String memberId);
    }
}
