package unnamed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.main;
import stubs.server.StubServer;

/**
 * Starts the stub server, points the app's server setting at it, waits for the app's background
 * work to reach the UI thread, and finds views in the pages.
 */
final class AppTestSupport {
	/**
	 * This is created on the first call only and kept for every later test in the run.
	 */
	static StubServer server;

	static StubServer startServer() throws Exception {
		if (server == null) {
			server = new StubServer(0, "stubs/server/data");
		}
		// These preference writes run on every call, even when the server already exists.
		setServerUrl(server.url());
		// the pay plug-in's package from the stub server, never from the address that the app names
		RuntimeEnvironment.getApplication().getSharedPreferences("cn.ralrotra.client3063901_preferences", 0).edit()
				.putString("umspay_url", server.url() + server.data.getJSONObject("PayPlugin").getString("Path")).commit();
		// The app's static state lives on between tests of one run.
		main.registered = false;
		ServerConfig.loginString = "";
		MyApplication.cartCount = 0;
		return server;
	}

	static void setServerUrl(String url) {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("cn.ralrotra.client3063901_preferences", 0).edit().putString("server_url", url)
				.commit();
	}

	/** Registers a user with the server and stores the login as the app does; returns the user. */
	static JSONObject storedLogin() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		LoginResult result = new LoginResult(HttpClient.request(context, server.url() + "/user/Reg.json", 0, false, true));
		context.getSharedPreferences("login", 0).edit().putString("loginstr", result.loginStr)
				.putString("username", result.userName).commit();
		// This is the server's own record of the user. Tests change what the server holds by
		// editing it and read created orders back from it.
		return server.users.get(result.loginStr);
	}

	/** The next dialog shown after previous (null: any) that is not a loading dialog. */
	static AlertDialog dialogAfter(AlertDialog previous) throws InterruptedException {
		// Loading dialogs and the previous dialog do not count. Only a new dialog that is showing
		// ends the wait.
		waitFor(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && dialog != previous && dialog.isShowing() && !(dialog instanceof LoadingDialog);
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Runs the UI thread's messages until the condition holds, for ten seconds at most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds with a 20 ms pause between them make about ten seconds. Each round idles the
		// looper before testing, so pending messages run even when the condition already holds.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not reached");
	}

	/** The first view of the class below root (root itself included), or null. */
	static <T> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		// The search is depth first and checks children in index order, so the result is the first
		// match in that order.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The views of the class below root, in their order. */
	static <T> ArrayList<T> all(View root, Class<T> type) {
		ArrayList<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			found.addAll(all(((ViewGroup) root).getChildAt(i), type));
		}
		return found;
	}

	/** The text of the text view with that id below root. */
	static String text(View root, int id) {
		// This throws if the id is missing or the view is not a TextView.
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
