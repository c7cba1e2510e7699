/*
 * Handles push service callbacks: bind and unbind results, pass-through messages, notification
 * clicks and tag operation results. Each callback logs a summary, and bind and unbind store a
 * bound flag through AppMetaUtils only when errorCode is 0. Notification clicks and tag results go
 * through recordPushContent, which appends a timestamped line to the static
 * AppMetaUtils.defaultString. If the text after customContent= parses as a PushObject,
 * recordPushContent passes it to handlePushObject, which opens a web page or the splash screen.
 */
package com.ixlevo.tingshuo.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlevo.tingshuo.model.PushObject;
import com.ixlevo.tingshuo.model.ads.Advertise;
import com.ixlevo.tingshuo.ui.SplashActivitiy;
import com.ixlevo.tingshuo.ui.other.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppMetaUtils;

/**
 * 推送消息的回调
 * 
 */
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
	public static final String TAG = MyPushMessageReceiver.class.getSimpleName();

	/**
	 * Static, so its value is shared by all receiver instances in the process.
	 */
	public static boolean enabled = false;
	public static int pushCounter;

	/** 绑定请求的结果通过onBind返回。 */
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		String msg = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId + " channelId=" + channelId + " requestId=" + requestId;
		Log.d(TAG, msg);

		// 判断绑定状态，如果绑定成功则进行记录
		if (errorCode == 0) {
			AppMetaUtils.saveBindFlag(context, true);
		}
	}

	/** 接收透传消息 */
	@Override
	public void onMessage(Context context, String message, String customContentString) {
		String messageString = "透传消息 message=\"" + message + "\" customContentString=" + customContentString;
		Log.d(TAG, messageString);

		// 自定义内容获取方式，mykey对应透传消息推送时自定义内容中设置的键
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				// A string that is not valid JSON raises JSONException, which is printed and
				// swallowed so the callback still returns normally.
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/** 接收通知点击的消息 */
	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
		// Ends with customContent= followed by the raw custom content; recordPushContent splits on
		// that marker to rebuild the PushObject.
		String notifyString = "通知点击 title=\"" + title + "\" description=\"" + description + "\" customContent=" + customContentString;
		Log.d(TAG, notifyString);

		// 自定义内容获取方式，mykey对应通知推送时自定义内容中设置的键
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// 记录消息内容
		recordPushContent(context, notifyString);
	}

	/** setTags()的回调 */
	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags=" + failTags + " requestId=" + requestId;
		Log.d(TAG, responseString);
		// This text has no customContent= marker, so recordPushContent only records it and never
		// opens a page.
		recordPushContent(context, responseString);
	}

	/** delTags()的回调 */
	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags=" + failTags + " requestId=" + requestId;
		Log.d(TAG, responseString);
		recordPushContent(context, responseString);
	}

	/** listTags()的回调 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
		Log.d(TAG, responseString);
		recordPushContent(context, responseString);
	}

	/** 解绑请求的回调 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
		Log.d(TAG, responseString);

		// 解绑定成功，设置未绑定flag
		if (errorCode == 0) {
			AppMetaUtils.saveBindFlag(context, false);
		}
	}

	// 记录消息内容，并按自定义内容打开对应页面
	private void recordPushContent(final Context context, final String content) {
		Log.d(TAG, "updateContent");
		// Splitting on the marker leaves the custom content in part 1. For example,
		// "...customContent={"push_type":"web"}" gives two parts, and part 1 is the JSON. If
		// nothing follows the marker, Java drops the trailing empty string, the array has length
		// 1, and obj stays null.
		String[] contentParts = content.split("customContent=");
		// 没有自定义内容时只记录，不打开页面
		PushObject obj = null;
		try {
			// Malformed JSON throws JsonSyntaxException, which is caught, so the message is still
			// recorded and obj stays null.
			obj = contentParts.length > 1 ? new Gson().fromJson(contentParts[1], PushObject.class) : null;
		} catch (JsonSyntaxException e) {
			// 自定义内容不是JSON时只记录
			e.printStackTrace();
		}
		// 记录最后一次消息内容
		String msg = "" + AppMetaUtils.defaultString;
		// A newline separates the earlier entries from the new one, so defaultString grows by one
		// line per call.
		if (!msg.equals("")) {
			msg += "\n";
		}
		// For example, a message at 14:05:09 gets the prefix "14-05-09: ".
		SimpleDateFormat dateFormatter = new SimpleDateFormat("HH-mm-ss"); //时间格式
		String dateStr = dateFormatter.format(new Date());
		msg += dateStr + ": ";
		msg += content;
		AppMetaUtils.defaultString = msg;
		if (obj != null) {
			handlePushObject(context, obj);
		}
	}

	private void handlePushObject(Context context, final PushObject obj) {
		// Comparing with the constant first means a null push_type does not throw and falls
		// through to the splash screen.
		if ("web".equals(obj.getPush_type())) {
			// The push id, title and url are copied into an Advertise and sent to WebViewActivity
			// under the extra key "advertise".
			Advertise am = new Advertise();
			am.setAds_id(obj.getPush_id());
			am.setTitle(obj.getPush_title());
			am.setLink_url(obj.getPush_url());
			Intent intent = new Intent();
			intent.setClass(context.getApplicationContext(), WebViewActivity.class);
			// NEW_TASK is required because the activity is started from the application context
			// rather than from an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// 广告
			intent.putExtra("advertise", am);
			context.getApplicationContext().startActivity(intent);

		} else {

			Intent intent = new Intent();
			intent.setClass(context.getApplicationContext(), SplashActivitiy.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.getApplicationContext().startActivity(intent);
		}
	}
}
