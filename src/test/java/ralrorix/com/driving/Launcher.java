/*
 * Starts the app, waits until the view ll_meiri_yiju is shown, then walks the window's whole view
 * tree depth-first. It prints one line for each shown text field, non-empty text or image,
 * indented under the views that have an id.
 */
package ralrorix.com.driving;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import ralrorix.com.driving.activity.MainActivity;

/**
 * The app's start under Robolectric (README: mvn test -Dtest=Launcher): builds MainActivity,
 * waits for its start-up requests and prints what the home screen shows.
 */
public class Launcher extends AppTest {

    @Test
    public void launch() {
        MainActivity activity = start();
        waitFor(() -> shown(activity.findViewById(R.id.ll_meiri_yiju)));
        System.out.println("== " + activity.getString(R.string.app_name) + ": the home screen ==");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden view ends the walk for its whole subtree, so the children of a hidden container
        // never print, even if they are visible themselves.
        if (!shown(view)) {
            return;
        }
        // Views without a positive id get no name and add no indent, so their children print at
        // the parent's level.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String name = indent + (id.isEmpty() ? "" : id + ": ");
        String selected = view.isSelected() ? " (selected)" : "";
        // EditText is tested before TextView because it is one. It prints its hint in brackets and
        // then its text, even when the text is empty.
        if (view instanceof EditText) {
            System.out.println(name + "[" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(name + ((TextView) view).getText() + selected);
        } else if (view instanceof ImageView) {
            System.out.println(name + "<" + view.getContentDescription() + ">" + selected);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + (id.isEmpty() ? "" : "  "));
            }
        }
    }
}
