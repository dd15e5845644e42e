/*
 * Tests for the translate page: translating and copying, blank and unknown input, the history list
 * with its one-row-per-word rule, the daily sentence, and the update check from settings. Requests
 * run off the main thread, so each step waits for the progress dialog to close or a view to show
 * before checking. History rows come from a RecyclerView that is measured and laid out by hand on
 * each read.
 */
package ralrorix.com.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import ralrorix.com.driving.activity.MainActivity;
import ralrorix.com.driving.activity.SettingActivity;
import ralrorix.com.driving.baen.SentenceBen;
import ralrorix.com.driving.db.HistorySQL;

public class HomeFragmentTest extends AppTest {
    private MainActivity activity;

    private TextView text(int id) {
        return (TextView) activity.findViewById(id);
    }

    private void translate(String word) {
        ((EditText) activity.findViewById(R.id.et_input)).setText(word);
        click(activity.findViewById(R.id.iv_yi));
        // The loading dialog is taken right after the click, and the translation is done once that
        // dialog is no longer showing.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    private RecyclerView history() {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_list);
        // Measured and laid out at 480 by 800 on every call, so the rows exist for getChildAt
        // after the adapter changes.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private String row(int position) {
        return ((TextView) history().getChildAt(position).findViewById(R.id.tv_title)).getText().toString();
    }

    /** A finger held on the view past the long-press timeout, then lifted. */
    private void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The looper clock runs 100 ms past the long-press timeout, so the pending long click
        // fires before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void translatesAWordAndCopiesIt() {
        activity = start();
        translate("hello");
        assertEquals("int. 喂；你好", text(R.id.tv_yiwen).getText().toString());
        assertEquals("say hello 打招呼\n\nhello world 你好，世界", text(R.id.tv_duanyu).getText().toString());
        assertTrue(shown(activity.findViewById(R.id.ll_duanyu)));
        // Translating saves the word to history at once, before any list is shown.
        assertEquals("hello", LitePal.findFirst(HistorySQL.class).getTitle());

        // tv_copy copies the translation, not the input text.
        click(activity.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("int. 喂；你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已经复制到黏贴版", ShadowToast.getTextOfLatestToast());

        // After a second word, the older row at position 1 is tapped, which shows hello again, and
        // copy then takes that restored translation.
        translate("world");
        click(activity.findViewById(R.id.iv_del));
        history().getChildAt(1).performClick();
        waitFor(() -> shown(activity.findViewById(R.id.ll_fanyi)));
        click(activity.findViewById(R.id.tv_copy));
        assertEquals("int. 喂；你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void blankInputAndUnknownWords() {
        activity = start();
        ((EditText) activity.findViewById(R.id.et_input)).setText("   ");
        click(activity.findViewById(R.id.iv_yi));
        assertEquals("请先输入翻译的文本", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.count(HistorySQL.class));

        // An unknown word still goes into history, with an empty translation and the phrase block
        // hidden.
        translate("qwertyuiop");
        assertEquals("", text(R.id.tv_yiwen).getText().toString());
        assertFalse(shown(activity.findViewById(R.id.ll_duanyu)));
        assertEquals(1, LitePal.count(HistorySQL.class));
    }

    @Test
    public void historyKeepsOneRowPerWordNewestFirst() {
        activity = start();
        translate("hello");
        translate("world");
        // hello again replaces its earlier row, so two rows remain with hello first.
        translate("hello");
        // iv_del clears the input and brings back the history list.
        click(activity.findViewById(R.id.iv_del));
        assertEquals("", text(R.id.et_input).getText().toString());
        assertTrue(shown(activity.findViewById(R.id.ll_history)));
        assertEquals(2, history().getAdapter().getItemCount());
        assertEquals("hello", row(0));
        assertEquals("world", row(1));

        // Tapping a row fills the input and shows that row's saved translation.
        history().getChildAt(1).performClick();
        waitFor(() -> shown(activity.findViewById(R.id.ll_fanyi)));
        assertEquals("n. 世界；领域", text(R.id.tv_yiwen).getText().toString());
        assertEquals("world", text(R.id.et_input).getText().toString());
        // Clearing again returns to the list for the long-press checks.
        click(activity.findViewById(R.id.iv_del));

        // A long press puts only that row into delete mode: its iv_del shows, and the other row's
        // stays hidden.
        longPress(history().getChildAt(1));
        assertTrue(shown(activity.findViewById(R.id.ll_history)));
        assertFalse(shown(history().getChildAt(0).findViewById(R.id.iv_del)));
        assertTrue(shown(history().getChildAt(1).findViewById(R.id.iv_del)));
        // Deleting removes both the list item and its stored row.
        history().getChildAt(1).findViewById(R.id.iv_del).performClick();
        assertEquals(1, history().getAdapter().getItemCount());
        assertEquals("hello", row(0));
        assertEquals(1, LitePal.count(HistorySQL.class));

        // tv_qingkong empties the table and replaces the list with the empty view.
        click(activity.findViewById(R.id.tv_qingkong));
        assertEquals(0, LitePal.count(HistorySQL.class));
        assertTrue(shown(activity.findViewById(R.id.ll_empty)));
        assertFalse(shown(activity.findViewById(R.id.ll_history)));
    }

    @Test
    public void dailySentenceShowsAndPlays() {
        activity = start();
        // The sentence arrives after start, so the test waits for its block to show; it is stored
        // as a single row.
        waitFor(() -> shown(activity.findViewById(R.id.ll_meiri_yiju)));
        assertFalse(text(R.id.tv_yingyu).getText().toString().isEmpty());
        assertFalse(text(R.id.tv_fanyi).getText().toString().isEmpty());
        assertEquals(1, LitePal.count(SentenceBen.class));

        click(activity.findViewById(R.id.iv_play));
        // The first recorded source must be the stored tts value.
        assertEquals(DataSource.toDataSource(LitePal.findFirst(SentenceBen.class).getTts()), PLAYED.get(0));
    }

    @Test
    public void settingsChecksForAnUpdate() {
        activity = start();
        click(activity.findViewById(R.id.iv_setting));
        // iv_setting only records the start, so the test builds SettingActivity from that intent.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        click(setting.findViewById(R.id.tv_update));
        // The toast comes after the request returns, so the test polls for it instead of checking
        // once.
        waitFor(() -> "发现新版本 2.0".equals(ShadowToast.getTextOfLatestToast()));
    }
}
