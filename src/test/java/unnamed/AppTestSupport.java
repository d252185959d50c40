package unnamed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Starts the stub server, points the app's server setting at it, and waits for the app's
 * background work to reach the UI thread.
 */
final class AppTestSupport {
	static StubServer server;

	static StubServer startServer() throws Exception {
		if (server == null) {
			server = new StubServer(0, "stubs/server/data.json");
		}
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("cn.ralrotra.client3063901_preferences", 0).edit()
				.putString("server_url", server.url()).commit();
		return server;
	}

	/** Runs the UI thread's messages until the condition holds, for ten seconds at most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not reached");
	}
}
