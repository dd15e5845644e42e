/*
 * Drives the app's network models against the servers they call and checks what their callbacks
 * hear: ad records, the daily sentence, the update notice, and schedule and birthday records. Both
 * callbacks push whatever they get, data or failure message, onto the shared heard list. next()
 * takes the oldest entry once one arrives, so each request must be read with next() before the
 * next request is made, or answers would pair with the wrong call. Some tests swap a model's
 * apiStores for a proxy that fails or records chosen calls, and restore it in finally so later
 * tests get the real one.
 */
package ralrorix.com.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiPredicate;

import org.junit.Test;
import org.litepal.LitePal;

import rx.Observable;

import ralrorix.com.driving.activity.MainActivity;
import ralrorix.com.driving.baen.Advertising;
import ralrorix.com.driving.baen.ScheduleDetail;
import ralrorix.com.driving.baen.SentenceBen;
import ralrorix.com.driving.baen.UpDataApkBen;
import ralrorix.com.driving.db.ADDataSQL;
import ralrorix.com.driving.model.CallBack;
import ralrorix.com.driving.model.ICommentModel;
import ralrorix.com.driving.model.NetworkRequestUtils;
import ralrorix.com.driving.model.NewNetwork;
import ralrorix.com.driving.model.WeatherModel;
import ralrorix.com.driving.utils.DateUtils;
import ralrorix.com.driving.utils.MD5Util;
import ralrorix.com.driving.utils.retrofit.ApiStores;

public class ModelTest extends AppTest {
    /**
     * Successes and failure messages land in the same list, so a test tells them apart by the
     * entry's type.
     */
    private final List<Object> heard = new ArrayList<>();

    private final CallBack<Object> callBack = new CallBack<Object>() {
        @Override
        public void onSuccess(Object data, boolean success, String msg) {
            heard.add(data);
        }

        @Override
        public void onFailure(String msg) {
            heard.add(msg);
        }
    };

    private final NetworkRequestUtils.UpDataApkListener apkListener = new NetworkRequestUtils.UpDataApkListener() {
        @Override
        public void succeed(UpDataApkBen record) {
            heard.add(record);
        }

        @Override
        public void error(String msg) {
            heard.add(msg);
        }
    };

    /** The next answer a callback hears. */
    private Object next() {
        waitFor(() -> !heard.isEmpty());
        return heard.remove(0);
    }

    private String schedule(Object answer) {
        return ((ScheduleDetail) answer).getCode() + " " + ((ScheduleDetail) answer).getMsg();
    }

    @Test
    public void everyModelCallHearsTheServer() {
        start();
        // Each pass deletes every record it creates (schedule ids 1 and 2, birthday id 1), so the
        // second model meets the same server state and hears the same answers as the first.
        for (ICommentModel model : new ICommentModel[]{WeatherModel.getInstant(), NewNetwork.getInstant()}) {
            model.geth5("4", callBack);
            assertEquals("http://api.backend.example/news.html", ((Advertising) next()).getRecord().getClickurl());
            model.getDailySentence(callBack);
            assertEquals(DateUtils.getDate(), ((SentenceBen) next()).getDateline());
            model.getAPK(apkListener);
            assertEquals("发现新版本 2.0", ((UpDataApkBen) next()).getMsg());

            Map<String, Object> first = new HashMap<>();
            first.put("id", "1");
            first.put("title", "开会");
            Map<String, Object> second = new HashMap<>(first);
            second.put("id", "2");
            model.getEditSchedule(first, callBack);
            // Records are keyed by the id in the map. The first save of an id adds it and a later
            // save of that id changes it, so id 2 after id 1 still answers 添加成功.
            assertEquals("1 添加成功", schedule(next()));
            model.getEditSchedule(second, callBack);
            assertEquals("1 添加成功", schedule(next()));
            model.getEditSchedule(first, callBack);
            assertEquals("1 修改成功", schedule(next()));
            model.getDelSchedule("1", callBack);
            assertEquals("1 删除成功", schedule(next()));
            model.getDelSchedule("1", callBack);
            // A second delete of the same id answers code 0. That answer still reaches onSuccess,
            // since schedule() casts it to ScheduleDetail, not a failure string.
            assertEquals("0 记录不存在", schedule(next()));
            model.getDelSchedule("2", callBack);
            assertEquals("1 删除成功", schedule(next()));

            model.getEditBirThdaySchedule(first, callBack);
            assertEquals("1 添加成功", schedule(next()));
            model.getDelBirThdaySchedule("1", callBack);
            assertEquals("1 删除成功", schedule(next()));
            model.getDelBirThdaySchedule("1", callBack);
            assertEquals("0 记录不存在", schedule(next()));
        }
        WeatherModel.getInstant().getHomeFanYi(callBack);
        assertEquals(DateUtils.getDate(), ((SentenceBen) next()).getDateline());
        NewNetwork.getInstant().getHomeFanYi(callBack);
        assertTrue(next() instanceof SentenceBen);

        // getStartAdvertising takes a one-method listener, so a lambda that adds to heard serves
        // as its callback.
        new NetworkRequestUtils().getStartAdvertising("1", advertising -> heard.add(advertising));
        assertEquals(1, ((Advertising) next()).getRecord().getAdtype());
        new NetworkRequestUtils().getUpDataApk(apkListener);
        assertEquals("发现新版本 2.0", ((UpDataApkBen) next()).getMsg());
    }

