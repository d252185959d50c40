/*
 * Downloads the plugin APK from the server's plugin URL into the activity's download directory as
 * umspay.apk, off the UI thread. It keeps the activity's fileSize and downloadedSize fields
 * current and reports through sendDownloadMessage: 0 when started, 1 after every chunk, 2 when
 * done and -1 on any exception. DownloadHandler turns these codes into dialog updates.
 */
package unnamed;

import cn.ralrotra.client3063901.WeShopPayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ApkDownloadThread extends Thread {
	private DownloadClickListener listener;
	ApkDownloadThread(DownloadClickListener pListener) {
		listener = pListener;
	}
	public final void run() {
		try {
			URL url = new URL(ServerConfig.getPluginUrl(listener.activity));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			InputStream inputStream = connection.getInputStream();
			// getContentLength gives -1 when the server sends no length.
			listener.activity.fileSize = connection.getContentLength();
			File file = new File(listener.activity.downloadDir + "/umspay.apk");
			FileOutputStream outputStream = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int i = 0;
			// Reset before message 0 so a repeated download starts counting from zero.
			listener.activity.downloadedSize = 0;
			WeShopPayActivity.sendDownloadMessage(listener.activity, 0);
			while ((i = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, i);
				listener.activity.downloadedSize = listener.activity.downloadedSize + i;
				// One progress message is sent per read of up to 1024 bytes.
				WeShopPayActivity.sendDownloadMessage(listener.activity, 1);
			}
			inputStream.close();
			outputStream.close();
			WeShopPayActivity.sendDownloadMessage(listener.activity, 2);
		} catch (Exception localException) {
			localException.printStackTrace();
			WeShopPayActivity.sendDownloadMessage(listener.activity, -1);
		}
	}
}
