// Stand-in for the analytics SDK's session calls: it keeps only the open-session count on this device.
package com.nd.analytics;

import android.content.Context;

public final class NdAnalytics {
	public static int openSessions;

	public static void onStartSession(Context context) {
		openSessions++;
	}

	public static void onStopSession(Context context) {
		openSessions--;
	}
}
