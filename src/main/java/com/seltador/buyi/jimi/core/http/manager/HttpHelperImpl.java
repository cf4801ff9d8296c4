/*
 * Turns each HttpHelper call into the matching call on the injected Api, passing every argument in
 * the same order and returning Api's Observable untouched. No method checks, converts or caches
 * anything, so nulls, empty strings and badly formatted numbers reach Api as given, and page and
 * size values travel as Strings the caller must format. Nothing is subscribed here; the caller
 * decides when a request runs and on which scheduler. The only shared state is the Api reference
 * set by the constructor, which HttpHelperImpl_Factory calls when injection needs an instance.
 * Argument order differs from method to method, so each call site must follow its own signature.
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
import com.seltador.buyi.jimi.core.http.Api;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * 网络请求层的实现, 所有请求都直接转交给 Api.
 */
public class HttpHelperImpl implements HttpHelper {

    /**
     * Every method reads this reference, and it is assigned only in the constructor, so all
     * requests from one instance go through the same Api.
     */
    private Api mApi;

    /**
     * Marked for injection, so Dagger supplies the Api; HttpHelperImpl_Factory calls this
     * constructor with the Api its provider returns.
     */
    @Inject
    public HttpHelperImpl(Api mBaseApis) {
        // There is no null check here: a null Api is stored and fails with a NullPointerException
        // only when the first request method uses it.
        this.mApi = mBaseApis;
    }

    /**
     * This is the only method without parameters; Api sends a fixed authorization header for it.
     */
    @Override
    public Observable<HomeCategoryBean> getHomeCategoryData() {
        return mApi.getHomeCategoryData();
    }

    /**
     * The url is handed on as given, so the caller decides the target address of this request,
     * as for getNewsListInfo and getLocationIpInfo. The form fields keep their order on the way
     * through.
     */
    @Override
    public Observable<LoginBean> getLoginInfo(String url, String userName, String passWord) {
        return mApi.getLoginInfo(url, userName, passWord);
    }

    /**
     * Passes the caller's url with uId, type and page, in that order; page is a String, so a value
     * such as "2" is handed on exactly as written.
     */
    @Override
    public Observable<NewsListBean> getNewsListInfo(String url, String uId, String type, String page) {
        return mApi.getNewsListInfo(url, uId, type, page);
    }

    /**
     * The ten query values are positional Strings passed in the same order. If two are swapped
     * here or at a call site, the compiler cannot notice, and each value is sent in the other's
     * place.
     */
    @Override
    public Observable<CreditCompanyBean> getCreditCompanyInfo(String token, String companyName, String page, String size, String cityCode, String latitude, String longitude, String memberId, String orderType, String filter, String tag) {
        return mApi.getCreditCompanyInfo(token, companyName, page, size, cityCode, latitude, longitude, memberId, orderType, filter, tag);
    }

    /**
     * areaCode and cityCode come before the coordinates, and latitude precedes longitude; swapping
     * the two coordinate Strings compiles but hands Api the wrong values.
     */
    @Override
    public Observable<HomeRankBean> getMemberRankInfo(String token, String areaCode, String cityCode, String latitude, String longitude) {
        return mApi.getMemberRankInfo(token, areaCode, cityCode, latitude, longitude);
    }

    /**
     * Unlike getMemberInfo, the member is named explicitly by memberId in addition to the token.
     */
    @Override
    public Observable<MemberIntegralBean> getMemberIntegralInfo(String token, String memberId) {
        return mApi.getMemberIntegralInfo(token, memberId);
    }

    /**
     * keywords comes last, after page and size; an empty or null keywords is forwarded unchanged,
     * with no default applied here.
     */
    @Override
    public Observable<MemberCardBean> getMemberCardInfo(String token, String page, String size, String keywords) {
        return mApi.getMemberCardInfo(token, page, size, keywords);
    }

    /**
     * Uses the same page and size order as getMemberCardInfo, but the last value is a memberId
     * rather than keywords.
     */
    @Override
    public Observable<MemberCouponBean> getMemberCouponInfo(String token, String page, String size, String memberId) {
        return mApi.getMemberCouponInfo(token, page, size, memberId);
    }

