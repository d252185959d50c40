/*
 * Starts the camera with request code 1 and asks it to write the picture to camera.jpg under the
 * app's folder on external storage. When storage is not mounted, a cancelable dialog shows the
 * storage-unavailable text followed by the state string.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.ActionView;

import java.io.File;
import java.io.IOException;

// 从相机拍摄
public final class CameraCaptureClickListener implements View.OnClickListener {
	private ActionView actionView;

	public CameraCaptureClickListener(ActionView actionView) {
		super();
		this.actionView = actionView;
	}

	// 调用系统相机，并存入指定名字的文件camera.jpg
	@Override
	public final void onClick(View view) {
		String state = Environment.getExternalStorageState();
		// "mounted" is the value of Environment.MEDIA_MOUNTED.
		if(state.equals("mounted")) {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath()
					// 获取外部存储设备的绝对路径
					+ File.separatorChar + "Android/data/" + this.actionView.activity.getPackageName() + "/files/camera.jpg";
			// 不存在就创建，创建的目录为包名目录
			File file = new File(path);
			// If the file cannot be created, the failure is only logged, and the camera is still
			// started with the same output path.
			try {
				if(!file.exists()) {
					file.getParentFile().mkdirs();
					file.createNewFile();
				}
			}
			catch(IOException e) {
				ApiClient.logTagged("AppDebug", "Could not create file: " + e);
			}

			ApiClient.logTagged("AppDebug", path);
			Uri uri = Uri.fromFile(file);
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// 指定文件输出路径
			intent.putExtra("output", uri);
			this.actionView.activity.startActivityForResult(intent, 1);
			return;
		}

		new AlertDialog.Builder(this.actionView.activity).setMessage(this.actionView.activity.getString(R.string.storage_unavailable)
				+ state).setCancelable(true).create().show();
	}
}
