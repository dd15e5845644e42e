/*
 * Serves as the lazily created singleton that NetworkRequestUtils calls for ad and update
 * requests, implementing ICommentModel on the inherited apiStores and addSubscription. Each method
 * that sends a request fills a parameter map and subscribes to the matching apiStores call through
 * SubscriberCallBack. It hands the decoded bean to CallBack.onSuccess with true and a null
 * message, or the error text to onFailure; the numeric error code is never passed on. getAPK
 * reports through UpDataApkListener, and getAPK and getHomeFanYi also turn completion into a
 * fixed-message error.
 */
package ralrorix.com.driving.model;

import android.content.Context;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ralrorix.com.driving.baen.Advertising;
import ralrorix.com.driving.baen.ScheduleDetail;
import ralrorix.com.driving.baen.SentenceBen;
import ralrorix.com.driving.baen.UpDataApkBen;
import ralrorix.com.driving.utils.DateUtils;
import ralrorix.com.driving.utils.Helper;
import ralrorix.com.driving.utils.MD5Util;
import ralrorix.com.driving.utils.rxjava.ApiCallback;
import ralrorix.com.driving.utils.rxjava.SubscriberCallBack;

public class WeatherModel extends BaseModel implements ICommentModel {
    private static WeatherModel commentModel;

    private WeatherModel() {

    }

    /**
     * Builds the instance on the first call; later calls return that same object.
     */
    public static WeatherModel getInstant() {
        if (WeatherModel.commentModel == null) {
            WeatherModel.commentModel = new WeatherModel();
        }
        return WeatherModel.commentModel;
    }

    @Override
    public void geth5(String adType, final CallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("package", Helper.getAppPackageName());
        params.put("adtype", adType);
        addSubscription(apiStores.geth5(params), new SubscriberCallBack<>(new ApiCallback<Advertising>() {
            @Override
            public void onSuccess(Advertising model) {
                callBack.onSuccess(model, true, null);
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }


            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getDailySentence(CallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("date", DateUtils.getDate());
        addSubscription(apiStores.getDailySentenceUrl(params), new SubscriberCallBack<>(new ApiCallback<SentenceBen>() {
            @Override
            public void onSuccess(SentenceBen model) {
                callBack.onSuccess(model, true, null);

            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getUserPhoneInfoOne(Context context, CallBack callBack) {

    }

    @Override
    public void getUserPhoneInfoTwo(Context context, CallBack callBack) {

    }

    @Override
    public void getUserPhoneInfoThree(Context context, CallBack callBack) {

    }

    @Override
    public void getUserPhoneInfoFour(Context context, CallBack callBack) {

    }


    @Override
    public void getAPK(final NetworkRequestUtils.UpDataApkListener callBack) {
        // The pattern yyyyMMddHHmmss gives 14 digits with no separators, from year through
        // seconds, in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("package", Helper.getAppPackageName());
        params.put("IMEI", Helper.getIMEI());
        params.put("Model", Build.MODEL);
        // Passing a long works because DateFormat.format(Object) reads a Number as milliseconds
        // since the epoch.
        params.put("RequestTime", format.format(new Date().getTime()));
        params.put("uuid", Helper.getMyUUID());
        params.put("Version", Helper.getVersionName());
        params.put("in_version", Helper.getVersionCode());
        addSubscription(apiStores.getAPK(params), new SubscriberCallBack<>(new ApiCallback<UpDataApkBen>() {
            @Override
            public void onSuccess(UpDataApkBen model) {
                callBack.succeed(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.error(msg);
            }


            @Override
            public void onCompleted() {
                // Completion is routed to error too, carrying a fixed message rather than one from
                // the server.
                callBack.error("解析错误");
            }
        }));
    }


    /**
     * Builds an appkey-only map, derives a string from it with MD5Util.getSign, and stores
     * getSignature's result under "sing" before sending. The reply is decoded as SentenceBen.
     */
    public void getHomeFanYi(final CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", "YOUR_APP_KEY");
        // The sign is taken before "sing" exists in the map, so the signature never covers itself.
        String sign = MD5Util.getSign(params);
        try {
            params.put("sing", MD5Util.getSignature(sign, "YOUR_SIGN_SECRET"));
        } catch (Exception e) {
            callBack.onFailure(e.getMessage());
            return;
        }
        addSubscription(apiStores.getHomeFanYi(params), new SubscriberCallBack<>(new ApiCallback<SentenceBen>() {
            @Override
            public void onSuccess(SentenceBen model) {
                callBack.onSuccess(model, true, null);
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }


            @Override
            public void onCompleted() {
                // Completion becomes a failure with a fixed message.
                callBack.onFailure("解析错误");
            }
        }));
    }

    @Override
    public void getEditSchedule(Map<String, Object> params, CallBack callBack) {
        addSubscription(apiStores.editSchedule(params), new SubscriberCallBack<>(new ApiCallback<ScheduleDetail>() {
            @Override
            public void onSuccess(ScheduleDetail model) {
                callBack.onSuccess(model, true, null);
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getDelBirThdaySchedule(String id, CallBack callBack) {
        // Only the id is sent, as the single entry of the map.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        addSubscription(apiStores.delBirThdaySchedule(params), new SubscriberCallBack<>(new ApiCallback<ScheduleDetail>() {
            @Override
            public void onSuccess(ScheduleDetail model) {
                callBack.onSuccess(model, true, null);
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getDelSchedule(String id, CallBack callBack) {
        // Deletes by id in the same way as the birthday variant and decodes a ScheduleDetail.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        addSubscription(apiStores.delSchedule(params), new SubscriberCallBack<>(new ApiCallback<ScheduleDetail>() {
            @Override
            public void onSuccess(ScheduleDetail model) {
                callBack.onSuccess(model, true, null);
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getEditBirThdaySchedule(Map<String, Object> params, CallBack callBack) {
        addSubscription(apiStores.editBirThdaySchedule(params), new SubscriberCallBack<>(new ApiCallback<ScheduleDetail>() {
            @Override
            public void onSuccess(ScheduleDetail model) {
                callBack.onSuccess(model, true, null);
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

}
