/*
 * Serves as a single data-access facade by implementing the network, preference and database
 * helper interfaces at once, so callers depend on one object and the three collaborators given to
 * the constructor stay behind it. Each method that returns an Observable passes its arguments, in
 * the same order, to the method of the same name on httpHelper. It returns that Observable without
 * adding operators, so scheduling, retries and error handling are left to whoever subscribes.
 * Reads and writes of the login account go to preferenceHelper, and the class keeps no state of
 * its own beyond the three collaborators.
 */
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
 * Implementing all three interfaces lets one instance be supplied wherever an HttpHelper,
 * PreferenceHelper or DbHelper is expected. Adding an abstract method to any of those interfaces
 * means adding a matching override here, or this class no longer compiles.
 */
public class DataManager implements HttpHelper, PreferenceHelper, DbHelper {

    /**
     * The three collaborators are set once by the constructor and never reassigned in this class.
     * None is null-checked, so a null collaborator only fails when a method that calls it runs.
     */
    private DbHelper dbHelper;
    private PreferenceHelper preferenceHelper;
    /**
     * Every Observable-returning method below delegates to this object, so what those streams
     * emit, and when, comes entirely from its implementation.
     */
    private HttpHelper httpHelper;

    /**
     * The parameter order is dbHelper, httpHelper, preferenceHelper, which differs from the order
     * the fields are declared in. DataManager_Factory.newDataManager passes its arguments in this
     * constructor order, so reordering the parameters means changing that call as well.
     */
    @Inject
    public DataManager(DbHelper dbHelper, HttpHelper httpHelper,
                       PreferenceHelper preferenceHelper) {
        this.dbHelper = dbHelper;
        this.httpHelper = httpHelper;
        this.preferenceHelper = preferenceHelper;
    }

    /**
     * Takes no arguments, unlike most calls here, so no token or paging value passes through this
     * class for this request.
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
     * The account is written through to preferenceHelper and not cached here, so getLoginAccount
     * reads the helper's current value rather than a copy held by this class.
     */
    @Override
    public void setLoginAccount(String loginAccount) {
        preferenceHelper.setLoginAccount(loginAccount);
    }

    /**
     * Returns whatever preferenceHelper returns, including null, and substitutes no default.
     */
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
     * Parameters are forwarded by position in the order url, userName, passWord. They are all
     * Strings, so swapping two at a call site still compiles and sends the wrong value.
     */
    @Override
    public Observable<LoginBean> getLoginInfo(String url, String userName, String passWord) {
        return httpHelper.getLoginInfo(url, userName, passWord);
    }

    /**
     * This method and getLoginInfo take a url as their first argument, where most others take a
     * token. A token passed in that slot still compiles and would be sent as the url.
     */
    @Override
    public Observable<NewsListBean> getNewsListInfo(String url, String uId, String type, String page) {
        return httpHelper.getNewsListInfo(url, uId, type, page);
    }

    /**
     * Eleven String parameters are forwarded by position. The compiler cannot catch a reordering,
     * so keep this list in step with the HttpHelper declaration. Numeric values such as
     * coordinates and paging arrive already formatted as text.
     */
    @Override
    public Observable<CreditCompanyBean> getCreditCompanyInfo(String token, String companyName, String page, String size, String cityCode, String latitude, String longitude, String memberId, String orderType, String filter, String tag) {
        return httpHelper.getCreditCompanyInfo(token, companyName, page, size, cityCode, latitude, longitude, memberId, orderType, filter, tag);
    }

    /**
     * Coordinates and paging values are Strings here and throughout this class. Any parsing or
     * range checking happens outside this class, and empty or null values are forwarded as given.
     */
    @Override
    public Observable<HomeRankBean> getMemberRankInfo(String token, String areaCode, String cityCode, String latitude, String longitude) {
        return httpHelper.getMemberRankInfo(token, areaCode, cityCode, latitude, longitude);
    }

