/*
 * Shows one concert ticket. onCreate reads ticket_id from the intent, and loadData requests it
 * under "/tickets", handing TicketDetailCallback this activity. initView fills the title, date,
 * venue, sponsor, note, HTML description, cover and singer grid from ticketDetails, so it can only
 * run once that field holds the reply. Clicks lead back, to booking (passing ticketDetails to
 * OrderBuyTicketActivity), to a map at the venue's coordinates, or to a share dialog; the share
 * outcome returns through the PlatformActionListener methods as a toast.
 */
package com.ixlevo.tingshuo.ui.tiket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.easemob.chatuidemo.activity.BaiduMapActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.ShareContent;
import com.ixlevo.tingshuo.model.ticket.TicketDetail;
import com.ixlevo.tingshuo.model.ticket.TicketDetails;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;
import com.ixlevo.tingshuo.widget.listview.GridViewInScroll;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.DateParser;
import unnamed.ShareDialog;
import unnamed.StarGridAdapter;
import unnamed.StarItemClickListener;
import unnamed.TicketDetailCallback;
import unnamed.ToastUtil;

/**
 * 演唱会门票详情
 *
 */
public class ConcertDetailActivity extends SwipeBackActivity implements View.OnClickListener,PlatformActionListener {
	/** 备注 **/
	private TextView remark;
	/** 演唱会门票标题 **/
	private TextView title;
	/** 演唱会门票时间 **/
	private TextView time;
	/** 场地 **/
	private TextView venue_name;
	/** 地址 **/
	private TextView address;
	/** 主办方 **/
	private TextView sponsor;
	/** 详情 **/
	private TextView detailsContent;
	/** webview **/
	private WebView wv_content;
	/** 门票图片 **/
	private ImageView cover;
	/**
	 * Never assigned in this class, yet initView, onClick and shareTicket all dereference it, so
	 * none of them may run before it is set.
	 */
	public TicketDetails ticketDetails;
	/** 星光 **/
	private GridViewInScroll gridVeiwStar;
	/**
	 * Taken from the launching intent's "ticket_id" extra and used as the request suffix in
	 * loadData.
	 */
	private String ticket_id;
	private LinearLayout orderBuyLinear;

	/**
	 * Sets the WebView up for static HTML: scripts, script-opened windows and file access are off,
	 * wide viewport with overview mode fits the page to the screen width, and pinch zoom works
	 * while the zoom buttons stay hidden.
	 */
	private void configWebView(WebView wv_content) {
		WebSettings wst = wv_content.getSettings();
		wst.setJavaScriptEnabled(false);
		wst.setJavaScriptCanOpenWindowsAutomatically(false);
		wst.setUseWideViewPort(true);
		wst.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wst.setDisplayZoomControls(false);
		wv_content.getSettings().setAllowFileAccess(false);
		wv_content.getSettings().setBuiltInZoomControls(true);
		wv_content.getSettings().setSupportZoom(true);
		wv_content.getSettings().setLoadWithOverviewMode(true);

		// choose the default zoom from the screen density
		DisplayMetrics metrics = new DisplayMetrics();
		// Example: densityDpi 240 (high) gives FAR, 160 gives MEDIUM, 120 gives CLOSE, and 480
		// matches no branch and gets MEDIUM.
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int mDensity = metrics.densityDpi;
		Log.d("ConcertDetail", "densityDpi = " + mDensity);
		// xhigh and tv also map to FAR, and any other density gets MEDIUM.
		if (mDensity == DisplayMetrics.DENSITY_HIGH) {
			wv_content.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
			wv_content.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == DisplayMetrics.DENSITY_LOW) {
			wv_content.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
			wv_content.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == DisplayMetrics.DENSITY_TV) {
			wv_content.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else {
			wv_content.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		}
		// Replaces the SINGLE_COLUMN layout set at the top, so NARROW_COLUMNS is what the view
		// ends with.
		wst.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
	}

	/**
	 * Needs setContentView already done and ticketDetails with non-null contents, or the lookups
	 * and reads below throw NullPointerException.
	 */
	public final void initView() {
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_bar_name)).setText("演唱会介绍");
		// 订座
		orderBuyLinear = (LinearLayout) findViewById(R.id.order_buy_linear);
		orderBuyLinear.setOnClickListener(this);
		//备注
		remark = (TextView) findViewById(R.id.remark_txt);
		// 演唱会门票标题
		title = (TextView) findViewById(R.id.title);
		// 时间
		time = (TextView) findViewById(R.id.time);
		// 场地
		venue_name = (TextView) findViewById(R.id.venue_name);
		// 地址
		address = (TextView) findViewById(R.id.address);
		// 主办方
		sponsor = (TextView) findViewById(R.id.sponsor_txt);
		// 详情
		detailsContent = (TextView) findViewById(R.id.detail_content_txt);
		// WebView
		wv_content = (WebView) findViewById(R.id.wv_content);
		// 演唱会门票 图片
		cover = (ImageView) findViewById(R.id.cover);
		gridVeiwStar = (GridViewInScroll) findViewById(R.id.gridview_star);
		
