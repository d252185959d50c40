// Stand-in for the Baidu map SDK's engine manager, which the application starts once with its
// general listener; the engine reports network and permission state to that listener.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	/** The listener that the engine reports to. */
	public MKGeneralListener listener;

	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		this.listener = listener;
		return true;
	}
}
