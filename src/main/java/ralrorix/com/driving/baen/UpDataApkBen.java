/*
 * Gson fills msg from the update reply, and SettingActivity shows it in a toast as it is.
 */
package ralrorix.com.driving.baen;

/**
 * The update check's answer.
 */
public class UpDataApkBen {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
