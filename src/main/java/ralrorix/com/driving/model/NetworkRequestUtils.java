/*
 * Fetches ads and update info through the WeatherModel singleton. Ad fields are either saved to
 * the first ADDataSQL row via LitePal or handed to caller listeners. The int path chains adtype 1
 * and then adtype 4, and each writes different columns of the same row. The string and update
 * paths only relay results.
 */
package ralrorix.com.driving.model;

import android.text.TextUtils;

import org.litepal.LitePal;

import ralrorix.com.driving.baen.Advertising;
import ralrorix.com.driving.baen.UpDataApkBen;
import ralrorix.com.driving.db.ADDataSQL;

public class NetworkRequestUtils {

    public NetworkRequestUtils() {

    }

    /**
     * Building with this constructor starts the stored-ad chain at type 1 right away.
     */
    public NetworkRequestUtils(int numerical) {
        getStartAdvertising(1);
    }

    public void getStartAdvertising(final int type) {
        WeatherModel.getInstant().geth5(String.valueOf(type), new CallBack<Advertising>() {
            @Override
            public void onSuccess(Advertising data, boolean success, String msg) {
                // Reuses the first stored row so that repeated fetches update one record; a new
                // row is created only when the table is empty.
                ADDataSQL config = LitePal.findFirst(ADDataSQL.class);
                if (config == null) {
                    config = new ADDataSQL();
                }
                // Type 1 writes only the ad type. Type 4 copies each non-empty text field, keeping
                // the old value when the server sends an empty one, and stores its ad type in
                // typeHome. Any other type saves nothing.
                switch (type) {
                    case 1:
                        config.setType(data.getRecord().getAdtype());
                        config.save();
                        break;
                    case 4:
                        if (!TextUtils.isEmpty(data.getRecord().getIsurl())) {
                            config.setIsurl(data.getRecord().getIsurl());
                        }
                        if (!TextUtils.isEmpty(data.getRecord().getClickurl())) {
                            config.setClickurl(data.getRecord().getClickurl());
                        }
                        if (!TextUtils.isEmpty(data.getRecord().getImages())) {
                            config.setImages(data.getRecord().getImages());
                        }
                        if (!TextUtils.isEmpty(data.getRecord().getTitle())) {
                            config.setTitle(data.getRecord().getTitle());
                        }
                        config.setTypeHome(data.getRecord().getAdtype());
                        config.save();
                        break;
                }

                //类型1的请求完成后，紧接着获取类型4的广告
                if (type == 1) {
                    getStartAdvertising(4);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed type-1 request still moves on to type 4, so type 4 is requested either
                // way; type 4 never chains further.
                if (type == 1) {
                    getStartAdvertising(4);
                }
            }
        });
    }

    public void getStartAdvertising(String type, AdvertisingCallBackListener callBack) {
        WeatherModel.getInstant().geth5(type, new CallBack<Advertising>() {
            @Override
            public void onSuccess(Advertising data, boolean success, String msg) {
                // Null data is dropped and failures below produce no callback, so the listener
                // hears only of successes.
                if (data != null) {
                    callBack.succeed(data);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    public void getUpDataApk(UpDataApkListener callBack) {
        WeatherModel.getInstant().getAPK(new UpDataApkListener() {
            @Override
            public void succeed(UpDataApkBen record) {
                callBack.succeed(record);
            }

            @Override
            public void error(String msg) {
                callBack.error(msg);
            }
        });
    }

    public interface UpDataApkListener {
        void succeed(UpDataApkBen record);

        void error(String msg);
    }

    public interface CallBackListener {
        void succeed();

        void error(String msg);
    }


    public interface AdvertisingCallBackListener {
        void succeed(Advertising advertising);
    }
}
