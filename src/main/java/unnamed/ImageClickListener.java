/*
 * Click listener that opens ImageViewDialogActivity from the adapter's activity and passes the
 * item's source id as the SourceID extra, so the item's detail and source must be non-null.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.ImageViewDialogActivity;

final class ImageClickListener implements View.OnClickListener
{
	  private GridImageAdapter adapter;
	  private CardInfo item;

	  ImageClickListener(GridImageAdapter adapter, CardInfo item)
	  {
	    this.adapter = adapter;
	    this.item = item;
	  }

	  public final void onClick(View view)
	  {
	    Intent localIntent = new Intent(this.adapter.activity, ImageViewDialogActivity.class);
	    localIntent.putExtra("SourceID", this.item.detail.source.id);
	    this.adapter.activity.startActivity(localIntent);
	  }
}