    @Override
    public Observable<MemberIntegralBean> getMemberIntegralInfo(String token, String memberId) {
        return httpHelper.getMemberIntegralInfo(token, memberId);
    }

    /**
     * Page comes before size here. For example, page "1" and size "10" must be passed in that
     * order, whereas getCompanyProductListInfo expects size first.
     */
    @Override
    public Observable<MemberCardBean> getMemberCardInfo(String token, String page, String size, String keywords) {
        return httpHelper.getMemberCardInfo(token, page, size, keywords);
    }

    @Override
    public Observable<MemberCouponBean> getMemberCouponInfo(String token, String page, String size, String memberId) {
        return httpHelper.getMemberCouponInfo(token, page, size, memberId);
    }

    @Override
    public Observable<MemberInfoBean> getMemberInfo(String token) {
        return httpHelper.getMemberInfo(token);
    }

    /**
     * This overload is paired with the two-argument getCompanyInfo further down, and Java chooses
     * between them by argument count. Eight Strings land here and yield CompanyBean, while a token
     * plus companyId yields CompanyInfoBean.
     */
    @Override
    public Observable<CompanyBean> getCompanyInfo(String token, String companyName, String page, String size, String majorCategoriesCode, String latitude, String longitude, String memberId) {
        return httpHelper.getCompanyInfo(token, companyName, page, size, majorCategoriesCode, latitude, longitude, memberId);
    }

    /**
     * Methods with a token and a RequestBody take a body the caller has already built. Both values
     * are passed through untouched, and nothing here inspects or rebuilds the body.
     */
    @Override
    public Observable<MemberChangeBean> updateMemberInfo(String token, RequestBody requestBody) {
        return httpHelper.updateMemberInfo(token, requestBody);
    }

    @Override
    public Observable<CommonBean> getSmsInfo(String token, RequestBody requestBody) {
        return httpHelper.getSmsInfo(token, requestBody);
    }

    @Override
    public Observable<CommonBean> getOpenWriteOffInfo(String token, RequestBody requestBody) {
        return httpHelper.getOpenWriteOffInfo(token, requestBody);
    }

    /**
     * endTime is the last of eight positional Strings and follows startTime. Inserting a parameter
     * earlier in the list shifts every value after it.
     */
    @Override
    public Observable<IntegralBillBean> getIntegralRecordInfo(String token, String type, String companyId, String pageSize, String page, String memberId, String startTime, String endTime) {
        return httpHelper.getIntegralRecordInfo(token, type, companyId, pageSize, page, memberId, startTime, endTime);
    }

    /**
     * The order here is pageSize, keywords, page, state, so the two paging values are split by
     * keywords. A call copied from a page-then-size method would send the keywords as the page
     * number.
     */
    @Override
    public Observable<BillCompanyBean> getBillCompanyInfo(String token, String pageSize, String keywords, String page, String state) {
        return httpHelper.getBillCompanyInfo(token, pageSize, keywords, page, state);
    }

    /**
     * Size precedes page in this signature, the reverse of getMemberCardInfo. Passing ("1", "20")
     * here asks for pages of one item and page twenty, not page one with twenty items.
     */
    @Override
    public Observable<CompanyProductBean> getCompanyProductListInfo(String token, String size, String page, String companyId) {
        return httpHelper.getCompanyProductListInfo(token, size, page, companyId);
    }

    /**
     * Both shopId and companyId are forwarded as given. Either may be empty or null, and nothing
     * here checks which one is set.
     */
    @Override
    public Observable<CommercialBean> getCompanyCompanyCooperationInfo(String token, String shopId, String companyId) {
        return httpHelper.getCompanyCompanyCooperationInfo(token, shopId, companyId);
    }

    @Override
    public Observable<CompanyProductBean> getCompanyProductInfo(String token, String shopId, String companyId) {
        return httpHelper.getCompanyProductInfo(token, shopId, companyId);
    }

    @Override
    public Observable<CompanyInfoBean> getCompanyInfo(String token, String companyId) {
        return httpHelper.getCompanyInfo(token, companyId);
    }

