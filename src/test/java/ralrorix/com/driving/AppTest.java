/*
 * The Robolectric base for the app tests: each test starts MainActivity, waits on the main looper
 * for store or view changes, and drives the views with clicks. Media playback is faked, so each
 * played source is recorded in PLAYED with a duration of 1000 ms. The helpers poll real time while
 * idling the looper, because answers arrive from io threads.
 */
package ralrorix.com.driving;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ralrorix.com.driving.activity.MainActivity;
import ralrorix.com.driving.db.ADDataSQL;

/**
 * Base of the tests: the app as it starts, against the stand-in server (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The audio sources the app has played, in order. */
    public static final List<DataSource> PLAYED = new ArrayList<>();

    @Before
    public void mediaInfo() {
        PLAYED.clear();
        // Called for each source a player is given. PLAYED is cleared first, so earlier tests
        // leave nothing in the list.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
            PLAYED.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    /** Runs what the test left on the main looper: ButterKnife's clicks stay off until it runs. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity built as the launcher builds it, after its start-up ad fetch has been stored. */
    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both calls read the store again, and the first one protects the second from an empty
        // table.
        waitFor(() -> LitePal.findFirst(ADDataSQL.class) != null && LitePal.findFirst(ADDataSQL.class).getTypeHome() != 0);
        return activity;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first lets main-thread callbacks from io work run before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            try {
                // The sleep gives io threads time to finish. A failing condition is idled and
                // checked every 50 ms until 10000 ms have passed.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A tap, then the main looper runs as it would after it. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
