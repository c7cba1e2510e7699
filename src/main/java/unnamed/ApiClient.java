/*
 * Wraps the HTTP calls for one screen. Each request method passes a fixed host, the caller's
 * method code, path and parameter map to HttpClient, together with a handler object. That handler
 * parses the response and reports to the caller's callback or listener. Handlers keep a reference
 * to this client as owner, which lets the object handlers dismiss the shared loading dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.ixlevo.tingshuo.R;

import java.util.Map;

public class ApiClient {
	private Context context;
	/**
	 * Created only when the constructor gets loading true and a non-null context; otherwise it
	 * stays null. The object requests show it and their handlers dismiss it.
	 */
	Dialog loadingDialog;// 加载界面
	
	public ApiClient(Context context, boolean loading) {
		this.context = context;
		// loading 为 true 时创建加载对话框
		if (loading) {
			if (this.context != null)
				loadingDialog = new LoadingDialog(context,
						R.style.Translucent_NoTitle, "");
		}
	}
	
	public void requestData(final int method, String address, Map<String, Object> map, 
			final ResultCallback callback) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map, 
				new StatusResultHandler(this, callback));
		
	}
	
	
//	备注列表
	public void requestRemarkList(final int method, String address, Map<String, Object> map, 
			final ApiListener listener) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map, 
				new RemarkListResultHandler(this, listener));
	}
	
    //resultClass是结果要转换的model类名
    //loading显示为true
    //domain 参数未使用，始终请求默认地址
	public <T> void requestObject(String domain, Map<String, Object> params, final ResultCallback callback,
			final Class<T> resultClass, final String url, final int method){
		if(loadingDialog!=null){
			loadingDialog.show();
		}
		HttpClient.request(context, "http://203.0.113.10:8100", method, url, params,
				new ObjectResultHandler(this, resultClass, callback));
	}
	
    //resultClass是结果要转换的model类名
    //loading显示为true
	public <T> void requestObjectWithSuffix(String domain, Map<String, Object> params, final ResultCallback callback,
			final Class<T> resultClass, final String url, final int method, String suffix){
		// Example: url "user/info" with suffix "42" becomes "user/info/42"; an empty or null
		// suffix leaves the url unchanged.
		String mUrl=url;
		if(!TextUtils.isEmpty(suffix)){
			mUrl+="/"+suffix;
		}
		if(loadingDialog!=null){
			loadingDialog.show();
		}
		// Unlike requestObject, the caller's domain is used as the host here.
		HttpClient.request(context, domain, method, mUrl, params,
				new ObjectWithSuffixResultHandler(this, resultClass, callback));
	}
	
	public void requestCollectionStatus(final int method, String address, Map<String, Object> map, 
			final ResultCallback callback) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map, 
				new CollectionStatusResultHandler(this, callback));
	}
	
	
	
//	用户收藏列表
	public void requestCollectionList(final int method, String address, Map<String, Object> map, 
			final ApiListener listener) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map, 
				new CollectionListResultHandler(this, listener));
	}
	
}