    /**
     * Longitude comes before latitude here and in getCompanyAnnouncementInfo and
     * getAnnouncementInfo, the reverse of getMemberRankInfo, getCompanyInfo and
     * getCouponInfoAndMakerCompanyInfo. Swapping the two still compiles and sends the coordinates
     * transposed.
     */
    @Override
    public Observable<CompanyDetailShopBean> getCompanyShopInfo(String token, String shopId, String companyId, String longitude, String latitude) {
        return httpHelper.getCompanyShopInfo(token, shopId, companyId, longitude, latitude);
    }

    @Override
    public Observable<AnnouncementBean> getCompanyAnnouncementInfo(String token, String shopId, String companyId, String longitude, String latitude) {
        return httpHelper.getCompanyAnnouncementInfo(token, shopId, companyId, longitude, latitude);
    }

    @Override
    public Observable<SignBean> getCompanySignInfo(String token, String shopId, String companyId) {
        return httpHelper.getCompanySignInfo(token, shopId, companyId);
    }

    /**
     * Sign status is read through getCompanySignInfo and the sign action is sent here. The two
     * calls are independent, so nothing in this class refreshes the status after this one
     * completes.
     */
    @Override
    public Observable<CommonBean> signInfo(String token, RequestBody body) {
        return httpHelper.signInfo(token, body);
    }

    @Override
    public Observable<AnnouncementListBean> getAnnouncementInfo(String token, String shopId, String companyId, String longitude, String latitude) {
        return httpHelper.getAnnouncementInfo(token, shopId, companyId, longitude, latitude);
    }

    /**
     * Returns the shared CommonBean type, like the SMS, transfer and several write-off calls, so a
     * subscriber tells these results apart by which method it called, not by the result type.
     */
    @Override
    public Observable<CommonBean> getPaymentCodeInfo(String token, RequestBody requestBody) {
        return httpHelper.getPaymentCodeInfo(token, requestBody);
    }

    /**
     * Of the three write-off calls, only this one returns WriteOffResultBean. The coupon and
     * integral variants below return CommonBean.
     */
    @Override
    public Observable<WriteOffResultBean> getWriteOffMemberInfo(String token, RequestBody requestBody) {
        return httpHelper.getWriteOffMemberInfo(token, requestBody);
    }

    @Override
    public Observable<CommonBean> getWriteOffMemberCouponInfo(String token, RequestBody requestBody) {
        return httpHelper.getWriteOffMemberCouponInfo(token, requestBody);
    }

    @Override
    public Observable<CommonBean> getWriteOffMemberIntegralInfo(String token, RequestBody requestBody) {
        return httpHelper.getWriteOffMemberIntegralInfo(token, requestBody);
    }

    @Override
    public Observable<VipCardDetailBean> getVipCardDetailInfo(String token, String id) {
        return httpHelper.getVipCardDetailInfo(token, id);
    }

    /**
     * This method has the same five String parameters in the same order as
     * getVipCardDetailPayRecordInfo, and only the result type differs. Calling the wrong one with
     * the right arguments still compiles and fails only when the result is used.
     */
    @Override
    public Observable<VipCardRecordBean> getVipCardDetailRecordInfo(String token, String page, String size, String memberId, String companyId) {
        return httpHelper.getVipCardDetailRecordInfo(token, page, size, memberId, companyId);
    }

    @Override
    public Observable<VipCardPayRecordBean> getVipCardDetailPayRecordInfo(String token, String page, String size, String memberId, String companyId) {
        return httpHelper.getVipCardDetailPayRecordInfo(token, page, size, memberId, companyId);
    }

    /**
     * Size is last here and in getUseCouponListInfo, after memberId and companyId, while most
     * paged calls place it right after page.
     */
    @Override
    public Observable<OverDueCouponBean> getOverdueCouponListInfo(String token, String page, String memberId, String companyId, String size) {
        return httpHelper.getOverdueCouponListInfo(token, page, memberId, companyId, size);
    }

