/*
 * Gson fills this from the ad server's JSON, one Record per answer. The fields have only getters,
 * so their values come from parsing alone.
 */
package ralrorix.com.driving.baen;

/**
 * The ad server's answer for one ad type.
 */
public class Advertising {
    private Record record;

    public Record getRecord() {
        return record;
    }

    /**
     * Holds the fields that ADDataSQL stores: the ad type, the page and image strings, and the
     * title.
     */
    public static class Record {
        private int adtype;
        private String isurl;
        private String clickurl;
        private String images;
        private String title;

        public int getAdtype() {
            return adtype;
        }

        public String getIsurl() {
            return isurl;
        }

        public String getClickurl() {
            return clickurl;
        }

        public String getImages() {
            return images;
        }

        public String getTitle() {
            return title;
        }
    }
}
