// Stand-in for the map SDK's general listener, through which the map engine reports network and
// permission state.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
