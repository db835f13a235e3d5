/*
 * Declares the app's HTTP API for Retrofit: each method binds one endpoint path to an RxJava
 * Observable whose item is the parsed reply. Nearly every call is a POST whose body is a
 * RequestBody built by the caller. Most replies are wrapped in BaseResponse, with the payload type
 * as its parameter. The two /sns GET calls take query parameters and, like parkCommonList,
 * getNotifyInfo and aliPay, return their bean directly. Failures reach subscribers as errors that
 * ExceptionHandle.handleException can map to a code and message.
 */
package cn.talrolor.cdb.net.apiservice;

import cn.talrolor.cdb.entity.AliPayResBean;
import cn.talrolor.cdb.entity.BankInfoBean;
import cn.talrolor.cdb.entity.BankTypeBean;
import cn.talrolor.cdb.entity.BannerListBean;
import cn.talrolor.cdb.entity.BookingOrderBean;
import cn.talrolor.cdb.entity.IncomeRecordBean;
import cn.talrolor.cdb.entity.IntegerListBean;
import cn.talrolor.cdb.entity.NewsBean;
import cn.talrolor.cdb.entity.NotifyBean;
import cn.talrolor.cdb.entity.ParkListBean;
import cn.talrolor.cdb.entity.PayMonthBean;
import cn.talrolor.cdb.entity.PayRentOrderBean;
import cn.talrolor.cdb.entity.RechargeListBean;
import cn.talrolor.cdb.entity.RentMonthOrderInfo;
import cn.talrolor.cdb.entity.ReservationBean;
import cn.talrolor.cdb.entity.ScanOrderBean;
import cn.talrolor.cdb.entity.StopRecordDetBean;
import cn.talrolor.cdb.entity.StopRecordMonDetBean;
import cn.talrolor.cdb.entity.SuggestBean;
import cn.talrolor.cdb.entity.UserAccountBean;
import cn.talrolor.cdb.entity.WXAccessTokenBean;
import cn.talrolor.cdb.entity.WithDrawInfoBean;
import cn.talrolor.cdb.entity.WithDrawRecordBean;
import cn.talrolor.cdb.entity.WxUserInfo;
import cn.talrolor.cdb.entity.account.CouponListBean;
import cn.talrolor.cdb.entity.account.LoginBean;
import cn.talrolor.cdb.entity.account.PersonBean;
import cn.talrolor.cdb.entity.account.WalletBean;
import cn.talrolor.cdb.entity.account.WalletRecordBean;
import cn.talrolor.cdb.entity.car.CarListBean;
import cn.talrolor.cdb.entity.car.CommonParkBean;
import cn.talrolor.cdb.entity.car.MonthPark;
import cn.talrolor.cdb.entity.car.NearParkListBean;
import cn.talrolor.cdb.entity.car.StopMonthBean;
import cn.talrolor.cdb.entity.car.StopRecordBean;
import cn.talrolor.cdb.entity.car.WxRecordInfo;
import cn.talrolor.cdb.entity.payment.Pay;
import cn.talrolor.cdb.entity.payment.PayByTimeBean;
import cn.talrolor.cdb.entity.payment.PayByTimeOrderBean;
import cn.talrolor.cdb.modules.car.entity.CarStopInfo;
import cn.talrolor.cdb.modules.reservation.entity.OrderModel;
import cn.talrolor.cdb.modules.reservation.entity.ParkPlaceModel;
import cn.talrolor.cdb.modules.share.entity.MyEarnInfoModel;
import cn.talrolor.cdb.modules.share.entity.MySharePlaceModel;
import cn.talrolor.cdb.modules.share.entity.OrderRecordModel;
import cn.talrolor.cdb.modules.share.entity.ParkInfoModel;
import cn.talrolor.cdb.modules.share.entity.ShareOrderInfoModel;
import cn.talrolor.cdb.modules.share.entity.SharePayInfoModel;
import cn.talrolor.cdb.modules.share.entity.SharePlaceInfoModel;
import cn.talrolor.cdb.modules.share.entity.SharePlaceModel;
import cn.talrolor.cdb.net.BaseResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths start with '/', so Retrofit resolves them from the root of the base URL's host and drops
 * any path segment the base URL carries. With Retrofit's RxJava adapter nothing is sent until an
 * Observable is subscribed, and each subscription issues a separate request. A non-2xx status
 * arrives as an HttpException error. Because every body is an opaque RequestBody, the field names
 * and media type each endpoint expects are fixed only by the code that builds it. A wrong field
 * therefore shows up as a server-side failure, not a compile error.
 */
