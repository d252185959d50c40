/*
 * Loads a list page's first page in the background, then shows it. The constructor shows a loading
 * dialog at once; doInBackground fills either the data field or the error field. onPostExecute,
 * back on the UI thread, closes the dialog and takes exactly one outcome: the error message, the
 * server's refusal, a new BaseActivity, or a page built by createView and added to the container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.LayoutRelative;
import cn.ralrotra.client3063901.view.CListFullView;
import cn.ralrotra.client3063901.view.CListGalleryView;
import cn.ralrotra.client3063901.view.CListGridImgTxtView;
import cn.ralrotra.client3063901.view.CListGridView;
import cn.ralrotra.client3063901.view.CListView;
import cn.ralrotra.client3063901.view.CShakeView;
import cn.ralrotra.client3063901.view.MListView;

/**
 * Opens the list pages by their action type: loads the list's first page (the shake page has
 * none), then mode 0 opens it in BaseActivity, 1 opens it there for a result, and a negative mode
 * puts it into the container. The card list loads through CouponListTask.
 */
public final class ListOpenTask extends AsyncTask {
	/**
	 * Action types 300 to 306 are the list pages; isListPage checks this range, so a new type must
	 * stay inside it or widen the bounds.
	 */
	public static final int LIST = 300;
	public static final int GRID = 301;
	public static final int GRID_IMG_TXT = 302;
	public static final int GALLERY = 303;
	public static final int FULL = 304;
	public static final int CARDS = 305;
	public static final int SHAKE = 306;
	private final Context context;
	private final ActionItem item;
	private final int mode;
	private final InnerItem innerItem;
	private final LayoutRelative container;
	private final RelativeLayout.LayoutParams params;
	private final LoadingDialog dialog;
	/**
	 * Filled by doInBackground and read by onPostExecute; it stays null for the shake page or a
	 * failed load.
	 */
	private GalleryData data;
	/**
	 * Set when the load throws; onPostExecute checks it before it looks at data.
	 */
	private Exception error;

	private ListOpenTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams params) {
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.params = params;
		// The dialog shows as soon as the task is built and stays until onPostExecute dismisses
		// it.
		dialog = LoadingDialog.create(context);
		dialog.show();
	}

	public static boolean isListPage(int actionType) {
		// Both bounds are inclusive: 304 (FULL) is a list page, and 307 is not.
		return actionType >= LIST && actionType <= SHAKE;
	}

	public static void open(Context context, ActionItem item, int mode, InnerItem inner, LayoutRelative container,
			RelativeLayout.LayoutParams params) {
		// Cards need a CouponListInfo rather than GalleryData, as createView's cast shows, so they
		// load through their own task.
		if (item.actionType == CARDS) {
			new CouponListTask(context, item, mode, inner, container, params).execute();
		} else {
			new ListOpenTask(context, item, mode, inner, container, params).execute();
		}
	}

	/** The page of the action's type, showing its loaded first page. */
	public static View createView(BaseActivity activity, ActionItem item, Serializable data) {
		// Any type outside LIST to CARDS, SHAKE included, falls through to the shake page, which
		// uses no loaded data.
		switch (item.actionType) {
		case LIST:
			CListView list = new CListView(activity);
			list.init(activity, item, (GalleryData) data);
			return list;
		case GRID:
			CListGridView grid = new CListGridView(activity);
			grid.init(activity, item, (GalleryData) data);
			return grid;
		case GRID_IMG_TXT:
			CListGridImgTxtView cells = new CListGridImgTxtView(activity);
			cells.init(activity, item, (GalleryData) data);
			return cells;
		case GALLERY:
			CListGalleryView gallery = new CListGalleryView(activity);
			gallery.init(activity, item, (GalleryData) data);
			return gallery;
		case FULL:
			CListFullView full = new CListFullView(activity);
			full.init(activity, item, (GalleryData) data);
			return full;
		case CARDS:
			MListView cards = new MListView(activity);
			cards.showCoupons(activity, item, (CouponListInfo) data);
			return cards;
		}
		CShakeView shake = new CShakeView(activity);
		shake.init(activity, item);
		return shake;
	}

	/** A refused load's choices: its actions, a retry when it may be tried again, and cancel. */
	public static CharSequence[] statusChoices(Context context, StatusResponse status) {
		// Order matters: the actions' titles first, then retry only when the status is not its
		// last page, then cancel; for example, two actions and lastPage false give four choices.
		ArrayList choices = new ArrayList();
		for (Object action : status.actions) {
			choices.add(((ActionItem) action).title);
		}
		if (!status.lastPage) {
			choices.add(context.getString(R.string.dialog_retry));
		}
		choices.add(context.getString(R.string.dialog_cancel));
		return (CharSequence[]) choices.toArray(new CharSequence[choices.size()]);
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			// The shake page shows no list, so nothing is loaded and data stays null.
			if (item.actionType != SHAKE) {
				// Always asks for page 1, with empty strings for the text arguments.
				data = ApiClient.loadList(context, item, "", 1, 0, "");
			}
		} catch (Exception e) {
			// Kept rather than thrown, so that onPostExecute can report it on the UI thread.
			error = e;
		}
		return data;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Dismissed first, so the dialog closes on every path below.
		dialog.dismiss();
		if (error != null) {
			HtmlModeController.showMessage((Activity) context, error.getMessage(), null);
		} else if (data != null && !data.status.success) {
			HtmlModeController.showMessage((Activity) context, data.status.message, data.status);
		} else if (mode >= 0) {
			Intent intent = new Intent(context, BaseActivity.class).putExtra("ListData", data)
					.putExtra("ActionItem", item).putExtra("InnerItem", innerItem);
			if (!item.keepHistory) {
				// Without keepHistory the page stays out of the back stack, so going back skips
				// it.
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			}
			if (mode == 0) {
				context.startActivity(intent);
			} else if (mode == 1) {
				((Activity) context).startActivityForResult(intent, 60234);
			}
		} else {
			// A negative mode casts the context to BaseActivity, so it must be one; the page gets
			// the given layout params before it joins the container.
			View page = createView((BaseActivity) context, item, data);
			page.setLayoutParams(params);
			container.addView(page);
		}
	}
}
