/*
 * Declares the client's remote calls, each returning an RxJava Observable of a bean type. Most
 * calls take an auth token first, then either a RequestBody for writes or separate query values
 * such as page, size, ids and coordinates; a few take a url in the token's place. Every such
 * value, numeric ones included, is typed as String, so the signatures check no range or format,
 * and a swapped argument of the same type still compiles.
 */
package com.seltador.buyi.jimi.core.http.manager;

import com.seltador.buyi.jimi.core.bean.AnnouncementBean;
import com.seltador.buyi.jimi.core.bean.AnnouncementListBean;
import com.seltador.buyi.jimi.core.bean.AppAdBean;
import com.seltador.buyi.jimi.core.bean.AppVersionBean;
import com.seltador.buyi.jimi.core.bean.BillCompanyBean;
import com.seltador.buyi.jimi.core.bean.CommercialBean;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.CompanyBean;
import com.seltador.buyi.jimi.core.bean.CompanyCommonBean;
import com.seltador.buyi.jimi.core.bean.CompanyDetailShopBean;
import com.seltador.buyi.jimi.core.bean.CompanyInfoBean;
import com.seltador.buyi.jimi.core.bean.CompanyIntegralRuleBean;
import com.seltador.buyi.jimi.core.bean.CompanyProductBean;
import com.seltador.buyi.jimi.core.bean.CouponUseDetailBean;
import com.seltador.buyi.jimi.core.bean.CreditCompanyBean;
import com.seltador.buyi.jimi.core.bean.ExpandNotifyBean;
import com.seltador.buyi.jimi.core.bean.HomeCategoryBean;
import com.seltador.buyi.jimi.core.bean.HomeRankBean;
import com.seltador.buyi.jimi.core.bean.IntegralBillBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;
import com.seltador.buyi.jimi.core.bean.LoginBean;
import com.seltador.buyi.jimi.core.bean.MemberCardBean;
import com.seltador.buyi.jimi.core.bean.MemberChangeBean;
import com.seltador.buyi.jimi.core.bean.MemberCompaniesBean;
import com.seltador.buyi.jimi.core.bean.MemberCouponBean;
import com.seltador.buyi.jimi.core.bean.MemberInfoBean;
import com.seltador.buyi.jimi.core.bean.MemberIntegralBean;
import com.seltador.buyi.jimi.core.bean.MemberNoReadCouponBean;
import com.seltador.buyi.jimi.core.bean.NewsListBean;
import com.seltador.buyi.jimi.core.bean.NormalCouponBean;
import com.seltador.buyi.jimi.core.bean.OverDueCouponBean;
import com.seltador.buyi.jimi.core.bean.RegisterInfo;
import com.seltador.buyi.jimi.core.bean.ShopDetailBean;
import com.seltador.buyi.jimi.core.bean.ShopDetailProductBean;
import com.seltador.buyi.jimi.core.bean.ShopIdCompanyBean;
import com.seltador.buyi.jimi.core.bean.SignBean;
import com.seltador.buyi.jimi.core.bean.TransferCouponBean;
import com.seltador.buyi.jimi.core.bean.TransferCouponDetailBean;
import com.seltador.buyi.jimi.core.bean.UseCouponBean;
import com.seltador.buyi.jimi.core.bean.VipCardDetailBean;
import com.seltador.buyi.jimi.core.bean.VipCardPayRecordBean;
import com.seltador.buyi.jimi.core.bean.VipCardRecordBean;
import com.seltador.buyi.jimi.core.bean.WriteOffResultBean;
import com.seltador.buyi.jimi.core.bean.WxCheckBindBean;
import com.seltador.buyi.jimi.core.bean.WxLoginBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface HttpHelper {
    /**
     * getWxLoginInfo, getKeyLoginInfo and getLoginMemberInfo share the (token, RequestBody) shape
     * and the LoginBean result, so the compiler cannot catch a call to the wrong one;
     * getBindWechatInLogin has the same shape but yields WxLoginBean.
     */
    Observable<LoginBean> getWxLoginInfo(String token, RequestBody requestBody);

    Observable<WxCheckBindBean> getCheckIsBindWechatInfo(String token);

    Observable<CommonBean> getDoBindWechatInfo(String token, RequestBody requestBody);

    Observable<WxLoginBean> getBindWechatInLogin(String token, RequestBody requestBody);

    /**
     * Takes only the token, unlike the bind call, which also needs a RequestBody.
     */
    Observable<CommonBean> getDoUnBindWechatInfo(String token);

    Observable<AppVersionBean> getCheckUpdateInfo(String token, String use, String platform, String versionId);

    Observable<MemberInfoBean> getMemberInfo(String token);

    Observable<AppAdBean> getQueryAppAdInfo(String token, String appPlat);

    /**
     * Typed as Observable<Object>, so callers get no compile-time type and must cast or inspect
     * the emitted value themselves.
     */
    Observable<Object> getAppAdDetailInfo(String token, String advertId);

    /**
     * memberId is passed explicitly alongside the token here and in most member-scoped calls
     * below.
     */
    Observable<MemberNoReadCouponBean> getQueryMemberNoReadCouponInfo(String token, String memberId);

    Observable<ExpandNotifyBean> getQueryMemberNoReadExpandInfo(String token, String memberId);

    Observable<LoginBean> getKeyLoginInfo(String token, RequestBody requestBody);

    /**
     * Posts userName and passWord as form fields to the given url rather than in a RequestBody
     * like the other login calls.
     */
    Observable<LoginBean> getLoginInfo(String url, String userName, String passWord);

    Observable<CommonBean> getSmsInfo(String token, RequestBody requestBody);

    Observable<LoginBean> getLoginMemberInfo(String token, RequestBody requestBody);

    Observable<CommonBean> getResetPasswordInfo(String token, RequestBody requestBody);

    Observable<MemberChangeBean> updateMemberInfo(String token, RequestBody requestBody);

    /**
     * Paged calls take page and size as Strings; here they come before memberId, and
     * getTransferCouponListInfo adds companyId after it.
     */
    Observable<MemberCouponBean> getMemberCouponInfo(String token, String page, String size, String memberId);

    Observable<CommonBean> getMemberCouponIsReadInfo(String token, String memberId);

    Observable<TransferCouponBean> getTransferCouponListInfo(String token, String page, String size, String memberId, String companyId);

    Observable<CommonBean> getTransferCouponInfo(String token, RequestBody body);

    Observable<CommonBean> getCancelTransferCoupon(String token, RequestBody requestBody);

    Observable<CommonBean> signInfo(String token, RequestBody body);

    Observable<RegisterInfo> getRegisteredMemberInfo(String token, RequestBody requestBody);

    Observable<CommonBean> getPaymentCodeInfo(String token, RequestBody requestBody);

    Observable<WriteOffResultBean> getWriteOffMemberInfo(String token, RequestBody requestBody);

    Observable<CommonBean> getOpenWriteOffInfo(String token, RequestBody requestBody);

    /**
     * Like getLoginInfo, takes a url in the token's slot; uId, type and page follow, with no size.
     */
    Observable<NewsListBean> getNewsListInfo(String url, String uId, String type, String page);

    Observable<MemberIntegralBean> getMemberIntegralInfo(String token, String memberId);

    Observable<CommonBean> getWriteOffMemberIntegralInfo(String token, RequestBody requestBody);

    Observable<CommonBean> getWriteOffMemberCouponInfo(String token, RequestBody requestBody);

    /**
     * Takes no size, whereas getOverdueCouponListInfo and getUseCouponListInfo put size last,
     * after companyId.
     */
    Observable<NormalCouponBean> getNormalCouponListInfo(String token, String page, String memberId, String companyId);

    Observable<OverDueCouponBean> getOverdueCouponListInfo(String token, String page, String memberId, String companyId, String size);

    Observable<CommonBean> getCouponPaymentCodeInfo(String token, RequestBody requestBody);

    Observable<MemberCardBean> getMemberCardInfo(String token, String page, String size, String keywords);

    Observable<TransferCouponDetailBean> getTransferCouponDetailInfo(String token, String transferRecordId);

    Observable<CommonBean> getOpenVipCardInfo(String token, RequestBody requestBody);

    /**
     * Coordinates go latitude then longitude here, in getCouponInfoAndMakerCompanyInfo and in both
     * multi-parameter company searches, but longitude then latitude in getAnnouncementInfo,
     * getCompanyShopInfo and getCompanyAnnouncementInfo.
     */
    Observable<HomeRankBean> getMemberRankInfo(String token, String areaCode, String cityCode, String latitude, String longitude);

    /**
     * Eleven String parameters in a row; a swapped pair still compiles, so match this order
     * exactly.
     */
    Observable<CreditCompanyBean> getCreditCompanyInfo(String token, String companyName, String page, String size, String cityCode, String latitude, String longitude, String memberId, String orderType, String filter, String tag);

    /**
     * The only call with no parameters at all, not even token.
     */
    Observable<HomeCategoryBean> getHomeCategoryData();

    Observable<CompanyCommonBean> getCalcMaxDeductibleInfo(String token, String companyId);

    Observable<ShopIdCompanyBean> getScanCompanyInfo(String token, String shopId);

    Observable<ShopDetailBean> getShopDetailInfo(String token, String shopId);

    Observable<ShopDetailProductBean> getShopDetailProductInfo(String token, String shopId, String page, String size);

    /**
     * Returns the same AnnouncementListBean as getAnnouncementInfo, but takes no longitude and
     * latitude.
     */
    Observable<AnnouncementListBean> getShopDetailAnnouncementInfo(String token, String shopId, String companyId);

    Observable<CouponUseDetailBean> getCouponInfoAndMakerCompanyInfo(String token, String couponId, String latitude, String longitude);

    /**
     * Overloaded with getCompanyInfo(token, companyId) below; the two are told apart only by
     * parameter count and yield different bean types.
     */
    Observable<CompanyBean> getCompanyInfo(String token, String companyName, String page, String size, String majorCategoriesCode, String latitude, String longitude, String memberId);

    Observable<MemberCompaniesBean> getMemberCompaniesListInfo(String token, String page, String size, String memberId, String keywords);

    /**
     * Same parameters as getCompanyAnnouncementInfo, but yields AnnouncementListBean rather than
     * AnnouncementBean.
     */
    Observable<AnnouncementListBean> getAnnouncementInfo(String token, String shopId, String companyId, String longitude, String latitude);

    /**
     * pageSize comes before page here, and startTime and endTime are plain Strings whose format is
     * whatever the caller supplies.
     */
    Observable<IntegralBillBean> getIntegralRecordInfo(String token, String type, String companyId, String pageSize, String page, String memberId, String startTime, String endTime);

    /**
     * Takes exactly the parameters of getVipCardDetailPayRecordInfo and differs only in the record
     * bean it yields.
     */
    Observable<VipCardRecordBean> getVipCardDetailRecordInfo(String token, String page, String size, String memberId, String companyId);

    Observable<VipCardPayRecordBean> getVipCardDetailPayRecordInfo(String token, String page, String size, String memberId, String companyId);

    Observable<VipCardDetailBean> getVipCardDetailInfo(String token, String id);

    Observable<UseCouponBean> getUseCouponListInfo(String token, String page, String memberId, String companyId, String size);

    /**
     * Ordered pageSize, keywords, page, state, so page does not sit next to pageSize.
     */
    Observable<BillCompanyBean> getBillCompanyInfo(String token, String pageSize, String keywords, String page, String state);

    /**
     * Shares CompanyProductBean with getCompanyProductListInfo, which takes size and page instead
     * of shopId.
     */
    Observable<CompanyProductBean> getCompanyProductInfo(String token, String shopId, String companyId);

    /**
     * size comes before page, the reverse of getMemberCardInfo and getShopDetailProductInfo.
     */
    Observable<CompanyProductBean> getCompanyProductListInfo(String token, String size, String page, String companyId);

    Observable<CompanyDetailShopBean> getCompanyShopInfo(String token, String shopId, String companyId, String longitude, String latitude);

    /**
     * Shares the (token, shopId, companyId) shape with getCompanySignInfo, getCompanyProductInfo
     * and getShopDetailAnnouncementInfo; only the result type differs.
     */
    Observable<CommercialBean> getCompanyCompanyCooperationInfo(String token, String shopId, String companyId);

    Observable<SignBean> getCompanySignInfo(String token, String shopId, String companyId);

    Observable<AnnouncementBean> getCompanyAnnouncementInfo(String token, String shopId, String companyId, String longitude, String latitude);

    /**
     * Takes companyId alone, the same (token, companyId) shape as getCompanyIntegralRuleInfo and
     * getCalcMaxDeductibleInfo.
     */
    Observable<CompanyInfoBean> getCompanyInfo(String token, String companyId);

    Observable<CompanyIntegralRuleBean> getCompanyIntegralRuleInfo(String token, String companyId);

    /**
     * Takes only a url, with no token, unlike getLoginInfo and getNewsListInfo, which pass further
     * values after the url.
     */
    Observable<LocationIpBean> getLocationIpInfo(String url);

}
