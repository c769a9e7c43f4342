/*
 * Wraps one shared API service so that each backend call is a single method returning an RxJava
 * Observable of BaseResponse. Most methods read the saved login token from SPUtils' default store
 * and pass it as the first argument, followed by caller values and fixed string literals. About a
 * third of the methods send no token at all. Every returned stream subscribes on the io scheduler
 * and delivers on the Android main thread, so subscribers can touch views directly. Instances come
 * only from getInstance, whose first call builds the object and fetches the service from BaseHttp,
 * and every method then reuses that one service.
 */
package com.prinevia.dept.http;

import android.os.Build;

import com.blankj.utilcode.util.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class HttpModule {
    /**
     * The single shared instance, created on the first getInstance call and never reset or
     * replaced afterwards.
     */
    private static HttpModule model;
    /**
     * Assigned once in the constructor; every request method below calls through this reference,
     * so the service in use is fixed from the first getInstance call on.
     */
    private BaseAPIService apiService;

    /**
     * Private so that objects come only from getInstance; the API service is obtained from
     * BaseHttp here once rather than on each request.
     */
    private HttpModule() {
        apiService = BaseHttp.getInstance().baseAPIService();
    }

    /**
     * The first call finds model null and builds it, and every later call skips the branch and
     * returns that same object.
     */
    public static HttpModule getInstance() {
        if (model == null) {
            model = new HttpModule();
        }
        return model;
    }

    /**
     * The parameters arrive as android_code, phone, type, but the service receives phone first,
     * then android_code, then the fixed "4", then type. Keep this swap in mind when changing
     * either signature. No token is attached.
     */
    public Observable<BaseResponse> sendCode(String android_code, String phone, String type) {
        // The map function returns its input untouched, so the stream emits exactly what the
        // service emits; the same identity map recurs in most methods below.
        return apiService.getSendCode(phone, android_code, "4", type).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse loginHttpResponse) throws Exception {
                return loginHttpResponse;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Parameters come in as password, phone but go out as phone, password, then the fixed "6.4",
     * the caller's cord and sourceSecondId, and the fixed "2" and "1". No stored token is sent.
     */
    public Observable<BaseResponse> login(String password, String phone, String cord, String sourceSecondId) {
        return apiService.login(phone, password, "6.4", cord, sourceSecondId, "2", "1").map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse loginHttpResponse) throws Exception {
                return loginHttpResponse;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse> getHomeBanner(String type) {
        // The token is read when this method is called, not when the Observable is subscribed, so
        // a stream built before a login and subscribed after it carries the older value. With
        // blankj's SPUtils a missing key gives an empty string. This holds for every token-reading
        // method here.
        String token = SPUtils.getInstance().getString("token");
        // The caller's type sits between the token and the fixed "1".
        return apiService.getHomeData(token, type, "1").map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse homeH) throws Exception {
                return homeH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    //首页视频
    public Observable<BaseResponse> getHomeVideoList() {
        // Sends the fixed ints 1, 1 and 20 with no token. Unlike most methods it has no identity
        // map and calls subscribeOn before observeOn, but the threading result is the same as
        // elsewhere.
        return apiService.getHomeVideoList(1, 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse> getHomeLists() {
        // Only the fixed strings "1" and "4" are sent, with no token.
        return apiService.getHomeLists("1", "4")
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse homeH) throws Exception {
                        return homeH;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    //获取维权地址
    public Observable<BaseResponse> getAddressData() {
        String token = SPUtils.getInstance().getString("token");
        // The token is the only argument.
        return apiService.getAddressData(token).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse homeH) throws Exception {
                return homeH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    //添加维权地址
    public Observable<BaseResponse> addAddressData(HashMap<String, String> map ) {
        String token = SPUtils.getInstance().getString("token");
        // The caller's map is handed to the service as built, with no copy and no check of its
        // keys or values here; the token is passed separately beside it.
        return apiService.addAddressData(token, map).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse homeH) throws Exception {
                return homeH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    //个人中心数据
    public Observable<BaseResponse> getUserInfo() {
        String token = SPUtils.getInstance().getString("token");
        // Sends only the stored token.
        return apiService.getUserInfo(token).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse userInfoR) throws Exception {
                return userInfoR;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    //退出登录
    public Observable<BaseResponse> setLogout() {
        String token = SPUtils.getInstance().getString("token");
        // Sends the logout request with the current token. This method does not remove the token
        // from SPUtils, so later token-reading calls still read the same value until something
        // else changes it.
        return apiService.setLogout(token).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse userInfoR) throws Exception {
                return userInfoR;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    //地址管理列表
    public Observable<BaseResponse> getAddress() {
        String token = SPUtils.getInstance().getString("token");
        // Sends only the stored token.
        return apiService.getAddress(token).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse homeH) throws Exception {
                return homeH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    //删除地址
    public Observable<BaseResponse> deleteAddress(String id) {
        String token = SPUtils.getInstance().getString("token");
        // The id is passed unchanged after the token, with no empty or null check here.
        return apiService.deleteAddress(token, id).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse homeH) throws Exception {
                return homeH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    //设置默认收货地址
    public Observable<BaseResponse> setAddressDefault(String id) {
        String token = SPUtils.getInstance().getString("token");
        // Same shape as deleteAddress: the token, then the caller's id.
        return apiService.setAddressDefault(token, id).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse homeH) throws Exception {
                return homeH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    //编辑收货地址
    public Observable<BaseResponse> editAddressData(HashMap<String, String> map) {
        String token = SPUtils.getInstance().getString("token");
        // The caller's map goes out beside the token, as in addAddressData.
        return apiService.editAddressData(token, map).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse homeH) throws Exception {
                return homeH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 根据公司名称获取平台列表
     *
     */
    public Observable<BaseResponse> getPlatformList(String platformName) {
        String token = SPUtils.getInstance().getString("token");
        // The search text goes straight to the service after the token, with no trimming or empty
        // check here.
        return apiService.getPlatformList(token, platformName).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse homeH) throws Exception {
                return homeH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 添加债务
     *
     */
    public Observable<BaseResponse> setUserDept(HashMap<String, String> map) {
        String token = SPUtils.getInstance().getString("token");
        // The caller's map is forwarded as built, after the token.
        return apiService.setUserDept(token, map).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse homeH) throws Exception {
                return homeH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 设置债务
     *
     */
    public Observable<BaseResponse> setInadmissible(String userDebtId) {
        String token = SPUtils.getInstance().getString("token");
        // Only the token and the caller's userDebtId are sent.
        return apiService.setInadmissible(token, userDebtId).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse homeH) throws Exception {
                return homeH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 获取债务详情
     *
     */
    public Observable<BaseResponse> getUserDept(String id) {
        String token = SPUtils.getInstance().getString("token");
        // The token is followed by the id exactly as given.
        return apiService.getUserDept(token, id).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse homeH) throws Exception {
                return homeH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 获取协议
     */
    public Observable<BaseResponse> getByArticleId(String articleId) {
        String token = SPUtils.getInstance().getString("token");
        // Unlike getProtocol below, this call attaches the stored token along with the article id.
        return apiService.getByArticleId(token, articleId).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse homeH) throws Exception {
                return homeH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse> getProtocol(String type) {
        // Only the caller's type goes out, with no token.
        return apiService.getProtocol(type).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse homeH) throws Exception {
                return homeH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 添加实名认证信息
     */
    public Observable<BaseResponse> setRealName(String userName, String idCard) {
        String token = SPUtils.getInstance().getString("token");
        // The name and ID card strings are forwarded as given, after the token, with no format
        // check in this method.
        return apiService.setRealName(token, userName, idCard).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse homeH) throws Exception {
                return homeH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 获取签约信息
     */
    public Observable<BaseResponse> getSignData(String id) {
        String token = SPUtils.getInstance().getString("token");
        // The token is followed by the caller's id.
        return apiService.getSignData(token, id).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse homeH) throws Exception {
                return homeH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse> cases() {
        String token = SPUtils.getInstance().getString("token");
        // Besides the token, only the fixed "1" is sent.
        return apiService.cases(token, "1").map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse homeH) throws Exception {
                return homeH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

    }

    public Observable<BaseResponse> getIscs() {
        String token = SPUtils.getInstance().getString("token");
        // Besides the token, only the fixed "0" is sent.
        return apiService.getIscs(token, "0").map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse homeH) throws Exception {
                return homeH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 获取接口密匙
     *
     */
    public Observable<BaseResponse> getPlatformInfo() {
        String token = SPUtils.getInstance().getString("token");
        // Sends only the stored token.
        return apiService.getPlatformInfo(token).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse payH) throws Exception {
                return payH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }



    /**
     * 获取oaid密钥
     *
     */
    public Observable<BaseResponse> getOaidKey() {
        String token = SPUtils.getInstance().getString("token");
        // Sends only the stored token; compare oaidKey below, which sends a caller value and no
        // token.
        return apiService.getOaidKey(token).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse payH) throws Exception {
                return payH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 获取版本信息
     */
    public Observable<BaseResponse> appVersionInfo() {
        String token = SPUtils.getInstance().getString("token");
        // The fixed values go out in the order "4", "0", "6.4". appVersionInfoV2 sends the same
        // three in the order "4", "6.4", "0", and findByTypeAndVersion sends "0", "6.4", "4".
        // Changing one value therefore means editing each call site separately, each in its own
        // order.
        return apiService.appVersionInfo(token, "4", "0", "6.4").map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse payH) throws Exception {
                return payH;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 一键快捷登录
     */
    public Observable<BaseResponse> oneLogin(String codeName, String phone) {
        String token = SPUtils.getInstance().getString("token");
        // Here the token is passed last, after the fixed "4", codeName and phone, rather than
        // first as in most methods.
        return apiService.oneLogin("4", codeName, phone, token).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 获取公司列表
     */
    public Observable<BaseResponse> cooperationsByType(String type) {
        String token = SPUtils.getInstance().getString("token");
        // The token comes first, then the caller's type.
        return apiService.cooperationsByType(token,type).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 获取债务平台列表
     */
    public Observable<BaseResponse> debtList() {
        String token = SPUtils.getInstance().getString("token");
        // Sends only the stored token.
        return apiService.debtList(token).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 删除列表
     */
    public Observable<BaseResponse> delete(String id) {
        String token = SPUtils.getInstance().getString("token");
        // The token comes first, then the caller's id.
        return apiService.delete(token, id).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 申请提交
     */
    public Observable<BaseResponse> addUserDebtApply(String ids) {
        String token = SPUtils.getInstance().getString("token");
        // The ids arrive as one string and are forwarded as is, so any joining of several ids must
        // happen before this call.
        return apiService.addUserDebtApply(token, ids).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 编辑提交
     */
    public Observable<BaseResponse> update(HashMap<String,String> map) {
        String token = SPUtils.getInstance().getString("token");
        // The caller's map is forwarded beside the token, with no copy or check.
        return apiService.update(token, map).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 申请列表
     */
    public Observable<BaseResponse> applyList() {
        String token = SPUtils.getInstance().getString("token");
        // Sends only the stored token.
        return apiService.applyList(token).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 申请列表详情
     */
    public Observable<BaseResponse> applyDetail(String id) {
        String token = SPUtils.getInstance().getString("token");
        // The token comes first, then the caller's id.
        return apiService.applyDetail(token, id).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }
    /**
     * 获取维权平台列表
     */
    public Observable<BaseResponse> cooperations() {
        String token = SPUtils.getInstance().getString("token");
        // Sends only the stored token.
        return apiService.cooperations(token).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 维权地址
     */
    public Observable<BaseResponse> consultationCustomers( String pattern) {

        // There is no token and no identity map; the pattern is passed straight through, and the
        // usual thread pair is applied.
        return apiService.consultationCustomers(pattern)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    //微信小程序列表
    public Observable<BaseResponse> caseList() {
        String token = SPUtils.getInstance().getString("token");
        // Sends only the stored token.
        return apiService.caseList(token).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 查转相关用户
     */
    public Observable<BaseResponse> userAdjust(HashMap<String, String> map) {
        String token = SPUtils.getInstance().getString("token");
        // The caller's map is forwarded after the token.
        return apiService.userAdjust(token, map).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 查转相关用户
     */
    public Observable<BaseResponse> userAdjustList() {
        String token = SPUtils.getInstance().getString("token");
        // Sends only the stored token, with no filter arguments.
        return apiService.userAdjustList(token).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 商城首页
     */
    public Observable<BaseResponse> handler() {
        // Takes no arguments and sends no token.
        return apiService.handler().map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 统计接口
     */
    public Observable<BaseResponse> click(String id, String px) {
        // The caller's id and px are followed by the fixed "2"; no token is attached.
        return apiService.click(id, px, "2").map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    public Observable<BaseResponse> findByTypeAndVersion() {
        String token = SPUtils.getInstance().getString("token");
        // After the token, the fixed values go out as "0", "6.4", "4"; see the note on
        // appVersionInfo about this ordering.
        return apiService.findByTypeAndVersion(token,"0", "6.4", "4").map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse r) throws Exception {
                return r;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 10老流程
     */
    public Observable<BaseResponse> newUserDebtApply(String appServeCoreList,String appAgreement,String open,String rescissionNumber) {
        String token = SPUtils.getInstance().getString("token");
        // The four caller strings follow the token in the same order as the parameters, with no
        // checks here.
        return apiService.newUserDebtApply(token, appServeCoreList,appAgreement,open,rescissionNumber).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 获取客服
     */
    public Observable<BaseResponse> getKeFu() {
        // Only the fixed "1" is sent, with no token.
        return apiService.getKeFu("1").map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 上传oaid
     */
    public Observable<BaseResponse> userOaid(String oaid) {
        // Build.MANUFACTURER and Build.MODEL are read from the running device on each call and
        // placed between the caller's oaid and the fixed "1", after the fixed "4". No token is
        // sent.
        return apiService.userOaid("4",oaid, Build.MANUFACTURER, Build.MODEL,"1").map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 获取版本信息
     */
    public Observable<BaseResponse> appVersionInfoV2() {
        // No token is sent. The literals are ordered "4", "6.4", "0", which differs from
        // appVersionInfo.
        return apiService.appVersionInfoV2("4","6.4", "0").map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 获取维权信息
     */

    public Observable<BaseResponse> getInfoList(String type) {
        // Only the caller's type is sent, with no token.
        return apiService.getInfoList(type).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 一键快捷登录-协议
     */
    public Observable<BaseResponse> oneLogins(String phone, String type) {
        // With the stored token first, the call then sends phone, the fixed "6.4", "4", "1" and
        // "2", and finally the caller's type.
        String token = SPUtils.getInstance().getString("token");
        return apiService.oneLogins(token,phone, "6.4", "4","1", "2", type).map(new Function<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse apply(BaseResponse h) throws Exception {
                return h;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 获取模块
     */
    public Observable<BaseResponse> consultDestination() {
        // Passing "" as the default gives the same result as the one-argument getString used
        // elsewhere. The chain has no map and calls subscribeOn before observeOn.
        String token =SPUtils.getInstance().getString("token", "");
        return apiService.consultDestination(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取协议列表
     */
    public Observable<BaseResponse> onByServiceId(String id) {
        // The method name differs from the service method it calls, getByServiceId. Only the id is
        // sent, with no token.
        return apiService.getByServiceId(id)
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse h) throws Exception {
                        return h;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 包名获取oaid密钥
     */
    public Observable<BaseResponse> oaidKey(String mp) {
        // The caller's mp is forwarded with no token, unlike getOaidKey, which sends only the
        // token.
        return apiService.oaidKey(mp)
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse h) throws Exception {
                        return h;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    /**
     * 获取渠道名称
     */
    public Observable<BaseResponse> channel() {
        // Only the fixed "4" is sent, with no token.
        return apiService.channel("4")
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse h) throws Exception {
                        return h;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    /**
     * 微信登录
     */
    public Observable<BaseResponse> wxLogin(String code, String open) {
        // The caller's code and open are interleaved with the fixed "6.4", "4" and "2". No stored
        // token is sent.
        return apiService.wxLogin(code, "6.4", "4",open,"2")
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse h) throws Exception {
                        return h;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    /**
     * 首页弹窗
     */
    public Observable<BaseResponse> rePopupConfig() {

        // The token is read inline with an empty default, still at the moment this method is
        // called, and is followed by the fixed "6.4".
        return apiService.rePopupConfig(SPUtils.getInstance().getString("token", ""), "6.4")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    /**
     * @param nonce    提交标识，重试同一次提交时不变
     * @param revision 弹窗配置版本
     * @param answers  用户选择的选项（JSON）
     */
    public Observable<BaseResponse> rePopupSubmit(String nonce, long revision, String answers) {

        // The long revision is passed through unchanged. The caller's nonce, revision and answers
        // follow the token and the fixed "6.4" in that order.
        return apiService.rePopupSubmit(SPUtils.getInstance().getString("token", ""), "6.4", nonce, revision, answers)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
