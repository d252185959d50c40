/*
 * Fetches a page for an action item on a background thread and then shows it. It either starts
 * BaseActivity with the page and item packed into the intent, or builds a detail view and adds it
 * to a given layout. The constructor shows a loading dialog at once, and doInBackground calls
 * loadContent, which picks the request by the item's view type. onPostExecute runs on the UI
 * thread: it shows the stored result, or a failure message, and then dismisses the dialog. The
 * open mode decides which of the two display paths is taken.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.LayoutRelative;
import cn.ralrotra.client3063901.view.CommodityDetailPageView;
import cn.ralrotra.client3063901.view.ContentShowView;
import cn.ralrotra.client3063901.view.PersonDetailPageView;
import cn.ralrotra.client3063901.view.WeiboDetailPageView;

public final class ContentOpenTask extends AsyncTask {
	
    @Override
	protected final Object doInBackground(Object[] objArr) {
        // Runs on the worker thread. The page is also stored in the result field, which
        // onPostExecute reads.
        return loadContent();
    }

	@Override
    protected final void onPostExecute(Object obj) {
        HtmlPage result = (HtmlPage) obj;
        // A null page means loading threw or returned nothing, and the generic load-failure text
        // is shown. A page whose status is unsuccessful shows the status message instead.
        if (this.result != null) {
        	if (this.result.status.success) {
        		// A non-negative mode opens a new activity, otherwise the page is embedded in the layout
        		if (openMode >= 0) {
        			// The page, the whole action item, its separate id fields and the inner item
        			// all travel as extras to BaseActivity.
        			intent = new Intent(context, BaseActivity.class);
        			intent.putExtra("HtmlPageInfo", this.result);
        			intent.putExtra("ActionItem", item);
        			intent.putExtra("ZID", item.zid);
        			intent.putExtra("ActionID", item.actionId);
        			intent.putExtra("SourceID", item.sourceId);
        			intent.putExtra("ActionParam", item.actionParam);
        			intent.putExtra("InnerItem", innerItem);
        			// The opened page is not kept on the back stack unless the item keeps history.
        			if (!item.keepHistory) {
        				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        			}
        			// Mode 0 starts the activity directly. Mode 1 starts it for a result under
        			// CONTENT_OPEN_ACTION_REQUEST, which needs the context to be an Activity. Only
        			// these two modes start an activity.
        			if (openMode == OPEN_MODE_LOAD_CONTENT) {
        				context.startActivity(intent);
        			} else if (openMode == OPEN_MODE_OPEN_CONTENT) {
        				((Activity) context).startActivityForResult(intent, CONTENT_OPEN_ACTION_REQUEST);
        			}
        		} else {
        			// The view type picks the embedded view: 2 gives CommodityDetailPageView, 3
        			// gives WeiboDetailPageView, 301 gives PersonDetailPageView, and 0 or any
        			// other value gives ContentShowView. Each view gets the shared layout params,
        			// is initialised with the page and is then added to the layout.
        			switch (item.viewType) {
	        			case 2:
			        		CommodityDetailPageView commodityDetailPageView = new CommodityDetailPageView(context);
			        		commodityDetailPageView.setLayoutParams(layoutParams);
			        		commodityDetailPageView.init((BaseActivity) context, item, this.result);
			        		layout.addView(commodityDetailPageView);
			        		break;
	        			case 0:
			        		ContentShowView contentShowView = new ContentShowView(context);
			        		contentShowView.setLayoutParams(layoutParams);
					    	contentShowView.init((BaseActivity) context, item, this.result);
					    	layout.addView(contentShowView);
					    	break;
	        			case 301:
			        		PersonDetailPageView personDetailPageView = new PersonDetailPageView(context);
			        		personDetailPageView.setLayoutParams(layoutParams);
			        		personDetailPageView.init((BaseActivity) context, item, this.result);
			        		layout.addView(personDetailPageView);
			        		break;
	        			case 3:
			        		WeiboDetailPageView weiboDetailPageView = new WeiboDetailPageView(context);
			        		weiboDetailPageView.setLayoutParams(layoutParams);
			        		weiboDetailPageView.init((BaseActivity) context, item, this.result);
			        		layout.addView(weiboDetailPageView);
			        		break;
	        				default:
	        			ContentShowView contentShowView2 = new ContentShowView(context);
				        contentShowView2.setLayoutParams(layoutParams);
				        contentShowView2.init((BaseActivity) context, item, this.result);
				        layout.addView(contentShowView2);
				        break;
        			}
        		}
        	} else {
        		HtmlModeController.showMessage((Activity) context, this.result.status.message, this.result.status);
        	}
        } else {
        	HtmlModeController.showMessage((Activity) context, context.getString(R.string.load_fail), null);
        }
        
        // Reached on every path, success or failure, so the dialog shown by the constructor always
        // goes away.
        dialog.dismiss();
        super.onPostExecute(result);
	}

	/**
	 * Shows the loading dialog right away, so the task is constructed on the UI thread. The
	 * keyword is appended to the item's actionParam when the request is built.
	 */
	public ContentOpenTask(Context context, ActionItem item, String keyword, int openMode, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.openMode = openMode;
        this.innerItem = innerItem;
        this.layout = layout;
        this.layoutParams = layoutParams;
        this.keyword = keyword;
        this.dialog = LoadingDialog.create(this.context);
        this.dialog.show();
    }

	/**
	 * Chooses the request by view type. Type 2 calls getHtmlPage with an empty source id and a
	 * width of 200. Types 3 and 301 call getDetailPage with the same arguments. All other types
	 * call getHtmlPage with the item's source id, a width derived from the screen and the saved
	 * NoOptimize setting. Any exception is printed, and the current result, possibly null, is
	 * returned.
	 */
	private HtmlPage loadContent() {
        try {
	    	switch (item.viewType) {
	    		case 2:
	    			result = ApiClient.getHtmlPage(context, item.zid, item.actionId, "", item.actionParam + keyword, 1, 0, "", "", 200, item, true);
	    			break;
	    		case 3:
	    		case 301:
	        		result = ApiClient.getDetailPage(context, item.zid, item.actionId, "", item.actionParam + keyword, 1, 0, "", "", 200, item, true);
	        		break;
	    		default:
	    			DisplayMetrics metrics = new DisplayMetrics();
	            	((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
	                // The screen width minus 40 pixels, so a 720-pixel screen gives 680. The
	                // fallback of 280 applies only when the difference is exactly zero.
	                int imageWidth = metrics.widthPixels - DP_CONTENT_SHOW_DEFAULT_WIDTH;
	                if (imageWidth == 0) {
	                    imageWidth = PX_CONTENT_SHOW_DEFAULT_WIDTH;
	                }
	                
			        // The NoOptimize value stored in the htmlshow preferences is passed as the
			        // optimize argument; it is 0 when never set.
			        int optimize = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).getInt("NoOptimize", 0);
	    			result = ApiClient.getHtmlPage(context, item.zid, item.actionId, item.sourceId, item.actionParam + keyword, 1, optimize, "", "", imageWidth, item, false);
	    			break;
	    	}
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return result;
	}
	
	/**
	 * Written by loadContent and read by onPostExecute.
	 */
	private HtmlPage result;
	private Intent intent;
	
	private Context context;
	private LayoutRelative layout;
    private ActionItem item;
    private int openMode;
    private InnerItem innerItem;
    private RelativeLayout.LayoutParams layoutParams;
    
    private String keyword;
    
    private LoadingDialog dialog;
    
    /**
     * Values for openMode. A negative mode embeds the page in the layout instead of opening an
     * activity.
     */
    public static final int OPEN_MODE_LOAD_CONTENT = 0;
    public static final int OPEN_MODE_OPEN_CONTENT = 1;
    
    /**
     * Pixels subtracted from the screen width to get the content image width, and the width used
     * when that subtraction leaves zero.
     */
    private static final int DP_CONTENT_SHOW_DEFAULT_WIDTH = 40;
    private static final int PX_CONTENT_SHOW_DEFAULT_WIDTH = 280;
    
    /**
     * Request code used when mode 1 opens the page for a result.
     */
    private static final int CONTENT_OPEN_ACTION_REQUEST = 60234;
}
