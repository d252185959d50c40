/*
 * Loads the ad icon on a background thread and shows it in the given image view. The bitmap comes
 * from an app-private cache file named by a hash of the URL. Otherwise it is downloaded, scaled to
 * 60% of the screen width and written to that cache. Back on the UI thread, a result sets the
 * image, perhaps a click listener and the ad-loaded flag. The activity's ready latch is counted
 * down whether or not loading worked.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3063901.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask {

	final HtmlModeActivity activity;
	private Context context;
	private ImageView imageView;
	/**
	 * Action items of the ad; IconClickListener opens the first one.
	 */
	ArrayList items;
	
	public IconLoadTask(HtmlModeActivity activity, Context context, ImageView imageView, ArrayList items) {
		super();
		
		this.activity = activity;
		this.context = context;
		this.imageView = imageView;
		this.items = items;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Object doInBackground(Object... params) {
		// The parameters are treated as URL strings, and loadIcon reads only the first.
		return loadIcon((String[]) params);
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(Result)
	 */
	@Override
	protected void onPostExecute(Object result) {
		final Bitmap bitmap = (Bitmap) result;
		// A null result, from any load failure, leaves the image view, its listener and the
		// ad-loaded flag unchanged.
		if (bitmap != null) {
	        imageView.setImageBitmap(bitmap);
	        
	    	/* 检查 Advertise 类型 */
			if (activity.advInfo.showType == 0) {
		        imageView.setOnClickListener(new IconClickListener(this));
			}
	        
	        HtmlModeActivity.setAdLoaded(activity, true); 
		}
		
		// The latch is counted down on failure too, so whatever waits on it is released either
		// way.
		HtmlModeActivity.getReadyLatch().countDown();
	}

	private Bitmap loadIcon(String... urls) {
		/* 返回的图像 */
		Bitmap bitmap = null;

		try {
			/* 获取参数值 */
			String url = urls[0];
			// The name depends only on the URL hash, so the same URL reuses one file across runs.
			String cacheFile = "ZHUI_ICONCACHE_" + DensityUtil.hash(url) + ".png"; 

			// A cached file is decoded as it is, without rescaling to the current display.
			if (activity.getFileStreamPath(cacheFile).exists()) {
				bitmap = BitmapFactory.decodeFile(
						activity.getFileStreamPath(cacheFile).getAbsolutePath());
			}
			else {
				/* 请求 HTTP 服务器内容 */
				Bitmap downloaded = ImageLoader.download(url);

				/* 缩放图像为指定大小 */
				int newHeight, newWidth;
				int height = downloaded.getHeight();
				int width = downloaded.getWidth();
				
				/* 计算新的宽、高 */
				int maxWidth = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
				newWidth = maxWidth;
				newHeight = maxWidth * height / width;
				
				bitmap = Bitmap.createScaledBitmap(downloaded, newWidth, newHeight, true); /* 设置图片新的大小 */
				// The original is recycled once the scaled copy exists and must not be used after
				// this.
				downloaded.recycle();
				
				FileOutputStream fos = activity.openFileOutput(cacheFile, Context.MODE_PRIVATE);
				// PNG is lossless, so the quality value 90 does not change the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}
		} catch (Exception e) {
			// Any exception, such as a failed download or a zero width, is printed. If only the
			// cache write failed, the scaled bitmap is still returned.
			e.printStackTrace();
		}

		return bitmap;
	}
	
}
