/*
 * Declares the request contract that the model singletons implement. Each method takes a callback
 * instead of returning a value, and getAPK takes NetworkRequestUtils.UpDataApkListener in place of
 * CallBack.
 */
package ralrorix.com.driving.model;

import android.content.Context;

import java.util.Map;

public interface ICommentModel {

    void geth5(String adType, CallBack callBack);

    void getDailySentence(CallBack callBack);

    /**
     * Callers using this interface must handle Throwable here, even where an implementation
     * declares none.
     */
    void getUserPhoneInfoOne(Context context, CallBack callBack) throws Throwable;

    void getUserPhoneInfoTwo(Context context, CallBack callBack) throws Throwable;

    void getUserPhoneInfoThree(Context context, CallBack callBack) throws Throwable;

    void getUserPhoneInfoFour(Context context, CallBack callBack) throws Throwable;


    void getAPK(NetworkRequestUtils.UpDataApkListener callBack);

    void getEditSchedule(Map<String, Object> params, CallBack callBack);

    void getDelBirThdaySchedule(String id, CallBack callBack);

    void getDelSchedule(String id, CallBack callBack);

    void getEditBirThdaySchedule(Map<String, Object> params, CallBack callBack);
}
