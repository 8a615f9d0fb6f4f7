/*
 * Hosts the game section as two swipeable tabs. onCreateView inflates and binds the TabLayout and
 * ViewPager, and onViewCreated links them and installs GamePagerAdapter, which builds the fight
 * and list fragments together with their titles. Tab labels come from the adapter's getPageTitle,
 * so the fragment list and the title list must keep the same length and order.
 */
package com.zalritix.videoplus.client.core.view.game.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.sjyl.R;

import java.util.ArrayList;
import java.util.List;

public class GameFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout.setupWithViewPager(viewPager);
        // getChildFragmentManager keeps the page fragments nested under this fragment rather than
        // under the activity.
        GamePagerAdapter gamePagerAdapter = new GamePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(gamePagerAdapter);
        // With only two pages, a limit of 2 keeps both pages' views alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Backs the pager with a fixed list of fragments built once in the constructor. Index 0 is the
     * fight page and index 1 the list page, matching the order of the titles.
     */
    final class GamePagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public GamePagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new GameFightFragment());
            fragments.add(new GameListFragment());

            // getActivity() must be non-null here. That holds because the adapter is created from
            // onViewCreated, while the fragment is attached.
            titles.add(getActivity().getString(R.string.game_fight_area));
            titles.add(getActivity().getString(R.string.game_list_area));

        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
