/*
 * Stand-in server for the hosts the app calls, which can't be had here. One process: HTTP on 80
 * and HTTPS on 443, routed by the Host header (the test JVM maps the names to 127.0.0.1).
 * - api.backend.example, over HTTPS only but for news.html: adsense.html (a plain ad record per adtype: type 4 answers adtype 2 with
 *   a click URL on this server), tianqi-getNewVersion.html (in_version against the newest version
 *   held here), wannianli-updateSchedule/deleteSchedule/updateBirthday/deleteBirthday.html
 *   (records kept in memory by id: update creates or changes, delete removes or says not found).
 * - open.iciba.com/dsapi: the sentence for the asked date, picked from a small list by that date.
 * - dict.youdao.com/w/WORD/: a page with a trans-container and wordGroup elements for the words of
 *   a small list; any other word gets a page without them.
 * Run with java (single-file launch): java Server.java KEYSTORE.p12 PASSWORD
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {
    static final int NEWEST_VERSION = 2;
    static final Map<String, Map<String, String>> SCHEDULES = new ConcurrentHashMap<>();
    static final Map<String, Map<String, String>> BIRTHDAYS = new ConcurrentHashMap<>();
    static final AtomicInteger NEXT_ID = new AtomicInteger(1000);
    static final String[][] SENTENCES = {
            {"Every day is a new beginning.", "每一天都是一个新的开始。"},
            {"Knowledge is power.", "知识就是力量。"},
            {"Practice makes perfect.", "熟能生巧。"},
            {"Where there is a will, there is a way.", "有志者，事竟成。"},
            {"Time and tide wait for no man.", "岁月不待人。"},
    };
    // word, translation, then its phrases
    static final String[][] WORDS = {
            {"hello", "int. 喂；你好", "say hello 打招呼", "hello world 你好，世界"},
            {"world", "n. 世界；领域", "in the world 在世界上", "world war 世界大战"},
            {"apple", "n. 苹果", "apple tree 苹果树"},
            {"book", "n. 书；本子 vt. 预订", "book store 书店", "book a room 订房间"},
            {"dictionary", "n. 字典；词典"},
    };

    public static void main(String[] args) throws Exception {
        char[] password = args[1].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{HttpServer.create(new InetSocketAddress(80), 0), https}) {
            server.createContext("/", Server::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.out.println("listening");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String body = null;
        String type = "application/json; charset=utf-8";
        if (host.equals("api.backend.example") && (exchange instanceof HttpsExchange || path.equals("/news.html"))) {
            body = api(path, query);
            if (path.equals("/news.html")) {
                type = "text/html; charset=utf-8";
            }
        } else if (host.equals("open.iciba.com") && path.equals("/dsapi")) {
            body = sentence(query.get("date"));
        } else if (host.equals("dict.youdao.com") && path.startsWith("/w/")) {
            body = dictionary(path.substring(3).replace("/", ""));
            type = "text/html; charset=utf-8";
        }
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String api(String path, Map<String, String> query) {
        switch (path) {
            case "/adsense.html":
                String adtype = String.valueOf(query.get("adtype"));
                if (adtype.equals("4")) {
                    return "{\"code\":1,\"msg\":\"ok\",\"record\":" + json("adtype", 2, "isurl", "1",
                            "clickurl", "http://api.backend.example/news.html", "images", "", "title", "今日头条") + "}";
                }
                int number = adtype.matches("\\d+") ? Integer.parseInt(adtype) : 0;
                return "{\"code\":1,\"msg\":\"ok\",\"record\":" + json("adtype", number, "isurl", "0", "clickurl", "", "images", "", "title", "") + "}";
            case "/news.html":
                return "<html><head><title>今日头条</title></head><body><h1>今日头条</h1><p>每天学一点英语。</p></body></html>";
            case "/tianqi-getNewVersion.html":
                String version = String.valueOf(query.get("in_version"));
                if (!version.matches("\\d+")) {
                    return json("code", -1, "msg", "缺少版本号");
                }
                return Integer.parseInt(version) < NEWEST_VERSION
                        ? json("code", 1, "msg", "发现新版本 " + NEWEST_VERSION + ".0", "url", "https://api.backend.example/app.apk")
                        : json("code", 0, "msg", "已是最新版本");
            case "/wannianli-updateSchedule.html":
                return update(SCHEDULES, query);
            case "/wannianli-deleteSchedule.html":
                return delete(SCHEDULES, query);
            case "/wannianli-updateBirthday.html":
                return update(BIRTHDAYS, query);
            case "/wannianli-deleteBirthday.html":
                return delete(BIRTHDAYS, query);
            default:
                return null;
        }
    }

    static String update(Map<String, Map<String, String>> records, Map<String, String> query) {
        String id = query.containsKey("id") ? query.get("id") : String.valueOf(NEXT_ID.incrementAndGet());
        query.put("id", id);
        boolean changed = records.put(id, query) != null;
        return json("code", 1, "msg", changed ? "修改成功" : "添加成功", "id", id);
    }

    static String delete(Map<String, Map<String, String>> records, Map<String, String> query) {
        return records.remove(String.valueOf(query.get("id"))) != null
                ? json("code", 1, "msg", "删除成功")
                : json("code", 0, "msg", "记录不存在");
    }

    static String sentence(String date) {
        LocalDate day;
        try {
            day = LocalDate.parse(String.valueOf(date));
        } catch (RuntimeException e) {
            day = LocalDate.now();
        }
        // The day number is taken modulo five, so the same five sentences come back in turn every
        // five days. The real iciba dsapi gives each date its own daily sentence.
        int index = Math.floorMod(day.toEpochDay(), SENTENCES.length);
        return json("sid", String.valueOf(index + 1), "tts", "http://open.iciba.com/tts/" + (index + 1) + ".mp3",
                "content", SENTENCES[index][0], "note", SENTENCES[index][1], "dateline", day.toString());
    }

    static String dictionary(String word) {
        StringBuilder page = new StringBuilder("<html><body><h2>").append(word).append("</h2>");
        // Only the five words in WORDS get a trans-container and wordGroup entries here, and any
        // other word gets the not-found page. The real Youdao dictionary has such entries for most
        // English words.
        for (String[] entry : WORDS) {
            if (entry[0].equalsIgnoreCase(word.trim())) {
                page.append("<div class=\"trans-container\"><ul><li>").append(entry[1]).append("</li></ul></div>");
                for (int i = 2; i < entry.length; i++) {
                    page.append("<p class=\"wordGroup\">").append(entry[i]).append("</p>");
                }
                return page.append("</body></html>").toString();
            }
        }
        return page.append("<p>没有找到相关的词条</p></body></html>").toString();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    static String json(Object... pairs) {
        StringBuilder out = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            out.append(i == 0 ? "" : ",").append('"').append(pairs[i]).append("\":")
                    .append(value instanceof Number ? value : "\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
        }
        return out.append("}").toString();
    }
}
