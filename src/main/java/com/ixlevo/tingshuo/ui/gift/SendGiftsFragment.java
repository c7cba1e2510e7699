/*
 * Lists the gifts that can be sent, together with the user's coin balance. Creating the view wires
 * the grid to GiftItemClickListener and calls getResult. getResult starts two independent
 * requests: the gift list through GiftApiClient and the wallet through ApiClient. Each request
 * reports to a callback that holds this fragment. listGift, gold_coin and wallets are public
 * fields that those helpers can read and set.
 */
package com.ixlevo.tingshuo.ui.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.gift.Gift;
import com.ixlevo.tingshuo.model.gift.Wallets;

import java.util.HashMap;
import java.util.List;

import unnamed.SearchResultListener;
import unnamed.ApiClient;
import unnamed.GiftApiClient;
import unnamed.BaseFragment;
import unnamed.GiftItemClickListener;
import unnamed.GiftListLoadCallback;
import unnamed.GiftWalletCallback;

/**
 * 送礼物界面
 */
public class SendGiftsFragment extends BaseFragment implements SearchResultListener{

	public List<Gift> listGift;
	public GridView gridView;
	public TextView gold_coin;
	public Wallets wallets;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_send_gifts, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		gridView = (GridView) view.findViewById(R.id.gridView);
		gold_coin = (TextView) view.findViewById(R.id.gold_coin);
		gridView.setOnItemClickListener(new GiftItemClickListener(this));
		getResult(null);
	}
	
	private void loadData(){
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		// The parameter map is sent empty.
		new GiftApiClient(getActivity()).requestGifts(1, "/gifts", parameters, new GiftListLoadCallback(this));
	}
	
	@Override
	public void getResult(String title) {
		loadData();
		loadWalletData();
	}
	
	public void loadWalletData(){
        HashMap<String, Object> params = new HashMap<String, Object>();
        // As on the coin screen, the user id is the path suffix and params stays empty.
        new ApiClient(getActivity(), true).requestObjectWithSuffix("http://203.0.113.10:8100", params, new GiftWalletCallback(this), Wallets.class, "/wallets", 1,TSApplaction.currentUser.getId()+"");
	}
}
