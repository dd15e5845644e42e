/*
 * Gson fills this from the schedule server's reply. It has getters only, so code and msg come from
 * the parse alone.
 */
package ralrorix.com.driving.baen;

/**
 * The schedule server's answer to a change or a delete.
 */
public class ScheduleDetail {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
