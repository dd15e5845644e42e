/*
 * A LitePal row for one word of a list, read from JSON and shown on the word screens. CET4SQL
 * reuses these fields in its own table. Related words are kept as raw JSON text and parsed into
 * ListBen objects on every getJson call. Serializable lets a whole word be written through Java
 * serialization.
 */
package ralrorix.com.driving.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.litepal.LitePalSupport;

import java.io.Serializable;
import java.util.List;

/**
 * One word of a word list: the word, its phonetic, a short and a full meaning, its audio, its
 * first letter, whether it is in the new-word book, and its related words as JSON text.
 */
public class CET6SQL extends LitePalSupport implements Serializable {
    private String danCi;
    private String pinYin;
    private String dongMingCi1;
    private String dongMingCi2;
    private String duYin;
    private String letter;
    /**
     * The new-word flag, which DBHelper.setSaveCollect writes back to the store by matching the
     * word.
     */
    private boolean attention;
    private String json;

    public String getDanCi() {
        return danCi;
    }

    public String getPinYin() {
        return pinYin;
    }

    public String getDongMingCi1() {
        return dongMingCi1;
    }

    public String getDongMingCi2() {
        return dongMingCi2;
    }

    public String getDuYin() {
        return duYin;
    }

    public String getLetter() {
        return letter;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    /**
     * Parses again on every call, so changes to the returned list are not stored, and a null json
     * gives null.
     */
    public List<ListBen> getJson() {
        return new Gson().fromJson(json, new TypeToken<List<ListBen>>() {
        }.getType());
    }

    public void setJson(String json) {
        this.json = json;
    }
}
