/*
 * Shows a playlist's detail card: title, brief, creator, creation time, play and collection
 * counts, and its tags as animated buttons in a FlowLayout. The constructor stores a
 * SongListDetails in the arguments bundle. onViewCreated reads it back after onCreateView has
 * inflated the layout and injected the TextView fields. Tags arrive as one comma-separated string,
 * and each piece becomes one button.
 */
package com.ixlevo.tingshuo.ui.playlist.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.widget.viewgroup.FlowLayout;
import com.ixlevo.tingshuo.widget.viewgroup.FlowLayout.LayoutParams;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.BaseFragment;
import unnamed.DensityUtil;
import unnamed.DateParser;

@SuppressLint({ "ValidFragment", "NewApi" })
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class PlayListDetailFragment extends BaseFragment{
	
	
	
	private View view;
	
	// These fields are set by initInjectedView from their ids and stay null until onCreateView has
	// run.
	@ViewInject(id = R.id.playcount)
	TextView playcount;
	@ViewInject(id = R.id.collection_count)
	TextView collectcount;
	@ViewInject(id = R.id.tags)
	FlowLayout tags;
	
	@ViewInject(id = R.id.creater)
	TextView creater;
	@ViewInject(id = R.id.create_time)
	TextView creattime;
	@ViewInject(id = R.id.brief_introduction)
	TextView brief;
	@ViewInject(id = R.id.title)
	TextView title;
	
	private SongListDetails songListDeails;

	public PlayListDetailFragment() {
		super();
	}
	@SuppressLint("ValidFragment")
	public PlayListDetailFragment(SongListDetails songListDeails) {
		super();
		Bundle args = new Bundle();// 重建时仍在
		// Stored as Serializable so it survives recreation in the arguments; SongListDetails must
		// therefore implement Serializable.
		args.putSerializable("songListDeails", songListDeails);
		setArguments(args);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_playlist_detail,null);
		FinalActivity.initInjectedView(this, view);
		return view;
	}
	
	// Stays null when the playlist has no tags.
	private String[] tagList;
	
	 @SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	@Override
     public void onViewCreated(View view, Bundle savedInstanceState) {
          super.onViewCreated(view, savedInstanceState);
          // Reading from the arguments rather than a field means this also works after the
          // framework recreates the fragment through the empty constructor.
          songListDeails = (SongListDetails) getArguments().getSerializable("songListDeails");
          title.setText(songListDeails.getPlaylistMsg().getTitle());
          brief.setText(songListDeails.getPlaylistMsg().getBrief());
          creater.setText(songListDeails.getPlaylistMsg().getNick());
          creattime.setText(DateParser.format(songListDeails.getPlaylistMsg().getCreated_at()));
          // Both counts get the same suffix appended directly after the number.
          playcount.setText(songListDeails.getPlaylistMsg().getHits() + "次");
          collectcount.setText(songListDeails.getPlaylistMsg().getTotal_collection() + "次");
          if (!TextUtils.isEmpty(songListDeails.getPlaylistMsg().getTags())) {
			// "rock,pop" gives two buttons. Empty pieces between commas are kept as empty buttons,
			// but trailing empty pieces are dropped by split.
			tagList = songListDeails.getPlaylistMsg().getTags().split(",");
          }
          if(tagList != null){
        	  for (int i = 0; i < tagList.length; i++) {
                  Button button = new Button(getActivity());
                  button.setTextSize(12);
                  button.setText(tagList[i]);
                  button.setGravity(Gravity.CENTER);
                  button.setTextColor(Color.BLACK);
                  button.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.add_tag_bg));
                  LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                          LayoutParams.WRAP_CONTENT);
                  // 5dp is converted to pixels for the left, right and top margins; the bottom
                  // margin stays at its default.
                  layoutParams.leftMargin = new DensityUtil().dpToPx(5.0D, getActivity());
                  layoutParams
                  .rightMargin = new DensityUtil().dpToPx(5.0, getActivity());
                  layoutParams
                  .topMargin = new DensityUtil().dpToPx(5.0, getActivity());
                  // Each button starts with zero width scale and grows to full width over 700 ms;
                  // animate() needs API 12, which the annotations cover.
                  button.setScaleX(0);
                  button.animate().setDuration(700).scaleX(1).start();
                  
                  tags.addView(button, layoutParams);
             }
          }
          
          
      }
    
	
}
