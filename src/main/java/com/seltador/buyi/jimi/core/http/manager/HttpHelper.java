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

/**
 * Remote calls, each returning an RxJava Observable of the parsed response bean. Every argument,
 * page numbers and sizes included, is a String, so the compiler cannot catch swapped positions;
 * keep call sites in the declared order.
 */
public interface HttpHelper {
    Observable<LoginBean> getWxLoginInfo(String memberId, RequestBody requestBody);

    Observable<WxCheckBindBean> getCheckIsBindWechatInfo(String memberId);

    Observable<CommonBean> getDoBindWechatInfo(String memberId, RequestBody requestBody);

    Observable<WxLoginBean> getBindWechatInLogin(String memberId, RequestBody requestBody);

    Observable<CommonBean> getDoUnBindWechatInfo(String memberId);

    Observable<AppVersionBean> getCheckUpdateInfo(String memberId, String versionType, String versionNo, String app);

    Observable<MemberInfoBean> getMemberInfo(String memberId);

    Observable<AppAdBean> getQueryAppAdInfo(String memberId, String type);

    /**
     * The only call typed as Object: callers get no bean and must inspect or cast the result
     * themselves.
     */
    Observable<Object> getAppAdDetailInfo(String memberId, String id);

    Observable<MemberNoReadCouponBean> getQueryMemberNoReadCouponInfo(String memberId, String status);

    Observable<ExpandNotifyBean> getQueryMemberNoReadExpandInfo(String memberId, String status);

    /**
     * Unlike most calls, this one and the next four take a phone number in the first position
     * instead of memberId.
     */
    Observable<LoginBean> getKeyLoginInfo(String phoneNum, RequestBody requestBody);

    /**
     * Sends verifyCode and flag as separate Strings rather than in a RequestBody like the other
     * login calls.
     */
    Observable<LoginBean> getLoginInfo(String phoneNum, String verifyCode, String flag);

    Observable<CommonBean> getSmsInfo(String phoneNum, RequestBody requestBody);

    Observable<LoginBean> getLoginMemberInfo(String phoneNum, RequestBody requestBody);

    Observable<CommonBean> getResetPasswordInfo(String phoneNum, RequestBody requestBody);

    Observable<MemberChangeBean> updateMemberInfo(String memberId, RequestBody requestBody);

    Observable<MemberCouponBean> getMemberCouponInfo(String memberId, String companyId, String status, String type);

    Observable<CommonBean> getMemberCouponIsReadInfo(String memberId, String companyId);

    Observable<TransferCouponBean> getTransferCouponListInfo(String memberId, String status, String type, String pageNo, String pageSize);

    Observable<CommonBean> getTransferCouponInfo(String memberId, RequestBody requestBody);

    Observable<CommonBean> getCancelTransferCoupon(String memberId, RequestBody requestBody);

    Observable<CommonBean> signInfo(String memberId, RequestBody requestBody);

    Observable<RegisterInfo> getRegisteredMemberInfo(String memberId, RequestBody requestBody);

    Observable<CommonBean> getPaymentCodeInfo(String memberId, RequestBody requestBody);

    Observable<WriteOffResultBean> getWriteOffMemberInfo(String memberId, RequestBody requestBody);

    Observable<CommonBean> getOpenWriteOffInfo(String memberId, RequestBody requestBody);

    Observable<NewsListBean> getNewsListInfo(String memberId, String uuid, String type, String companyId);

    Observable<MemberIntegralBean> getMemberIntegralInfo(String memberId, String companyId);

    Observable<CommonBean> getWriteOffMemberIntegralInfo(String memberId, RequestBody requestBody);

    Observable<CommonBean> getWriteOffMemberCouponInfo(String memberId, RequestBody requestBody);

    Observable<NormalCouponBean> getNormalCouponListInfo(String memberId, String companyId, String status, String type);

    Observable<OverDueCouponBean> getOverdueCouponListInfo(String memberId, String status, String type, String pageNo, String pageSize);

    Observable<CommonBean> getCouponPaymentCodeInfo(String memberId, RequestBody requestBody);

    /**
     * Takes pageNo but no pageSize, unlike the other paged queries.
     */
    Observable<MemberCardBean> getMemberCardInfo(String memberId, String status, String type, String pageNo);

    Observable<TransferCouponDetailBean> getTransferCouponDetailInfo(String memberId, String id);

    Observable<CommonBean> getOpenVipCardInfo(String memberId, RequestBody requestBody);

