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
     * The only collaborator. Every method below forwards to it and returns its Observable
     * unchanged, with no scheduler, retry, mapping or error handling added here. It is assigned
     * once in the constructor and never reassigned.
     */
    private Api mApi;

    /**
     * Dagger calls this constructor through HttpHelperImpl_Factory. There is no null check, so a
     * null Api fails only when the first request method is called, with a NullPointerException.
     */
    @Inject
    public HttpHelperImpl(Api mBaseApis) {
        this.mApi = mBaseApis;
    }

    /**
     * This is the only method without a url parameter, so callers cannot choose the address of
     * this request.
     */
    @Override
    public Observable<HomeCategoryBean> getHomeCategoryData() {
        return mApi.getHomeCategoryData();
    }

    /**
     * Every url parameter is handed on as given, so the caller decides the target address of each
     * request. The keyN arguments keep their order on the way through.
     */
    @Override
    public Observable<LoginBean> getLoginInfo(String url, String key1, String key2) {
        return mApi.getLoginInfo(url, key1, key2);
    }

    @Override
    public Observable<NewsListBean> getNewsListInfo(String url, String key1, String key2, String key3) {
        return mApi.getNewsListInfo(url, key1, key2, key3);
    }

    /**
     * The ten keys are positional Strings passed in the same order. If two are swapped here or at
     * a call site, the compiler cannot notice, and each value is sent in the other's place.
     */
    @Override
    public Observable<CreditCompanyBean> getCreditCompanyInfo(String url, String key1, String key2, String key3, String key4, String key5, String key6, String key7, String key8, String key9, String key10) {
        return mApi.getCreditCompanyInfo(url, key1, key2, key3, key4, key5, key6, key7, key8, key9, key10);
    }

    @Override
    public Observable<HomeRankBean> getMemberRankInfo(String url, String key1, String key2, String key3, String key4) {
        return mApi.getMemberRankInfo(url, key1, key2, key3, key4);
    }

    @Override
    public Observable<MemberIntegralBean> getMemberIntegralInfo(String url, String key) {
        return mApi.getMemberIntegralInfo(url, key);
    }

    @Override
    public Observable<MemberCardBean> getMemberCardInfo(String url, String key1, String key2, String key3) {
        return mApi.getMemberCardInfo(url, key1, key2, key3);
    }

    @Override
    public Observable<MemberCouponBean> getMemberCouponInfo(String url, String key1, String key2, String key3) {
        return mApi.getMemberCouponInfo(url, key1, key2, key3);
    }

    /**
     * This method takes only the url, so any value identifying the member must already be inside
     * it.
     */
    @Override
    public Observable<MemberInfoBean> getMemberInfo(String url) {
        return mApi.getMemberInfo(url);
    }

    /**
     * This overload takes seven keys and yields a CompanyBean. The two-argument getCompanyInfo
     * below yields a CompanyInfoBean. The argument count alone decides which one is called, so
     * adding or dropping keys at a call site can switch requests.
     */
    @Override
    public Observable<CompanyBean> getCompanyInfo(String url, String key1, String key2, String key3, String key4, String key5, String key6, String key7) {
        return mApi.getCompanyInfo(url, key1, key2, key3, key4, key5, key6, key7);
    }

    /**
     * Methods taking a RequestBody forward it untouched. Its content and media type are entirely
     * the caller's choice.
     */
    @Override
    public Observable<MemberChangeBean> updateMemberInfo(String url, RequestBody requestBody) {
        return mApi.updateMemberInfo(url, requestBody);
    }

    @Override
    public Observable<CommonBean> getSmsInfo(String url, RequestBody requestBody) {
        return mApi.getSmsInfo(url, requestBody);
    }

    @Override
    public Observable<CommonBean> getOpenWriteOffInfo(String url, RequestBody requestBody) {
        return mApi.getOpenWriteOffInfo(url, requestBody);
    }

    /**
     * There are seven positional String keys, forwarded in order. The same caution applies as for
     * getCreditCompanyInfo: a swap compiles and goes unnoticed.
     */
    @Override
    public Observable<IntegralBillBean> getIntegralRecordInfo(String url, String key1, String key2, String key3, String key4, String key5, String key6, String key7) {
        return mApi.getIntegralRecordInfo(url, key1, key2, key3, key4, key5, key6, key7);
    }

    @Override
    public Observable<BillCompanyBean> getBillCompanyInfo(String url, String key1, String key2, String key3, String key4) {
        return mApi.getBillCompanyInfo(url, key1, key2, key3, key4);
    }

    @Override
    public Observable<CompanyProductBean> getCompanyProductListInfo(String url, String key1, String key2, String key3) {
        return mApi.getCompanyProductListInfo(url, key1, key2, key3);
    }

    @Override
    public Observable<CommercialBean> getCompanyCompanyCooperationInfo(String url, String key1, String key2) {
        return mApi.getCompanyCompanyCooperationInfo(url, key1, key2);
    }

    /**
     * This returns the same CompanyProductBean type as getCompanyProductListInfo, but with two
     * keys instead of three. The response type alone does not tell which request produced it.
     */
    @Override
    public Observable<CompanyProductBean> getCompanyProductInfo(String url, String key1, String key2) {
        return mApi.getCompanyProductInfo(url, key1, key2);
    }

    /**
     * This is the one-key counterpart of the seven-key getCompanyInfo above, with a different
     * result type.
     */
    @Override
    public Observable<CompanyInfoBean> getCompanyInfo(String url, String key1) {
        return mApi.getCompanyInfo(url, key1);
    }

    @Override
    public Observable<CompanyDetailShopBean> getCompanyShopInfo(String url, String key1, String key2, String key3, String key4) {
        return mApi.getCompanyShopInfo(url, key1, key2, key3, key4);
    }

    @Override
    public Observable<AnnouncementBean> getCompanyAnnouncementInfo(String url, String key1, String key2, String key3, String key4) {
        return mApi.getCompanyAnnouncementInfo(url, key1, key2, key3, key4);
    }

    @Override
    public Observable<SignBean> getCompanySignInfo(String url, String key1, String key2) {
        return mApi.getCompanySignInfo(url, key1, key2);
    }

    @Override
    public Observable<CommonBean> signInfo(String url, RequestBody requestBody) {
        return mApi.signInfo(url, requestBody);
    }

    /**
     * The result type is shared with getShopDetailAnnouncementInfo, which takes two keys instead
     * of four.
     */
    @Override
    public Observable<AnnouncementListBean> getAnnouncementInfo(String url, String key1, String key2, String key3, String key4) {
        return mApi.getAnnouncementInfo(url, key1, key2, key3, key4);
    }

    @Override
    public Observable<CommonBean> getPaymentCodeInfo(String url, RequestBody requestBody) {
        return mApi.getPaymentCodeInfo(url, requestBody);
    }

    @Override
    public Observable<WriteOffResultBean> getWriteOffMemberInfo(String url, RequestBody requestBody) {
        return mApi.getWriteOffMemberInfo(url, requestBody);
    }

    @Override
    public Observable<CommonBean> getWriteOffMemberCouponInfo(String url, RequestBody requestBody) {
        return mApi.getWriteOffMemberCouponInfo(url, requestBody);
    }

    @Override
    public Observable<CommonBean> getWriteOffMemberIntegralInfo(String url, RequestBody requestBody) {
        return mApi.getWriteOffMemberIntegralInfo(url, requestBody);
    }

    @Override
    public Observable<VipCardDetailBean> getVipCardDetailInfo(String url, String key1) {
        return mApi.getVipCardDetailInfo(url, key1);
    }

    @Override
    public Observable<VipCardRecordBean> getVipCardDetailRecordInfo(String url, String key1, String key2, String key3, String key4) {
        return mApi.getVipCardDetailRecordInfo(url, key1, key2, key3, key4);
    }

    @Override
    public Observable<VipCardPayRecordBean> getVipCardDetailPayRecordInfo(String url, String key1, String key2, String key3, String key4) {
        return mApi.getVipCardDetailPayRecordInfo(url, key1, key2, key3, key4);
    }

    @Override
    public Observable<OverDueCouponBean> getOverdueCouponListInfo(String url, String key1, String key2, String key3, String key4) {
        return mApi.getOverdueCouponListInfo(url, key1, key2, key3, key4);
    }

    @Override
    public Observable<UseCouponBean> getUseCouponListInfo(String url, String key1, String key2, String key3, String key4) {
        return mApi.getUseCouponListInfo(url, key1, key2, key3, key4);
    }

    @Override
    public Observable<NormalCouponBean> getNormalCouponListInfo(String url, String key1, String key2, String key3) {
        return mApi.getNormalCouponListInfo(url, key1, key2, key3);
    }

    @Override
    public Observable<MemberCompaniesBean> getMemberCompaniesListInfo(String url, String key1, String key2, String key3, String key4) {
        return mApi.getMemberCompaniesListInfo(url, key1, key2, key3, key4);
    }

    @Override
    public Observable<TransferCouponBean> getTransferCouponListInfo(String url, String key1, String key2, String key3, String key4) {
        return mApi.getTransferCouponListInfo(url, key1, key2, key3, key4);
    }

    @Override
    public Observable<CommonBean> getTransferCouponInfo(String url, RequestBody requestBody) {
        return mApi.getTransferCouponInfo(url, requestBody);
    }

    @Override
    public Observable<TransferCouponDetailBean> getTransferCouponDetailInfo(String url, String key1) {
        return mApi.getTransferCouponDetailInfo(url, key1);
    }

    @Override
    public Observable<CommonBean> getCancelTransferCoupon(String url, RequestBody requestBody) {
        return mApi.getCancelTransferCoupon(url, requestBody);
    }

    @Override
    public Observable<CouponUseDetailBean> getCouponInfoAndMakerCompanyInfo(String url, String key1, String key2, String key3) {
        return mApi.getCouponInfoAndMakerCompanyInfo(url, key1, key2, key3);
    }

    @Override
    public Observable<CommonBean> getCouponPaymentCodeInfo(String url, RequestBody requestBody) {
        return mApi.getCouponPaymentCodeInfo(url, requestBody);
    }

    @Override
    public Observable<RegisterInfo> getRegisteredMemberInfo(String url, RequestBody requestBody) {
        return mApi.getRegisteredMemberInfo(url, requestBody);
    }

    @Override
    public Observable<LoginBean> getLoginMemberInfo(String url, RequestBody requestBody) {
        return mApi.getLoginMemberInfo(url, requestBody);
    }

    @Override
    public Observable<LoginBean> getKeyLoginInfo(String url, RequestBody requestBody) {
        return mApi.getKeyLoginInfo(url, requestBody);
    }

    @Override
    public Observable<CommonBean> getResetPasswordInfo(String url, RequestBody requestBody) {
        return mApi.getResetPasswordInfo(url, requestBody);
    }

    @Override
    public Observable<LoginBean> getWxLoginInfo(String url, RequestBody requestBody) {
        return mApi.getWxLoginInfo(url, requestBody);
    }

    @Override
    public Observable<WxLoginBean> getBindWechatInLogin(String url, RequestBody requestBody) {
        return mApi.getBindWechatInLogin(url, requestBody);
    }

    /**
     * This takes only the url. No key or body is sent from here, so the bind check depends on what
     * the url itself carries.
     */
    @Override
    public Observable<WxCheckBindBean> getCheckIsBindWechatInfo(String url) {
        return mApi.getCheckIsBindWechatInfo(url);
    }

    @Override
    public Observable<CommonBean> getDoBindWechatInfo(String url, RequestBody requestBody) {
        return mApi.getDoBindWechatInfo(url, requestBody);
    }

    /**
     * Unbinding sends no RequestBody, unlike getDoBindWechatInfo. Only the url reaches the Api.
     */
    @Override
    public Observable<CommonBean> getDoUnBindWechatInfo(String url) {
        return mApi.getDoUnBindWechatInfo(url);
    }

    @Override
    public Observable<ShopIdCompanyBean> getScanCompanyInfo(String url, String key1) {
        return mApi.getScanCompanyInfo(url, key1);
    }

    @Override
    public Observable<CommonBean> getOpenVipCardInfo(String url, RequestBody requestBody) {
        return mApi.getOpenVipCardInfo(url, requestBody);
    }

    @Override
    public Observable<AppVersionBean> getCheckUpdateInfo(String url, String key1, String key2, String key3) {
        return mApi.getCheckUpdateInfo(url, key1, key2, key3);
    }

    @Override
    public Observable<CompanyCommonBean> getCalcMaxDeductibleInfo(String url, String key1) {
        return mApi.getCalcMaxDeductibleInfo(url, key1);
    }

    /**
     * This takes only the url, so the caller must put any lookup value into it.
     */
    @Override
    public Observable<LocationIpBean> getLocationIpInfo(String url) {
        return mApi.getLocationIpInfo(url);
    }

    @Override
    public Observable<ShopDetailBean> getShopDetailInfo(String url, String key1) {
        return mApi.getShopDetailInfo(url, key1);
    }

    @Override
    public Observable<ShopDetailProductBean> getShopDetailProductInfo(String url, String key1, String key2, String key3) {
        return mApi.getShopDetailProductInfo(url, key1, key2, key3);
    }

    @Override
    public Observable<AnnouncementListBean> getShopDetailAnnouncementInfo(String url, String key1, String key2) {
        return mApi.getShopDetailAnnouncementInfo(url, key1, key2);
    }

    @Override
    public Observable<CompanyIntegralRuleBean> getCompanyIntegralRuleInfo(String url, String key1) {
        return mApi.getCompanyIntegralRuleInfo(url, key1);
    }

    /**
     * This takes a key and answers with a plain CommonBean, not coupon data. Callers get only the
     * common result fields back.
     */
    @Override
    public Observable<CommonBean> getMemberCouponIsReadInfo(String url, String key1) {
        return mApi.getMemberCouponIsReadInfo(url, key1);
    }

    @Override
    public Observable<MemberNoReadCouponBean> getQueryMemberNoReadCouponInfo(String url, String key1) {
        return mApi.getQueryMemberNoReadCouponInfo(url, key1);
    }

    @Override
    public Observable<ExpandNotifyBean> getQueryMemberNoReadExpandInfo(String url, String key1) {
        return mApi.getQueryMemberNoReadExpandInfo(url, key1);
    }

    @Override
    public Observable<AppAdBean> getQueryAppAdInfo(String url, String key1) {
        return mApi.getQueryAppAdInfo(url, key1);
    }

    /**
     * This is the only method typed as Observable<Object>. The response is not bound to a bean
     * here, so subscribers must check or cast the emitted value themselves.
     */
    @Override
    public Observable<Object> getAppAdDetailInfo(String url, String key1) {
        return mApi.getAppAdDetailInfo(url, key1);
    }
}
