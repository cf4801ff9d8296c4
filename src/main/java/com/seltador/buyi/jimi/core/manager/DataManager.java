package com.seltador.buyi.jimi.core.manager;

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
import com.seltador.buyi.jimi.core.db.DbHelper;
import com.seltador.buyi.jimi.core.http.manager.HttpHelper;
import com.seltador.buyi.jimi.core.prefes.PreferenceHelper;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * Facade that callers use in place of the network, preference and database helpers. The methods
 * that delegate forward each call to exactly one of the three injected helpers and return its
 * result unchanged, with no extra threading, caching or error mapping.
 */
public class DataManager implements HttpHelper, PreferenceHelper, DbHelper {

    private DbHelper dbHelper;
    private PreferenceHelper preferenceHelper;
    private HttpHelper httpHelper;

    /**
     * The arguments come in the order db, http, preferences, which differs from the field
     * declaration order. DataManager_Factory.newDataManager passes them in this constructor order.
     */
    @Inject
    public DataManager(DbHelper dbHelper, HttpHelper httpHelper,
                       PreferenceHelper preferenceHelper) {
        this.dbHelper = dbHelper;
        this.httpHelper = httpHelper;
        this.preferenceHelper = preferenceHelper;
    }

    /**
     * Every Observable returned below is the helper's own. Scheduling, retries and error handling
     * are left to whoever subscribes.
     */
    @Override
    public Observable<HomeCategoryBean> getHomeCategoryData() {
        return httpHelper.getHomeCategoryData();
    }

    @Override
    public void query() {

    }

    @Override
    public void insert() {

    }

    @Override
    public void update() {

    }

    @Override
    public void delete() {

    }

    @Override
    public void setAutoCacheStatus(boolean status) {

    }

    @Override
    public boolean getAutoCacheStatus() {
        return false;
    }

    @Override
    public void setNightMode(boolean nightMode) {

    }

    @Override
    public boolean getNightMode() {
        return false;
    }

    @Override
    public void setNoImageMode(boolean noImageMode) {

    }

    @Override
    public boolean getNoImageMode() {
        return false;
    }

    @Override
    public void setCookies(String url, String cookies) {
    }

    @Override
    public String getCookies() {
        return null;
    }

    @Override
    public void setLoginStatus(boolean loginStatus) {

    }

    @Override
    public boolean getLoginStatus() {
        return false;
    }

    /**
     * The login account is read and written through the preference helper. getLoginAccount returns
     * whatever that helper currently holds, including null if it holds nothing.
     */
    @Override
    public void setLoginAccount(String loginAccount) {
        preferenceHelper.setLoginAccount(loginAccount);
    }

    @Override
    public String getLoginAccount() {
        return preferenceHelper.getLoginAccount();
    }

    @Override
    public void setLoginPassWord(String loginPassWord) {

    }

    @Override
    public String getLoginPassWord() {
        return null;
    }

    @Override
    public void setCurrentTab(int currentTab) {

    }

    @Override
    public int getCurrentTab() {
        return 0;
    }

    /**
     * Parameters are forwarded by position in the order businessId, password, userName. They are
     * all Strings, so swapping two at a call site still compiles and sends the wrong value.
     */
    @Override
    public Observable<LoginBean> getLoginInfo(String businessId, String password, String userName) {
        return httpHelper.getLoginInfo(businessId, password, userName);
    }

    @Override
    public Observable<NewsListBean> getNewsListInfo(String date, String pageIndex, String pageSize, String type) {
        return httpHelper.getNewsListInfo(date, pageIndex, pageSize, type);
    }

    /**
     * Eleven String parameters are forwarded by position. The compiler cannot catch a reordering,
     * so keep this list in step with the HttpHelper declaration. Numeric values such as distance,
     * coordinates and paging arrive already formatted as text.
     */
    @Override
    public Observable<CreditCompanyBean> getCreditCompanyInfo(String couponIntegral, String customerID, String distance, String industryId, String latitude, String longitude, String pageIndex, String pageSize, String platformCode, String type, String signIntegral) {
        return httpHelper.getCreditCompanyInfo(couponIntegral, customerID, distance, industryId, latitude, longitude, pageIndex, pageSize, platformCode, type, signIntegral);
    }