    Observable<HomeRankBean> getMemberRankInfo(String memberId, String status, String type, String pageNo, String pageSize);

    /**
     * Eleven String parameters in a row, and the only one here with token and languageCode; a
     * swapped pair still compiles, so match this order exactly.
     */
    Observable<CreditCompanyBean> getCreditCompanyInfo(String memberId, String type, String status, String companyId, String state, String key, String languageCode, String pageNo, String pageSize, String token, String sortType);

    /**
     * The only call with no parameters at all, not even memberId.
     */
    Observable<HomeCategoryBean> getHomeCategoryData();

    Observable<CompanyCommonBean> getCalcMaxDeductibleInfo(String memberId, String companyId);

    /**
     * Takes companyId and type but no memberId.
     */
    Observable<ShopIdCompanyBean> getScanCompanyInfo(String companyId, String type);

    Observable<ShopDetailBean> getShopDetailInfo(String memberId, String shopId);

    Observable<ShopDetailProductBean> getShopDetailProductInfo(String memberId, String shopId, String state, String goodsType);

    /**
     * Returns the same AnnouncementListBean as getAnnouncementInfo, but it is scoped by shopId and
     * topLimit rather than by paging.
     */
    Observable<AnnouncementListBean> getShopDetailAnnouncementInfo(String memberId, String shopId, String topLimit);

    Observable<CouponUseDetailBean> getCouponInfoAndMakerCompanyInfo(String memberId, String fromType, String mainId, String useFlag);

    /**
     * Overloaded with the two-argument getCompanyInfo further down; argument count alone picks
     * which one runs and whether the result is CompanyBean or CompanyInfoBean.
     */
    Observable<CompanyBean> getCompanyInfo(String memberId, String createType, String pageNo, String pageSize, String keyword, String status, String typeId, String sortType);

    Observable<MemberCompaniesBean> getMemberCompaniesListInfo(String memberId, String createType, String pageNo, String pageSize, String keyword);

    Observable<AnnouncementListBean> getAnnouncementInfo(String memberId, String createType, String pageNo, String pageSize, String keyword);

    /**
     * companyId comes last here, after startTime and endTime, rather than second as in most
     * company calls.
     */
    Observable<IntegralBillBean> getIntegralRecordInfo(String memberId, String createType, String pageNo, String pageSize, String keyword, String startTime, String endTime, String companyId);

    /**
     * companyId is last here and in the next call, after the paging arguments.
     */
    Observable<VipCardRecordBean> getVipCardDetailRecordInfo(String memberId, String createType, String pageNo, String pageSize, String companyId);

    Observable<VipCardPayRecordBean> getVipCardDetailPayRecordInfo(String memberId, String createType, String pageNo, String pageSize, String companyId);

    Observable<VipCardDetailBean> getVipCardDetailInfo(String memberId, String companyId);

    Observable<UseCouponBean> getUseCouponListInfo(String memberId, String companyId, String pageNo, String pageSize, String status);

    /**
     * isBackendAdmin is passed as a String, not a boolean.
     */
    Observable<BillCompanyBean> getBillCompanyInfo(String memberId, String isBackendAdmin, String type, String pageNo, String pageSize);

    /**
     * Shares CompanyProductBean with getCompanyProductListInfo, which differs only by the extra
     * sectionId.
     */
    Observable<CompanyProductBean> getCompanyProductInfo(String memberId, String companyId, String companyName);

    Observable<CompanyProductBean> getCompanyProductListInfo(String memberId, String companyId, String companyName, String sectionId);

    Observable<CompanyDetailShopBean> getCompanyShopInfo(String memberId, String companyId, String type, String pageNo, String pageSize);

    Observable<CommercialBean> getCompanyCompanyCooperationInfo(String memberId, String companyId, String type);

    Observable<SignBean> getCompanySignInfo(String memberId, String companyId, String type);

    Observable<AnnouncementBean> getCompanyAnnouncementInfo(String memberId, String companyId, String type, String pageNo, String pageSize);

    /**
     * Two-argument overload returning CompanyInfoBean, not the paged CompanyBean from the
     * eight-argument getCompanyInfo.
     */
    Observable<CompanyInfoBean> getCompanyInfo(String memberId, String companyId);

    Observable<CompanyIntegralRuleBean> getCompanyIntegralRuleInfo(String memberId, String companyId);

    Observable<LocationIpBean> getLocationIpInfo(String memberId);

}
