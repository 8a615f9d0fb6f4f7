package com.zalritix.videoplus.client.core.view.order.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.sjyl.R;

/**
 * The user's coupons in three tabs of TicketFragment: unused (0), used (1) and expired (2). A tab
 * loads its first page when it is first shown; each pages on by itself.
 */
public class TicketActivity extends BaseToolbarActivity {
    private final TicketFragment[] fragments = new TicketFragment[3];
    private final boolean[] loaded = new boolean[3];
    private ViewPager pager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.ticket_title));
        final String[] titles = {getString(R.string.ticket_tab_unuse), getString(R.string.ticket_tab_used),
                getString(R.string.ticket_tab_invalid)};
        pager = findViewById(R.id.vp_ticket);
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                fragments[position] = TicketFragment.newInstance(position);
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                fragments[position] = (TicketFragment) super.instantiateItem(container, position);
                return fragments[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tl_ticket)).setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                load(position);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        pager.post(new Runnable() {
            @Override
            public void run() {
                load(pager.getCurrentItem());
            }
        });
    }

    private void load(int position) {
        if (!loaded[position] && fragments[position] != null && fragments[position].getView() != null) {
            loaded[position] = true;
            fragments[position].onClick();
        }
    }
}
