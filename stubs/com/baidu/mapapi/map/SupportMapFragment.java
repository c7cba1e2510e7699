// Stand-in for the map SDK's SupportMapFragment (com.baidu.mapapi.map): a support-v4 Fragment that
// would hold a MapView; the app only names the type.
package com.baidu.mapapi.map;

import android.support.v4.app.Fragment;

public class SupportMapFragment extends Fragment {
}
