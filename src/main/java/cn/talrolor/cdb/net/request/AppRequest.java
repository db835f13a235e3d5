/*
 * Wraps the app's server endpoints as RxJava Observables. Each method builds a request body: an
 * OkHttp form, a multipart form for image uploads, or plain query arguments for the two WeChat
 * calls. It then obtains a RetrofitClient, creates the Apiservice proxy and invokes one endpoint
 * on it. The client is chosen by what goes into RetrofitClient.getInstance: HeadRequest.addSign()
 * for the login, code, news, banner and common-park calls, RetrofitClient.wxApiUrl for the two
 * WeChat calls, and HeadRequest.addToken() for everything else. Results pass through
 * instance.schedulersTransformer() and, for most methods, instance.transformer(), though the order
 * of the two varies. The class has no fields, so calls share nothing but what getInstance returns
 * and, in findBankList, the login bean read from App.
 */
package cn.talrolor.cdb.net.request;

import android.text.TextUtils;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.entity.AliPayResBean;
import cn.talrolor.cdb.entity.BankInfoBean;
import cn.talrolor.cdb.entity.BankTypeBean;
import cn.talrolor.cdb.entity.BannerListBean;
import cn.talrolor.cdb.entity.BookingOrderBean;
import cn.talrolor.cdb.entity.IncomeRecordBean;
import cn.talrolor.cdb.entity.IntegerListBean;
import cn.talrolor.cdb.entity.NewsBean;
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
import cn.talrolor.cdb.net.RetrofitClient;
import cn.talrolor.cdb.net.apiservice.Apiservice;
import cn.talrolor.cdb.net.apiservice.HeadRequest;

import java.io.File;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class AppRequest {
//    获取验证码
    public Observable getLoginCode(String mobile){
        // Sends the mobile number with a fixed source of "2", the same source value LoginRequest,
        // WxLoginRequest and the two wxVerfyLogin calls send. The raw Observable return type
        // leaves the emitted type unchecked, so callers must cast what they receive.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("source","2");
        builder.add("mobile",mobile);
        // HeadRequest.addSign() is evaluated on every call, so getInstance receives whatever it
        // returns at that moment. The login-side calls use this header set, while account calls
        // further down use addToken().
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addSign());
        // A fresh Apiservice proxy is created for each request. The endpoint's Observable is
        // wrapped first by schedulersTransformer() and then by transformer(), the order most
        // methods here use.
        return instance.create(Apiservice.class)
                .getCode(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());


    }

//    单独的登录
    public Observable<LoginBean>  LoginRequest(String mobile,String authCode){
        // The values go straight into FormBody.Builder.add, which does not accept null. Mobile and
        // authCode must therefore be non-null, or the method throws before any Observable is
        // returned. The code is sent under the all-lowercase key authcode.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("source","2");
        builder.add("mobile",mobile);
        builder.add("authcode",authCode);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addSign());
        return instance.create(Apiservice.class)
                .Login(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }
//    微信登录
    public Observable<LoginBean>  WxLoginRequest(String mobile,String authCode,String openId,String unionid,String subscribe,
                                                 String subscribeTime,String nickname,String sex,String country,String province,
                                                 String city,String headImgUrl){
        // Posts to the same Login endpoint as LoginRequest, adding the WeChat profile fields
        // beside mobile and authcode. The language field is always "zh_CN", whatever the profile
        // says. Every one of the twelve arguments is added unconditionally, so a missing profile
        // value has to be passed as an empty string rather than null.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("source","2");
        builder.add("mobile",mobile);
        builder.add("authcode",authCode);
        builder.add("openId",openId);
        builder.add("unionid",unionid);
        builder.add("subscribe",subscribe);
        builder.add("subscribeTime",subscribeTime);
        builder.add("nickname",nickname);
        builder.add("sex",sex);
        builder.add("country",country);
        builder.add("province",province);
        builder.add("city",city);
        builder.add("language","zh_CN");
        builder.add("headImgUrl",headImgUrl);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addSign());
        return instance.create(Apiservice.class)
                .Login(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }
//    获取个人信息
    public Observable<PersonBean> getPersonalInfo(){
        // An empty form is built and posted. No user identifier is added to the body here, unlike
        // findBankList, which adds memberId explicitly.
        FormBody.Builder  builder = new FormBody.Builder();
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance.create(Apiservice.class)
                .getPersonInfo(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());
    }
//    微信unionid登录
    public  Observable<LoginBean> wxVerfyLoginUnionId(String unionId){
        // This method and wxVerfyLoginOpenId hit the same wxVerfyLogin endpoint and differ only in
        // the identifier they send: key unionid here, key openid there. Both carry the fixed
        // source "2" and the sign header.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("source","2");

        builder.add("unionid",unionId);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addSign());
        return instance.create(Apiservice.class)
                .wxVerfyLogin(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());
    }
//    微信openId登录
    public  Observable<LoginBean> wxVerfyLoginOpenId(String openId){
        // Same request as wxVerfyLoginUnionId, but the identifier goes under the lowercase key
        // openid, whereas WxLoginRequest sends its open id under openId.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("source","2");

        builder.add("openid",openId);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addSign());
        return instance.create(Apiservice.class)
                .wxVerfyLogin(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());
    }