public interface Apiservice {
    /**
     * 登录
     *
     * @param body
     * @return
     */
    @POST("/app4user/user/smsLogin")
    Observable<BaseResponse<LoginBean>> Login(@Body RequestBody body);

    /**
     * 微信登录
     *
     * @param body
     * @return
     */
    @POST("/app4user/user/wechatLogin")
    Observable<BaseResponse<LoginBean>> wxVerfyLogin(@Body RequestBody body);

    /**
     * Unlike the POST calls, this is a GET with four query parameters and no BaseResponse wrapper,
     * so the top level of the JSON reply must match WXAccessTokenBean itself. The appid and secret
     * values travel in the URL query string. getWxInfo below follows the same pattern with its own
     * three parameters.
     */
    @GET("/sns/oauth2/access_token")
    Observable<WXAccessTokenBean> getAccessToken(@Query("appid") String appid, @Query("secret") String secret,
                                                 @Query("code") String code, @Query("grant_type") String grant_type);

    /***
     * 获取微信个人信息
     * @param access_token
     * @param openid
     * @param lang
     * @return
     */
    @GET("/sns/userinfo")
    Observable<WxUserInfo> getWxInfo(@Query("access_token") String access_token, @Query("openid") String openid, @Query("lang") String lang);

    /***
     * 发送验证码
     * @param body
     * @return
     */
    @POST("/app4user/user/sendAuthCode")
    Observable<BaseResponse> getCode(@Body RequestBody body);

    /**
     * 获取公共停车场
     *
     * @param body
     * @return
     */
    @POST("/app4user/user/findPrkBasicByLocation")
    Observable<CommonParkBean> parkCommonList(@Body RequestBody body);

    /**
     * 获取近距离分时共享车位列表
     */
    @POST("/app4user/carBusiness/findSharePlaceAndBasicList")
    Observable<BaseResponse<NearParkListBean>> parkNearList(@Body RequestBody body);

    /**
     * 获取公共停车场所有分时共享车位列表
     */
    @POST("/app4user/leasing/getShareRecordByParkId")
    Observable<BaseResponse<List<SharePlaceModel>>> parkSharePlaceList(@Body RequestBody body);

    /*** 推送通知测试
     */
    @POST("/app4user/carBusiness/jpushAndroidTest")
    Observable<NotifyBean> getNotifyInfo(@Body RequestBody body);

    /**
     * 车位共享
     */

    @POST("/app4user/lessor/findPrkList")
    Observable<BaseResponse<List<ParkInfoModel>>> getMyParkList(@Body RequestBody body);

    /**
     * The reply payload is parsed as a plain String, not as an object. Callers get only that
     * string from the data part of BaseResponse, so any structured result would need a new model
     * type here.
     */
    @POST("/app4user/lessor/issuanceSharePlace")
    Observable<BaseResponse<String>> publishPark(@Body RequestBody body);

    /**
     * Paths ending in unpublishShareOlace exist under both the lessor prefix (here) and the
     * carBusiness prefix (CancelpublishPark below). The spelling is part of the URL the server
     * matches, so it cannot be changed on this side alone.
     */
    @POST("/app4user/lessor/unpublishShareOlace")
    Observable<BaseResponse<String>> cancelPublishPark(@Body RequestBody body);

    /**
     * Retrofit reads the generic return type from the method signature at runtime, so Gson builds
     * each list element as a MySharePlaceModel. Changing the element type here changes how every
     * caller's data is parsed.
     */
    @POST("/app4user/lessor/getIssuePlaceList")
    Observable<BaseResponse<List<MySharePlaceModel>>> getUserShareList(@Body RequestBody body);

    /**
     * The method name and the path differ. Callers use temporaryStop, while the server receives
     * leasing/recirdPay, and the payload comes back as a SharePayInfoModel.
     */
    @POST("/app4user/leasing/recirdPay")
    Observable<BaseResponse<SharePayInfoModel>> temporaryStop(@Body RequestBody body);

    /**
     * This call and getMyShareRecordList below parse into the same OrderRecordModel from different
     * prefixes (leasing and lessor). A field added to that model must make sense for replies from
     * both endpoints.
     */
    @POST("/app4user/leasing/getLeaseRecordList")
    Observable<BaseResponse<List<OrderRecordModel>>> shareRecordList(@Body RequestBody body);

