/*
 * Callback that receives a typed list of PlaylistData rather than an Object.
 */
package unnamed;

import com.ixlevo.tingshuo.model.user.center.PlaylistData;

import java.util.List;

public interface PlaylistCallback {
    void onSuccess(List<PlaylistData> result);

    void onFailure(String string);
}