//    修改个人信息
    public Observable<String> updatePersonalInfo(String nickName,String sex,String birthday,String address,String IdCard){
        // All five fields are always sent, and none may be null because FormBody.Builder.add
        // rejects null. A field the user did not change therefore needs its existing value or an
        // empty string. The IdCard argument goes under the key idcard.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("nickname",nickName);
        builder.add("sex",sex);
        builder.add("birthday",birthday);
        builder.add("address",address);
        builder.add("idcard",IdCard);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance.create(Apiservice.class)
                .updatePersonInfo(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }
//    获取提现信息
        public Observable<WithDrawInfoBean> getWithDrawInfo(String id){
            // Single-field lookup: the id goes under id with the token header, and the result is a
            // WithDrawInfoBean.
            FormBody.Builder  builder = new FormBody.Builder();
            builder.add("id",id);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance.create(Apiservice.class)
                .getWithDrawInfo(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());


    }
//    获取扫一扫订单信息
    public Observable<ScanOrderBean> getScanOrderInfo(String parkId,String couponCode){
        // The park id and coupon code are both added unconditionally, so a caller without a coupon
        // must still pass a non-null string, such as an empty one.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("parkId",parkId);
        builder.add("couponCode",couponCode);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance.create(Apiservice.class)
                .getScanOrderInfo(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

//    修改头像
    public Observable<String> updateHeadImg(String path){
        MultipartBody.Builder  builder = new    MultipartBody.Builder().setType(MultipartBody.FORM);
        // new File(path) throws NullPointerException for a null path. A path that does not exist
        // is not checked here: RequestBody.create reads the file only when the body is written, so
        // that failure surfaces as an error of the request.
        File file = new File(path);
        builder.addFormDataPart("headImgFile",file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return  instance.create(Apiservice.class)
                .updateHeadImg(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }
//     获取汽车列表
    public Observable<List<CarListBean>> getUserCarList(){
        // Posts an empty form with the token header and emits a CarListBean list.
        FormBody.Builder  builder = new FormBody.Builder();

        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance.create(Apiservice.class)
                .getUserCarList(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

//    获取用户公告消息
    public Observable  getNotifyInfo(){
        // Returns a raw Observable like getLoginCode, so the caller decides what type to cast the
        // emitted value to.
        FormBody.Builder  builder = new FormBody.Builder();

        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance.create(Apiservice.class)
                .getNotifyInfo(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }
//    停车记录（临时）
public Observable<List<StopRecordBean>>  getStopRecordList(String queryDate,String platenumber){
    // Sends type "1" to the stopRecord endpoint, which getInvStopRecordList shares. The month-card
    // methods send "2" to stopRecordMonth instead. queryDate and platenumber are always added, so
    // both must be non-null even when the caller wants no filter.
    FormBody.Builder  builder = new FormBody.Builder();
    builder.add("type","1");
    builder.add("queryDate",queryDate);
    builder.add("platenumber",platenumber);

    RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
    return instance.create(Apiservice.class)
            .stopRecord(builder.build())
            .compose(instance.schedulersTransformer())
            .compose(instance.transformer());

}

    //    发票用停车记录（临时）
    public Observable<List<StopRecordBean>>  getInvStopRecordList(String queryDate,String platenumber){
        // Identical to getStopRecordList except for the extra status field with value "10". Both
        // post to stopRecord and emit the same StopRecordBean list type.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("type","1");
        builder.add("queryDate",queryDate);
        builder.add("platenumber",platenumber);
        builder.add("status","10");

        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance.create(Apiservice.class)
                .stopRecord(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

//    停车记录（月卡）
public Observable<List<StopMonthBean>>  getStopRecordListMonth(String queryDate,String platenumber){
    // Month-card counterpart of getStopRecordList: type "2" and the stopRecordMonth endpoint,
    // emitting StopMonthBean items instead of StopRecordBean.
    FormBody.Builder  builder = new FormBody.Builder();
    builder.add("type","2");
    builder.add("queryDate",queryDate);
    builder.add("platenumber",platenumber);

    RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
    return instance.create(Apiservice.class)
            .stopRecordMonth(builder.build())
            .compose(instance.schedulersTransformer())
            .compose(instance.transformer());

}

    //   发票用停车记录（月卡）
    public Observable<List<StopMonthBean>>  getInvStopRecordListMonth(String queryDate,String platenumber){
        // Adds status "10" to the getStopRecordListMonth request, the same extra field that
        // getInvStopRecordList adds to the temporary-record query.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("type","2");
        builder.add("queryDate",queryDate);
        builder.add("platenumber",platenumber);
        builder.add("status","10");


        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance.create(Apiservice.class)
                .stopRecordMonth(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

//    停车记录详情（临时）
public Observable<StopRecordDetBean>  stopRecordDet(String id){
    // Sends the record id with type "1", matching the type getStopRecordList uses. The month
    // detail in stopRecordDetMon sends "2" to its own endpoint.
    FormBody.Builder  builder = new FormBody.Builder();
    builder.add("type","1");
    builder.add("id",id);

    RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
    return instance.create(Apiservice.class)
            .stopRecordDet(builder.build())
            .compose(instance.schedulersTransformer())
            .compose(instance.transformer());

}
//    月卡详情
public Observable<StopRecordMonDetBean>  stopRecordDetMon(String id){
    // Sends type "2" and the id to the stopRecordDetMon endpoint and emits a StopRecordMonDetBean.
    FormBody.Builder  builder = new FormBody.Builder();
    builder.add("type","2");
    builder.add("id",id);

    RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
    return instance.create(Apiservice.class)
            .stopRecordDetMon(builder.build())
            .compose(instance.schedulersTransformer())
            .compose(instance.transformer());

}

//    获取停车订单支付信息(余额支付使用)
    public Observable<String> getRecordOnce(String id,String totalAmount,String paymentTypeId){
        // Sends id, totalAmount and paymentTypeId as the caller's strings; the amount is forwarded
        // unformatted, so its decimal format is whatever the caller produced. getRecordOnceWx
        // posts the same three fields to a different endpoint and emits WxRecordInfo instead of a
        // String.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("id",id);
        builder.add("totalAmount",totalAmount);
        builder.add("paymentTypeId",paymentTypeId);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance.create(Apiservice.class)
                .getRecordOnce(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

//    新闻列表
    public Observable<List<NewsBean>> getnewsList(){
        // News and banners use addSign() rather than addToken(), the same header set as the login
        // calls, and post an empty form.
        FormBody.Builder  builder = new FormBody.Builder();
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addSign());
        return instance.create(Apiservice.class)
                .getnewsList(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());


    }

//    轮播图列表
    public Observable<List<BannerListBean>> bannerList(){
        // Same shape as getnewsList: an empty signed form and a list result, here of
        // BannerListBean.
        FormBody.Builder  builder = new FormBody.Builder();
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addSign());
        return instance.create(Apiservice.class)
                .bannerList(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());


    }

//    意见反馈
    public Observable<String> feedBack(String title ,String problem){
        // Title and problem are both added unconditionally under those keys, so both must be
        // non-null.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("title",title);
        builder.add("problem",problem);

        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance.create(Apiservice.class)
                .feedBack(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());


    }
//  意见反馈列表
    public Observable<List<SuggestBean>> suggestList(){
        // Posts an empty form with the token header and emits a SuggestBean list.
        FormBody.Builder  builder = new FormBody.Builder();

        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance.create(Apiservice.class)
                .suggestList(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());


    }
//   获取停车订单支付信息(微信支付使用)
        public Observable<WxRecordInfo> getRecordOnceWx(String id, String totalAmount, String paymentTypeId){
        // Same three fields as getRecordOnce, but the getRecordOnceWx endpoint is declared to
        // yield a WxRecordInfo rather than a String.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("id",id);
        builder.add("totalAmount",totalAmount);
        builder.add("paymentTypeId",paymentTypeId);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance.create(Apiservice.class)
                .getRecordOnceWx(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }


//    获取临时停车汇报余额支付
    public Observable<String> getRecordOnceBalance(String id ){
        // Only the id is sent. Unlike getRecordOnce and getRecordOnceWx, no amount or payment type
        // goes with it.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("id",id);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance.create(Apiservice.class)
                .getRecordOnceBalance(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

//    租赁订单里用支付宝支付
    public Observable<String> getRentAliPay(String id,String totalAmount,String paymentTypeId){
        // The rent payment trio getRentAliPay, getRentWxPay and getRentBalance mirrors the parking
        // trio getRecordOnce, getRecordOnceWx and getRecordOnceBalance: same fields, but rent
        // endpoints.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("id",id);
        builder.add("totalAmount",totalAmount);
        builder.add("paymentTypeId",paymentTypeId);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance.create(Apiservice.class)
                .getRentAliPay(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }
//    租赁订单用微信
public Observable<WxRecordInfo> getRentWxPay(String id,String totalAmount,String paymentTypeId){
    // Emits WxRecordInfo, like getRecordOnceWx, while the Alipay and balance variants of the rent
    // payment emit a String.
    FormBody.Builder  builder = new FormBody.Builder();
    builder.add("id",id);
    builder.add("totalAmount",totalAmount);
    builder.add("paymentTypeId",paymentTypeId);
    RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
    return instance.create(Apiservice.class)
            .getRentWxPay(builder.build())
            .compose(instance.schedulersTransformer())
            .compose(instance.transformer());

}
//    租赁订单用余额支付
public Observable<String> getRentBalance(String id){
    // Only the order id is sent, under id, with no amount or payment type.
    FormBody.Builder  builder = new FormBody.Builder();
    builder.add("id",id);

    RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
    return instance.create(Apiservice.class)
            .getRentBalance(builder.build())
            .compose(instance.schedulersTransformer())
            .compose(instance.transformer());

}

//  充值 支付宝支付
public Observable<String> rechargeAlipay(String id){
    // paymentTypeId is a constant here, not a parameter. This method and rechargeWxpay differ only
    // in that constant, the endpoint and the result type: String here, WxRecordInfo there.
    FormBody.Builder  builder = new FormBody.Builder();
    builder.add("id",id);
    builder.add("paymentTypeId","PM20");

    RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
    return instance.create(Apiservice.class)
            .rechargeAlipay(builder.build())
            .compose(instance.schedulersTransformer())
            .compose(instance.transformer());

}
//    充值 微信支付
public Observable<WxRecordInfo> rechargeWxpay(String id){
    // Uses its own fixed paymentTypeId and emits WxRecordInfo, the type the other WeChat payment
    // requests in this class also emit.
    FormBody.Builder  builder = new FormBody.Builder();
    builder.add("id",id);
    builder.add("paymentTypeId","PM10");

    RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
    return instance.create(Apiservice.class)
            .rechargeWxpay(builder.build())
            .compose(instance.schedulersTransformer())
            .compose(instance.transformer());

}


//    根据id获取具体预约订单信息
public Observable<ShareOrderInfoModel> getShareOrderInfoById(String id){
    // This method and getMyShareOrderInfoById both send an id and emit ShareOrderInfoModel. They
    // hit different endpoints: getShareOrderInfoById here, getMyShareRecordDetail there.
    FormBody.Builder  builder = new FormBody.Builder();
    builder.add("id",id);
    RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
    return instance.create(Apiservice.class)
            .getShareOrderInfoById(builder.build())
            .compose(instance.schedulersTransformer())
            .compose(instance.transformer());

}

//    获取分享到车位预约信息
public Observable<ShareOrderInfoModel> getMyShareOrderInfoById(String id){
    // Posts the id to getMyShareRecordDetail, so the same result type comes from a different
    // server view than getShareOrderInfoById.
    FormBody.Builder  builder = new FormBody.Builder();
    builder.add("id",id);
    RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
    return instance.create(Apiservice.class)
            .getMyShareRecordDetail(builder.build())
            .compose(instance.schedulersTransformer())
            .compose(instance.transformer());

}

//    取消分享的车位
    public Observable<String>  abolishsharePlace(String orderId){
        // Sends the order id under the key orderId, not id, to abolishsharePlace.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("orderId",orderId);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance.create(Apiservice.class)
                .abolishsharePlace(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

//    获取微信的token
    public Observable<WXAccessTokenBean> getWXAccessToken(String appId, String secret, String code, String grantType){
        // Uses the getInstance overload that takes a base URL, RetrofitClient.wxApiUrl, instead of
        // a header set. The four values are passed as method arguments rather than in a form body.
        // Only schedulersTransformer() is applied: transformer() is skipped, so the
        // WXAccessTokenBean arrives without whatever that step does to the other responses.
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),RetrofitClient.wxApiUrl);
        return instance.create(Apiservice.class)
                .getAccessToken(appId,secret,code,grantType)
                .compose(instance.schedulersTransformer());

    }
//    获取微信的用户信息
    public Observable<WxUserInfo> getWxInfo(String accessToken,String openId){

        // Same client and transformer setup as getWXAccessToken. The language argument is fixed to
        // "zh_CN", the value WxLoginRequest also sends.
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),RetrofitClient.wxApiUrl);
        return instance.create(Apiservice.class)
                .getWxInfo(accessToken,openId,"zh_CN")
                .compose(instance.schedulersTransformer());

    }

//    获取优惠券列表
    public Observable<CouponListBean>  getCouponList(){
        // Posts an empty form. The coupons arrive as a single CouponListBean rather than as a
        // List.
        FormBody.Builder  builder = new FormBody.Builder();
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .CouponList(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

//    添加车牌信息
    public Observable<String> addCarInfo(String plateNumber,String plateColor){
        // The plate number and color go under the lowercase keys platenum and platecolor.
        // carAuthen sends the same two values as the multipart parts plateNum and plateColor.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("platenum",plateNumber);
        builder.add("platecolor",plateColor);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .addCarInfo(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

//    绑定银行卡
    public Observable<String>  bindCard(String bankCardNumber,String bankName,String cardholder){
        // Sends the card number, bank name and holder under all-lowercase keys. bankCardEdit uses
        // camelCase keys such as bankCardNumber for the same values.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("bankcardnumber",bankCardNumber);
        builder.add("bankname",bankName);
        builder.add("cardholder",cardholder);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .bindCard(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

//    删除银行卡
public Observable<String> bankCardDel(String bankId){
    // Identifies the card by bankId alone, the key findBankById and bankCardEdit also use.
    FormBody.Builder  builder = new FormBody.Builder();
    builder.add("bankId",bankId);
    RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
    return instance
            .create(Apiservice.class)
            .bankCardDel(builder.build())
            .compose(instance.schedulersTransformer())
            .compose(instance.transformer());

}

//    编辑银行卡详情
public Observable<String> bankCardEdit(String bankId,String bankCardNumber ,String cardholder,String bankName){
    // Sends bankId with the new number, holder and bank name. The keys are camelCase
    // (bankCardNumber, bankName), unlike the lowercase keys of bindCard.
    FormBody.Builder  builder = new FormBody.Builder();
    builder.add("bankId",bankId);
    builder.add("bankCardNumber",bankCardNumber);
    builder.add("cardholder",cardholder);
    builder.add("bankName",bankName);
    RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
    return instance
            .create(Apiservice.class)
            .bankCardDel(builder.build())
            .compose(instance.schedulersTransformer())
            .compose(instance.transformer());

}

//   提现
    public Observable<String> withdrawDeposit(String withdrawAmount,String withdrawBankName ,String withdrawBankNumber){
        // The amount is sent as the caller's string, together with the destination bank name and
        // number. No arithmetic or range check is done here, so "100" and "100.00" reach the
        // server exactly as given.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("withdrawAmount",withdrawAmount);
        builder.add("withdrawBankName",withdrawBankName);
        builder.add("withdrawBankNumber",withdrawBankNumber);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .withdrawDeposit(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }
    //   提现记录
    public Observable<WithDrawRecordBean> withdrawRecord(String time,String currentPage ,String showCount){
        // Paged query: currentPage and showCount are passed through as strings, so any paging
        // arithmetic is the caller's. For the second page of ten rows, pass "2" and "10".
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("time",time);
        builder.add("currentPage",currentPage);
        builder.add("showCount",showCount);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .withdrawRecord(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }
// 获取当前用户的可提现额度
    public Observable<UserAccountBean> findUserMoney(){
            // Posts an empty form with the token header and emits a UserAccountBean.
            FormBody.Builder  builder = new FormBody.Builder();

            RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
            return instance
                    .create(Apiservice.class)
                    .findUserMoney(builder.build())
                    .compose(instance.schedulersTransformer())
                    .compose(instance.transformer());

         }

//    收益记录
    public Observable<List<IncomeRecordBean>> findIncomeRecord(String month){
        // The month argument is sent under the key type.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("type",month);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .findIncomeRecord(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

//    银行卡列表
    public Observable<List<BankTypeBean>> findBankNameList(){
        // Posts an empty form and emits the BankTypeBean list returned by findBankNameList.
        FormBody.Builder  builder = new FormBody.Builder();
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .findBankNameList(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }
//    银行卡详情
    public Observable<BankInfoBean> findBankById(String bankId){
        // Single-card lookup by bankId, the same key that bankCardDel and bankCardEdit send.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("bankId",bankId);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .findBankById(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

//    已添加银行卡列表
    public Observable<List<BankInfoBean>> findBankList(){
        FormBody.Builder  builder = new FormBody.Builder();
        // memberId is read from App.getLoginBean() synchronously at call time, so a login bean
        // must already be stored before this runs. No other method here sends the user id in the
        // body.
        builder.add("memberId", App.getLoginBean().getId());
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .findBankList(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }
// 删除用户车牌
    public Observable<String> deleteCarInfo(String carId){
        FormBody.Builder  builder = new FormBody.Builder();
        // The car id goes under the capitalised key Id.
        builder.add("Id",carId);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .deleteCarInfo(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

//    申请发票
    public Observable<String> applyInvoice(String title,String taxpayernum,String money,String bank,String carnum,String address
            ,String phone,String type , String remark,String orderIds,String orderType){
        // Eleven fields are sent unconditionally, so none may be null. orderIds travels as one
        // string under the key orderIDs, so several orders must already be combined into that
        // single value by the caller. type and orderType are passed through as given.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("title",title);
        builder.add("taxpayernum",taxpayernum);
        builder.add("money",money);
        builder.add("bank",bank);
        builder.add("carnum",carnum);
        builder.add("address",address);
        builder.add("phone",phone);
        builder.add("type",type);
        builder.add("remark",remark);
        builder.add("orderIDs",orderIds);
        builder.add("orderType",orderType);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .applyInvoice(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

// 资产管理
     public Observable<WalletBean> queryWallet(){
            // Posts an empty form and emits one WalletBean.
            FormBody.Builder  builder = new FormBody.Builder();
            RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
            return instance
                    .create(Apiservice.class)
                    .queryWallet(builder.build())
                    .compose(instance.schedulersTransformer())
                    .compose(instance.transformer());

     }
//     获取所有钱包记录
    public Observable<List<WalletRecordBean>> getExpressRecord(){
        // Posts an empty form and emits a WalletRecordBean list.
        FormBody.Builder  builder = new FormBody.Builder();
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .getExpressRecord(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

//    获取年限
    public Observable<List<IntegerListBean>>   getIntegralList(){
        // Posts an empty form to getIntegralList and emits IntegerListBean items.
        FormBody.Builder  builder = new FormBody.Builder();
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .getIntegralList(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }


//    查找所有的常用停车点
    public Observable<CommonParkBean> commonPark(String location){
        // Signed with addSign() and composed with schedulersTransformer() only, so transformer()
        // is not applied to CommonParkBean here. parkNearList sends the same location key with the
        // token header and both transformers.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("location",location);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addSign());
        return instance
                .create(Apiservice.class)
                .parkCommonList(builder.build())
                .compose(instance.schedulersTransformer());

    }

//    获取某个停车点下可共享的停车位
    public Observable<List<SharePlaceModel>> parkShareParkPlaceList(String parkId){
        // Composes transformer() before schedulersTransformer(), the reverse of the earlier
        // methods. The reversed order holds for every method from here to appointInfo except
        // uploadImage, and for the last four methods of the class. Any effect of that order lies
        // inside those two transformers.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("parkId",parkId);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .parkSharePlaceList(builder.build())
                .compose(instance.transformer())
                .compose(instance.schedulersTransformer())
                ;
    }

    //    得到自己可以共享的车位列表
    public Observable<List<MySharePlaceModel>> getUserShareList(){
        // Posts an empty form and emits MySharePlaceModel items, with the reversed transformer
        // order.
        FormBody.Builder  builder = new FormBody.Builder();
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .getUserShareList(builder.build())
                .compose(instance.transformer())
                .compose(instance.schedulersTransformer())
                ;
    }
//      根据id查找
    public Observable<SharePlaceInfoModel> findShareDetailById(String id){
        // Sends the id to findShareDetailById and emits one SharePlaceInfoModel.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("id",id);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .findShareDetailById(builder.build())
                .compose(instance.transformer())
                .compose(instance.schedulersTransformer())
                ;
    }

//    查找所以的共享订单
    public Observable<List<OrderRecordModel>> shareRecordList(){
        // Posts an empty form and emits OrderRecordModel items, the same element type
        // getMyShareRecordList emits from its own endpoint.
        FormBody.Builder  builder = new FormBody.Builder();
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .shareRecordList(builder.build())
                .compose(instance.transformer())
                .compose(instance.schedulersTransformer())
                ;
    }
//    上传图片
    public Observable<String> uploadImage(String path){

        // Same multipart construction as updateHeadImg, but the part is named file and the
        // endpoint is uploadPlaceImg. A null path throws, and an unreadable file fails only once
        // the body is written.
        MultipartBody.Builder  builder = new    MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(path);
        builder.addFormDataPart("file",file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return  instance.create(Apiservice.class)
                .uploadPlaceImg(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }
//    发布共享
    public Observable<String> publishPark(String parkId,String placeId,String shareFrom,String shareTo,String price,String
            placeImgUrl,String remark){
        // parkid, placeid, price, sharefrom and shareto are always sent. placeimgurl and remark
        // are added only when TextUtils.isEmpty says they are non-empty, which covers both null
        // and "". For example, placeImgUrl null and remark "near gate" give a form with six fields
        // and no placeimgurl key at all.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("parkid",parkId);
        builder.add("placeid",placeId);
        builder.add("price",price);
        builder.add("sharefrom",shareFrom);
        builder.add("shareto",shareTo);
        if (!TextUtils.isEmpty(placeImgUrl)){
            builder.add("placeimgurl",placeImgUrl);
        }
        if (!TextUtils.isEmpty(remark)){
            builder.add("remark",remark);
        }
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .publishPark(builder.build())
                .compose(instance.transformer())
                .compose(instance.schedulersTransformer())
                ;
    }

//    取消订单
    public Observable<String> cancelPublishPark(String shareId){
        // cancelPublishPark and cancelpublishPark differ only in letter case and in the endpoint
        // they call, cancelPublishPark versus CancelpublishPark. Both send shareId and emit a
        // String.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("shareId",shareId);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .cancelPublishPark(builder.build())
                .compose(instance.transformer())
                .compose(instance.schedulersTransformer())
                ;
    }
    //    取消订单
    public Observable<String> cancelpublishPark(String shareId){
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("shareId",shareId);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .CancelpublishPark(builder.build())
                .compose(instance.transformer())
                .compose(instance.schedulersTransformer())
                ;
    }


//    临时停车
    public Observable<SharePayInfoModel> temporaryStop(String recordId){
        // The record id is sent under the key recirdId. payType is fixed to "weixin", the same
        // constant weiXinStopPay and weiXinMonthPay send. The result is a SharePayInfoModel.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("recirdId",recordId);
        builder.add("payType","weixin");
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .temporaryStop(builder.build())
                .compose(instance.transformer())
                .compose(instance.schedulersTransformer())
                ;
    }

//    绑定车牌
    public Observable<String> appointInfo(String shareRecordId,String carNumber){
        // Sends the share record id and the car number; both are added unconditionally and must be
        // non-null.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("shareRecordId",shareRecordId);
        builder.add("carNumber",carNumber);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .appointInfo(builder.build())
                .compose(instance.transformer())
                .compose(instance.schedulersTransformer())
                ;
    }



//    查询附近的停车场
    public Observable<NearParkListBean> parkNearList(String location){
        // Uses the same location key as commonPark, but with the token header and both
        // transformers, so the two park lookups differ in how their results are processed.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("location",location);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .parkNearList(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

//    车辆认证
public Observable<String> carAuthen(String fileFront,String fileBack,String plateNum,String plateColor){

    MultipartBody.Builder  builder = new    MultipartBody.Builder().setType(MultipartBody.FORM);
    File frontFile = new File(fileFront);
    File backFile = new File(fileBack);
    builder.addFormDataPart("fileFront",frontFile.getName(), RequestBody.create(MediaType.parse("image/*"), frontFile));
    builder.addFormDataPart("fileBack",backFile.getName(), RequestBody.create(MediaType.parse("image/*"), backFile));
    builder.addFormDataPart("plateNum",plateNum);
    builder.addFormDataPart("plateColor",plateColor);
    RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
    return  instance.create(Apiservice.class)
            .carAuthen(builder.build())
            .compose(instance.schedulersTransformer())
            .compose(instance.transformer());

}

//    微信支付
    public Observable<WxRecordInfo>  weiXinStopPay(String platformTradeNo,String carNo){
        // The trade number goes under lowercase platformtradeno, the car number under carNo, and
        // payType is fixed to "weixin". weiXinMonthPay adds renewDay to the same shape.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("platformtradeno",platformTradeNo);
        builder.add("carNo",carNo);
        builder.add("payType","weixin");
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .weiXinStopPay(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());


    }

//    停车月租微信支付
    public Observable<WxRecordInfo>  weiXinMonthPay(String platformTradeNo,String carNo,String renewDay){
        // renewDay is forwarded as a string. rentOrderAppPay sends a similar four-field shape but
        // lets the caller choose the payment through payWay.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("platformtradeno",platformTradeNo);
        builder.add("carNo",carNo);
        builder.add("payType","weixin");
        builder.add("renewDay",renewDay);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .weiXinMonthPay(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());


    }
//    支付宝支付
    public Observable<AliPayResBean>  aliPay(String orderAmount,String discountAmount,String totalAmount,String paymentTypeId){
        // The order amount goes under the key orderAmuont. The three amounts are the caller's
        // strings and no arithmetic is done on them here, so "10.00", "2.00" and "8.00" are sent
        // exactly as given.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("orderAmuont",orderAmount);
        builder.add("discountAmount",discountAmount);
        builder.add("totalAmount",totalAmount);
        builder.add("paymentTypeId",paymentTypeId);

        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .aliPay(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());


    }

//    计时计费生成订单
    public Observable<PayByTimeBean>  payByTime(String carNumber,String couponCode, String etdTime){
        // The coupon code goes under coupunCode, and etdTime is forwarded unchanged. The resulting
        // PayByTimeBean is the same type findParkOrder emits.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("carNumber",carNumber);
        builder.add("coupunCode",couponCode);
        builder.add("etdTime",etdTime);

        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .payByTime(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());


    }

//    计时计费支付成功之后，查询实际停车停车数据
public Observable<PayByTimeBean>  findParkOrder(String carNumber,String couponCode){
    FormBody.Builder  builder = new FormBody.Builder();
    System.out.println();
    // The car number goes under carNo here, whereas payByTime and getOrderByCar use carNumber. The
    // coupon goes under couponCode.
    builder.add("carNo",carNumber);
    builder.add("couponCode",couponCode);

    RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
    return instance
            .create(Apiservice.class)
            .findParkOrder(builder.build())
            .compose(instance.schedulersTransformer())
            .compose(instance.transformer());


}
//    计时计费使用支付宝和微信支付
    public Observable<Pay>  parkOrderWeixinPay(String platformTradeNo, String carNo, String payType){
        FormBody.Builder  builder = new FormBody.Builder();
        System.out.println();
        // payType is supplied by the caller here, whereas weiXinStopPay fixes it to "weixin". The
        // result is a Pay, the same type rentOrderAppPay emits.
        builder.add("platformtradeno",platformTradeNo);
        builder.add("carNo",carNo);
        builder.add("payType",payType);

        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .parkOrderWeixinPay(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());


    }
    //查询用户未完成支付的租赁订单记录
    public Observable<List<PayRentOrderBean>> findNotPayRentOrder(){
        // Posts an empty form and emits a PayRentOrderBean list.
        FormBody.Builder  builder = new FormBody.Builder();
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .findNotPayRentOrder(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }


//   取消租赁订单
    public Observable<String> cancelRentOrder(String id){
        // Sends the order id under id to cancelRentOrder.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("id",id);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .cancelRentOrder(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());
    }

//    生成月卡停车租赁非业主订单
public Observable<PayMonthBean> payRentMonth(String residentLocalNo,String couponCode, String rentType,String parkCode, String dayOfOrMonthNumber ,String rentOrderId ){
    // Six fields, all added unconditionally: the coupon goes under coupunCode, as in payByTime.
    // rentOrderId has no isEmpty guard like publishPark's optional fields, so it is sent even when
    // empty.
    FormBody.Builder  builder = new FormBody.Builder();
    builder.add("residentLocalNo",residentLocalNo);
    builder.add("coupunCode",couponCode);
    builder.add("rentType",rentType);
    builder.add("dayOfOrMonthNumber",dayOfOrMonthNumber);
    builder.add("rentOrderId",rentOrderId);
    builder.add("parkCode",parkCode);


    RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
    return instance
            .create(Apiservice.class)
            .payRentMonth(builder.build())
            .compose(instance.schedulersTransformer())
            .compose(instance.transformer());


}

//月卡租赁使用微信支付宝的支付信息
    public Observable<RentMonthOrderInfo>  findMonthOrderInfo(String tradeNo){
        // Single-field request to findMonthOrderInfo that emits a RentMonthOrderInfo.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("parkId",tradeNo);

        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .findMonthOrderInfo(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());


    }

//    查找支持月生成租赁订单的停车场
    public Observable<List<ParkListBean>> getMonthParkList(){
            // Posts an empty form and emits ParkListBean items.
            FormBody.Builder  builder = new FormBody.Builder();
            RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
            return instance
                    .create(Apiservice.class)
                    .getMonthParkList(builder.build())
                    .compose(instance.schedulersTransformer())
                    .compose(instance.transformer());

    }
//    根据车牌号查找租赁信息
    public Observable<MonthPark>  finOneRent(String carNo){
        // Looks up one MonthPark by the carNo key.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("carNo",carNo);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .finOneRent(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

//    月卡租赁支付
    public Observable<Pay> rentOrderAppPay(String platformTradeNo, String carNo, String renewDay,String payWay){
        // Posts platformtradeno, carNo, renewDay and a caller-chosen payWay to rentOrderWeixinPay,
        // and emits a Pay, the type parkOrderWeixinPay also emits.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("platformtradeno",platformTradeNo);
        builder.add("carNo",carNo);
        builder.add("renewDay",renewDay);
        builder.add("payWay",payWay);


        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .rentOrderWeixinPay(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

    //    充值金额列表
    public Observable<List<RechargeListBean>>  rechargeMoneyList(){
        // Posts an empty form and emits the RechargeListBean entries.
        FormBody.Builder  builder = new FormBody.Builder();
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .rechargeMoneyList(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

//    为了获取停车订单号
    public Observable<PayByTimeOrderBean> getOrderByCar(String carNumber){
            // Uses the carNumber key, as payByTime does, and emits a PayByTimeOrderBean.
            FormBody.Builder  builder = new FormBody.Builder();
            builder.add("carNumber",carNumber);
            RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
            return instance
                    .create(Apiservice.class)
                    .getOrderByCar(builder.build())
                    .compose(instance.schedulersTransformer())
                    .compose(instance.transformer());

    }
    /**
     * 车位预定
     */
    public Observable<ReservationBean> reservation(String parkId,String carNo,String duration,String PayType,String placeNo){
        // Five fields, including the capitalised key PayType; every other payment-type key in this
        // class starts lowercase. duration is forwarded as a string.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("parkId",parkId);
        builder.add("carNo",carNo);
        builder.add("duration",duration);
        builder.add("PayType",PayType);
        builder.add("placeNo",placeNo);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .reservation(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }

    /**
     * 获取预订列表
     */

    public Observable<List<OrderModel>> getBookingList(){
        // Posts an empty form to getBookingList and emits OrderModel items.
        FormBody.Builder  builder = new FormBody.Builder();
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .getBookingList(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }
        /**
         * 根据id获取预订单详情
         */

    public Observable<BookingOrderBean> getBookingById(String id){
        // Looks up a booking by id and emits one BookingOrderBean.
        FormBody.Builder  builder = new FormBody.Builder();
        builder.add("id",id);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(),HeadRequest.addToken());
        return instance
                .create(Apiservice.class)
                .getBookingById(builder.build())
                .compose(instance.schedulersTransformer())
                .compose(instance.transformer());

    }
    /**
     * 根据车场id和caruse 获取车位列表
     */
    public Observable<ParkPlaceModel> getParkSpaceList(String parkId, String caruse) {
            FormBody.Builder  builder = new FormBody.Builder();
            builder.add("parkId",parkId);
            // A null or empty caruse falls back to "3". So getParkSpaceList("P1", null) and
            // getParkSpaceList("P1", "") both post caruse=3, while "1" is sent as given.
            builder.add("caruse",TextUtils.isEmpty(caruse)?"3":caruse);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(), HeadRequest.addToken());
        return instance
                    .create(Apiservice.class)
                    .findPlaces(builder.build())
                    .compose(instance.schedulersTransformer())
                    .compose(instance.transformer());

    }
    /***
     * 获取我的共享的车位列表
     */

    public Observable<List<ParkInfoModel>> getMyParkList(){
            // Posts an empty form and emits ParkInfoModel items, with the
            // schedulers-then-transformer order.
            FormBody.Builder builder = new FormBody.Builder();
        RetrofitClient instance = RetrofitClient.getInstance(App.context(), HeadRequest.addToken());
        return instance
                    .create(Apiservice.class).getMyParkList(builder.build())
                    .compose(instance.schedulersTransformer())
                    .compose(instance.transformer());
    }
    /**
     * 获取我的共享订单列表
     */

    public Observable<List<OrderRecordModel>>getMyShareRecordList(){
        // Reversed order again, with transformer() first, as in each of the three methods after
        // it.
        FormBody.Builder builder = new FormBody.Builder();
        RetrofitClient instance = RetrofitClient.getInstance(App.context(), HeadRequest.addToken());
        return instance
                .create(Apiservice.class).getMyShareRecordList(builder.build())
                .compose(instance.transformer())
                .compose(instance.schedulersTransformer());
    }

    /**
     * 获取我的收益信息
     */

    public Observable<MyEarnInfoModel>getMyEarnInfo(){
        // Posts an empty form and emits one MyEarnInfoModel.
        FormBody.Builder builder = new FormBody.Builder();
        RetrofitClient instance = RetrofitClient.getInstance(App.context(), HeadRequest.addToken());
        return instance
                .create(Apiservice.class).getMyEarnInfo(builder.build())
                .compose(instance.transformer())
                .compose(instance.schedulersTransformer());

    }

    /**
     * 当月收益提现
     */
    public Observable<String>myEarnToCash(String amount){
        // Posts the amount string to withdrawEarnings, a different endpoint from withdrawDeposit,
        // and sends no bank details.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("amount",amount);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(), HeadRequest.addToken());
        return instance
                .create(Apiservice.class).withdrawEarnings(builder.build())
                .compose(instance.transformer())
                .compose(instance.schedulersTransformer())
                ;
    }

    /**
     * 查询车辆的停车信息
     */
    public Observable<CarStopInfo> getCarStopInfo(String plateNumber){
        FormBody.Builder builder = new FormBody.Builder();
        // The plate number goes under the key palteNumber, and the result is a CarStopInfo.
        builder.add("palteNumber",plateNumber);
        RetrofitClient instance = RetrofitClient.getInstance(App.context(), HeadRequest.addToken());
        return instance
                .create(Apiservice.class).getCarStopInfo(builder.build())
                .compose(instance.transformer())
                .compose(instance.schedulersTransformer())
                ;

    }
}