    /**
     * Paging values are Strings here and throughout this class. Any parsing or range checking
     * happens outside this class, and empty or null values are forwarded as given.
     */
    @Override
    public Observable<HomeRankBean> getMemberRankInfo(String customerID, String day, String companyId, String pageIndex, String pageSize) {
        return httpHelper.getMemberRankInfo(customerID, day, companyId, pageIndex, pageSize);
    }

    @Override
    public Observable<MemberIntegralBean> getMemberIntegralInfo(String customerId, String companyId) {
        return httpHelper.getMemberIntegralInfo(customerId, companyId);
    }

    @Override
    public Observable<MemberCardBean> getMemberCardInfo(String customerId, String companyId, String pageIndex, String pageSize) {
        return httpHelper.getMemberCardInfo(customerId, companyId, pageIndex, pageSize);
    }

    @Override
    public Observable<MemberCouponBean> getMemberCouponInfo(String customerId, String companyId, String pageIndex, String pageSize) {
        return httpHelper.getMemberCouponInfo(customerId, companyId, pageIndex, pageSize);
    }

    @Override
    public Observable<MemberInfoBean> getMemberInfo(String customerId) {
        return httpHelper.getMemberInfo(customerId);
    }

    /**
     * This overload takes eight Strings. The two-String getCompanyInfo further down is a separate
     * request, chosen by argument count alone.
     */
    @Override
    public Observable<CompanyBean> getCompanyInfo(String customerID, String latitude, String longitude, String companyDistance, String pageIndex, String pageSize, String platformCode, String type) {
        return httpHelper.getCompanyInfo(customerID, latitude, longitude, companyDistance, pageIndex, pageSize, platformCode, type);
    }

    /**
     * Methods with a key and a RequestBody take a body the caller has already built. Both values
     * are passed through untouched, and nothing here inspects or rebuilds the body.
     */
    @Override
    public Observable<MemberChangeBean> updateMemberInfo(String key, RequestBody combinationParms) {
        return httpHelper.updateMemberInfo(key, combinationParms);
    }

    @Override
    public Observable<CommonBean> getSmsInfo(String key, RequestBody combinationParms) {
        return httpHelper.getSmsInfo(key, combinationParms);
    }

    @Override
    public Observable<CommonBean> getOpenWriteOffInfo(String key, RequestBody combinationParms) {
        return httpHelper.getOpenWriteOffInfo(key, combinationParms);
    }

    /**
     * couponid is the last of eight positional Strings and follows the paging values. Inserting a
     * parameter earlier in the list shifts every value after it.
     */
    @Override
    public Observable<IntegralBillBean> getIntegralRecordInfo(String customerId, String type, String companyId, String expendType, String platformCode, String pageIndex, String pageSize, String couponid) {
        return httpHelper.getIntegralRecordInfo(customerId, type, companyId, expendType, platformCode, pageIndex, pageSize, couponid);
    }

    @Override
    public Observable<BillCompanyBean> getBillCompanyInfo(String businessType, String companyName, String customerId, String pageIndex, String pageSize) {
        return httpHelper.getBillCompanyInfo(businessType, companyName, customerId, pageIndex, pageSize);
    }

    @Override
    public Observable<CompanyProductBean> getCompanyProductListInfo(String key, String companyId, String customerId, String platformCode) {
        return httpHelper.getCompanyProductListInfo(key, companyId, customerId, platformCode);
    }

    @Override
    public Observable<CommercialBean> getCompanyCompanyCooperationInfo(String customerId, String companyId, String platformCode) {
        return httpHelper.getCompanyCompanyCooperationInfo(customerId, companyId, platformCode);
    }