    @Override
    public Observable<UseCouponBean> getUseCouponListInfo(String token, String page, String memberId, String companyId, String size) {
        return httpHelper.getUseCouponListInfo(token, page, memberId, companyId, size);
    }

    /**
     * This method has no size parameter, unlike the overdue and used coupon lists, so only the
     * page number is sent from here.
     */
    @Override
    public Observable<NormalCouponBean> getNormalCouponListInfo(String token, String page, String memberId, String companyId) {
        return httpHelper.getNormalCouponListInfo(token, page, memberId, companyId);
    }

    @Override
    public Observable<MemberCompaniesBean> getMemberCompaniesListInfo(String token, String page, String size, String memberId, String keywords) {
        return httpHelper.getMemberCompaniesListInfo(token, page, size, memberId, keywords);
    }

    @Override
    public Observable<TransferCouponBean> getTransferCouponListInfo(String token, String page, String size, String memberId, String companyId) {
        return httpHelper.getTransferCouponListInfo(token, page, size, memberId, companyId);
    }

    /**
     * This class holds no transfer state between getTransferCouponListInfo, this call,
     * getTransferCouponDetailInfo and getCancelTransferCoupon. The caller must keep the
     * transferRecordId it later passes to the detail call.
     */
    @Override
    public Observable<CommonBean> getTransferCouponInfo(String token, RequestBody body) {
        return httpHelper.getTransferCouponInfo(token, body);
    }

    @Override
    public Observable<TransferCouponDetailBean> getTransferCouponDetailInfo(String token, String transferRecordId) {
        return httpHelper.getTransferCouponDetailInfo(token, transferRecordId);
    }

    @Override
    public Observable<CommonBean> getCancelTransferCoupon(String token, RequestBody requestBody) {
        return httpHelper.getCancelTransferCoupon(token, requestBody);
    }

    @Override
    public Observable<CouponUseDetailBean> getCouponInfoAndMakerCompanyInfo(String token, String couponId, String latitude, String longitude) {
        return httpHelper.getCouponInfoAndMakerCompanyInfo(token, couponId, latitude, longitude);
    }

    @Override
    public Observable<CommonBean> getCouponPaymentCodeInfo(String token, RequestBody requestBody) {
        return httpHelper.getCouponPaymentCodeInfo(token, requestBody);
    }

    /**
     * Registration returns RegisterInfo, while the password, key and WeChat login calls return
     * LoginBean, so code that handles login results cannot take this result unchanged.
     */
    @Override
    public Observable<RegisterInfo> getRegisteredMemberInfo(String token, RequestBody requestBody) {
        return httpHelper.getRegisteredMemberInfo(token, requestBody);
    }

    @Override
    public Observable<LoginBean> getLoginMemberInfo(String token, RequestBody requestBody) {
        return httpHelper.getLoginMemberInfo(token, requestBody);
    }

    @Override
    public Observable<LoginBean> getKeyLoginInfo(String token, RequestBody requestBody) {
        return httpHelper.getKeyLoginInfo(token, requestBody);
    }

    @Override
    public Observable<CommonBean> getResetPasswordInfo(String token, RequestBody requestBody) {
        return httpHelper.getResetPasswordInfo(token, requestBody);
    }

    /**
     * Returns LoginBean like the other login calls, while getBindWechatInLogin below returns
     * WxLoginBean. Both take a body that the caller has already built.
     */
    @Override
    public Observable<LoginBean> getWxLoginInfo(String token, RequestBody requestBody) {
        return httpHelper.getWxLoginInfo(token, requestBody);
    }

    @Override
    public Observable<WxLoginBean> getBindWechatInLogin(String token, RequestBody requestBody) {
        return httpHelper.getBindWechatInLogin(token, requestBody);
    }

    @Override
    public Observable<WxCheckBindBean> getCheckIsBindWechatInfo(String token) {
        return httpHelper.getCheckIsBindWechatInfo(token);
    }