    /**
     * This method takes only the token, so the member is the one that token belongs to.
     */
    @Override
    public Observable<MemberInfoBean> getMemberInfo(String token) {
        return mApi.getMemberInfo(token);
    }

    /**
     * This overload takes seven query values and yields a CompanyBean. The two-argument
     * getCompanyInfo below yields a CompanyInfoBean. The argument count alone decides which one is
     * called, so adding or dropping values at a call site can switch requests.
     */
    @Override
    public Observable<CompanyBean> getCompanyInfo(String token, String companyName, String page, String size, String majorCategoriesCode, String latitude, String longitude, String memberId) {
        return mApi.getCompanyInfo(token, companyName, page, size, majorCategoriesCode, latitude, longitude, memberId);
    }

    /**
     * Hands the caller-built RequestBody to Api as it is; its content and media type are fixed
     * before this call, so any change to the sent fields belongs at the call site.
     */
    @Override
    public Observable<MemberChangeBean> updateMemberInfo(String token, RequestBody requestBody) {
        return mApi.updateMemberInfo(token, requestBody);
    }

    /**
     * As with updateMemberInfo, the whole request content sits in the RequestBody, and this method
     * adds only the token beside it.
     */
    @Override
    public Observable<CommonBean> getSmsInfo(String token, RequestBody requestBody) {
        return mApi.getSmsInfo(token, requestBody);
    }

    @Override
    public Observable<CommonBean> getOpenWriteOffInfo(String token, RequestBody requestBody) {
        return mApi.getOpenWriteOffInfo(token, requestBody);
    }

    /**
     * There are seven positional String query values, forwarded in order. The same caution
     * applies as for getCreditCompanyInfo: a swap compiles and goes unnoticed.
     */
    @Override
    public Observable<IntegralBillBean> getIntegralRecordInfo(String token, String type, String companyId, String pageSize, String page, String memberId, String startTime, String endTime) {
        return mApi.getIntegralRecordInfo(token, type, companyId, pageSize, page, memberId, startTime, endTime);
    }

    /**
     * pageSize comes first and page third, with keywords between them, an order unlike
     * getMemberCardInfo, where page precedes size.
     */
    @Override
    public Observable<BillCompanyBean> getBillCompanyInfo(String token, String pageSize, String keywords, String page, String state) {
        return mApi.getBillCompanyInfo(token, pageSize, keywords, page, state);
    }

    /**
     * size precedes page here, the reverse of getShopDetailProductInfo; a caller that swaps them
     * and means page 1 with size 10 would pass page 10 with size 1.
     */
    @Override
    public Observable<CompanyProductBean> getCompanyProductListInfo(String token, String size, String page, String companyId) {
        return mApi.getCompanyProductListInfo(token, size, page, companyId);
    }

    /**
     * shopId precedes companyId, the same pair order as getCompanyProductInfo and
     * getCompanySignInfo.
     */
    @Override
    public Observable<CommercialBean> getCompanyCompanyCooperationInfo(String token, String shopId, String companyId) {
        return mApi.getCompanyCompanyCooperationInfo(token, shopId, companyId);
    }

    /**
     * This returns the same CompanyProductBean type as getCompanyProductListInfo, but with two
     * query values instead of three. The response type alone does not tell which request
     * produced it.
     */
    @Override
    public Observable<CompanyProductBean> getCompanyProductInfo(String token, String shopId, String companyId) {
        return mApi.getCompanyProductInfo(token, shopId, companyId);
    }

    /**
     * This is the companyId-only counterpart of the seven-value getCompanyInfo above, with a
     * different result type.
     */
    @Override
    public Observable<CompanyInfoBean> getCompanyInfo(String token, String companyId) {
        return mApi.getCompanyInfo(token, companyId);
    }

    /**
     * longitude is passed before latitude here and in getCompanyAnnouncementInfo, the reverse of
     * getMemberRankInfo and getCouponInfoAndMakerCompanyInfo, so copying arguments between these
     * calls needs care.
     */
    @Override
    public Observable<CompanyDetailShopBean> getCompanyShopInfo(String token, String shopId, String companyId, String longitude, String latitude) {
        return mApi.getCompanyShopInfo(token, shopId, companyId, longitude, latitude);
    }