    @Test
    public void emptyAdFieldsKeepTheStoredValues() {
        // A config row saved before start has an image and a title. The adtype 4 answer brings an
        // empty images field and a new title, so stored.png is kept, 旧标题 is replaced by 今日头条, and
        // no second row is added.
        ADDataSQL stored = new ADDataSQL();
        stored.setImages("stored.png");
        stored.setTitle("旧标题");
        stored.save();
        start();
        ADDataSQL config = LitePal.findFirst(ADDataSQL.class);
        assertEquals(1, LitePal.count(ADDataSQL.class));
        assertEquals("stored.png", config.getImages());
        assertEquals("今日头条", config.getTitle());
        assertEquals("http://api.backend.example/news.html", config.getClickurl());
        assertEquals(1, config.getType());
    }

    /** WeatherModel's api, with the calls that the test picks answered by an error. */
    private static ApiStores failing(ApiStores real, BiPredicate<Method, Object[]> when, Throwable error) {
        // Calls the predicate doesn't pick go to the real api through reflection. Picked calls get
        // Observable.error, so the model meets the failure on the same path as a failed request.
        return (ApiStores) Proxy.newProxyInstance(ApiStores.class.getClassLoader(), new Class[]{ApiStores.class},
                (proxy, method, args) -> when.test(method, args) ? Observable.error(error) : method.invoke(real, args));
    }

    @Test
    public void aFailedTypeOneStillFetchesTypeFour() {
        // apiStores is a field of the shared singleton, so the swap affects every later use until
        // the finally block puts it back.
        ApiStores real = WeatherModel.getInstant().apiStores;
        WeatherModel.getInstant().apiStores = failing(real, (method, args) ->
                method.getName().equals("geth5") && "1".equals(((Map<?, ?>) args[0]).get("adtype")), new IOException("down"));
        try {
            start();
            assertEquals(0, LitePal.findFirst(ADDataSQL.class).getType());
            assertEquals(2, LitePal.findFirst(ADDataSQL.class).getTypeHome());
        } finally {
            WeatherModel.getInstant().apiStores = real;
        }
    }

    @Test
    public void anUnparsableUpdateAnswerIsAParseError() {
        start();
        ApiStores real = WeatherModel.getInstant().apiStores;
        // The JsonSyntaxException is expected to reach the listener's error() as the message 解析错误.
        WeatherModel.getInstant().apiStores = failing(real, (method, args) -> method.getName().equals("getAPK"), new JsonSyntaxException("not json"));
        try {
            new NetworkRequestUtils().getUpDataApk(apkListener);
            assertEquals("解析错误", next());
        } finally {
            WeatherModel.getInstant().apiStores = real;
        }
    }

    @Test
    public void theTranslationRequestIsSignedWithoutItsSecret() throws Exception {
        start();
        Map<String, String> unsigned = new HashMap<>();
        unsigned.put("appkey", "YOUR_APP_KEY");
        // The expected signature is built the same way from a map that holds only appkey. The sent
        // sing value must therefore leave the secret out of the signed fields.
        String signature = MD5Util.getSignature(MD5Util.getSign(unsigned), "YOUR_SIGN_SECRET");
        List<Map<?, ?>> sent = new ArrayList<>();
        ApiStores weather = WeatherModel.getInstant().apiStores;
        ApiStores newNetwork = NewNetwork.getInstant().apiStores;
        // Fails no call: it only records what each getHomeFanYi sends.
        WeatherModel.getInstant().apiStores = failing(weather, (method, args) -> method.getName().equals("getHomeFanYi") && !sent.add((Map<?, ?>) args[0]), null);
        NewNetwork.getInstant().apiStores = failing(newNetwork, (method, args) -> method.getName().equals("getHomeFanYi") && !sent.add((Map<?, ?>) args[0]), null);
        try {
            WeatherModel.getInstant().getHomeFanYi(callBack);
            assertTrue(next() instanceof SentenceBen);
            NewNetwork.getInstant().getHomeFanYi(callBack);
            assertTrue(next() instanceof SentenceBen);
            // Index 0 is WeatherModel's request and index 1 is NewNetwork's, because each answer
            // is read with next() before the next call.
            assertEquals(signature, sent.get(0).get("sing"));
            assertEquals(signature, sent.get(1).get("sing"));
        } finally {
            WeatherModel.getInstant().apiStores = weather;
            NewNetwork.getInstant().apiStores = newNetwork;
        }
    }

    @Test
    public void todaysStoredSentenceIsNotFetchedAgain() {
        // A sentence already saved under today's date must be shown as it is. A count of 1 shows
        // that start neither fetched nor saved another one.
        new Gson().fromJson("{\"content\":\"Stored.\",\"note\":\"存好的。\",\"dateline\":\"" + DateUtils.getDate() + "\"}", SentenceBen.class).save();
        MainActivity activity = start();
        assertEquals("Stored.", ((TextView) activity.findViewById(R.id.tv_yingyu)).getText().toString());
        assertEquals(1, LitePal.count(SentenceBen.class));
    }

    @Test
    public void signatures() throws Exception {
        Map<String, String> para = new TreeMap<>();
        // A TreeMap yields C, a, b, because uppercase sorts first. The expected string shows pairs
        // joined without separators, the space encoded as + and the whole result lower-cased: C=Z,
        // a=1, b=X Y gives c=za=1b=x+y.
        para.put("b", "X Y");
        para.put("a", "1");
        para.put("C", "Z");
        assertEquals("c=za=1b=x+y", MD5Util.getSign(para));
        // Null and empty maps both give null, not an empty string.
        assertNull(MD5Util.getSign(null));
        assertNull(MD5Util.getSign(new HashMap<>()));
        // getSignature takes the data first and the key second, and gives the digest as 32
        // lower-case hex characters.
        assertEquals("750c783e6ab0b503eaa86e310a5db738", MD5Util.getSignature("what do ya want for nothing?", "Jefe"));
        // Only the formats are checked, because the values follow the clock.
        assertTrue(DateUtils.getDate().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(DateUtils.getDate1().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }
}
