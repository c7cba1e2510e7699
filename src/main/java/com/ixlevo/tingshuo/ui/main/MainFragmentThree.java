/*
 * Builds a three-page child pager in onViewCreated and shows an unread badge seeded from
 * AccountManager. Three tab views switch pages and give the chosen label the highlight colour.
 * setCount is the outside entry point for badge changes and also refreshes the chat page.
 * onRefresh reaches the first page. Both depend on onViewCreated having filled fragmentList, and
 * the tab clicks depend on the views that were injected in onCreateView.
 */
package com.ixlevo.tingshuo.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChildFragmentChat;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChildFragmentDynic;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChildFragmentMessage;

import java.util.ArrayList;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.AccountManager;
import unnamed.BaseFragment;
import unnamed.ChildFragmentPagerAdapter;
import unnamed.FeedAdapter;
import unnamed.SearchResultListener;

@SuppressLint({"ValidFragment", "ResourceAsColor"})
public class MainFragmentThree extends BaseFragment implements
		OnPageChangeListener {

	private View view;
	@ViewInject(id = R.id.viewpager)
	ViewPager viewPager;
	@ViewInject(id = R.id.msgcount)
	TextView msgcount;
	@ViewInject(id = R.id.table_dynic_text)
	TextView tableDynicText;
	@ViewInject(id = R.id.table_chat_text)
	TextView tableChatText;
	@ViewInject(id = R.id.table_message_text)
	TextView tableMessageText;
	@ViewInject(id = R.id.table_dynic, click = "onClick")
	View tableDynic;
	@ViewInject(id = R.id.table_chat, click = "onClick")
	View tableChat;
	@ViewInject(id = R.id.table_message, click = "onClick")
	View tableMessage;
	private FragmentManager fragmentManager;
	private ArrayList<Fragment> fragmentList;
	private MainChildFragmentDynic mainChildFragmentDynic;
	public FeedAdapter adapter;
	private Context context;
	private boolean refresh;

	public MainFragmentThree() {
	}

	public MainFragmentThree(Context context, boolean refresh) {
		this.context = context;
		this.refresh = refresh;
	}

	// The msgcount checks let this run before the view is bound; the count is then simply not
	// shown. A count of 3 shows "3", and 0 or any negative value hides the badge.
	public void setCount(int count) {
		if (count > 0 && msgcount != null) {
			msgcount.setText(String.valueOf(count));
			msgcount.setVisibility(View.VISIBLE);
		} else if (msgcount != null) {
			// INVISIBLE keeps the badge's layout space, so nearby views do not shift when it
			// appears again.
			msgcount.setVisibility(View.INVISIBLE);
		}
		// fragmentList stays null until onViewCreated. After that, index 1 holds the chat page as
		// built there, so the cast matches.
		if (fragmentList != null &&fragmentList.get(1) != null) {
			((MainChildFragmentChat)fragmentList.get(1)).refresh();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_main_three, null);
		// Binds the annotated fields and routes the three tab clicks to onClick; onViewCreated
		// needs viewPager and msgcount to be set here.
		FinalActivity.initInjectedView(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		fragmentManager = getChildFragmentManager();
		fragmentList = new ArrayList<Fragment>();
		// This order fixes the indices used by onClick, setCount and onPageSelected: 0 is the
		// dynic page, 1 chat and 2 message.
		mainChildFragmentDynic = new MainChildFragmentDynic(getActivity(),
				false);
		fragmentList.add(mainChildFragmentDynic);
		fragmentList.add(new MainChildFragmentChat(getActivity(), false));
		fragmentList.add(new MainChildFragmentMessage());
		// A limit of 3 covers both other pages, so no page's view is torn down while another is
		// shown.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new ChildFragmentPagerAdapter(fragmentList,
				fragmentManager));
		// The first badge value comes from the account's stored count; later changes arrive
		// through setCount.
		int count = AccountManager.getInstance().getMessageCount();
		if (count > 0) {
			msgcount.setVisibility(View.VISIBLE);
			msgcount.setText(String.valueOf(count));
		} else {
			msgcount.setVisibility(View.INVISIBLE);

		}

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	// Every page must implement SearchResultListener or this cast throws; each selection calls
	// getResult with null.
	@Override
	public void onPageSelected(int arg0) {
		((SearchResultListener) fragmentList.get(arg0)).getResult(null);
	}

	public void onClick(View v) {
		// One highlight colour marks the selected label, and each case resets the other two labels
		// to white.
		int color = Color.parseColor("#FB1E54");
		switch (v.getId()) {
		case R.id.table_dynic:
			// The dynic page refreshes before the pager moves to it, on every click.
			mainChildFragmentDynic.onRefesh();
			// The one-argument setCurrentItem scrolls smoothly, unlike the false passed in
			// MainFragmentOne.
			viewPager.setCurrentItem(0);
			tableDynicText.setTextColor(color);
			tableChatText.setTextColor(Color.WHITE);
			tableMessageText.setTextColor(Color.WHITE);
			break;
		case R.id.table_chat:
			viewPager.setCurrentItem(1);
			tableDynicText.setTextColor(Color.WHITE);
			tableChatText.setTextColor(color);
			tableMessageText.setTextColor(Color.WHITE);
			break;
		case R.id.table_message:
			viewPager.setCurrentItem(2);
			tableDynicText.setTextColor(Color.WHITE);
			tableChatText.setTextColor(Color.WHITE);
			tableMessageText.setTextColor(color);
			break;

		}

	}

	public void onFragmentRefresh() {

	}

	public void onRefresh() {
		// Needs onViewCreated to have run, otherwise mainChildFragmentDynic is null and this
		// throws.
		mainChildFragmentDynic.onRefesh();
	}

	public ArrayList<Fragment> getFragmentList() {
		// Returns the live list, not a copy, so callers that change it also change the indices
		// this class relies on.
		return fragmentList;
	}
}