    /**
     * Takes the same five values in the same order as getCompanyShopInfo and differs only in the
     * result type.
     */
    @Override
    public Observable<AnnouncementBean> getCompanyAnnouncementInfo(String token, String shopId, String companyId, String longitude, String latitude) {
        return mApi.getCompanyAnnouncementInfo(token, shopId, companyId, longitude, latitude);
    }

    /**
     * Returns a SignBean from the two ids alone, while signInfo below sends a RequestBody and gets
     * a CommonBean back.
     */
    @Override
    public Observable<SignBean> getCompanySignInfo(String token, String shopId, String companyId) {
        return mApi.getCompanySignInfo(token, shopId, companyId);
    }

    @Override
    public Observable<CommonBean> signInfo(String token, RequestBody body) {
        return mApi.signInfo(token, body);
    }

    /**
     * The result type is shared with getShopDetailAnnouncementInfo, which takes two query values
     * instead of four.
     */
    @Override
    public Observable<AnnouncementListBean> getAnnouncementInfo(String token, String shopId, String companyId, String longitude, String latitude) {
        return mApi.getAnnouncementInfo(token, shopId, companyId, longitude, latitude);
    }

    /**
     * getCouponPaymentCodeInfo has the same shape, a token plus a RequestBody returning a
     * CommonBean, so only the method name chooses between the two requests.
     */
    @Override
    public Observable<CommonBean> getPaymentCodeInfo(String token, RequestBody requestBody) {
        return mApi.getPaymentCodeInfo(token, requestBody);
    }

    /**
     * Yields a WriteOffResultBean, while the coupon and integral variants that follow, with the
     * same token and RequestBody inputs, yield a plain CommonBean.
     */
    @Override
    public Observable<WriteOffResultBean> getWriteOffMemberInfo(String token, RequestBody requestBody) {
        return mApi.getWriteOffMemberInfo(token, requestBody);
    }

    @Override
    public Observable<CommonBean> getWriteOffMemberCouponInfo(String token, RequestBody requestBody) {
        return mApi.getWriteOffMemberCouponInfo(token, requestBody);
    }

    @Override
    public Observable<CommonBean> getWriteOffMemberIntegralInfo(String token, RequestBody requestBody) {
        return mApi.getWriteOffMemberIntegralInfo(token, requestBody);
    }

    /**
     * A single id String is passed with the token; the record and pay-record calls below need
     * page, size, memberId and companyId instead.
     */
    @Override
    public Observable<VipCardDetailBean> getVipCardDetailInfo(String token, String id) {
        return mApi.getVipCardDetailInfo(token, id);
    }

    /**
     * Shares its five-value order with getVipCardDetailPayRecordInfo, so only the result type
     * tells the two apart.
     */
    @Override
    public Observable<VipCardRecordBean> getVipCardDetailRecordInfo(String token, String page, String size, String memberId, String companyId) {
        return mApi.getVipCardDetailRecordInfo(token, page, size, memberId, companyId);
    }

    @Override
    public Observable<VipCardPayRecordBean> getVipCardDetailPayRecordInfo(String token, String page, String size, String memberId, String companyId) {
        return mApi.getVipCardDetailPayRecordInfo(token, page, size, memberId, companyId);
    }

    /**
     * size is the last value here and in getUseCouponListInfo, after companyId, unlike most list
     * calls in this class, where size directly follows page.
     */
    @Override
    public Observable<OverDueCouponBean> getOverdueCouponListInfo(String token, String page, String memberId, String companyId, String size) {
        return mApi.getOverdueCouponListInfo(token, page, memberId, companyId, size);
    }

    @Override
    public Observable<UseCouponBean> getUseCouponListInfo(String token, String page, String memberId, String companyId, String size) {
        return mApi.getUseCouponListInfo(token, page, memberId, companyId, size);
    }

    /**
     * There is no size value, unlike the overdue and used coupon lists, so a caller cannot choose
     * a page length through this method.
     */
    @Override
    public Observable<NormalCouponBean> getNormalCouponListInfo(String token, String page, String memberId, String companyId) {
        return mApi.getNormalCouponListInfo(token, page, memberId, companyId);
    }