    /**
     * This is the lessor-side counterpart of shareRecordList. It has the same payload type but a
     * different path, so the server decides which records each returns.
     */
    @POST("/app4user/lessor/getRentalRecordList")
    Observable<BaseResponse<List<OrderRecordModel>>> getMyShareRecordList(@Body RequestBody body);

    /**
     * This call and getShareOrderInfoById both fill ShareOrderInfoModel, one from
     * lessor/getOrderById and one from leasing/getShareOrderById. Any change to that model affects
     * the parsing of both replies.
     */
    @POST("/app4user/lessor/getOrderById")
    Observable<BaseResponse<ShareOrderInfoModel>> getMyShareRecordDetail(@Body RequestBody body);

    /**
     * The payload is a single MyEarnInfoModel, not a list. The lessor/userWithdraw call just below
     * is the matching write operation under the same prefix.
     */
    @POST("/app4user/lessor/myIncome")
    Observable<BaseResponse<MyEarnInfoModel>> getMyEarnInfo(@Body RequestBody body);

    /**
     * Posts a withdrawal to lessor/userWithdraw; the reply data is a string.
     */
    @POST("/app4user/lessor/userWithdraw")
    Observable<BaseResponse<String>> withdrawEarnings(@Body RequestBody body);

    /**
     * The record id travels inside the request body, not in the URL or a query parameter, so it
     * has to be set by the code that builds the RequestBody.
     */
    @POST("/app4user/leasing/getShareRecordById")
    Observable<BaseResponse<SharePlaceInfoModel>> findShareDetailById(@Body RequestBody body);

    /**
     * This is the leasing-side counterpart of getMyShareRecordDetail and shares its
     * ShareOrderInfoModel payload.
     */
    @POST("/app4user/leasing/getShareOrderById")
    Observable<BaseResponse<ShareOrderInfoModel>> getShareOrderInfoById(@Body RequestBody body);

    @POST("/app4user/lessor/imageUpload")
    Observable<BaseResponse<String>> uploadPlaceImg(@Body RequestBody body);

    /***
     * 预订列表
     * @param body
     * @return
     */
    @POST("/app4user/booking/getBookingList")
    Observable<BaseResponse<List<OrderModel>>> getBookingList(@Body RequestBody body);

    /***
     * 预订详情
     * @param body
     * @return
     */
    @POST("/app4user/booking/findOne")
    Observable<BaseResponse<BookingOrderBean>> getBookingById(@Body RequestBody body);

    /**
     * The reservation is created from fields in the body, and a ReservationBean comes back.
     * Subscribing twice sends two requests, which can produce two bookings.
     */
    @POST("/app4user/booking/reservation")
    Observable<BaseResponse<ReservationBean>> reservation(@Body RequestBody body);

    /**
     * The plate number is looked up under the booking prefix, but the result type is the
     * CarStopInfo model from the car module.
     */
    @POST("/app4user/booking/getVehicleByPalteNumber")
    Observable<BaseResponse<CarStopInfo>> getCarStopInfo(@Body RequestBody body);

    /***
     * 轮播图
     * @param body
     * @return
     */
    @POST("/app4user/banner/bannerList")
    Observable<BaseResponse<List<BannerListBean>>> bannerList(@Body RequestBody body);

    /***
     * 扫码得到订单信息
     * @param body
     * @return
     */
    @POST("/app4user/carBusiness/getOrderInfoOnSweep")
    Observable<BaseResponse<ScanOrderBean>> getScanOrderInfo(@Body RequestBody body);

    /***
     * 取消订单
     * @param body
     * @return
     */
    @POST("/app4user/carBusiness/cancelRentOrder")
    Observable<BaseResponse<String>> cancelRentOrder(@Body RequestBody body);

    /***
     * 停车缴费汽车列表
     * @param body
     * @return
     */
    @POST("/app4user/carBusiness/findUserCarList")
    Observable<BaseResponse<List<CarListBean>>> getUserCarList(@Body RequestBody body);

    /***
     * 获取未支付的月租订单
     * @param body
     * @return
     */
    @POST("/app4user/carBusiness/findNotPayRentOrder")
    Observable<BaseResponse<List<PayRentOrderBean>>> findNotPayRentOrder(@Body RequestBody body);

