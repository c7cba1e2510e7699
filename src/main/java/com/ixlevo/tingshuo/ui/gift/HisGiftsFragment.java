/*
 * Shows, in a grid, the gifts a given user has received. It reuses the send-gifts layout with its
 * bottom area hidden. Data loads when the view is created and again whenever the host calls
 * getResult. HisGiftsCallback gets the replies and HisGiftsItemClickListener gets grid taps. Both
 * are given this fragment, so they can reach its public view fields.
 */
package com.ixlevo.tingshuo.ui.gift;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.gift.UserGifts;

import java.util.HashMap;
import java.util.Map;

import unnamed.SearchResultListener;
import unnamed.ApiClient;
import unnamed.BaseFragment;
import unnamed.HisGiftsCallback;
import unnamed.HisGiftsItemClickListener;

/**
 * 用户收到的礼物界面
 */
public class HisGiftsFragment extends BaseFragment implements SearchResultListener,View.OnClickListener{

	public View v;
	public GridView gridView;
	public View importPanel_noData;
	public View importPanel_fail;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_send_gifts, null);
		return v;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		gridView = (GridView) view.findViewById(R.id.gridView);
		// The bottom area of the shared layout is hidden on this page.
		view.findViewById(R.id.bottom).setVisibility(View.GONE);
		gridView.setOnItemClickListener(new HisGiftsItemClickListener(this));
		
		getResult(null);
	}
	
	@Override
	public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.panel_import:
			// The tapped panel is hidden before the reload starts, so it stays out of view while
			// the request runs.
			v.setVisibility(View.INVISIBLE);
			loadData();
			break;
		default:
			break;
		}
    }

	@SuppressLint("NewApi")
	private void loadData(){
		Map<String, Object> parameters = new HashMap<String, Object>();
		// "show_user_id" is the user whose gifts are listed. It comes from the arguments set by
		// the host and falls back to "" when absent. "user_id" is the signed-in user. The
		// two-argument getString needs API 12, which the NewApi suppression covers.
		parameters.put("show_user_id", getArguments().getString("user_id", ""));
		parameters.put("user_id", TSApplaction.currentUser.getId());
		new ApiClient(getActivity(), false).requestObject("http://203.0.113.10:8100", parameters, new HisGiftsCallback(this), UserGifts.class, "/gifts/user", 1);
	}
	
	@Override
	public void getResult(String title) {
		loadData();
	}

}
