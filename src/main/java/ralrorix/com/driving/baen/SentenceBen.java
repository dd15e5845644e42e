/*
 * Serves both as the Gson target for the sentence server's reply and as a LitePal row, so the same
 * fields are parsed and then stored. tts is the audio source the play button hands to the media
 * player.
 */
package ralrorix.com.driving.baen;

import org.litepal.LitePalSupport;

/**
 * The daily sentence of one date, as the sentence server answers it and as it is stored.
 */
public class SentenceBen extends LitePalSupport {
    private String content;
    private String note;
    private String tts;
    private String dateline;

    public String getContent() {
        return content;
    }

    public String getNote() {
        return note;
    }

    public String getTts() {
        return tts;
    }

    public String getDateline() {
        return dateline;
    }
}
