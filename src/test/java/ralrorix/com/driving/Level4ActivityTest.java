/*
 * Robolectric tests of the CET-4 word list that the second tab of MainActivity opens: rows grouped
 * under letter headers, stars stored through LitePal, the letter-jump popup, and the details
 * screen a row tap opens. Every test starts with open(), which sets controller and list; row(),
 * details() and the assertions read those fields, so open() must run first. Tests that destroy the
 * controller and call open() again check what survives a restart. The checks assume the CET4SQL
 * table holds twelve words once open() has run.
 */
package ralrorix.com.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import ralrorix.com.driving.activity.DetailsLevel6Activity;
import ralrorix.com.driving.activity.Level4Activity;
import ralrorix.com.driving.activity.MainActivity;
import ralrorix.com.driving.db.CET4SQL;

public class Level4ActivityTest extends AppTest {
    /**
     * Set by open(). Tests that reopen the screen destroy this controller first, and open() then
     * replaces it.
     */
    private ActivityController<Level4Activity> controller;
    private ListView list;

    /** The word list as the 四级词汇 tab opens it, once its words have loaded. */
    private Level4Activity open() {
        // The list is reached by tapping the tab rather than built directly, so it runs with the
        // exact intent MainActivity starts it with.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_tab2));
        controller = Robolectric.buildActivity(Level4Activity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Idling 200 ms of looper time runs the tasks queued and delayed during setup. The row
        // checks that follow depend on those tasks having run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        list = (ListView) controller.get().findViewById(R.id.rv_list);
        return controller.get();
    }

    private View row(int position) {
        // Inflates a fresh row from the adapter with no view to recycle, so any position can be
        // checked without layout. Each call gives a new view, which is why a test that checks
        // state after a click keeps the same row.
        return list.getAdapter().getView(position, null, list);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheWordsUnderLetterHeaders() {
        Level4Activity activity = open();
        // Twelve rows for twelve stored words: letter headers are drawn inside rows through
        // tv_letter, not added as extra list items.
        assertEquals(12, list.getCount());
        assertEquals(12, LitePal.count(CET4SQL.class));
        assertEquals("英语四级", text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("abandon", text(row(0), R.id.tv_title));
        assertEquals("v. 放弃", text(row(0), R.id.tv_content));
        assertEquals("A", text(row(0), R.id.tv_letter));
        // Only the first word under a letter shows the header. Row 1 shares row 0's letter A, so
        // its header is hidden, and row 3 starts B.
        assertTrue(shown(row(0).findViewById(R.id.tv_letter)));
        assertFalse(shown(row(1).findViewById(R.id.tv_letter)));
        assertTrue(shown(row(3).findViewById(R.id.tv_letter)));
        assertEquals("B", text(row(3), R.id.tv_letter));

        // Tapping row 1's play button should play the audio URL built from that row's word,
        // ability. The first entry of PLAYED is compared with it.
        click(row(1).findViewById(R.id.iv_play));
        assertEquals(DataSource.toDataSource("http://dict.youdao.com/dictvoice?audio=ability"), PLAYED.get(0));
    }

    @Test
    public void starsAreSavedAndKept() {
        open();
        View row = row(2);
        click(row.findViewById(R.id.iv_star));
        assertEquals("已成功添加到生词本", ShadowToast.getTextOfLatestToast());
        assertTrue(row.findViewById(R.id.iv_star).isSelected());
        // Destroying and reopening the screen shows that the star is kept in the CET4SQL row, not
        // only in the view's selected state.
        controller.pause().stop().destroy();
        open();
        // The test takes findAll order to match list position, so index 2 is the word starred in
        // row 2.
        assertTrue(LitePal.findAll(CET4SQL.class).get(2).isAttention());
        assertTrue(row(2).findViewById(R.id.iv_star).isSelected());
        click(row(2).findViewById(R.id.iv_star));
        assertEquals("已从生词本中移除", ShadowToast.getTextOfLatestToast());
        assertFalse(LitePal.findAll(CET4SQL.class).get(2).isAttention());
    }

    @Test
    public void letterPopupJumpsToTheLetter() {
        Level4Activity activity = open();
        click(activity.findViewById(R.id.tv_letter));
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.gv_view);
        assertEquals(26, grid.getCount());
        // Picking grid item 2 must close the popup. Once the looper runs the queued work, list
        // position 5 should be the first visible row.
        grid.performItemClick(null, 2, 2);
        assertFalse(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, list.getFirstVisiblePosition());

        controller.pause().stop().destroy();
        activity = open();
        // The jump is expected to come back after a restart, so the chosen position has to be kept
        // outside the destroyed activity.
        assertEquals(5, list.getFirstVisiblePosition());
        click(activity.findViewById(R.id.tv_letter));
        grid = (GridView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_view);
        // The last grid item, 25, is expected to scroll the list back to position 0.
        grid.performItemClick(null, 25, 25);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getFirstVisiblePosition());
    }

    /** The word's details as a row tap opens them, the intent passed as Android passes it. */
    private ActivityController<DetailsLevel6Activity> details(int position) {
        // A row tap starts the details screen for a result. The shadow only records that intent
        // and launches nothing, so this helper builds the details activity itself.
        list.performItemClick(row(position), position, position);
        Intent intent = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(DetailsLevel6Activity.class.getName(), intent.getComponent().getClassName());
        // Writing the intent to a Parcel and reading it back makes its extras go through
        // marshalling as on a device. An extra that can't be parcelled fails here instead of being
        // passed by reference.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(DetailsLevel6Activity.class, Intent.CREATOR.createFromParcel(parcel)).setup();
    }

    @Test
    public void detailsShowTheWordAndItsGroups() {
        open();
        DetailsLevel6Activity details = details(1).get();
        View screen = details.getWindow().getDecorView();
        assertEquals("ability", text(screen, R.id.tv_yingyu));
        assertEquals("[əˈbɪləti]", text(screen, R.id.tv_yinbiao));
        assertEquals("n. 能力，能耐；才能", text(screen, R.id.tv_zhongshi));
        RecyclerView related = (RecyclerView) details.findViewById(R.id.rv_list);
        // A RecyclerView creates its children only during layout, so it is measured and laid out
        // by hand at 480 by 800 before they are counted.
        related.measure(0, 0);
        related.layout(0, 0, 480, 800);
        // Row 0 opens the 同根词 group and shows its bar. Row 1 continues that group, so its title
        // and tv_pt are hidden. Row 2 opens the next group, 词组短语.
        assertEquals(3, related.getChildCount());
        assertEquals("同根词", text(related.getChildAt(0), R.id.tv_title));
        assertEquals("able", text(related.getChildAt(0), R.id.tv_content));
        assertEquals("adj. 能干的", text(related.getChildAt(0), R.id.tv_subtitle));
        assertTrue(shown(related.getChildAt(0).findViewById(R.id.tv_bar)));
        assertFalse(shown(related.getChildAt(1).findViewById(R.id.tv_title)));
        assertFalse(shown(related.getChildAt(1).findViewById(R.id.tv_pt)));
        assertTrue(shown(related.getChildAt(2).findViewById(R.id.tv_title)));
        assertEquals("词组短语", text(related.getChildAt(2), R.id.tv_title));

        click(details.findViewById(R.id.iv_play));
        assertEquals(DataSource.toDataSource("http://dict.youdao.com/dictvoice?audio=ability"), PLAYED.get(0));
    }

    @Test
    public void detailsStarIsSavedAndReloadsTheListAfterOddTaps() {
        Level4Activity activity = open();
        DetailsLevel6Activity details = details(4).get();
        click(details.findViewById(R.id.iv_star));
        assertTrue(details.findViewById(R.id.iv_star).isSelected());
        assertEquals("已成功添加到生词本", ShadowToast.getTextOfLatestToast());
        assertTrue(LitePal.findAll(CET4SQL.class).get(4).isAttention());
        // The count staying at 12 shows that starring from the details screen updates the word's
        // row rather than saving a new one.
        assertEquals(12, LitePal.count(CET4SQL.class));
        details.finish();
        // One tap leaves the star changed, so the details screen finishes with RESULT_OK. The list
        // is handed that result by hand, and after 200 ms of looper time it has reloaded, which
        // shows in row 4's star.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(row(4).findViewById(R.id.iv_star).isSelected());

        details = details(4).get();
        // A second pair of taps leaves the star as it started, so the details screen reports
        // RESULT_CANCELED. The stored flag is still true from the first part of the test.
        click(details.findViewById(R.id.iv_star));
        click(details.findViewById(R.id.iv_star));
        details.finish();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(details).getResultCode());
        assertTrue(LitePal.findAll(CET4SQL.class).get(4).isAttention());
    }
}
