/*
 * Asks the server once for news newer than the stored id and broadcasts each item to this app's
 * own package, then stores the largest id seen so the next check starts after it. It runs on its
 * own thread, and any failure is only logged: an exception before the commit leaves the stored id
 * as it was.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.ralrotra.client3063901.CheckAlarmReceiver;
import cn.ralrotra.client3063901.R;

/**
 * Asks the server for content newer than the last notice and hands each new item to the notice
 * receiver as a push broadcast.
 */
public final class NetworkCheckThread extends Thread {
	private final Context context;

	public NetworkCheckThread(CheckAlarmReceiver receiver, Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			// The last id survives between checks in this private preferences file, and is 0 until
			// a check has stored one.
			SharedPreferences preferences = context.getSharedPreferences("cn.ralrotra.client3063901_preferences", Context.MODE_PRIVATE);
			long lastId = preferences.getLong("NewLastID", 0);
			ApiResponse response = new ApiResponse(ApiClient.shopRequest(context, "/CheckNew", "LastID=" + lastId));
			JSONArray items = response.json.optJSONArray("Items");
			// A refused answer sends nothing, yet the unchanged id is still written back below.
			for (int i = 0; response.status.success && items != null && i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				Intent intent = new Intent("android.cn.zhui.push" + context.getString(R.string.appid));
				intent.setPackage(context.getPackageName());
				intent.putExtra("SCID", item.optInt("SCID"));
				intent.putExtra("SoftID", item.optInt("SoftID"));
				intent.putExtra("NewLastID", item.optLong("NewLastID"));
				intent.putExtra("NewContent", item.optString("NewContent"));
				intent.putExtra("ZhuiType", item.optInt("ZhuiType"));
				intent.putExtra("ZhuiID", item.optInt("ZhuiID"));
				// Max keeps the stored id from moving back if items come out of order, e.g. 12
				// then 9 still leaves 12.
				lastId = Math.max(lastId, item.optLong("NewLastID"));
				context.sendBroadcast(intent);
			}
			preferences.edit().putLong("NewLastID", lastId).commit();
		} catch (Exception e) {
			ApiClient.logTagged("CheckNewService", "check failed: " + e);
		}
	}
}
