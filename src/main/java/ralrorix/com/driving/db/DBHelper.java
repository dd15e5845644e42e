/*
 * Static queries over the LitePal tables. They keep search history at one row per word with the
 * newest first, fill the CET-4 list once from an asset, and save the new-word flag by word.
 * Nothing is cached, so every call goes to the store.
 */
package ralrorix.com.driving.db;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.litepal.LitePal;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collections;
import java.util.List;

/**
 * The app's queries on the store.
 */
public class DBHelper {

    /**
     * Newest first.
     */
    public static List<HistorySQL> getAllHistory() {
        List<HistorySQL> list = LitePal.findAll(HistorySQL.class);
        // After searching hello, world, hello, the rows are world followed by the new hello.
        // Reversing them gives hello, world, as the tests expect.
        Collections.reverse(list);
        return list;
    }

    /**
     * Keeps one row per word: the word's other rows are deleted first.
     */
    public static void saveHistory(HistorySQL history) {
        // Deleting first moves a repeated word to the newest place instead of adding a second row.
        LitePal.deleteAll(HistorySQL.class, "title = ?", history.getTitle());
        history.save();
    }

    public static void delAllHistory() {
        LitePal.deleteAll(HistorySQL.class);
    }

    /**
     * The first call fills the table from assets/cet4.json; later calls read the table, so stars
     * stay.
     */
    public static List<CET4SQL> getAllCET4(Context context) {
        if (LitePal.count(CET4SQL.class) == 0) {
            Gson gson = new Gson();
            try (Reader reader = new InputStreamReader(context.getAssets().open("cet4.json"), "UTF-8")) {
                // Each array element becomes one row. Its related field is stored as JSON text
                // because CET6SQL keeps it as a string.
                for (JsonElement word : new JsonParser().parse(reader).getAsJsonArray()) {
                    CET4SQL c4 = gson.fromJson(word, CET4SQL.class);
                    c4.setJson(word.getAsJsonObject().get("related").toString());
                    c4.save();
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return LitePal.findAll(CET4SQL.class);
    }

    public static void setSave4Collect(boolean attention, CET4SQL c4) {
        setSaveCollect(attention, c4, null);
    }

    /**
     * Saves the attention flag of each entry given, found by its word.
     */
    public static void setSaveCollect(boolean attention, CET4SQL c4, CET6SQL c6) {
        for (CET6SQL entry : new CET6SQL[]{c4, c6}) {
            if (entry != null) {
                entry.setAttention(attention);
                // Matches rows by danCi, so every row with that word gets the flag. Null entries
                // are skipped.
                entry.updateAll("danCi = ?", entry.getDanCi());
            }
        }
    }
}
