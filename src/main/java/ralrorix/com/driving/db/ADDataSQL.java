/*
 * A LitePal row that holds the ad settings. Readers such as X5WebActivity take the first row, so
 * the code expects there to be just one. type and typeHome are plain ints that stay 0 until they
 * are set.
 */
package ralrorix.com.driving.db;

import org.litepal.LitePalSupport;

/**
 * The one stored ad config: type from the type 1 answer, the rest from the type 4 answer.
 */
public class ADDataSQL extends LitePalSupport {
    private int type;
    /**
     * 0 means not yet stored. The tests wait for a nonzero value after start, and per the tests, 0
     * or 1 makes the headlines tab load nothing while 2 loads the news page.
     */
    private int typeHome;
    private String isurl;
    private String clickurl;
    private String images;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeHome() {
        return typeHome;
    }

    public void setTypeHome(int typeHome) {
        this.typeHome = typeHome;
    }

    public void setIsurl(String isurl) {
        this.isurl = isurl;
    }

    public String getClickurl() {
        return clickurl;
    }

    public void setClickurl(String clickurl) {
        this.clickurl = clickurl;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
