/*
 * Lets page JavaScript open the app's share dialog. share turns the page's JSON string into a
 * ShareSdkResult through Gson, then copies the title, text, image URL and site URL into a fresh
 * ShareContent. It then posts a task to the UI thread that builds a ShareDialog from the stored
 * activity and listener.
 */
package com.ixlevo.tingshuo.model.ui;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import cn.sharesdk.ShareSdkResult;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.ShareContent;

import unnamed.ShareDialog;

/**
 * 与Js交互类
 */
public class JsOperation {

    private Activity mActivity;
    private PlatformActionListener platformActionListener;
    private ShareContent shareContent;


    /**
     * The activity supplies both the UI thread and the dialog's context, and the same listener
     * goes to every dialog this object opens.
     */
    public JsOperation(Activity activity, PlatformActionListener platformActionListener) {
        this.mActivity = activity;
        this.platformActionListener = platformActionListener;
    }

    /**
     * 分享
     * @param shareData     分享所需内容
     */
    @JavascriptInterface
    public void share(String shareData) {
        JsonParser jp = new JsonParser();
        // Malformed JSON makes parse throw, and a valid value that is not an object, such as an
        // array, makes getAsJsonObject throw, so in both cases no dialog is posted.
        JsonObject jo = jp.parse(shareData).getAsJsonObject();
        Gson gson = new Gson();
        ShareSdkResult ssr = gson.fromJson(jo, ShareSdkResult.class);
        shareContent = new ShareContent();
        shareContent.setTitle(ssr.getTitle());
        shareContent.setContent(ssr.getText());
        shareContent.setImageUrl(ssr.getImageUrl());
        shareContent.setUrl(ssr.getSiteUrl());
        // the bridge calls in on its own thread: the dialog is made and shown on the UI thread
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ShareDialog(mActivity,R.style.Translucent_NoTitle,shareContent,platformActionListener).show();
            }
        });
    }
}