    /***
     * 添加车牌号
     * @param body
     * @return
     */
    @POST("/app4user/carBusiness/addCarInfo")
    Observable<BaseResponse<String>> addCarInfo(@Body RequestBody body);

    /***
     * 删除车牌
     * @param body
     * @return
     */
    @POST("/app4user/carBusiness/deleteUserCarInfo")
    Observable<BaseResponse<String>> deleteCarInfo(@Body RequestBody body);

    /***
     * 汽车月租支付时校验
     * @param body
     * @return
     */
    @POST("/app4user/carBusiness/carAuthentication")
    Observable<BaseResponse<String>> carAuthen(@Body RequestBody body);

    /***
     * 首页获取月租车位
     * @param body
     * @return
     */
    @POST("/app4user/carBusiness/findResidentBasicList")
    Observable<BaseResponse<List<ParkListBean>>> getMonthParkList(@Body RequestBody body);

    /***
     * 获取月租车牌信息
     * @param body
     * @return
     */
    @POST("/app4user/carBusiness/findRentInfo")
    Observable<BaseResponse<RentMonthOrderInfo>> findMonthOrderInfo(@Body RequestBody body);

    /***
     * 申请月租缴费
     * @param body
     * @return
     */
    @POST("/app4user/carBusiness/requestRentAdvanceOrderApply")
    Observable<BaseResponse<PayMonthBean>> payRentMonth(@Body RequestBody body);

    /***
     * 按次停车缴费
     * @param body
     * @return
     */
    @POST("/app4user/carBusiness/parkOrderPayment")
    Observable<BaseResponse<PayByTimeBean>> payByTime(@Body RequestBody body);
    /***
     * 缴费记录
     * @param body
     * @return
     */
    @POST("/app4user/carBusiness/findUserShopCarHistory")
    Observable<BaseResponse<List<StopRecordBean>>> stopRecord(@Body RequestBody body);

    /***
     * 缴费记录详情
     * @param body
     * @return
     */
    @POST("/app4user/carBusiness/findUserShopCarHistoryById")
    Observable<BaseResponse<StopRecordDetBean>> stopRecordDet(@Body RequestBody body);

    /***
     * 月租记录
     * @param body
     * @return
     */
    @POST("/app4user/carBusiness/findUserShopCarHistory")
    Observable<BaseResponse<List<StopMonthBean>>> stopRecordMonth(@Body RequestBody body);

    /**
     * stopRecordDet and this method post to the same findUserShopCarHistoryById path, and
     * stopRecord and stopRecordMonth likewise share findUserShopCarHistory. Which method is called
     * decides only how Gson parses the payload. The body must therefore request the record kind
     * whose shape matches the chosen model. For example, if a returned field holds a value of a
     * different JSON type than the model declares, Gson throws a JsonParseException subtype, which
     * handleException reports as code 1001.
     */
    @POST("/app4user/carBusiness/findUserShopCarHistoryById")
    Observable<BaseResponse<StopRecordMonDetBean>> stopRecordDetMon(@Body RequestBody body);

    /**
     * Here the payload type is itself BaseResponse<String>, so the data part of the outer envelope
     * is parsed as a second envelope. Callers reach the string through two levels, and a reply
     * whose data is a bare string would not fit this shape.
     */
    @POST("/app4user/carBusiness/abolishsharePlace")
    Observable<BaseResponse<BaseResponse<String>>> abolishsharePlace(@Body RequestBody body);

    /**
     * The name differs from cancelPublishPark only in letter case, which Java treats as a separate
     * method, and the path uses the carBusiness prefix instead of lessor.
     */
    @POST("/app4user/carBusiness/unpublishShareOlace")
    Observable<BaseResponse<String>> CancelpublishPark(@Body RequestBody body);

    /***
     * 获取钱包信息
     * @param body
     * @return
     */
    @POST("/app4user/userInfo/findUserWallet")
    Observable<BaseResponse<WalletBean>> queryWallet(@Body RequestBody body);

    /***
     * 停车缴费微信
     * @param body
     * @return
     */
    @POST("/app4user/pay/weiXinStopPay")
    Observable<BaseResponse<WxRecordInfo>> weiXinStopPay(@Body RequestBody body);

    /***
     * 月租缴费微信
     * @param body
     * @return
     */
    @POST("/app4user/pay/rentOrderWeixinPay")
    Observable<BaseResponse<WxRecordInfo>> weiXinMonthPay(@Body RequestBody body);

