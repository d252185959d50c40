/*
 * Listener for the map SDK's general callbacks. It logs network-state and permission errors and
 * shows the map error toast. On a failed permission check it also clears the application's map
 * permission flag.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.R;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralListener implements MKGeneralListener {

	/* (non-Javadoc)
	 * @see com.baidu.mapapi.MKGeneralListener#onGetNetworkState(int)
	 */
	@Override
	public void onGetNetworkState(int iError) {
		// Every network-state callback is treated as an error and shows the toast, whatever the
		// code.
		ApiClient.logTagged("MyGeneralListener", "onGetNetworkState error is "+ iError);
		// The application context keeps the toast independent of any visible activity.
		Toast.makeText(
			MyApplication.instance.getApplicationContext(), 
			MyApplication.instance.getString(R.string.map_net_error), 
			Toast.LENGTH_LONG
		).show();
	}

	/* (non-Javadoc)
	 * @see com.baidu.mapapi.MKGeneralListener#onGetPermissionState(int)
	 */
	@Override
	public void onGetPermissionState(int iError) {
		ApiClient.logTagged("MyGeneralListener", "onGetPermissionState error is "+ iError);
		// Any code but 0 (the key check passed) marks map permission as not granted.
		if (iError != 0) {
			Toast.makeText(
				MyApplication.instance.getApplicationContext(), 
				MyApplication.instance.getString(R.string.map_net_error), 
				Toast.LENGTH_LONG
			).show();
			// A later callback with code 0 does not set the flag back to true.
			MyApplication.instance.mapPermissionGranted = false;
		}
	}

}
