/*
 * Declares the Retrofit service for the backend and for a public sentence service. Each method
 * returns an RxJava Observable that performs its GET when subscribed, and each entry of the
 * caller's map becomes one query parameter; Retrofit rejects a null key or value there. Paths such
 * as index.html resolve against the Retrofit base URL, while a full URL in @GET replaces that
 * base.
 */
package ralrorix.com.driving.utils.retrofit;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

import ralrorix.com.driving.baen.Advertising;
import ralrorix.com.driving.baen.ScheduleDetail;
import ralrorix.com.driving.baen.SentenceBen;
import ralrorix.com.driving.baen.UpDataApkBen;

public interface ApiStores {
    String BaseURL_offline = "http://192.168.10.103:80/donghuo/chuangxApi/public/api.php/api/";
    String BaseURL_online = "https://api.backend.example/";

    //此模式是否是线上版本
    boolean IS_ONLINE = true;
    /**
     * IS_ONLINE is a constant, so this choice is a compile-time constant and GET_NEW_VERSION_URI
     * can still serve as an annotation value; with true it picks BaseURL_online.
     */
    String API_SERVER_URL = IS_ONLINE?BaseURL_online:BaseURL_offline;
    String GET_NEW_VERSION_URI = API_SERVER_URL+"tianqi-getNewVersion.html";

    String WEATHER_API_HOST_URL = "tianqi-getWeatherInfo.html";

    //广告
    String AD_TYPE_URI="https://api.backend.example/adsense.html";
    // 日程列表
    String QUERY_SCHEDULE_LIST_URI="https://api.backend.example/wannianli-getScheduleList.html";
    //编辑日程
    String EDIT_SCHEDULE_URI="https://api.backend.example/wannianli-updateSchedule.html";
    //删除日程
    String DELETE_SCHEDULE_URI="https://api.backend.example/wannianli-deleteSchedule.html";
    //添加生日
    String UPDATE_BIRTHDAY_URI="https://api.backend.example/wannianli-updateBirthday.html";
    //生日详情
    String GET_BIRTHDAY_DETAIL_URI="https://api.backend.example/wannianli-getBirthdayDetail.html";
    //生日
    String QUERY_BIRTHDAY_LIST_URI="https://api.backend.example/wannianli-queryBirthdayList.html";
    //删除生日
    String DELETE_BIRTHDAY_URI="https://api.backend.example/wannianli-deleteBirthday.html";
    //日程详情
    String GET_SCHEDULE_DETAIL_URI = "https://api.backend.example/wannianli-getScheduleDetail.html";


    /**
     * These four return the raw ResponseBody and leave parsing to the caller, unlike the typed
     * results further down.
     */
    @GET("index.html")
    Observable<ResponseBody> getUserPhoneInfoOne(@QueryMap Map<String, Object> map);

    @GET("index-android2.html")
    Observable<ResponseBody> getUserPhoneInfoTwo(@QueryMap Map<String, Object> map);

    @GET("index-android3.html")
    Observable<ResponseBody> getUserPhoneInfoThree(@QueryMap Map<String, Object> map);

    @GET("index-android4.html")
    Observable<ResponseBody> getUserPhoneInfoFour(@QueryMap Map<String, Object> map);

    // 每日一句
    @GET("http://open.iciba.com/dsapi")
    Observable<SentenceBen> getDailySentenceUrl(@QueryMap Map<String, Object> map);

    /**
     * Same endpoint as getDailySentenceUrl, but the query values must be Strings.
     */
    @GET("http://open.iciba.com/dsapi")
    Observable<SentenceBen> getHomeFanYi(@QueryMap Map<String, String> map);

    //版本更新
    @GET(GET_NEW_VERSION_URI)
    Observable<UpDataApkBen> getAPK(@QueryMap Map<String, Object> map);

    //广告
    @GET(AD_TYPE_URI)
    Observable<Advertising> geth5(@QueryMap Map<String, Object> map);

    //删除日程
    @GET(DELETE_SCHEDULE_URI)
    Observable<ScheduleDetail> delSchedule(@QueryMap Map<String, Object> map);

    //编辑日程
    @GET(EDIT_SCHEDULE_URI)
    Observable<ScheduleDetail> editSchedule(@QueryMap Map<String, Object> map);

    //删除生日
    @GET(DELETE_BIRTHDAY_URI)
    Observable<ScheduleDetail> delBirThdaySchedule(@QueryMap Map<String, Object> map);

    //编辑生日
    @GET(UPDATE_BIRTHDAY_URI)
    Observable<ScheduleDetail> editBirThdaySchedule(@QueryMap Map<String, Object> map);
}
