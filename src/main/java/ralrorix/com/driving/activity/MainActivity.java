/*
 * Hosts two pages in fl_content and switches between them with hide and show, so each page keeps
 * its state after it is first added. The tab listener sends index 1 to Level4Activity and selects
 * the tab of the page still shown. Every other index goes through showPage, which records the
 * shown index in position. A back press on the headlines page is handed to that page rather than
 * closing the screen.
 */
package ralrorix.com.driving.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import ralrorix.com.driving.R;
import ralrorix.com.driving.base.BaseActivity;
import ralrorix.com.driving.fragment.FindFragment;
import ralrorix.com.driving.fragment.HomeFragment;
import ralrorix.com.driving.model.NetworkRequestUtils;
import ralrorix.com.driving.utils.CustomTabLayout;

/**
 * The start screen: the translate page and the headlines page under the bottom tabs. The word
 * list tab opens Level4Activity and leaves the shown page selected.
 */
public class MainActivity extends BaseActivity {
    private CustomTabLayout tabLayout;
    private FindFragment findFragment = new FindFragment();
    /**
     * Index 1 stays null because its tab never reaches showPage.
     */
    private Fragment[] pages = {new HomeFragment(), null, findFragment};
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setListener(new CustomTabLayout.OnSelectTabListener() {
            @Override
            public void onSelect(int select) {
                if (select == 1) {
                    Level4Activity.starThis(MainActivity.this);
                    // Selects the shown page's tab again, so the bar does not stay on the word
                    // list tab after that screen opens.
                    tabLayout.setSelectTab(position);
                } else {
                    showPage(select);
                }
            }
        });
        showPage(0);
    }

    @Override
    protected void initData() {
        new NetworkRequestUtils(1);
    }

    private void showPage(int select) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first call both values are 0, so nothing is hidden. Going from 0 to 2 hides page
        // 0, adds page 2 the first time and only shows it on later visits.
        if (select != position) {
            transaction.hide(pages[position]);
        }
        if (pages[select].isAdded()) {
            transaction.show(pages[select]);
        } else {
            transaction.add(R.id.fl_content, pages[select]);
        }
        transaction.commit();
        position = select;
    }

    @Override
    public void onBackPressed() {
        if (position == 2) {
            findFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {
    }
}
