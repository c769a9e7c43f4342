/*
 * Retrofit description of the backend, one method per call that HttpModule makes, with the same
 * argument order. Every call is a form POST to "api/<name>"; the login token travels as the
 * "token" field and the HashMap arguments are sent as their own fields.
 */
package com.prinevia.dept.http;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit implements this interface at runtime. Each Observable return needs an RxJava 2 call
 * adapter on the Retrofit instance, and with that adapter nothing is sent until subscription, with
 * one request per subscribe. The paths have no leading slash, so they resolve beneath the base
 * URL's path, which must end in a slash.
 */
public interface BaseAPIService {
    /**
     * Nearly every parameter is a String, so swapping two arguments still compiles and silently
     * sends each value under the other's field name; callers must keep the declared order.
     */
    @FormUrlEncoded @POST("api/sendCode")
    Observable<BaseResponse> getSendCode(@Field("phone") String phone, @Field("android_code") String androidCode, @Field("appType") String appType, @Field("type") String type);

    /** password carries the SMS code that sendCode delivered to the phone. */
    @FormUrlEncoded @POST("api/login")
    Observable<BaseResponse> login(@Field("phone") String phone, @Field("password") String password, @Field("version") String version, @Field("cord") String cord, @Field("sourceSecondId") String sourceSecondId, @Field("loginType") String loginType, @Field("platform") String platform);

    @FormUrlEncoded @POST("api/getHomeBanner")
    Observable<BaseResponse> getHomeData(@Field("token") String token, @Field("type") String type, @Field("status") String status);

    /**
     * The int fields are written with String.valueOf, so page 1 and size 10 arrive as "1" and
     * "10"; no token is sent with this call.
     */
    @FormUrlEncoded @POST("api/getHomeVideoList")
    Observable<BaseResponse> getHomeVideoList(@Field("type") int type, @Field("page") int page, @Field("size") int size);

    @FormUrlEncoded @POST("api/getHomeLists")
    Observable<BaseResponse> getHomeLists(@Field("type") String type, @Field("appType") String appType);

    @FormUrlEncoded @POST("api/getAddressData")
    Observable<BaseResponse> getAddressData(@Field("token") String token);

