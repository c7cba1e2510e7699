/*
 * Turns a playlist reply into a List of PlayListObject: when the request succeeded and the status
 * text equals 9990000, each element of the contents array is mapped with Gson in order and the
 * list goes to onData; another status sends resMsg to onError.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.playlist.PlayListObject;

import java.util.ArrayList;
import java.util.List;

class PlaylistRequestHandler implements HttpCallback {
	final PlaylistApi api;
	private final ResultCallback callback;

	PlaylistRequestHandler(PlaylistApi api,ResultCallback callback){
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onResult( Result result ) {

		try {
			if ( result.isSuccess() ) {
				PlayListObject data;
				List<PlayListObject> mDataSets = new ArrayList<PlayListObject>();// 用来存放reuslt解析之后得到的对象
				Gson gson = new Gson();
				JsonParser parser = new JsonParser();
				JsonObject jsonResult = parser.parse( (String) result.getObj() )
						.getAsJsonObject();
				JsonArray jPlaylists = jsonResult
						.getAsJsonArray( "contents" );
				// Compared as JSON text, so only an unquoted 9990000 matches.
				String status = jsonResult.get("status").toString().trim();
				if (status.equals("9990000")) {

					try {
						// 循环将JsonArray中的数据转化为对象
						for (int i = 0; i < jPlaylists.size(); i++) {
							data = gson.fromJson(jPlaylists.get(i) ,
									PlayListObject.class);
							mDataSets.add(data);
						}
						callback.onData(mDataSets);
					} catch (Exception e) {
						Log.e("LoadMore--Pate", ""+ e.toString());
						e.printStackTrace();
					}

				} else {
					final String errorMsg = jsonResult.get("resMsg").toString();

					callback.onError(errorMsg);
				}
			}

		} catch ( Exception e ) {
			// Body or status problems outside the mapping loop, such as non-JSON text or a missing
			// status, end here as "outtime".
			callback.onError("outtime");
		}

	}

}
