/*
 * Loads the startup ad image in the background and shows it. The image is read from a private
 * cache file named from a hash of the URL; if that file is missing, it is downloaded, scaled to
 * 60% of the screen width and saved there as PNG. On the UI thread a non-null bitmap is set on the
 * image view, made clickable for show type 0, and marks the ad loaded. The load latch is counted
 * down either way, which releases StartupAdRunnable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3063901.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask2 extends AsyncTask {
	final PhoneGap	phoneGap;
	private Context	context;
	private ImageView	imageView;
	/**
	 * Ad actions; AdClickListener opens only the first one.
	 */
	ArrayList	items;

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadIconBitmap((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			if (phoneGap.adInfo.showType == 0) 
				imageView.setOnClickListener(new AdClickListener(this));
			PhoneGap.setAdLoaded(phoneGap, true);
		}
		PhoneGap.getAdLoadLatch().countDown();
	}

	public IconLoadTask2(PhoneGap pActivity, Context pContext, ImageView pIconView, ArrayList pAiList) {
		this.phoneGap = pActivity;
		this.context = pContext;
		this.imageView = pIconView;
		this.items = pAiList;
	}
	private Bitmap loadIconBitmap(String... params) {
		Bitmap bitmap = null;
		try {
			String iconUrl = params[0];
			String iconCacheFile = "ZHUI_ICONCACHE_" + DensityUtil.hash(iconUrl) + ".png";
			if (phoneGap.getFileStreamPath(iconCacheFile).exists()) {
				bitmap = BitmapFactory.decodeFile(phoneGap.getFileStreamPath(iconCacheFile).getAbsolutePath());
			} else {
				Bitmap bitmapSrc = ImageLoader.download(iconUrl);
				int srcHeight = bitmapSrc.getHeight();
				int srcWidth = bitmapSrc.getWidth();
				// scale to 60% of the screen width, keeping the aspect ratio
				int maxWidth = 60 * phoneGap.getWindowManager().getDefaultDisplay().getWidth() / 100;
				// The height keeps the aspect ratio: a 720-pixel screen gives maxWidth 432, so a
				// 600x300 source becomes 432 by 300*432/600 = 216.
				bitmap = Bitmap.createScaledBitmap(bitmapSrc, maxWidth, srcHeight * maxWidth / srcWidth, true);
				bitmapSrc.recycle();
				FileOutputStream out = phoneGap.openFileOutput(iconCacheFile, Context.MODE_PRIVATE);
				// PNG is lossless, so the quality value 90 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
