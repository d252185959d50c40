/*
 * Holds the state of an order-evaluation page built from an inflated layout. The constructor finds
 * the widgets and seeds the picture list with one PicItem(null). showEvaluation must follow: it
 * stores the activity and order parameters, loads the phone's albums through MediaStore, installs
 * the activity's result and action callbacks, and wires the text watcher, the picture picker and
 * the submit button. Those helpers work on this view through its static accessors. uploadedPics is
 * a synchronized list so that it can be shared across threads.
 */
package cn.ralrotra.client3063901.view;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.ActionItem;
import unnamed.ActivityResultHandler2;
import unnamed.DismissDialogListener3;
import unnamed.OrderDetailInfo;
import unnamed.OrderDetailItems;
import unnamed.PicGridAdapter;
import unnamed.PicGroup;
import unnamed.PicItem;
import unnamed.PicPickClickListener;
import unnamed.RefreshCallbackImpl;
import unnamed.SubmitClickListener;
import unnamed.TextLengthWatcher;

/**
 * The evaluation of an order (242: with the confirmation of its receipt; 243: of a received
 * order): its items, a text of at most 140 characters and pictures picked from the phone's albums
 * (200007), each sent to the server as soon as it is picked.
 */
public class WeShopEvaluationView extends RelativeLayout {
	private BaseActivity baseActivity;
	/**
	 * Tied to the Looper of the thread that builds the view, so work posted here runs on that
	 * thread.
	 */
	private final Handler uiHandler = new Handler();
	private InputMethodManager inputManager;
	private final LinearLayout itemsLayout;
	private final View contentLayout;
	private final EditText inputView;
	private final TextView limitLabel;
	private final View singlePicView;
	private final GridView picGrid;
	private PicGridAdapter picAdapter;
	private ArrayList covers;
	/**
	 * Starts holding only the placeholder PicItem(null) that the constructor adds; setSelectedPics
	 * can replace the whole list.
	 */
	private ArrayList selectedPics = new ArrayList();
	/**
	 * Each single call is synchronized, but iterating the list still needs a manual lock on it.
	 */
	private final List uploadedPics = Collections.synchronizedList(new ArrayList());
	private ArrayList products;
	private String orderParams;

	public WeShopEvaluationView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_evaluation, this);
		itemsLayout = (LinearLayout) findViewById(R.id.weshop_evaluation_items);
		contentLayout = findViewById(R.id.weshop_evaluation_content);
		inputView = (EditText) findViewById(R.id.weshop_evaluation_input);
		limitLabel = (TextView) findViewById(R.id.weshop_evaluation_limit);
		singlePicView = findViewById(R.id.weshop_evaluation_picture);
		picGrid = (GridView) findViewById(R.id.weshop_evaluation_pictures);
		// the cell that adds pictures closes the list
		selectedPics.add(new PicItem(null));
	}

	/** The items show when the page comes to the front (RefreshCallbackImpl). */
	public void showEvaluation(BaseActivity activity, ActionItem item, OrderDetailInfo detail) {
		baseActivity = activity;
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		orderParams = item.actionParam;
		// The API flag is set only for action type 243.
		item.useApi = item.actionType == 243;
		products = detail.items;
		// The MediaStore query runs on the calling thread.
		covers = loadCovers(activity);
		// Replaces whatever activity-result callback the activity had before.
		activity.setActivityResultCallback(new ActivityResultHandler2(this));
		activity.actionCallback = new RefreshCallbackImpl(this);
		inputView.addTextChangedListener(new TextLengthWatcher(this));
		singlePicView.setOnClickListener(new PicPickClickListener(this));
		findViewById(R.id.weshop_evaluation_submit).setOnClickListener(new SubmitClickListener(this, item));
	}

	/** The phone's albums, each with the ids of its pictures. */
	private static ArrayList loadCovers(Context context) {
		// A LinkedHashMap keeps the albums in the order they first appear in the cursor.
		LinkedHashMap albums = new LinkedHashMap();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null, null);
		// A null cursor skips the loop and gives an empty list. Column 0 is the picture id and
		// column 1 is the album (bucket) name.
		while (cursor != null && cursor.moveToNext()) {
			if (!albums.containsKey(cursor.getString(1))) {
				albums.put(cursor.getString(1), new PicGroup());
			}
			((PicGroup) albums.get(cursor.getString(1))).pics.add(new PicItem(cursor.getString(0)));
		}
		// The cursor is closed once every row has been read.
		if (cursor != null) {
			cursor.close();
		}
		// For example, rows (1, Camera), (2, Screenshots), (3, Camera) give two groups: Camera
		// with pictures 1 and 3, then Screenshots with picture 2.
		return new ArrayList(albums.values());
	}

	/** Lists the items (the rows with an item) that the evaluation is about. */
	public static void addProducts(WeShopEvaluationView view, ArrayList products) {
		// Clearing first keeps a second call from listing the items twice.
		view.itemsLayout.removeAllViews();
		for (int i = 0; i < products.size(); i++) {
			OrderDetailItems product = (OrderDetailItems) products.get(i);
			// Rows with a null itemId get no text view.
			if (product.itemId != null) {
				TextView name = new TextView(view.getContext());
				// Shows the name and the spec joined by one space.
				name.setText(product.name + " " + product.spec);
				name.setPadding(16, 8, 16, 8);
				view.itemsLayout.addView(name);
			}
		}
	}

	public static void showMessage(WeShopEvaluationView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new DismissDialogListener3(view)).show();
	}

	public static boolean isInputValid(WeShopEvaluationView view) {
		// length() counts characters: 140 passes, 141 fails.
		return view.inputView.length() <= 140;
	}

	public static ArrayList getProducts(WeShopEvaluationView view) {
		return view.products;
	}

	public static BaseActivity getBaseActivity(WeShopEvaluationView view) {
		return view.baseActivity;
	}

	public static Handler getUiHandler(WeShopEvaluationView view) {
		return view.uiHandler;
	}

	public static InputMethodManager getInputManager(WeShopEvaluationView view) {
		return view.inputManager;
	}

	public static EditText getInputView(WeShopEvaluationView view) {
		return view.inputView;
	}

	public static TextView getLimitLabel(WeShopEvaluationView view) {
		return view.limitLabel;
	}

	public static String getOrderParams(WeShopEvaluationView view) {
		return view.orderParams;
	}

	public static ArrayList getCovers(WeShopEvaluationView view) {
		return view.covers;
	}

	public static ArrayList getSelectedPics(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	public static void setSelectedPics(WeShopEvaluationView view, ArrayList pics) {
		view.selectedPics = pics;
	}

	public static List getUploadedPics(WeShopEvaluationView view) {
		return view.uploadedPics;
	}

	public static View getSinglePicView(WeShopEvaluationView view) {
		return view.singlePicView;
	}

	public static GridView getPicGrid(WeShopEvaluationView view) {
		return view.picGrid;
	}

	public static View getContentLayout(WeShopEvaluationView view) {
		return view.contentLayout;
	}

	public static PicGridAdapter getPicAdapter(WeShopEvaluationView view) {
		return view.picAdapter;
	}

	public static void setPicAdapter(WeShopEvaluationView view, PicGridAdapter adapter) {
		view.picAdapter = adapter;
	}
}
