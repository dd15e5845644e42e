/*
 * Keeps the one dialog in a static field. show cancels any earlier dialog before making a new one,
 * and cancel dismisses it and clears the field, so a second cancel does nothing.
 */
package ralrorix.com.driving.utils.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time. cancel may be called from any thread.
 */
public class ProgressDialogUtil {
    private static ProgressDialog dialog;

    public static void show(Context context) {
        cancel();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.show();
    }

    public static void cancel() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
