/*
 * Starts HTTP requests for playlists, comments, status posts and version updates, all against the
 * same fixed host. Each request is paired with a handler that parses the reply and calls the
 * caller's callback. Every method passes its method code, path and parameters unchanged to
 * HttpClient.request, along with this client's Context. The handlers hold a reference to this
 * client, and UpdateResultHandler uses its context for a toast.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import java.util.Map;

public class NetworkClient {
    /**
     * This field is package-visible so handlers can read it; UpdateResultHandler shows its toast
     * with this context.
     */
    Context context;

    private Dialog loadingDialog;

    public NetworkClient(Context c) {
        context=c;
        loadingDialog =new Dialog(context);
    }

    /**
     * Results arrive in PlayListPageHandler, which reports a list of PlayListObject built from the
     * "contents" array.
     */
    public void loadPlayLists(int method, String url, Map<String, Object> requestParams, final ResultCallback callback) {
        String host = "http://203.0.113.1:8100";
        HttpClient.request(context, host, method, url, requestParams, new PlayListPageHandler(this, callback));
    }

    /**
     * Unlike the other methods, this one takes a JsonCallback and delivers the raw parsed JSON
     * object instead of mapped model objects.
     */
    public void loadJsonResponse(int method, String url, Map<String, Object> requestParams, final JsonCallback callback) {
        String host = "http://203.0.113.1:8100";
        HttpClient.request(context, host, method, url, requestParams, new JsonResultHandler(this, callback));
    }

    public void loadPlaylistData(int method, String url, Map<String, Object> requestParams, final PlaylistCallback callback) {
        String host = "http://203.0.113.1:8100";
        HttpClient.request(context, host, method, url, requestParams, new PlaylistDataHandler(this, callback));
    }

    public void loadPlayListCollections(int method, String url, Map<String, Object> requestParams, final ResultCallback callback) {
        String host = "http://203.0.113.1:8100";
        HttpClient.request(context, host, method, url, requestParams, new PlayListCollectionHandler(this, callback));
    }

    public void updateVersion(int method, String url, Map<String, Object> requestParams, final ResultCallback callback) {
        String host = "http://203.0.113.1:8100";
        HttpClient.request(context, host, method, url, requestParams, new UpdateResultHandler(this, callback));
    }

    public void loadComment(int method, String url, Map<String, Object> requestParams, final ResultCallback callback) {
        String host = "http://203.0.113.1:8100";
        HttpClient.request(context, host, method, url, requestParams, new CommentDetailHandler(this, callback));
    }

    public void loadComments(int method, String url, Map<String, Object> requestParams, final ResultCallback callback) {
        String host = "http://203.0.113.1:8100";
        HttpClient.request(context, host, method, url, requestParams, new CommentsResultHandler(this, callback));
    }

    /**
     * On success the handler reports only the status text, never any response data.
     */
    public void postStatusRequest(int method, String url, Map<String, Object> requestParams, final ResultCallback callback) {
        String host = "http://203.0.113.1:8100";
        HttpClient.request(context, host, method, url, requestParams, new NetworkStatusResultHandler(this, callback));
    }
}
