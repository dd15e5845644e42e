/*
 * The Gson target for one element of a word's related JSON. tpye is a numeric group and tpye1 its
 * label; both keys must be spelled this way in the JSON.
 */
package ralrorix.com.driving.db;

/**
 * A related word: its group (tpye, titled tpye1), the word and its meaning.
 */
public class ListBen {
    private int tpye;
    private String tpye1;
    private String danCi;
    private String shiYi;

    public int getTpye() {
        return tpye;
    }

    public String getTpye1() {
        return tpye1;
    }

    public String getDanCi() {
        return danCi;
    }

    public String getShiYi() {
        return shiYi;
    }
}
