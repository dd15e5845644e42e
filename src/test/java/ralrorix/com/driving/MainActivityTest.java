/*
 * Checks MainActivity's start and its bottom tabs. After start, one ADDataSQL row holds type 1 and
 * typeHome 2, and the first tab is selected over a HomeFragment. Tab 2 launches Level4Activity and
 * leaves the selection alone, while tab 3 adds a FindFragment and hides the home fragment.
 */
package ralrorix.com.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.litepal.LitePal;

import ralrorix.com.driving.activity.Level4Activity;
import ralrorix.com.driving.activity.MainActivity;
import ralrorix.com.driving.db.ADDataSQL;
import ralrorix.com.driving.fragment.FindFragment;
import ralrorix.com.driving.fragment.HomeFragment;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity activity = start();
        ADDataSQL config = LitePal.findFirst(ADDataSQL.class);
        assertEquals(1, LitePal.count(ADDataSQL.class));
        assertEquals(1, config.getType());
        assertEquals(2, config.getTypeHome());
        assertTrue(activity.findViewById(R.id.tv_tab1).isSelected());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);

        activity.findViewById(R.id.tv_tab2).performClick();
        assertEquals(Level4Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Tab 2 opens a separate screen rather than a fragment, so tab 1 keeps its selection.
        assertTrue(activity.findViewById(R.id.tv_tab1).isSelected());

        activity.findViewById(R.id.tv_tab3).performClick();
        // The FindFragment is not there right after the click, so the test waits for a second
        // fragment before reading index 1.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        assertTrue(activity.findViewById(R.id.tv_tab3).isSelected());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof FindFragment);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0).isHidden());

        // Fragment indexes stay fixed: the home fragment is 0 and the FindFragment is 1, however
        // the tabs are switched.
        click(activity.findViewById(R.id.tv_tab1));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1).isHidden());
        // Tab 4 is expected to leave tab 3 selected and show the FindFragment at index 1 again.
        click(activity.findViewById(R.id.tv_tab4));
        assertTrue(activity.findViewById(R.id.tv_tab3).isSelected());
        assertFalse(activity.getSupportFragmentManager().getFragments().get(1).isHidden());
    }
}
