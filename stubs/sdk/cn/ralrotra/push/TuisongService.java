// Stand-in for the push channel's long-connection service: there is no push server here, so it
// only runs until it is stopped.
package cn.ralrotra.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TuisongService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
