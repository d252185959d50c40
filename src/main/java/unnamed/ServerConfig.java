package unnamed;

import android.content.Context;

import java.net.URLEncoder;

import cn.ralrotra.client3063901.R;

/**
 * Server address and the parameters that every request carries.
 */
public final class ServerConfig {
	/** Extension of the server's data paths. */
	public static final String extension = "json";

	/** Login string of the current user; empty before registration. */
	public static String loginString = "";

	/**
	 * The server address: the "server_url" setting, or the server_url resource when it is unset.
	 * A serverType that is itself an address wins.
	 */
	public static String getServerUrl(Context context, String serverType) {
		// Any value that starts with "http" counts as an address, "https" included.
		if (serverType != null && serverType.startsWith("http")) {
			return serverType;
		}
		// The file is the package's default preferences name; a stored "server_url" overrides the
		// resource.
		return context.getSharedPreferences("cn.ralrotra.client3063901_preferences", Context.MODE_PRIVATE)
				.getString("server_url", context.getString(R.string.server_url));
	}

	/** Login string and application id, each behind an "&". */
	public static String getCommonParams(Context context) {
		// The login string is URL-encoded; the app id goes in as written.
		return "&LoginStr=" + URLEncoder.encode(loginString) + "&AppID=" + context.getString(R.string.appid);
	}

	/** The address of the pay plug-in's package: the "umspay_url" setting, or the umspay_url resource when it is unset. */
	public static String getPluginUrl(Context context) {
		// Same preferences file as the server address; a stored "umspay_url" overrides the
		// resource.
		return context.getSharedPreferences("cn.ralrotra.client3063901_preferences", Context.MODE_PRIVATE)
				.getString("umspay_url", context.getString(R.string.umspay_url));
	}
}
