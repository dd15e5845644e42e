/*
 * Tests for the headlines tab and the full-screen ad page. Each test overwrites typeHome in the
 * stored ad row before opening the tab, which picks what the tab loads: 2 loads the news page,
 * while 0 and 1 load nothing. The web view's back history is faked through ShadowWebView.
 */
package ralrorix.com.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import ralrorix.com.driving.activity.MainActivity;
import ralrorix.com.driving.db.ADDataSQL;
import x5web.X5WebActivity;
import x5web.X5WebViewLayout;

public class FindFragmentTest extends AppTest {
    private static final String NEWS = "http://api.backend.example/news.html";

    /** The 头条 tab opened after the start-up ad fetch. */
    private MainActivity headlines(int typeHome) {
        MainActivity activity = start();
        // Written after start has waited for the stored row, and before the tab is first shown and
        // its page is built.
        ADDataSQL config = LitePal.findFirst(ADDataSQL.class);
        config.setTypeHome(typeHome);
        config.save();
        click(activity.findViewById(R.id.tv_tab3));
        return activity;
    }

    private static ShadowWebView web(android.app.Activity activity) {
        return shadowOf(((X5WebViewLayout) activity.findViewById(R.id.x5_web)).getX5WebView());
    }

    @Test
    public void headlinesLoadTheAdPageAndOpenItFullScreen() {
        MainActivity activity = headlines(2);
        assertEquals("头条", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The tab's title bar hides ll_back, unlike a screen opened on top.
        assertFalse(shown(activity.findViewById(R.id.ll_back)));
        assertEquals(NEWS, web(activity).getLastLoadedUrl());

        click(activity.findViewById(R.id.tv_load_more));
        // The started intent is built by hand, because Robolectric only records a start without
        // running it.
        X5WebActivity page = Robolectric.buildActivity(X5WebActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("今日头条", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(NEWS, web(page).getLastLoadedUrl());
        // With faked history, the first press makes one goBack call and does not finish. With no
        // history left, the next press finishes the page.
        web(page).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, web(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
        web(page).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void typeHomeZeroOrOneLoadsNothing() {
        assertNull(web(headlines(0)).getLastLoadedUrl());
        // Each call starts a fresh MainActivity with its own typeHome.
        assertNull(web(headlines(1)).getLastLoadedUrl());
    }

    @Test
    public void backOnTheTabStepsBackThenAsksBeforeExit() {
        MainActivity activity = headlines(2);
        web(activity).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web(activity).getGoBackInvocations());
        // Stepping back shows no toast. Only the press with no history left asks before exiting,
        // and the activity stays open.
        assertNull(ShadowToast.getTextOfLatestToast());

        web(activity).setCanGoBack(false);
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