    @Override
    public Observable<CompanyProductBean> getCompanyProductInfo(String customerId, String companyId, String platformCode) {
        return httpHelper.getCompanyProductInfo(customerId, companyId, platformCode);
    }

    /**
     * This two-argument overload takes companyId before customerId, the reverse of several
     * neighbouring methods. Check the order at each call site.
     */
    @Override
    public Observable<CompanyInfoBean> getCompanyInfo(String companyId, String customerId) {
        return httpHelper.getCompanyInfo(companyId, customerId);
    }

    @Override
    public Observable<CompanyDetailShopBean> getCompanyShopInfo(String companyId, String latitude, String longitude, String pageIndex, String pageSize) {
        return httpHelper.getCompanyShopInfo(companyId, latitude, longitude, pageIndex, pageSize);
    }

    @Override
    public Observable<AnnouncementBean> getCompanyAnnouncementInfo(String companyId, String customerId, String platformCode, String pageIndex, String pageSize) {
        return httpHelper.getCompanyAnnouncementInfo(companyId, customerId, platformCode, pageIndex, pageSize);
    }

    @Override
    public Observable<SignBean> getCompanySignInfo(String customerId, String companyId, String platformCode) {
        return httpHelper.getCompanySignInfo(customerId, companyId, platformCode);
    }

    @Override
    public Observable<CommonBean> signInfo(String key, RequestBody combinationParms) {
        return httpHelper.signInfo(key, combinationParms);
    }

    /**
     * The names resfalg and currPageIndex/currPageSize are used as they stand. They are forwarded
     * to the same positions in HttpHelper.
     */
    @Override
    public Observable<AnnouncementListBean> getAnnouncementInfo(String currPageIndex, String currPageSize, String platformCode, String resfalg, String customerId) {
        return httpHelper.getAnnouncementInfo(currPageIndex, currPageSize, platformCode, resfalg, customerId);
    }

    @Override
    public Observable<CommonBean> getPaymentCodeInfo(String key, RequestBody combinationParms) {
        return httpHelper.getPaymentCodeInfo(key, combinationParms);
    }

    @Override
    public Observable<WriteOffResultBean> getWriteOffMemberInfo(String key, RequestBody combinationParms) {
        return httpHelper.getWriteOffMemberInfo(key, combinationParms);
    }

    @Override
    public Observable<CommonBean> getWriteOffMemberCouponInfo(String key, RequestBody combinationParms) {
        return httpHelper.getWriteOffMemberCouponInfo(key, combinationParms);
    }

    @Override
    public Observable<CommonBean> getWriteOffMemberIntegralInfo(String key, RequestBody combinationParms) {
        return httpHelper.getWriteOffMemberIntegralInfo(key, combinationParms);
    }

    @Override
    public Observable<VipCardDetailBean> getVipCardDetailInfo(String cardAlias, String customerId) {
        return httpHelper.getVipCardDetailInfo(cardAlias, customerId);
    }

    @Override
    public Observable<VipCardRecordBean> getVipCardDetailRecordInfo(String companyId, String pageIndex, String pageSize, String customerId, String platformCode) {
        return httpHelper.getVipCardDetailRecordInfo(companyId, pageIndex, pageSize, customerId, platformCode);
    }

    @Override
    public Observable<VipCardPayRecordBean> getVipCardDetailPayRecordInfo(String companyId, String pageIndex, String pageSize, String customerId, String platformCode) {
        return httpHelper.getVipCardDetailPayRecordInfo(companyId, pageIndex, pageSize, customerId, platformCode);
    }

    /**
     * The parameter is named sttus in both this class and HttpHelper. The name does not affect
     * positional forwarding.
     */
    @Override
    public Observable<OverDueCouponBean> getOverdueCouponListInfo(String currPageIndex, String currPageSize, String keyWord, String onlyScan, String sttus) {
        return httpHelper.getOverdueCouponListInfo(currPageIndex, currPageSize, keyWord, onlyScan, sttus);
    }

