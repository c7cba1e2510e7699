/*
 * Shows one product's detail screen: onCreate reads goods_id from the intent and loadData sends a
 * request, passing this activity to a GoodsDetailsCallback. initView then fills the title, the
 * price, an HTML description WebView and an auto-scrolling image pager from goodsDetail. initView
 * reads that field directly, so it must run only after goodsDetail holds the loaded detail. The
 * back and buy listeners are also set in initView, so onClick can only be reached after the data
 * has arrived.
 */
package com.ixlevo.tingshuo.ui.user.userhome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.goods.GoodsDetail;
import com.ixlevo.tingshuo.model.goods.GoodsDetails;
import com.ixlevo.tingshuo.ui.base.BaseFragmentActivity;
import com.ixlevo.tingshuo.ui.goods.ConfirmOrderActivity;
import com.ixlevo.tingshuo.utils.viewpaper.CirclePageIndicator;
import com.ixlevo.tingshuo.widget.viewpaper.autoscrollviewpager.AutoScrollViewPager;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.GoodsDetailWebViewClient;
import unnamed.GoodsDetailsCallback;
import unnamed.GoodsImagePagerAdapter;

public class GoodsDetailFragmentActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private View titleBarBack;
	private LinearLayout buy;
	private WebView wv_content;
	private TextView goodsTitle, goodsPrice;

	/**
	 * Public so that code outside the class can store the loaded detail; initView and the buy
	 * click both dereference it without a null check.
	 */
	public GoodsDetail goodsDetail;
	private CirclePageIndicator mIndicator;
	private String goods_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detail);
		// If the intent has no goods_id extra this stays null and is still passed on to the
		// request below.
		goods_id = getIntent().getStringExtra("goods_id");
		loadData();
	}

	public void loadData() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The current user's id goes in the parameters, while the product id travels separately
		// with the "/goods" suffix; TSApplaction.currentUser must be set before this screen opens.
		params.put("user_id", TSApplaction.currentUser.getId());
		ApiClient client = new ApiClient(this.getApplicationContext(), true);

		client.requestObjectWithSuffix("http://203.0.113.10:8100", params,
				new GoodsDetailsCallback(this), GoodsDetails.class,
				"/goods", 1, goods_id);
	}

	private AutoScrollViewPager pagerImage;

	private TextView titleName;

	public final void initView() {
		this.goodsTitle = (TextView) findViewById(R.id.goods_title_txt);
		this.goodsPrice = (TextView) findViewById(R.id.goods_price_txt);
		goodsTitle.setText(goodsDetail.getTitle());
		// The price is shown after a fixed "￥: " prefix, so a price of 12.5 is displayed as "￥:
		// 12.5".
		goodsPrice.setText("￥: " + goodsDetail.getPrice());

		this.titleBarBack = findViewById(R.id.title_bar_back);
		this.buy = (LinearLayout) findViewById(R.id.order_buy_linear);
		this.buy.setOnClickListener(this);
		titleBarBack.setOnClickListener(this);
		this.titleName = (TextView) findViewById(R.id.title_bar_name);
		titleName.setText("商品详情");

		wv_content = (WebView) findViewById(R.id.wv_content);
		configWebView(wv_content);
		// The description is loaded as an HTML string with no base URL, so relative links or image
		// paths inside it have nothing to resolve against.
		wv_content.loadDataWithBaseURL(null, goodsDetail.getContent(),
				"text/html", "utf-8", null);
		wv_content
				.setWebViewClient(new GoodsDetailWebViewClient(GoodsDetailFragmentActivity.this));

		// gallery
		this.pagerImage = (AutoScrollViewPager) findViewById(R.id.pager);
		// The pager is configured and its adapter set before startAutoScroll, and the indicator is
		// bound last, to a pager that already has its pages.
		pagerImage.setScrollDurationFactor(10.0);
		pagerImage.setCycle(true);
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setFillColor(Color.parseColor("#FB1E54"));
		// One page is created for each entry in goodsDetail.getGoods_pics().
		GoodsImagePagerAdapter adapter = new GoodsImagePagerAdapter(
				getSupportFragmentManager(), goodsDetail.getGoods_pics());
		pagerImage.setAdapter(adapter);
		pagerImage.setInterval(3000);
		pagerImage.startAutoScroll();
		mIndicator.setViewPager(pagerImage);

	}

	private void configWebView(WebView wv) {
		// JavaScript and file access stay off, while built-in pinch zoom is on with the on-screen
		// zoom buttons hidden.
		WebSettings ws = wv.getSettings();
		ws.setJavaScriptEnabled(false); // 商品描述经明文http获取, 不执行其中的Javascript脚本
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setUseWideViewPort(true); // 将图片调整到适合webview的大小
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
		ws.setDisplayZoomControls(false); // 不显示缩放按钮
		ws.setAllowFileAccess(false); // 不允许访问本地文件
		ws.setBuiltInZoomControls(true); // 设置支持缩放
		ws.setSupportZoom(true);
		ws.setLoadWithOverviewMode(true);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int mDensity = metrics.densityDpi;
		Log.d("maomao", "densityDpi = " + mDensity);
		// HIGH, XHIGH and TV densities zoom FAR, LOW zooms CLOSE, and MEDIUM or any other value
		// falls to MEDIUM; for example, a 480 dpi screen matches no branch and gets MEDIUM.
		if (mDensity == DisplayMetrics.DENSITY_HIGH) {
			ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
			ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == DisplayMetrics.DENSITY_LOW) {
			ws.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
			ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == DisplayMetrics.DENSITY_TV) {
			ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else {
			ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		}

		// This later call replaces the SINGLE_COLUMN set above, so NARROW_COLUMNS is the layout
		// algorithm the WebView ends up with.
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.title_bar_back:
			this.finish();
			break;
		case R.id.order_buy_linear:
			intent = new Intent(this, ConfirmOrderActivity.class);
			// Passes the whole loaded detail to the order screen under the key "bean".
			intent.putExtra("bean", goodsDetail);
			startActivity(intent);
			break;
		}
	}
}
