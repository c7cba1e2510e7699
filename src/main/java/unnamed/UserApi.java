/*
 * Starts user-related requests against the fixed base URL, each paired with its own reply handler
 * that wraps the caller's ResultCallback. When built with hasDialog, a LoadingDialog is created
 * once; requestWithDialog shows it, and UserDataCallback dismisses it when the reply arrives.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.ixlevo.tingshuo.R;

import java.util.Map;

public class UserApi {

	private Context context;
	/**
	 * Package-visible so UserDataCallback can dismiss it; it stays null without hasDialog.
	 */
	Dialog loadingDialog;

	public UserApi( Context context, boolean hasDialog ) {
		super();
		this.context = context;
		if( hasDialog ) {
			loadingDialog = new LoadingDialog( context, R.style.Translucent_NoTitle, "" );
		}
	}

	/**
	 * 请求验证码
	 */
	public void requestCaptcha( int method, String url,
			Map<String, Object> params, ResultCallback callback ) {

		HttpClient.request(context, "http://203.0.113.10:8100",
				method, url, params, new CaptchaCallback(this, callback) );
	}

	public <T> void requestWithDialog(Map<String, Object> params, ResultCallback callback, Class<T> clazz, String urlValue, int urlType, String obj ) {
		if( loadingDialog != null ) {
			loadingDialog.show();
		}
		// A null or empty obj leaves urlValue as is; otherwise it becomes an extra path segment,
		// so "/user" with "42" gives "/user/42".
		if ( obj != null && "" != obj && !TextUtils.isEmpty(obj ) ) {

			urlValue += "/" + obj;
		}
		// clazz tells UserDataCallback which type to build from user_data.
		HttpClient.request(context, "http://203.0.113.10:8100", urlType, urlValue, params, new UserDataCallback(UserApi.this, clazz, callback));
	}

	public void requestBound( int method, String url, Map<String, Object> params, ResultCallback callback){
		HttpClient.request(context, "http://203.0.113.10:8100",
				method, url, params, new BoundCallback(this, callback) );
	}

    public void requestReset( int method, String url, Map<String, Object> params, ResultCallback callback){
        HttpClient.request(context, "http://203.0.113.10:8100",
                method, url, params, new ResetCallback(this, callback) );
    }

    public void requestBindStatus( int method, String url, Map<String, Object> params, ResultCallback callback){
        HttpClient.request(context, "http://203.0.113.10:8100",
                method, url, params, new BindStatusCallback(this, callback) );
    }
}
