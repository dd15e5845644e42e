/*
 * Implements ICommentModel as a lazily created singleton that turns each call into an HTTP request
 * through the inherited apiStores and addSubscription. Each request builds a parameter map and
 * wraps an ApiCallback in SubscriberCallBack. It then relays the decoded bean to
 * CallBack.onSuccess with true and a null message, or the error text to onFailure, dropping the
 * numeric code. getAPK answers through UpDataApkListener instead, and both getAPK and getHomeFanYi
 * also report a fixed message from the completion hook.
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

public class NewNetwork extends BaseModel implements ICommentModel {
    private static NewNetwork commentModel;

    private NewNetwork() {

    }

    /**
     * Creates the instance on the first call and returns the same one on every later call.
     */
    public static NewNetwork getInstant() {
        if (commentModel == null) {
            commentModel = new NewNetwork();
        }
        return commentModel;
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
        // A new formatter per call keeps its mutable state unshared; the pattern yields a 14-digit
        // local timestamp running from year down to seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("package", Helper.getAppPackageName());
        params.put("IMEI", Helper.getIMEI());
        params.put("Model", Build.MODEL);
        // DateFormat.format accepts the long millisecond value because it treats a Number as epoch
        // milliseconds.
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
                // Completion also goes to error, with a fixed message in place of one from the
                // server.
                callBack.error("解析错误");
            }
        }));
    }


    /**
     * Signs a request that holds only the app key. MD5Util.getSign derives a string from the map,
     * getSignature turns it into the value stored under "sing", and the reply is decoded as
     * SentenceBen.
     */
    public void getHomeFanYi(final CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", "YOUR_APP_KEY");
        // The signature is computed before "sing" is added, so the map it covers holds appkey
        // alone.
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
                // Completion is reported as a failure with a fixed message.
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
        // Wraps the id in a one-entry map under "id"; the reply is decoded as ScheduleDetail.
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
        // Has the same shape as the birthday delete: the id under "id", a ScheduleDetail reply and
        // an empty completion hook.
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
