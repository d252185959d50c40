/*
 * Fetches a url with a plain GET and returns the body decoded as UTF-8. The cacheTime, useCache
 * and noLogin parameters are not read here.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET of the server's answers.
 */
public final class HttpClient {
	/**
	 * Returns the body of the answer to url; a status other than 200 throws.
	 */
	public static String request(Context context, String url, int cacheTime, boolean useCache, boolean noLogin)
			throws IOException {
		ApiClient.logTagged("HttpClient", url);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies the body in 4096-byte chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			// Runs on success and on failure, including the throw for a status other than 200.
			connection.disconnect();
		}
	}
}
