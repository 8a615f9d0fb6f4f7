/*
 * Hosts three watch-list pages (today, recommend, friend) in a ViewPager under a fixed tab strip,
 * with a search button in the header. onCreateView builds the page fragments and their titles in
 * the same order and hands both to WatchListAdapter. It also logs an analytics event whenever a
 * page is selected and opens on the page index stored under "watchlist". The context saved in
 * onAttach is used for string lookups and for starting SearchActivity.
 */
package com.zalritix.videoplus.client.core.view.watchlist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.analytics.Analytics;
import com.zalritix.videoplus.client.core.view.vod.ui.SearchActivity;
import com.zalritix.videoplus.client.core.view.watchlist.adapter.WatchListAdapter;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class WatchListFragment extends BaseFragment {

	@BindView(R.id.fragment_watchlist_tablayout)
	TabLayout fgWhTably;

	@BindView(R.id.fg_watchlist_ly_viewpager)
	ViewPager fgWhLyVp;

	@BindView(R.id.iv_right2)
	ImageView ivRight2;

	private List<Fragment> fragments;
	private List<String> titles;
	/**
	 * Set in onAttach, which runs before onCreateView, so it is non-null there.
	 */
	private Context context;
	private WatchListAdapter adapter;
	private int currentTabIndex;

	private WatchListTodayFragment todayFragment;

	private WatchListRecommendFragment recommendFragment;

	private WatchListFriendFragment friendFragment;


	@Override
	public void onAttach( Context context ) {

		super.onAttach( context );
		this.context = context;

	}

	@Nullable
	@Override
	public View onCreateView( LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {

		View view = layoutInflater.inflate( R.layout.fragment_watchlist_layout, container, false );
		ButterKnife.bind( this , view);

		// New page fragments are made on every view creation; their order here, in fragments and
		// in titles must match.
		todayFragment = new WatchListTodayFragment();
		recommendFragment = new WatchListRecommendFragment();
		friendFragment = new WatchListFriendFragment();

		ivRight2.setVisibility( View.VISIBLE );
		ivRight2.setImageResource( R.drawable.btn_search_big );

		// A limit of 3 keeps every other page alive, so swiping among the three pages does not
		// destroy their views.
		fgWhLyVp.setOffscreenPageLimit( 3 );

		fragments = new ArrayList<>();
		fragments.add( todayFragment );
		fragments.add( recommendFragment );
		fragments.add( friendFragment );

		titles = new ArrayList<>();
		titles.add( context.getResources().getString( R.string.watch_today ) );
		titles.add( context.getResources().getString( R.string.watch_recommend ) );
		titles.add( context.getResources().getString( R.string.watch_friend ) );

		fgWhTably.setTabMode(TabLayout.MODE_FIXED);
		fgWhTably.addTab( fgWhTably.newTab().setText(titles.get(0)) );
		fgWhTably.addTab( fgWhTably.newTab().setText(titles.get(1)) );
		fgWhTably.addTab( fgWhTably.newTab().setText(titles.get(2)) );

		// The child fragment manager is used because the pages are nested inside this fragment.
		adapter = new WatchListAdapter( getChildFragmentManager (), fragments, titles );
		fgWhLyVp.setAdapter( adapter );

		fgWhLyVp.addOnPageChangeListener (new ViewPager.OnPageChangeListener () {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Position 0 logs U_Today, 1 logs U_Guess, and every other position, here only 2,
				// logs U_Around.
				if (position == 0) {
					Analytics.onEvent(getContext(), "U_Today");
				} else if (position == 1 ){
					Analytics.onEvent(getContext(), "U_Guess");
				} else {
					Analytics.onEvent(getContext(), "U_Around");
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// The stored index, read with 0 as the default, picks the starting page.
		currentTabIndex = SpUtils.getInstance().getInt2( context, "watchlist", 0 );
		fgWhLyVp.setCurrentItem( currentTabIndex );
		// Linking after setCurrentItem lets the tabs take the pager's current page as the selected
		// tab.
		fgWhTably.setupWithViewPager( fgWhLyVp );

		return view;

	}

	@OnClick (R.id.iv_right2)
	public void onClick() {
		startActivity(new Intent(context, SearchActivity.class));
	}

}