    /**
     * keywords comes last, after memberId, while page and size keep the page-then-size order.
     */
    @Override
    public Observable<MemberCompaniesBean> getMemberCompaniesListInfo(String token, String page, String size, String memberId, String keywords) {
        return mApi.getMemberCompaniesListInfo(token, page, size, memberId, keywords);
    }

    /**
     * Uses the same order as the VIP card record calls: page, size, memberId, companyId.
     */
    @Override
    public Observable<TransferCouponBean> getTransferCouponListInfo(String token, String page, String size, String memberId, String companyId) {
        return mApi.getTransferCouponListInfo(token, page, size, memberId, companyId);
    }

    @Override
    public Observable<CommonBean> getTransferCouponInfo(String token, RequestBody body) {
        return mApi.getTransferCouponInfo(token, body);
    }

    /**
     * Looks up one record by transferRecordId, the only value besides the token.
     */
    @Override
    public Observable<TransferCouponDetailBean> getTransferCouponDetailInfo(String token, String transferRecordId) {
        return mApi.getTransferCouponDetailInfo(token, transferRecordId);
    }

    @Override
    public Observable<CommonBean> getCancelTransferCoupon(String token, RequestBody requestBody) {
        return mApi.getCancelTransferCoupon(token, requestBody);
    }

    /**
     * couponId comes first, then latitude before longitude, the reverse coordinate order of
     * getCompanyShopInfo.
     */
    @Override
    public Observable<CouponUseDetailBean> getCouponInfoAndMakerCompanyInfo(String token, String couponId, String latitude, String longitude) {
        return mApi.getCouponInfoAndMakerCompanyInfo(token, couponId, latitude, longitude);
    }

    @Override
    public Observable<CommonBean> getCouponPaymentCodeInfo(String token, RequestBody requestBody) {
        return mApi.getCouponPaymentCodeInfo(token, requestBody);
    }

    /**
     * Returns a RegisterInfo, not the LoginBean that the login calls below return for the same
     * token and RequestBody inputs.
     */
    @Override
    public Observable<RegisterInfo> getRegisteredMemberInfo(String token, RequestBody requestBody) {
        return mApi.getRegisteredMemberInfo(token, requestBody);
    }

    /**
     * getLoginMemberInfo, getKeyLoginInfo and getWxLoginInfo all take a token and a RequestBody
     * and return a LoginBean, so their responses can share handling but the request is picked only
     * by method name.
     */
    @Override
    public Observable<LoginBean> getLoginMemberInfo(String token, RequestBody requestBody) {
        return mApi.getLoginMemberInfo(token, requestBody);
    }

    @Override
    public Observable<LoginBean> getKeyLoginInfo(String token, RequestBody requestBody) {
        return mApi.getKeyLoginInfo(token, requestBody);
    }

    @Override
    public Observable<CommonBean> getResetPasswordInfo(String token, RequestBody requestBody) {
        return mApi.getResetPasswordInfo(token, requestBody);
    }

    @Override
    public Observable<LoginBean> getWxLoginInfo(String token, RequestBody requestBody) {
        return mApi.getWxLoginInfo(token, requestBody);
    }

    /**
     * Returns a WxLoginBean rather than the LoginBean of getWxLoginInfo, although both take the
     * same token and RequestBody.
     */
    @Override
    public Observable<WxLoginBean> getBindWechatInLogin(String token, RequestBody requestBody) {
        return mApi.getBindWechatInLogin(token, requestBody);
    }

    /**
     * This takes only the token. No query or body is sent from here, so the bind check depends on
     * whose token it is.
     */
    @Override
    public Observable<WxCheckBindBean> getCheckIsBindWechatInfo(String token) {
        return mApi.getCheckIsBindWechatInfo(token);
    }

    @Override
    public Observable<CommonBean> getDoBindWechatInfo(String token, RequestBody requestBody) {
        return mApi.getDoBindWechatInfo(token, requestBody);
    }

