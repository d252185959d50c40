/*
 * In the background, opens the picked picture at index from the media store, scales it to 160
 * pixels wide, encodes it as JPEG at quality 80 and uploads it as Base64. On success, the server's
 * answer is added to the view's uploaded pictures and the picture's progress becomes 100.
 * Afterwards, on the main thread, the picture adapter is refreshed so the thumbnail and progress
 * show.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Base64;

import cn.ralrotra.client3063901.view.WeShopEvaluationView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Makes the small picture of a picked picture and sends it to the server; once it is kept there,
 * it counts among the evaluation's pictures and its progress is 100.
 */
public final class ThumbLoadTask extends AsyncTask {
	private final WeShopEvaluationView view;
	private final int index;

	public ThumbLoadTask(WeShopEvaluationView view, int index) {
		this.view = view;
		this.index = index;
	}

	@Override
	protected Object doInBackground(Object... params) {
		PicItem pic = WeShopEvaluationView.getPicAdapter(view).getPic(index);
		try {
			InputStream in = WeShopEvaluationView.getBaseActivity(view).getContentResolver()
					.openInputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pic.id));
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			// Height keeps the aspect ratio with integer division: a 1200×900 picture gives
			// 160×120.
			pic.thumb = Bitmap.createScaledBitmap(bitmap, 160, 160 * bitmap.getHeight() / bitmap.getWidth(), true);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			pic.thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
			PicGroup sent = ApiClient.uploadPicture(WeShopEvaluationView.getBaseActivity(view),
					Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
			WeShopEvaluationView.getUploadedPics(view).add(sent);
			// Reached only when every step above succeeded; after any exception the picture is not
			// added and its progress stays as it was.
			pic.progress = 100;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs whether or not the upload succeeded.
		WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
	}
}
