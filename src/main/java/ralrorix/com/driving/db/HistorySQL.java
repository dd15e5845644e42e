/*
 * A LitePal row for each searched word. DBHelper keeps titles unique and lists rows newest first.
 * subTitle and content hold the translation and the phrases, so a tapped history row can show them
 * again without a new request.
 */
package ralrorix.com.driving.db;

import org.litepal.LitePalSupport;

/**
 * One saved search: the word, its translation, its phrases and when it was searched.
 */
public class HistorySQL extends LitePalSupport {
    /**
     * The word itself, which DBHelper uses as the key when it removes earlier rows before saving.
     */
    private String title;
    private String subTitle;
    private String content;
    private String time;
    private boolean onClick;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isOnClick() {
        return onClick;
    }

    public void setOnClick(boolean onClick) {
        this.onClick = onClick;
    }
}