    /**
     * Unbinding sends no RequestBody, unlike getDoBindWechatInfo. Only the token reaches the Api.
     */
    @Override
    public Observable<CommonBean> getDoUnBindWechatInfo(String token) {
        return mApi.getDoUnBindWechatInfo(token);
    }

    /**
     * shopId is the only value besides the token, and the result is a ShopIdCompanyBean.
     */
    @Override
    public Observable<ShopIdCompanyBean> getScanCompanyInfo(String token, String shopId) {
        return mApi.getScanCompanyInfo(token, shopId);
    }

    @Override
    public Observable<CommonBean> getOpenVipCardInfo(String token, RequestBody requestBody) {
        return mApi.getOpenVipCardInfo(token, requestBody);
    }

    /**
     * use, platform and versionId are passed in that order as Strings, so a numeric version must
     * be formatted by the caller.
     */
    @Override
    public Observable<AppVersionBean> getCheckUpdateInfo(String token, String use, String platform, String versionId) {
        return mApi.getCheckUpdateInfo(token, use, platform, versionId);
    }

    /**
     * Only companyId is needed besides the token; no amount is computed in this class.
     */
    @Override
    public Observable<CompanyCommonBean> getCalcMaxDeductibleInfo(String token, String companyId) {
        return mApi.getCalcMaxDeductibleInfo(token, companyId);
    }

    /**
     * Like getLoginInfo and getNewsListInfo, it takes a url and no token, and here that url is the
     * only argument.
     */
    @Override
    public Observable<LocationIpBean> getLocationIpInfo(String url) {
        return mApi.getLocationIpInfo(url);
    }

    /**
     * Takes the same shopId input as getScanCompanyInfo but returns a ShopDetailBean.
     */
    @Override
    public Observable<ShopDetailBean> getShopDetailInfo(String token, String shopId) {
        return mApi.getShopDetailInfo(token, shopId);
    }

    /**
     * page precedes size here, the reverse of getCompanyProductListInfo.
     */
    @Override
    public Observable<ShopDetailProductBean> getShopDetailProductInfo(String token, String shopId, String page, String size) {
        return mApi.getShopDetailProductInfo(token, shopId, page, size);
    }

    /**
     * No coordinates are passed, only shopId and then companyId.
     */
    @Override
    public Observable<AnnouncementListBean> getShopDetailAnnouncementInfo(String token, String shopId, String companyId) {
        return mApi.getShopDetailAnnouncementInfo(token, shopId, companyId);
    }

    /**
     * companyId is the only value besides the token.
     */
    @Override
    public Observable<CompanyIntegralRuleBean> getCompanyIntegralRuleInfo(String token, String companyId) {
        return mApi.getCompanyIntegralRuleInfo(token, companyId);
    }

    /**
     * This takes a memberId and answers with a plain CommonBean, not coupon data. Callers get
     * only the common result fields back.
     */
    @Override
    public Observable<CommonBean> getMemberCouponIsReadInfo(String token, String memberId) {
        return mApi.getMemberCouponIsReadInfo(token, memberId);
    }

    /**
     * Like getMemberCouponIsReadInfo and getQueryMemberNoReadExpandInfo, it takes a token and a
     * memberId, but each of the three returns a different type.
     */
    @Override
    public Observable<MemberNoReadCouponBean> getQueryMemberNoReadCouponInfo(String token, String memberId) {
        return mApi.getQueryMemberNoReadCouponInfo(token, memberId);
    }

    @Override
    public Observable<ExpandNotifyBean> getQueryMemberNoReadExpandInfo(String token, String memberId) {
        return mApi.getQueryMemberNoReadExpandInfo(token, memberId);
    }

    /**
     * appPlat is the only value besides the token.
     */
    @Override
    public Observable<AppAdBean> getQueryAppAdInfo(String token, String appPlat) {
        return mApi.getQueryAppAdInfo(token, appPlat);
    }

    /**
     * The result is a raw Object, so callers get no typed fields and must cast or inspect it
     * themselves, and a wrong cast fails only at run time.
     */
    @Override
    public Observable<Object> getAppAdDetailInfo(String token, String advertId) {
        return mApi.getAppAdDetailInfo(token, advertId);
    }
}
