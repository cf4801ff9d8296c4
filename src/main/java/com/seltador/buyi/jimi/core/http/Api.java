/*
 * Declares the app's backend HTTP calls as a Retrofit interface covering login, WeChat binding,
 * members, companies, shops, coupons, points and write-off. Each call returns an RxJava Observable
 * of a response bean that Retrofit's converter builds from the reply. Most methods take the
 * caller's token and send it as an Authorization header. HTTP header names are case-insensitive,
 * so the mixed "authorization" and "Authorization" spellings reach the server the same. Reads use
 * GET with @Query parameters. Writes mostly POST or PUT a RequestBody that the caller builds, and
 * a few calls send form-encoded @Field values.
 */
package com.seltador.buyi.jimi.core.http;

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

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Api {

    /**
     * 核销积分
     */
    @POST("api/writeOffMemberIntegral")
    Observable<CommonBean> getWriteOffMemberIntegralInfo(@Header("Authorization") String token,
                                                         @Body RequestBody requestBody);

    /**
     * 判断是否绑定
     */
    @GET("api/member/wechat/checkIsBindWechat")
    Observable<WxCheckBindBean> getCheckIsBindWechatInfo(@Header("Authorization") String token);

    /**
     * 绑定
     */
    @POST("api/member/wechat/doBindWechat")
    Observable<CommonBean> getDoBindWechatInfo(@Header("Authorization") String token,
                                               @Body RequestBody requestBody);
    /**
     * 解除绑定
     */
    @POST("api/member/wechat/doUnBindWechat")
    Observable<CommonBean> getDoUnBindWechatInfo(@Header("Authorization") String token);

    /**
     * 开通智慧核销
     */
    @PUT("api/updateMemberisOpenIntellectWriteOff")
    Observable<CommonBean> getOpenWriteOffInfo(@Header("Authorization") String token,
                                               @Body RequestBody requestBody);

    /**
     * 开通会员卡
     */
    @POST("api/memberOpenCompanyCard")
    Observable<CommonBean> getOpenVipCardInfo(@Header("Authorization") String token,
                                              @Body RequestBody requestBody);

    /**
     * 取消转赠
     */
    @POST("api/cancelTransferCoupon")
    Observable<CommonBean> getCancelTransferCoupon(@Header("Authorization") String token,
                                                   @Body RequestBody requestBody);

    /**
     * 搜索
     */
    @GET("api/queryCompanysByKeywords")
    Observable<BillCompanyBean> getBillCompanyInfo(@Header("authorization") String token,
                                                   @Query("size") String pageSize,
                                                   @Query("keywords") String keywords,
                                                   @Query("page") String page,
                                                   @Query("state") String state);

    /**
     * 交易流水分页查询
     */
    @GET("api/queryMemberIntegralChangeRecordByPage")
    Observable<IntegralBillBean> getIntegralRecordInfo(@Header("Authorization") String token,
                                                       @Query("type") String type,
                                                       @Query("companyId") String companyId,
                                                       @Query("size") String pageSize,
                                                       @Query("page") String page,
                                                       @Query("memberId") String memberId,
                                                       @Query("startTime") String startTime,
                                                       @Query("endTime") String endTime);

    /**
     * 新闻列表
     */
    @FormUrlEncoded
    @POST("")
    Observable<NewsListBean> getNewsListInfo(@Url String url,
                                             @Field("u_id") String uId,
                                             @Field("type") String type,
                                             @Field("page") String page);

    /**
     * 账号密码登录
     */
    @FormUrlEncoded
    @POST("")
    Observable<LoginBean> getLoginInfo(@Url String url,
                                       @Field("userName") String userName,
                                       @Field("passWord") String passWord);

    /**
     * 登录
     */
    @POST("api/member/wechat/login")
    Observable<LoginBean> getWxLoginInfo(@Header("Authorization") String token,
                                         @Body RequestBody requestBody);


    /**
     * 微信登录绑定手机号后
     */
    @POST("api/member/wechat/doBindWechatInLogin")
    Observable<WxLoginBean> getBindWechatInLogin(@Header("Authorization") String token,
                                                 @Body RequestBody requestBody);


    /**
     * 注册获取地区ip, 拉取指定域名下的数据
     */
    @GET("")
    Observable<LocationIpBean> getLocationIpInfo(@Url String url);

    /**
     * 检查版本更新
     */
    @GET("api/checkUpdate")
    Observable<AppVersionBean> getCheckUpdateInfo(@Header("Authorization") String token,
                                                        @Query("use") String use,
                                                        @Query("platform") String platform,
                                                        @Query("versionId") String versionId);

    /**
     * 查去会员名片信息
     */
    @GET("api/memberClient/queryMemberCompanyByPage")
    Observable<MemberCardBean> getMemberCardInfo(@Header("authorization") String token,
                                                 @Query("page") String page,
                                                 @Query("size") String size,
                                                 @Query("keywords") String keywords);

    /**
     * 凭证转让详情
     */
    @GET("api/queryMemberTransferCouponDetail")
    Observable<TransferCouponDetailBean> getTransferCouponDetailInfo(@Header("authorization") String token,
                                                                     @Query("transferRecordId") String transferRecordId);

    /**
     * 获取付款码
     */
    @POST("api/queryPaymentCode")
    Observable<CommonBean> getPaymentCodeInfo(@Header("Authorization") String token,
                                              @Body RequestBody requestBody);

    /**
     * 获取积分公式
     */
    @GET("api/queryCompanyIntegralRuleDesc")
    Observable<CompanyIntegralRuleBean> getCompanyIntegralRuleInfo(@Header("authorization") String token,
                                                                   @Query("companyId") String companyId);

    /**
     * 获取优惠券付款码
     */
    @POST("api/queryPaymentCode")
    Observable<CommonBean> getCouponPaymentCodeInfo(@Header("Authorization") String token,
                                                    @Body RequestBody requestBody);

    /**
     * 优惠券详情
     */
    @GET("api/queryCouponInfoAndMakerCompanyInfo")
    Observable<CouponUseDetailBean> getCouponInfoAndMakerCompanyInfo(@Header("authorization") String token,
                                                                     @Query("couponId") String couponId,
                                                                     @Query("latitude") String latitude,
                                                                     @Query("longitude") String longitude);

    /**
     * 凭证核销
     */
    @POST("api/writeOffMemberCoupon")
    Observable<CommonBean> getWriteOffMemberCouponInfo(@Header("Authorization") String token,
                                                       @Body RequestBody requestBody);

    /**
     * 注册成为会员
     */
    @POST("api/appRegisteredMembers")
    Observable<RegisterInfo> getRegisteredMemberInfo(@Header("Authorization") String token,
                                                     @Body RequestBody requestBody);

    /**
     * 发送验证码
     */
    @POST("api/sendLoginCaptchaSMS")
    Observable<CommonBean> getSmsInfo(@Header("Authorization") String token,
                                      @Body RequestBody requestBody);

    /**
     * 修改密码
     */
    @POST("api/memberResetPassword")
    Observable<CommonBean> getResetPasswordInfo(@Header("Authorization") String token,
                                                @Body RequestBody requestBody);

    /**
     * 密钥登录
     */
    @POST("api/authorizeAppQuick")
    Observable<LoginBean> getKeyLoginInfo(@Header("Authorization") String token,
                                          @Body RequestBody requestBody);

    /**
     * 更新用户信息
     */
    @POST("api/memberClient/memberInfo")
    Observable<MemberChangeBean> updateMemberInfo(@Header("Authorization") String token,
                                                  @Body RequestBody requestBody);

    /**
     * 登录接口
     */
    @POST("api/memberClient/authorizeApp")
    Observable<LoginBean> getLoginMemberInfo(@Header("Authorization") String token,
                                             @Body RequestBody requestBody);


    /**
     * 公司签到
     */
    @GET("api/memberClient/queryMemberSignInfoOfCompanyId")
    Observable<SignBean> getCompanySignInfo(@Header("authorization") String token,
                                            @Query("shopId") String shopId,
                                            @Query("companyId") String companyId);


    /**
     * app广告栏
     */
    @GET("api/queryAdvertmentListOfAppPlatPosition")
    Observable<AppAdBean> getQueryAppAdInfo(@Header("authorization") String token,
                                            @Query("appPlat") String appPlat);


    /**
     * app广告详情
     */
    @GET("api/queryContentByAdvertId")
    Observable<Object> getAppAdDetailInfo(@Header("authorization") String token,
                                          @Query("advertId") String advertId);

    /**
     * 签到
     */
    @POST("api/memberClient/signIn")
    @Headers("Content-Type: application/json")
    Observable<CommonBean> signInfo(@Header("Authorization") String token,
                                    @Body RequestBody body);
    /**
     * 可用优惠券分页查询
     */
    @GET("api/queryMemberNormalCouponByPage")
    Observable<NormalCouponBean> getNormalCouponListInfo(@Header("authorization") String token,
                                                         @Query("page") String page,
                                                         @Query("memberId") String memberId,
                                                         @Query("companyId") String companyId);

    /**
     * 可用优惠券
     */
    @GET("api/queryMemberNormalCouponByPage")
    Observable<MemberCouponBean> getMemberCouponInfo(@Header("authorization") String token,
                                                     @Query("page") String page,
                                                     @Query("size") String size,
                                                     @Query("memberId") String memberId);

    /**
     * 我的会员卡
     */
    @GET("api/queryMemberCompaniesByPage")
    Observable<MemberCompaniesBean> getMemberCompaniesListInfo(@Header("authorization") String token,
                                                               @Query("page") String page,
                                                               @Query("size") String size,
                                                               @Query("memberId") String memberId,
                                                               @Query("keywords") String keywords);

    /**
     * 是否还有未读优惠券
     */
    @GET("api/queryMemberNoReadCoupon")
    Observable<MemberNoReadCouponBean> getQueryMemberNoReadCouponInfo(@Header("authorization") String token,
                                                                      @Query("memberId") String memberId);

    /**
     * 是否还有展开未读优惠券
     */
    @GET("api/couponCode/queryMemberNoReadExpand")
    Observable<ExpandNotifyBean> getQueryMemberNoReadExpandInfo(@Header("authorization") String token,
                                                                @Query("memberId") String memberId);

    /**
     * 更新优惠券未读未已读
     */
    @POST("api/memberCouponIsRead")
    @FormUrlEncoded
    Observable<CommonBean> getMemberCouponIsReadInfo(@Header("Authorization") String token,
                                                     @Field("memberId") String memberId);

    /**
     * 过期优惠券
     */
    @GET("api/queryMemberOverdueCouponByPage")
    Observable<OverDueCouponBean> getOverdueCouponListInfo(@Header("authorization") String token,
                                                           @Query("page") String page,
                                                           @Query("memberId") String memberId,
                                                           @Query("companyId") String companyId,
                                                           @Query("size") String size);

    /**
     * 已使用优惠券
     */
    @GET("api/queryMemberUsedCouponByPage")
    Observable<UseCouponBean> getUseCouponListInfo(@Header("authorization") String token,
                                                         @Query("page") String page,
                                                         @Query("memberId") String memberId,
                                                         @Query("companyId") String companyId,
                                                         @Query("size") String size);

    /**
     * 转让优惠券
     */
    @POST("api/transferCoupon")
    Observable<CommonBean> getTransferCouponInfo(@Header("Authorization") String token,
                                                         @Body RequestBody body);

    /**
     * 已转让优惠券
     */
    @GET("api/queryMemberTransferCouponByPage")
    Observable<TransferCouponBean> getTransferCouponListInfo(@Header("authorization") String token,
                                                 @Query("page") String page,
                                                 @Query("size") String size,
                                                 @Query("memberId") String memberId,
                                                 @Query("companyId") String companyId);


    /**
     * 会员卡详情
     */
    @GET("api/queryCompanyById")
    Observable<VipCardDetailBean> getVipCardDetailInfo(@Header("authorization") String token,
                                                       @Query("id") String id);

    /**
     * 公司会员支出流水
     */
    @GET("api/memberClient/queryMemberCompanyExpenditureRecordByPage")
    Observable<VipCardPayRecordBean> getVipCardDetailPayRecordInfo(@Header("authorization") String token,
                                                         @Query("page") String page,
                                                         @Query("size") String size,
                                                         @Query("memberId") String memberId,
                                                         @Query("companyId") String companyId);

    /**
     * 公司会员支入流水
     */
    @GET("api/memberClient/queryMemberCompanyRevenueRecordByPage")
    Observable<VipCardRecordBean> getVipCardDetailRecordInfo(@Header("authorization") String token,
                                                             @Query("page") String page,
                                                             @Query("size") String size,
                                                             @Query("memberId") String memberId,
                                                             @Query("companyId") String companyId);

    /**
     * 公司公告分页查询
     */
    @GET("api/queryAnnouncementList")
    Observable<AnnouncementBean> getCompanyAnnouncementInfo(@Header("authorization") String token,
                                                            @Query("shopId") String shopId,
                                                            @Query("companyId") String companyId,
                                                            @Query("longitude") String longitude,
                                                            @Query("latitude") String latitude);

    /**
     * 公司合作伙伴
     */
    @GET("api/memberClient/queryCompanyCompanyCooperationIngList")
    Observable<CommercialBean> getCompanyCompanyCooperationInfo(@Header("authorization") String token,
                                                                @Query("shopId") String shopId,
                                                                @Query("companyId") String companyId);

    /**
     * 公司产品信息查询
     */
    @GET("api/queryCompanyProductList")
    Observable<CompanyProductBean> getCompanyProductInfo(@Header("authorization") String token,
                                                         @Query("shopId") String shopId,
                                                         @Query("companyId") String companyId);

    /**
     * 公司产品信息分页查询
     */
    @GET("api/queryCompanyProductListByPage")
    Observable<CompanyProductBean> getCompanyProductListInfo(@Header("authorization") String token,
                                                             @Query("size") String size,
                                                             @Query("page") String page,
                                                             @Query("companyId") String companyId);

    /**
     * 公司门店信息分页查询
     */
    @GET("api/queryCompanyShopList")
    Observable<CompanyDetailShopBean> getCompanyShopInfo(@Header("authorization") String token,
                                                         @Query("shopId") String shopId,
                                                         @Query("companyId") String companyId,
                                                         @Query("longitude") String longitude,
                                                         @Query("latitude") String latitude);

    /**
     * 智慧核销凭证检验
     */
    @POST("api/intellectWriteOffMemberIntegral")
    Observable<WriteOffResultBean> getWriteOffMemberInfo(@Header("Authorization") String token,
                                                     @Body RequestBody requestBody);

    /**
     * 门店公告分页查询
     */
    @GET("api/queryShopAnnouncementList")
    Observable<AnnouncementListBean> getShopDetailAnnouncementInfo(@Header("authorization") String token,
                                                          @Query("shopId") String shopId,
                                                          @Query("companyId") String companyId);

    /**
     * 门店信息
     */
    @GET("api/queryShopDetailById")
    Observable<ShopDetailBean> getShopDetailInfo(@Header("authorization") String token,
                                                 @Query("shopId") String shopId);

    /**
     * 门店产品查询
     */
    @GET("api/queryShopProductListOfAppByPage")
    Observable<ShopDetailProductBean> getShopDetailProductInfo(@Header("authorization") String token,
                                                          @Query("shopId") String shopId,
                                                          @Query("page") String page,
                                                          @Query("size") String size);

    /**
     * 门店公告分页查询
     */
    @GET("api/queryAnnouncementList")
    Observable<AnnouncementListBean> getAnnouncementInfo(@Header("authorization") String token,
                                                         @Query("shopId") String shopId,
                                                         @Query("companyId") String companyId,
                                                         @Query("longitude") String longitude,
                                                         @Query("latitude") String latitude);

    /**
     * 公司会员卡查询
     */
    @GET("api/memberClient/queryCreditCompanyByPage")
    Observable<CompanyBean> getCompanyInfo(@Header("authorization") String token,
                                           @Query("companyName") String company_name,
                                           @Query("page") String page,
                                           @Query("size") String size,
                                           @Query("major_categories_code") String major_categories_code,
                                           @Query("latitude") String latitude,
                                           @Query("longitude") String longitude,
                                           @Query("memberId") String memberId);

    /**
     * 公司查询
     */
    @GET("api/memberClient/queryCompanyInfoByCompanyId")
    Observable<CompanyInfoBean> getCompanyInfo(@Header("authorization") String token,
                                                @Query("companyId") String companyId);

    /**
     * 公司查询
     */
    @GET("api/memberClient/queryCreditCompanyByPage")
    Observable<CreditCompanyBean> getCreditCompanyInfo(@Header("authorization") String token,
                                                       @Query("companyName") String company_name,
                                                       @Query("page") String page,
                                                       @Query("size") String size,
                                                       @Query("cityCode") String cityCode,
                                                       @Query("latitude") String latitude,
                                                       @Query("longitude") String longitude,
                                                       @Query("memberId") String memberId,
                                                       @Query("orderType") String orderType,
                                                       @Query("filter") String filter,
                                                       @Query("tag") String tag);
    /**
     * 首页会员排行
     */
    @GET("api/memberClient/queryLoginMemberRank")
    Observable<HomeRankBean> getMemberRankInfo(@Header("authorization") String token,
                                               @Query("areaCode") String areaCode,
                                               @Query("cityCode") String cityCode,
                                               @Query("latitude") String latitude,
                                               @Query("longitude") String longitude);

    /**
     * 首页公司种类
     */
    @GET("api/companyTagList")
    @Headers("authorization: Bearer")
    Observable<HomeCategoryBean> getHomeCategoryData();

    /**
     * 计算最大可抵扣额
     */
    @GET("api/calcMaxDeductible")
    Observable<CompanyCommonBean> getCalcMaxDeductibleInfo(@Header("authorization") String token,
                                                           @Query("companyId") String companyId);

    /**
     * 扫码获取店铺信息
     */
    @GET("api/memberOpenCompanyCardGetCompanyInfo")
    Observable<ShopIdCompanyBean> getScanCompanyInfo(@Header("authorization") String token,
                                                     @Query("shopId") String shopId);

    /**
     * 会员累计积分
     */
    @GET("api/statisticsMyIntegralOrder")
    Observable<MemberIntegralBean> getMemberIntegralInfo(@Header("authorization") String token,
                                                         @Query("memberId") String memberId);

    /**
     * 登录会员信息
     */
    @GET("api/memberClient/queryLoginMemberInfo")
    Observable<MemberInfoBean> getMemberInfo(@Header("authorization") String token);


}