    /***
     * 缴费宝记录
     * @param body
     * @return
     */
    @POST("/app4user/FinanceAction/getExpressRecord")
    Observable<BaseResponse<List<WalletRecordBean>>> getExpressRecord(@Body RequestBody body);

    /***
     * 积分记录
     * @param body
     * @return
     */
    @POST("/app4user/userInfo/findIntegralGainRecordList")
    Observable<BaseResponse<List<IntegerListBean>>> getIntegralList(@Body RequestBody body);

    /**
     * Fetches one bank entry by id.
     */
    @POST("/app4user/FinanceAction/findBankById")
    Observable<BaseResponse<BankInfoBean>> findBankById(@Body RequestBody body);

    /***
     * 铜钱充值金额列表
     * @param body
     * @return
     */
    @POST("/app4user/userpay/getPrices")
    Observable<BaseResponse<List<RechargeListBean>>> rechargeMoneyList(@Body RequestBody body);

    /***
     * 铜钱充值支付宝
     * @param body
     * @return
     */
    @POST("/app4user/pay/getTopupOrderAliPayInfo")
    Observable<BaseResponse<String>> rechargeAlipay(@Body RequestBody body);

    /***
     * 充值微信
     * @param body
     * @return
     */
    @POST("/app4user/pay/getTopupOrderWeiXinPayInfo")
    Observable<BaseResponse<WxRecordInfo>> rechargeWxpay(@Body RequestBody body);

    /***
     * 提现记录
     * @param body
     * @return
     */
    @POST("/app4user/FinanceAction/withdrawRecord")
    Observable<BaseResponse<WithDrawRecordBean>> withdrawRecord(@Body RequestBody body);

    /***
     * 铜钱提现
     * @param body
     * @return
     */
    @POST("/app4user/FinanceAction/withdrawDeposit")
    Observable<BaseResponse<String>> withdrawDeposit(@Body RequestBody body);

    /***
     * 查询提现详情
     * @param body
     * @return
     */
    @POST("/app4user/FinanceAction/findWithdrawRecordById")
    Observable<BaseResponse<WithDrawInfoBean>> getWithDrawInfo(@Body RequestBody body);

    /***
     * 获取支付宝信息
     * @param body
     * @return
     */
    @POST("/app4user/pay/getAliPayInfo")
    Observable<AliPayResBean> aliPay(@Body RequestBody body);

    /***
     * 绑定银行卡
     * @param body
     * @return
     */
    @POST("/app4user/FinanceAction/bindingBank")
    Observable<BaseResponse<String>> bindCard(@Body RequestBody body);

    /***
     * 反馈建议
     * @param body
     * @return
     */
    @POST("/app4user/userSuggest/saveSuggest")
    Observable<BaseResponse<String>> feedBack(@Body RequestBody body);

    /***
     * 修改用户信息
     * @param body
     * @return
     */
    @POST("/app4user/userInfo/editUserInfo")
    Observable<BaseResponse<String>> updatePersonInfo(@Body RequestBody body);

    /***
     * 修改头像
     * @param body
     * @return
     */
    @POST("/app4user/userInfo/editUserImg")
    Observable<BaseResponse<String>> updateHeadImg(@Body RequestBody body);

    /***
     * 活动中心
     * @param body
     * @return
     */
    @POST("/app4user/news/newsList")
    Observable<BaseResponse<List<NewsBean>>> getnewsList(@Body RequestBody body);

    /***
     * 绑定银行卡列表
     * @param body
     * @return
     */
    @POST("/app4user/FinanceAction/findBankList")
    Observable<BaseResponse<List<BankInfoBean>>> findBankList(@Body RequestBody body);

    /***
     * 获取发卡行信息
     * @param body
     * @return
     */
    @POST("/app4user/FinanceAction/findBankNameList")
    Observable<BaseResponse<List<BankTypeBean>>> findBankNameList(@Body RequestBody body);

    /***
     * 收入记录
     * @param body
     * @return
     */
    @POST("/app4user/FinanceAction/findIncomeRecord")
    Observable<BaseResponse<List<IncomeRecordBean>>> findIncomeRecord(@Body RequestBody body);

