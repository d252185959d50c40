/*
 * Shows one image on a dialog-style screen. ImageLoader fetches it from a URL that ApiClient
 * builds from the SourceID extra and four fifths of the display size, and a scaled placeholder is
 * shown until it arrives. A touch that reaches the activity closes it, and statistics sessions
 * follow the is_stat string.
 */
package cn.ralrotra.client3063901;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.analytics.NdAnalytics;

import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.OpenImageClickListener;

public class ImageViewDialogActivity extends Activity{
	private ImageView imageView;
	private ImageButton closeButton;
	private int width,height;
	private ImageLoader loader;
	private Bitmap placeholder;
	private String sourceId;

	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.sourceId;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyApplication.instance.addActivity(this);
		
		if (this.getString(R.string.is_stat).equals("2")) {
			ApiClient.statInit(this);
		}
		
		this.setContentView(R.layout.imageview_dialog_activity);				
		
		loader = new ImageLoader(ImageViewDialogActivity.this);
		// The placeholder drawable is turned into a bitmap and scaled by DensityUtil before
		// loading starts.
		placeholder = DensityUtil.scaleBitmap(DensityUtil.drawableToBitmap(getResources().getDrawable(R.drawable.img_placeholder)));
		sourceId = getIntent().getStringExtra("SourceID");
			
		imageView = (ImageView)this.findViewById(R.id.targetImage);
		closeButton  = (ImageButton)this.findViewById(R.id.closeButton);
		
		// Integer math multiplies before dividing: a 1080 by 1920 display gives 864 by 1536, and
		// these values go both into the URL and in as the target size.
		width = this.getWindowManager().getDefaultDisplay().getWidth()*4/5;
		height = this.getWindowManager().getDefaultDisplay().getHeight()*4/5;
		loader.loadImage(ImageViewDialogActivity.this, ApiClient.buildImageUrl(this, sourceId, width, height),
				imageView, placeholder, width, height,null,0);
		
		closeButton.setOnClickListener(new OpenImageClickListener(this));
	}
	
	//统计
	@Override
	protected void onResume() {
	       super.onResume();
			if(this.getString(R.string.is_stat).equals("1")){
				 NdAnalytics.onStartSession(this);
			}else if(this.getString(R.string.is_stat).equals("2")){
				ApiClient.statResume(this);
			}
	   }
	
	//统计
	@Override
	protected void onPause() {
	       super.onPause();
			if(this.getString(R.string.is_stat).equals("1")){
				 NdAnalytics.onStopSession(this);
			}else if(this.getString(R.string.is_stat).equals("2")){
				ApiClient.statPause(this);
			}
	   }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes finishes the screen; the event is still passed on
		// to the base handler.
		this.finish();
		return super.onTouchEvent(event);
	}
}