    @FormUrlEncoded @POST("api/addAddress")
    Observable<BaseResponse> addAddressData(@Field("token") String token, @FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("api/getUserInfo")
    Observable<BaseResponse> getUserInfo(@Field("token") String token);

    @FormUrlEncoded @POST("api/logout")
    Observable<BaseResponse> setLogout(@Field("token") String token);

    @FormUrlEncoded @POST("api/addressList")
    Observable<BaseResponse> getAddress(@Field("token") String token);

    /**
     * Despite the path names, the deletions here and in delete are ordinary form POSTs, not HTTP
     * DELETE requests.
     */
    @FormUrlEncoded @POST("api/deleteAddress")
    Observable<BaseResponse> deleteAddress(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded @POST("api/setAddressDefault")
    Observable<BaseResponse> setAddressDefault(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded @POST("api/editAddress")
    Observable<BaseResponse> editAddressData(@Field("token") String token, @FieldMap HashMap<String, String> map);

    /**
     * Form encoding escapes names and values, so a platformName with spaces, '&' or non-ASCII
     * characters arrives unchanged.
     */
    @FormUrlEncoded @POST("api/getPlatformList")
    Observable<BaseResponse> getPlatformList(@Field("token") String token, @Field("platformName") String platformName);

    @FormUrlEncoded @POST("api/setUserDept")
    Observable<BaseResponse> setUserDept(@Field("token") String token, @FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("api/setInadmissible")
    Observable<BaseResponse> setInadmissible(@Field("token") String token, @Field("userDebtId") String userDebtId);

    @FormUrlEncoded @POST("api/getUserDept")
    Observable<BaseResponse> getUserDept(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded @POST("api/getByArticleId")
    Observable<BaseResponse> getByArticleId(@Field("token") String token, @Field("articleId") String articleId);

    @FormUrlEncoded @POST("api/getProtocol")
    Observable<BaseResponse> getProtocol(@Field("type") String type);

    @FormUrlEncoded @POST("api/setRealName")
    Observable<BaseResponse> setRealName(@Field("token") String token, @Field("realname") String realname, @Field("idcard") String idcard);

    @FormUrlEncoded @POST("api/getSignData")
    Observable<BaseResponse> getSignData(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded @POST("api/cases")
    Observable<BaseResponse> cases(@Field("token") String token, @Field("type") String type);

    @FormUrlEncoded @POST("api/getIscs")
    Observable<BaseResponse> getIscs(@Field("token") String token, @Field("type") String type);

    @FormUrlEncoded @POST("api/getPlatformInfo")
    Observable<BaseResponse> getPlatformInfo(@Field("token") String token);

    @FormUrlEncoded @POST("api/getOaidKey")
    Observable<BaseResponse> getOaidKey(@Field("token") String token);

    /**
     * version is a String field here, so the caller chooses its exact text form and the server
     * receives it as given.
     */
    @FormUrlEncoded @POST("api/appVersionInfo")
    Observable<BaseResponse> appVersionInfo(@Field("token") String token, @Field("appType") String appType, @Field("type") String type, @Field("version") String version);

    /**
     * token is the last parameter here, unlike the token-first calls around it, so callers must
     * follow this signature and not the usual order.
     */
    @FormUrlEncoded @POST("api/oneLogin")
    Observable<BaseResponse> oneLogin(@Field("appType") String appType, @Field("codeName") String codeName, @Field("phone") String phone, @Field("token") String token);

    @FormUrlEncoded @POST("api/cooperationsByType")
    Observable<BaseResponse> cooperationsByType(@Field("token") String token, @Field("type") String type);

    @FormUrlEncoded @POST("api/debtList")
    Observable<BaseResponse> debtList(@Field("token") String token);

    @FormUrlEncoded @POST("api/delete")
    Observable<BaseResponse> delete(@Field("token") String token, @Field("id") String id);

    /**
     * ids is one String field; no list is expanded into repeated fields, so any joining of several
     * values happens before this call.
     */
    @FormUrlEncoded @POST("api/addUserDebtApply")
    Observable<BaseResponse> addUserDebtApply(@Field("token") String token, @Field("ids") String ids);

    @FormUrlEncoded @POST("api/update")
    Observable<BaseResponse> update(@Field("token") String token, @FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("api/applyList")
    Observable<BaseResponse> applyList(@Field("token") String token);

    @FormUrlEncoded @POST("api/applyDetail")
    Observable<BaseResponse> applyDetail(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded @POST("api/cooperations")
    Observable<BaseResponse> cooperations(@Field("token") String token);

    /**
     * Sends only pattern: like getKeFu, getProtocol and the other calls without a token parameter,
     * it carries no login token.
     */
    @FormUrlEncoded @POST("api/consultationCustomers")
    Observable<BaseResponse> consultationCustomers(@Field("pattern") String pattern);

    @FormUrlEncoded @POST("api/caseList")
    Observable<BaseResponse> caseList(@Field("token") String token);

    @FormUrlEncoded @POST("api/userAdjust")
    Observable<BaseResponse> userAdjust(@Field("token") String token, @FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("api/userAdjustList")
    Observable<BaseResponse> userAdjustList(@Field("token") String token);

    @POST("api/handler")
    Observable<BaseResponse> handler();

    /**
     * All three values are Strings, so any numeric value must be converted to text by the caller
     * before the call.
     */
    @FormUrlEncoded @POST("api/click")
    Observable<BaseResponse> click(@Field("id") String id, @Field("px") String px, @Field("appType") String appType);

    @FormUrlEncoded @POST("api/findByTypeAndVersion")
    Observable<BaseResponse> findByTypeAndVersion(@Field("token") String token, @Field("type") String type, @Field("version") String version, @Field("appType") String appType);

    /**
     * appServeCoreList, like answers in rePopupSubmit, is one string field, so any structured
     * value must be serialized by the caller first.
     */
    @FormUrlEncoded @POST("api/newUserDebtApply")
    Observable<BaseResponse> newUserDebtApply(@Field("token") String token, @Field("appServeCoreList") String appServeCoreList, @Field("appAgreement") String appAgreement, @Field("open") String open, @Field("rescissionNumber") String rescissionNumber);

    @FormUrlEncoded @POST("api/getKeFu")
    Observable<BaseResponse> getKeFu(@Field("type") String type);

    @FormUrlEncoded @POST("api/userOaid")
    Observable<BaseResponse> userOaid(@Field("appType") String appType, @Field("oaid") String oaid, @Field("manufacturer") String manufacturer, @Field("model") String model, @Field("type") String type);

    /**
     * Unlike appVersionInfo above, this variant sends no token and takes version before type; the
     * two calls post to different paths.
     */
    @FormUrlEncoded @POST("api/appVersionInfoV2")
    Observable<BaseResponse> appVersionInfoV2(@Field("appType") String appType, @Field("version") String version, @Field("type") String type);

    @FormUrlEncoded @POST("api/getInfoList")
    Observable<BaseResponse> getInfoList(@Field("type") String type);

    /**
     * oneLogins puts token first while oneLogin puts it last; the two differ by one letter in both
     * path and method name, so check which one a caller means.
     */
    @FormUrlEncoded @POST("api/oneLogins")
    Observable<BaseResponse> oneLogins(@Field("token") String token, @Field("phone") String phone, @Field("version") String version, @Field("appType") String appType, @Field("platform") String platform, @Field("loginType") String loginType, @Field("type") String type);

    @FormUrlEncoded @POST("api/consultDestination")
    Observable<BaseResponse> consultDestination(@Field("token") String token);

    @FormUrlEncoded @POST("api/getByServiceId")
    Observable<BaseResponse> getByServiceId(@Field("serviceId") String serviceId);

    @FormUrlEncoded @POST("api/oaidKey")
    Observable<BaseResponse> oaidKey(@Field("mp") String mp);

    @FormUrlEncoded @POST("api/channel")
    Observable<BaseResponse> channel(@Field("appType") String appType);

    @FormUrlEncoded @POST("api/wxLogin")
    Observable<BaseResponse> wxLogin(@Field("code") String code, @Field("version") String version, @Field("appType") String appType, @Field("open") String open, @Field("loginType") String loginType);

    @FormUrlEncoded @POST("api/rePopupConfig")
    Observable<BaseResponse> rePopupConfig(@Field("token") String token, @Field("version") String version);

    /**
     * revision is a long and is written in decimal; nonce, answers and version are sent as the
     * strings given.
     */
    @FormUrlEncoded @POST("api/rePopupSubmit")
    Observable<BaseResponse> rePopupSubmit(@Field("token") String token, @Field("version") String version, @Field("nonce") String nonce, @Field("revision") long revision, @Field("answers") String answers);
}