    /***
     * 获取用户信息
     * @param body
     * @return
     */
    @POST("/app4user/userInfo/findUserInfo")
    Observable<BaseResponse<PersonBean>> getPersonInfo(@Body RequestBody body);

    /***
     * 获取建议列表
     * @param body
     * @return
     */
    @POST("/app4user/userSuggest/suggestList")
    Observable<BaseResponse<List<SuggestBean>>> suggestList(@Body RequestBody body);

    /***
     * 获取账户信息
     * @param body
     * @return
     */
    @POST("/app4user/FinanceAction/findUserMoney")
    Observable<BaseResponse<UserAccountBean>> findUserMoney(@Body RequestBody body);

    /***
     * 查询特定车位日期和时间预约
     * @param body
     * @return
     */
    @POST("/app4user/booking/findPlaces")
    Observable<BaseResponse<ParkPlaceModel>> findPlaces(@Body RequestBody body);

    /***
     * 领取优惠券
     * @param body
     * @return
     */
    @POST("/app4user/userInfo/getCoupon")
    Observable<BaseResponse<CouponListBean>> CouponList(@Body RequestBody body);

    /***
     * 铜钱发票申请
     * @param body
     * @return
     */
    @POST("/app4user/FinanceAction/invoiceApply")
    Observable<BaseResponse<String>> applyInvoice(@Body RequestBody body);

    /***
     * 根据车牌查询停车订单
     * @param body
     * @return
     */
    @POST("/app4user/carBusiness/findParkOrderByCarNumber")
    Observable<BaseResponse<PayByTimeOrderBean>> getOrderByCar(@Body RequestBody body);

    /***
     * 新停车缴费订单查询
     * @param body
     * @return
     */
    @POST("/app4user/fushiOrderPay/findParkOrder")
    Observable<BaseResponse<PayByTimeBean>> findParkOrder(@Body RequestBody body);

    /***
     * 新停车
     * @param body
     * @return
     */
    @POST("/app4user/fushiOrderPay/parkOrderWeixinPay")
    Observable<BaseResponse<Pay>> parkOrderWeixinPay(@Body RequestBody body);

    /***
     * 新停车
     * @param body
     * @return
     */
    @POST("/app4user/fushiOrderPay/finOneRent")
    Observable<BaseResponse<MonthPark>> finOneRent(@Body RequestBody body);

    /***
     * 新停车
     * @param body
     * @return
     */
    @POST("/app4user/fushiOrderPay/rentOrderWeixinPay")
    Observable<BaseResponse<Pay>> rentOrderWeixinPay(@Body RequestBody body);

    /***
     * 全额车辆预约支付
     * @param body
     * @return
     */
    @POST("/app4user/FinanceAction/findRentOrderInfoByShareId")
    Observable<BaseResponse<String>> appointInfo(@Body RequestBody body);

    /***
     * 车辆预约支付
     * @param body
     * @return
     */
    @POST("/app4user/pay/getRentOrderAliPayInfo")
    Observable<BaseResponse<String>> getRentAliPay(@Body RequestBody body);

    /***
     * 停车订单支付宝支付
     * @param body
     * @return
     */
    @POST("/app4user/pay/getParkOrderAliPayInfo")
    Observable<BaseResponse<String>> getRecordOnce(@Body RequestBody body);

    /***
     * 车辆预约支付
     * @param body
     * @return
     */
    @POST("/app4user/pay/getRentOrderWeixinInfo")
    Observable<BaseResponse<WxRecordInfo>> getRentWxPay(@Body RequestBody body);

    /***
     * 停车订单微信支付
     * @param body
     * @return
     */
    @POST("/app4user/pay/getParkOrderWeixinPayInfo")
    Observable<BaseResponse<WxRecordInfo>> getRecordOnceWx(@Body RequestBody body);

    /***
     * 停车订单余额支付
     * @param body
     * @return
     */
    @POST("/app4user/pay/parkOrderBalancePayment")
    Observable<BaseResponse<String>> getRecordOnceBalance(@Body RequestBody body);

    /***
     * 车辆预约支付
     * @param body
     * @return
     */
    @POST("/app4user/pay/rentOrderBalancePayment")
    Observable<BaseResponse<String>> getRentBalance(@Body RequestBody body);

    /***
     * 解除绑定
     * @param body
     * @return
     */
    @POST("/app4user/FinanceAction/removeBankCardById")
    Observable<BaseResponse<String>> bankCardDel(@Body RequestBody body);

}
