/*
 * Sends ring requests to a fixed host through HttpClient.request. loadRings parses a single Ring
 * with RingHandler, and loadRingPage hands the reply to RingCallback.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public class RingClient
{
    private Context context;

    /**
     * The Context is kept only to pass along with each request.
     */
    public RingClient(Context context){ this.context = context;}

    public void loadRings(int requestID, String methodName , Map<String, Object> requestParams, final ResultCallback jsonCallback) {
        String host = "http://203.0.113.1:8100";
        HttpClient.request(context, host, requestID, methodName, requestParams, new RingHandler(this, jsonCallback));
    }

    public void loadRingPage(int requestID, String methodName, Map<String, Object> requestParams, final ResultCallback jsonCallback) {
        String host = "http://203.0.113.1:8100";
        HttpClient.request(context, host, requestID, methodName, requestParams, new RingCallback(this, jsonCallback));
    }

}