    @Override
    public Observable<CommonBean> getDoBindWechatInfo(String token, RequestBody requestBody) {
        return httpHelper.getDoBindWechatInfo(token, requestBody);
    }

    /**
     * Takes only the token, so no body is sent from this side, unlike getDoBindWechatInfo.
     */
    @Override
    public Observable<CommonBean> getDoUnBindWechatInfo(String token) {
        return httpHelper.getDoUnBindWechatInfo(token);
    }

    /**
     * Only the token and shopId are forwarded, and the matching company comes back inside
     * ShopIdCompanyBean.
     */
    @Override
    public Observable<ShopIdCompanyBean> getScanCompanyInfo(String token, String shopId) {
        return httpHelper.getScanCompanyInfo(token, shopId);
    }

    @Override
    public Observable<CommonBean> getOpenVipCardInfo(String token, RequestBody requestBody) {
        return httpHelper.getOpenVipCardInfo(token, requestBody);
    }

    /**
     * All four version-check values are Strings, including versionId. The formatting is decided
     * by the caller.
     */
    @Override
    public Observable<AppVersionBean> getCheckUpdateInfo(String token, String use, String platform, String versionId) {
        return httpHelper.getCheckUpdateInfo(token, use, platform, versionId);
    }

    @Override
    public Observable<CompanyCommonBean> getCalcMaxDeductibleInfo(String token, String companyId) {
        return httpHelper.getCalcMaxDeductibleInfo(token, companyId);
    }

    /**
     * The url is forwarded as given. An empty or null value is not rejected here.
     */
    @Override
    public Observable<LocationIpBean> getLocationIpInfo(String url) {
        return httpHelper.getLocationIpInfo(url);
    }

    @Override
    public Observable<ShopDetailBean> getShopDetailInfo(String token, String shopId) {
        return httpHelper.getShopDetailInfo(token, shopId);
    }

    @Override
    public Observable<ShopDetailProductBean> getShopDetailProductInfo(String token, String shopId, String page, String size) {
        // The shopId comes before the paging values here, and page precedes size, as in
        // getMemberCardInfo.
        return httpHelper.getShopDetailProductInfo(token, shopId, page, size);
    }

    @Override
    public Observable<AnnouncementListBean> getShopDetailAnnouncementInfo(String token, String shopId, String companyId) {
        return httpHelper.getShopDetailAnnouncementInfo(token, shopId, companyId);
    }

    @Override
    public Observable<CompanyIntegralRuleBean> getCompanyIntegralRuleInfo(String token, String companyId) {
        return httpHelper.getCompanyIntegralRuleInfo(token, companyId);
    }

    /**
     * This method and the two no-read queries below are each keyed on the token and memberId
     * alone. Nothing here orders the read-marking call relative to the queries, so the caller
     * decides when to query again after marking.
     */
    @Override
    public Observable<CommonBean> getMemberCouponIsReadInfo(String token, String memberId) {
        return httpHelper.getMemberCouponIsReadInfo(token, memberId);
    }

    @Override
    public Observable<MemberNoReadCouponBean> getQueryMemberNoReadCouponInfo(String token, String memberId) {
        return httpHelper.getQueryMemberNoReadCouponInfo(token, memberId);
    }

    @Override
    public Observable<ExpandNotifyBean> getQueryMemberNoReadExpandInfo(String token, String memberId) {
        return httpHelper.getQueryMemberNoReadExpandInfo(token, memberId);
    }

    /**
     * The appPlat value is forwarded as given, with no check against a fixed set of platforms.
     */
    @Override
    public Observable<AppAdBean> getQueryAppAdInfo(String token, String appPlat) {
        return httpHelper.getQueryAppAdInfo(token, appPlat);
    }

    /**
     * The result type is Observable<Object>, so subscribers receive an untyped value and must
     * check or cast it themselves. A wrong cast fails at runtime with ClassCastException, not at
     * compile time.
     */
    @Override
    public Observable<Object> getAppAdDetailInfo(String token, String advertId) {
        return httpHelper.getAppAdDetailInfo(token, advertId);
    }
}
