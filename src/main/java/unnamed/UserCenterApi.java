/*
 * Issues user-center requests against the fixed base URL with the caller's method, path and
 * params. Each method differs only in its reply handler, which decides how the body becomes data:
 * UserCenterCallback builds a UserCenter, UserWallCallback a list, SingerCallback a Singer,
 * ContentsCallback a raw array and RelationCallback a string.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public class UserCenterApi {

	private Context context;

	public UserCenterApi( Context context ) {
		super();
		this.context = context;
	}

	/**
	 * 获取用户个人信息
	 */
	public void requestUserCenter( int method, String url,
			Map<String, Object> params, ResultCallback callback ){
		// No request state is kept; repeated calls make independent requests with fresh handlers.
		HttpClient.request(context, "http://203.0.113.10:8100",
				method, url, params, new UserCenterCallback(this,callback) );
	}

	/**
	 *获取用户个人主页上传数据
	 */
	public void requestUserWall( int method, String url,
			Map<String, Object> params, ResultCallback callback ){
		HttpClient.request(context, "http://203.0.113.10:8100",
				method, url, params, new UserWallCallback(this,callback) );
	}

	public void requestSinger(int method, String url, Map<String, Object> params,
								   ResultCallback callback) {

		HttpClient.request(context, "http://203.0.113.10:8100",
				method, url, params, new SingerCallback(this,callback) );
	}

	public void requestContents( int method, String url,
							  Map<String, Object> params, ResultCallback callback ){
		HttpClient.request(context, "http://203.0.113.10:8100",
				method, url, params, new ContentsCallback(this,callback) );
	}

	public void requestRelation( int method, String url,Map<String, Object> params,ResultCallback result ) {
		HttpClient.request(context, "http://203.0.113.10:8100",
				method, url, params, new RelationCallback(this,result) );
	}
}