    /**
     * enddate comes first here, unlike the other coupon list methods, which start with the page
     * index.
     */
    @Override
    public Observable<UseCouponBean> getUseCouponListInfo(String enddate, String currPageIndex, String currPageSize, String keyWord, String onlyScan) {
        return httpHelper.getUseCouponListInfo(enddate, currPageIndex, currPageSize, keyWord, onlyScan);
    }

    @Override
    public Observable<NormalCouponBean> getNormalCouponListInfo(String currPageIndex, String currPageSize, String keyWord, String onlyScan) {
        return httpHelper.getNormalCouponListInfo(currPageIndex, currPageSize, keyWord, onlyScan);
    }

    @Override
    public Observable<MemberCompaniesBean> getMemberCompaniesListInfo(String currPageIndex, String currPageSize, String key, String platformCode, String customerId) {
        return httpHelper.getMemberCompaniesListInfo(currPageIndex, currPageSize, key, platformCode, customerId);
    }

    @Override
    public Observable<TransferCouponBean> getTransferCouponListInfo(String currPageIndex, String currPageSize, String companyId, String customerId, String resflag) {
        return httpHelper.getTransferCouponListInfo(currPageIndex, currPageSize, companyId, customerId, resflag);
    }

    @Override
    public Observable<CommonBean> getTransferCouponInfo(String key, RequestBody combinationParms) {
        return httpHelper.getTransferCouponInfo(key, combinationParms);
    }

    @Override
    public Observable<TransferCouponDetailBean> getTransferCouponDetailInfo(String couponid, String resflag) {
        return httpHelper.getTransferCouponDetailInfo(couponid, resflag);
    }

    @Override
    public Observable<CommonBean> getCancelTransferCoupon(String key, RequestBody combinationParms) {
        return httpHelper.getCancelTransferCoupon(key, combinationParms);
    }

    /**
     * resFalg is the fourth argument here but the second in getTransferCouponDetailInfo and
     * getAppAdDetailInfo.
     */
    @Override
    public Observable<CouponUseDetailBean> getCouponInfoAndMakerCompanyInfo(String customerId, String couponId, String platformCode, String resFalg) {
        return httpHelper.getCouponInfoAndMakerCompanyInfo(customerId, couponId, platformCode, resFalg);
    }

    @Override
    public Observable<CommonBean> getCouponPaymentCodeInfo(String key, RequestBody combinationParms) {
        return httpHelper.getCouponPaymentCodeInfo(key, combinationParms);
    }

    @Override
    public Observable<RegisterInfo> getRegisteredMemberInfo(String key, RequestBody combinationParms) {
        return httpHelper.getRegisteredMemberInfo(key, combinationParms);
    }

    @Override
    public Observable<LoginBean> getLoginMemberInfo(String key, RequestBody combinationParms) {
        return httpHelper.getLoginMemberInfo(key, combinationParms);
    }

    @Override
    public Observable<LoginBean> getKeyLoginInfo(String key, RequestBody combinationParms) {
        return httpHelper.getKeyLoginInfo(key, combinationParms);
    }

    @Override
    public Observable<CommonBean> getResetPasswordInfo(String key, RequestBody combinationParms) {
        return httpHelper.getResetPasswordInfo(key, combinationParms);
    }

    @Override
    public Observable<LoginBean> getWxLoginInfo(String key, RequestBody combinationParms) {
        return httpHelper.getWxLoginInfo(key, combinationParms);
    }

    @Override
    public Observable<WxLoginBean> getBindWechatInLogin(String key, RequestBody combinationParms) {
        return httpHelper.getBindWechatInLogin(key, combinationParms);
    }

    @Override
    public Observable<WxCheckBindBean> getCheckIsBindWechatInfo(String customerId) {
        return httpHelper.getCheckIsBindWechatInfo(customerId);
    }