		//分享
		LinearLayout shareTicket = (LinearLayout)findViewById(R.id.shareTicket);
		//查看地址
		View loaction = findViewById(R.id.loaction);
		
		shareTicket.setOnClickListener(this);
		loaction.setOnClickListener(this);
		

		// The singer list from ticketDetails fills the star grid, and taps on it go to
		// StarItemClickListener with this activity.
		final StarGridAdapter starAdapter = new StarGridAdapter(this,
				ticketDetails.getSingers());

		gridVeiwStar.setAdapter(starAdapter);
		gridVeiwStar.setOnItemClickListener(new StarItemClickListener(this));

		TicketDetail contents = ticketDetails.getContents();
		
		// isEmpty treats null and "" alike, so a missing note hides the row entirely.
		if (TextUtils.isEmpty(contents.getSell_note())) {
			remark.setVisibility(View.GONE);
		}else {
			remark.setText("备注："+contents.getSell_note());
		}
		title.setText(contents.getTitle());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		// Only year, month and day of play_at are shown; any time of day is dropped.
		time.setText(sdf.format(DateParser.parseDate(contents.getPlay_at())));
		venue_name.setText(contents.getVenue_name());
		address.setText("位于"+contents.getAddress());
		sponsor.setText("主办方：" + contents.getSponsor());
		// The same content string is shown here as raw text and loaded below as HTML.
		detailsContent.setText(contents.getContent());
		wv_content.setVisibility(View.VISIBLE);
		configWebView(wv_content);
		// With a null base URL, relative links and images in the content have no address to
		// resolve against.
		wv_content.loadDataWithBaseURL(null, contents.getContent(),
				"text/html", "utf-8", null);

		// ImageLoader's shared instance must be initialised before this call.
		ImageLoader.getInstance().displayImage(contents.getCover(), cover);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the layout is set; initView is not called here and depends on ticketDetails from
		// the request.
		setContentView(R.layout.activity_ticket_conert_detail);
		ticket_id = getIntent().getStringExtra("ticket_id");

		loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.order_buy_linear:
			Intent intent = new Intent(ConcertDetailActivity.this, OrderBuyTicketActivity.class);
			// ticketDetails goes as a Serializable extra under "bean", the key
			// OrderBuyTicketActivity reads.
			intent.putExtra("bean", ticketDetails);
			startActivity(intent);
			break;
		case R.id.loaction:
			Intent intentMap = new Intent(ConcertDetailActivity.this,
					BaiduMapActivity.class);
			// parseDouble throws on a null or non-numeric coordinate, so the location must carry
			// both values as numbers.
			intentMap.putExtra("latitude",
					Double.parseDouble(ticketDetails.getLocation().getMap_lat()));
			intentMap.putExtra("longitude",
					Double.parseDouble(ticketDetails.getLocation().getMap_lng()));
			intentMap.putExtra("address", ticketDetails.getLocation().getAddress());
			startActivity(intentMap);
			break;

		case R.id.shareTicket:
			shareTicket();
			break;
		}
	}
	/**
	 *分享演唱会门票
	 */
	private void shareTicket() {
		
		ShareContent content = new ShareContent();
		// This nickname title is replaced by the setTitle below, so the shared title ends up as
		// the ticket title.
		content.setTitle(TSApplaction.currentUser.getNick() + "分享了演唱会门票");
		content.setImageUrl(ticketDetails.getContents().getCover());
		content.setContent("《" + ticketDetails.getContents().getTitle() + "》");
		// The share URL is the cover image address, the same as the image URL.
		content.setUrl(ticketDetails.getContents().getCover());
		content.setType("5");
		content.setTitle(ticketDetails.getContents().getTitle());
		// Appending "" turns the ticket id into a String whatever its type.
		content.setTicketId(ticketDetails.getContents().getTicket_id() + "");
		
		ShareDialog dialog = new ShareDialog(this, R.style.Translucent_NoTitle,
				content,this);
		dialog.show();
	}

	/**
	 * 获取数据
	 */
	protected void loadData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The parameter map is empty; the ticket id travels only as the suffix after "/tickets".
		new ApiClient(this, true).requestObjectWithSuffix(
				"http://203.0.113.10:8100", map, new TicketDetailCallback(this),
				TicketDetails.class, "/tickets", 1, ticket_id);
	}
	@Override
	public void onCancel(Platform arg0, int arg1) {
		// A cancelled share gets its own toast; the platform and action arguments are unused in
		// all three callbacks.
		ToastUtil.makeText(this, "分享失败",
				Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		ToastUtil.makeText(this, "分享成功",
				Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		ToastUtil.makeText(this, "分享错误！",
				Toast.LENGTH_SHORT).show();
	}
}