    @Override
    public Observable<CommonBean> getDoBindWechatInfo(String key, RequestBody combinationParms) {
        return httpHelper.getDoBindWechatInfo(key, combinationParms);
    }

    @Override
    public Observable<CommonBean> getDoUnBindWechatInfo(String customerId) {
        return httpHelper.getDoUnBindWechatInfo(customerId);
    }

    @Override
    public Observable<ShopIdCompanyBean> getScanCompanyInfo(String companyid, String customerId) {
        return httpHelper.getScanCompanyInfo(companyid, customerId);
    }

    @Override
    public Observable<CommonBean> getOpenVipCardInfo(String key, RequestBody combinationParms) {
        return httpHelper.getOpenVipCardInfo(key, combinationParms);
    }

    /**
     * All four version-check values are Strings, including the one named date. The formatting is
     * decided by the caller.
     */
    @Override
    public Observable<AppVersionBean> getCheckUpdateInfo(String check, String date, String platformType, String ver) {
        return httpHelper.getCheckUpdateInfo(check, date, platformType, ver);
    }

    /**
     * The order amount is passed as text. Any rounding or decimal formatting must already be done
     * by the caller.
     */
    @Override
    public Observable<CompanyCommonBean> getCalcMaxDeductibleInfo(String orderamount, String pscompanyid) {
        return httpHelper.getCalcMaxDeductibleInfo(orderamount, pscompanyid);
    }

    /**
     * The IP string is forwarded as given. An empty or null value is not rejected here.
     */
    @Override
    public Observable<LocationIpBean> getLocationIpInfo(String ip) {
        return httpHelper.getLocationIpInfo(ip);
    }

    @Override
    public Observable<ShopDetailBean> getShopDetailInfo(String customerId, String shopId) {
        return httpHelper.getShopDetailInfo(customerId, shopId);
    }

    @Override
    public Observable<ShopDetailProductBean> getShopDetailProductInfo(String customerId, String platformCode, String pageIndex, String pageSize) {
        return httpHelper.getShopDetailProductInfo(customerId, platformCode, pageIndex, pageSize);
    }

    @Override
    public Observable<AnnouncementListBean> getShopDetailAnnouncementInfo(String customerId, String pageIndex, String pageSize) {
        return httpHelper.getShopDetailAnnouncementInfo(customerId, pageIndex, pageSize);
    }

    @Override
    public Observable<CompanyIntegralRuleBean> getCompanyIntegralRuleInfo(String shopId, String customerId) {
        return httpHelper.getCompanyIntegralRuleInfo(shopId, customerId);
    }

    @Override
    public Observable<CommonBean> getMemberCouponIsReadInfo(String couponId, String customerId) {
        return httpHelper.getMemberCouponIsReadInfo(couponId, customerId);
    }

    @Override
    public Observable<MemberNoReadCouponBean> getQueryMemberNoReadCouponInfo(String currPageIndex, String currPageSize) {
        return httpHelper.getQueryMemberNoReadCouponInfo(currPageIndex, currPageSize);
    }

    @Override
    public Observable<ExpandNotifyBean> getQueryMemberNoReadExpandInfo(String currPageIndex, String currPageSize) {
        return httpHelper.getQueryMemberNoReadExpandInfo(currPageIndex, currPageSize);
    }

    /**
     * isTopic is a String rather than a boolean, so callers must supply the exact text the helper
     * expects.
     */
    @Override
    public Observable<AppAdBean> getQueryAppAdInfo(String isTopic, String platformCode) {
        return httpHelper.getQueryAppAdInfo(isTopic, platformCode);
    }

    /**
     * The response is untyped Object. Subscribers must inspect or cast it themselves, and a type
     * mismatch shows up only at runtime.
     */
    @Override
    public Observable<Object> getAppAdDetailInfo(String id, String resFalg) {
        return httpHelper.getAppAdDetailInfo(id, resFalg);
    }
}
