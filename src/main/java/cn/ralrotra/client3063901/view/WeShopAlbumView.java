/*
 * Shows one AlbumGroup's pictures in a four-column grid and the picked ones in a nine-column row.
 * Below them is a bar with album, cancel and confirm buttons and a picked/9 count. showAlbum must
 * run before use: it stores the activity, album and pick list, builds fresh adapters for both
 * grids, marks which pictures are already picked and registers a CameraResultListener for activity
 * results. The static accessors expose the view's fields, handler, animations, adapters and
 * loading dialog to code outside the class, and each button listener and adapter is handed this
 * view.
 */
package cn.ralrotra.client3063901.view;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.AlbumCancelListener;
import unnamed.AlbumConfirmListener;
import unnamed.AlbumCoverAddListener;
import unnamed.AlbumGridAdapter;
import unnamed.AlbumGroup;
import unnamed.PicItem;
import unnamed.AlbumPhotoAdapter;
import unnamed.CameraResultListener;
import unnamed.LoadingDialog;

/**
 * An album's pictures behind a camera tile; touched pictures are picked (nine at most) and show in
 * the row below, whose touch drops them again. The pick goes back to the page that asked for it.
 */
public class WeShopAlbumView extends LinearLayout {
	private BaseActivity activity;
	private AlbumGroup currentAlbum;
	private ArrayList selectedPics;
	private int selectedCount;
	private String cameraPath;
	private final Handler handler = new Handler();
	private final GridView photoGrid;
	private final GridView selectedGrid;
	private final TextView countView;
	private final TextView limitHintView;
	private final Animation limitAnimation;
	private final Animation selectAnimation;
	private AlbumPhotoAdapter photoAdapter;
	private AlbumGridAdapter selectedAdapter;
	private LoadingDialog progressDialog;

	public WeShopAlbumView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		photoGrid = new GridView(context);
		photoGrid.setNumColumns(4);
		// Height 0 with weight 1 lets the photo grid take whatever height the hint, the picked row
		// and the bar leave.
		addView(photoGrid, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		limitHintView = new TextView(context);
		limitHintView.setText(R.string.weshop_album_limit);
		addView(limitHintView);
		selectedGrid = new GridView(context);
		// Nine columns match the /9 limit the count shows.
		selectedGrid.setNumColumns(9);
		addView(selectedGrid, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout bar = new LinearLayout(context);
		Button albums = new Button(context);
		albums.setId(R.id.weshop_album_albums);
		albums.setText(R.string.btn_album);
		albums.setOnClickListener(new AlbumCoverAddListener(this));
		bar.addView(albums);
		countView = new TextView(context);
		countView.setId(R.id.weshop_album_count);
		bar.addView(countView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button cancel = new Button(context);
		cancel.setId(R.id.weshop_album_cancel);
		cancel.setText(R.string.dialog_cancel);
		cancel.setOnClickListener(new AlbumCancelListener(this));
		bar.addView(cancel);
		Button confirm = new Button(context);
		confirm.setId(R.id.weshop_album_confirm);
		confirm.setText(R.string.ok);
		confirm.setOnClickListener(new AlbumConfirmListener(this));
		bar.addView(confirm);
		addView(bar);
		// This slides 20 pixels to the right over 300 ms. selectAnimation grows from half to full
		// size, pivoting on the top-left corner, over 200 ms. Both are built once and shared
		// through their getters.
		limitAnimation = new TranslateAnimation(0, 20, 0, 0);
		limitAnimation.setDuration(300);
		selectAnimation = new ScaleAnimation(0.5f, 1, 0.5f, 1);
		selectAnimation.setDuration(200);
	}

	/** Shows the album with the pictures already picked marked. */
	public void showAlbum(BaseActivity activity, AlbumGroup album, ArrayList selectedPics) {
		this.activity = activity;
		currentAlbum = album;
		this.selectedPics = selectedPics;
		if (this.selectedPics == null) {
			// the list's closing entry
			this.selectedPics = new ArrayList();
			this.selectedPics.add(new PicItem(null));
		}
		progressDialog = LoadingDialog.create(activity);
		activity.showTitle(album.name, null);
		// One entry of the pick list is not counted. A list newly made above holds only the
		// PicItem(null) entry, so the count reads 0/9. A passed list of four entries reads 3/9.
		selectedCount = this.selectedPics.size() - 1;
		countView.setText(selectedCount + "/9");
		photoAdapter = new AlbumPhotoAdapter(this);
		photoGrid.setAdapter(photoAdapter);
		selectedAdapter = new AlbumGridAdapter(this);
		selectedGrid.setAdapter(selectedAdapter);
		// This must follow the adapter setup, because markSelected calls notifyDataSetChanged on
		// photoAdapter and would find it null otherwise.
		markSelected(this, album, this.selectedPics);
		activity.setActivityResultCallback(new CameraResultListener(this));
	}

	/** Marks the album's pictures that are among the picked ones. */
	public static void markSelected(WeShopAlbumView view, AlbumGroup album, ArrayList selectedPics) {
		// Slot 0 holds 0 rather than a picture id, so matching starts at 1. Each later id is
		// turned into a string and compared with the id of every pick list entry.
		for (int i = 1; i < album.photoIds.size(); i++) {
			boolean picked = false;
			for (int j = 0; j < selectedPics.size(); j++) {
				// The inner loop never stops early; |= keeps true once any entry matches. For
				// example, id 42 becomes "42" and is marked when any entry's id equals "42".
				picked |= ("" + album.photoIds.get(i)).equals(((PicItem) selectedPics.get(j)).id);
			}
			album.selectedStates.set(i, Boolean.valueOf(picked));
		}
		view.photoAdapter.notifyDataSetChanged();
	}

	/** The stream's bytes; size is the first guess of their count. */
	public static byte[] readStream(WeShopAlbumView view, InputStream in, int size) throws IOException {
		// size only sets the starting capacity; the buffer grows as needed. A negative size makes
		// ByteArrayOutputStream throw IllegalArgumentException.
		ByteArrayOutputStream out = new ByteArrayOutputStream(size);
		byte[] buffer = new byte[8192];
		// Bytes are copied 8 KB at a time until read returns -1 at the end of the stream. The
		// stream is closed here after the last read, so callers must not use it again.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/**
	 * This saves the state of whichever grid is passed, but restoreScrollState always writes into
	 * the photo grid.
	 */
	public static Parcelable getScrollState(WeShopAlbumView view, GridView grid) {
		return grid.onSaveInstanceState();
	}

	public static void restoreScrollState(WeShopAlbumView view, Parcelable state) {
		view.photoGrid.onRestoreInstanceState(state);
	}

	public static BaseActivity getActivity(WeShopAlbumView view) {
		return view.activity;
	}

	public static AlbumGroup getCurrentAlbum(WeShopAlbumView view) {
		return view.currentAlbum;
	}

	public static ArrayList getSelectedPics(WeShopAlbumView view) {
		return view.selectedPics;
	}

	public static void setSelectedCount(WeShopAlbumView view, int count) {
		view.selectedCount = count;
	}

	public static String getCameraPath(WeShopAlbumView view) {
		return view.cameraPath;
	}

	public static void setCameraPath(WeShopAlbumView view, String path) {
		view.cameraPath = path;
	}

	public static Handler getHandler(WeShopAlbumView view) {
		return view.handler;
	}

	public static GridView getPhotoGrid(WeShopAlbumView view) {
		return view.photoGrid;
	}

	public static TextView getCountView(WeShopAlbumView view) {
		return view.countView;
	}

	public static TextView getLimitHintView(WeShopAlbumView view) {
		return view.limitHintView;
	}

	public static Animation getLimitAnimation(WeShopAlbumView view) {
		return view.limitAnimation;
	}

	public static Animation getSelectAnimation(WeShopAlbumView view) {
		return view.selectAnimation;
	}

	public static AlbumPhotoAdapter getPhotoAdapter(WeShopAlbumView view) {
		return view.photoAdapter;
	}

	public static AlbumGridAdapter getSelectedAdapter(WeShopAlbumView view) {
		return view.selectedAdapter;
	}

	public static LoadingDialog getProgressDialog(WeShopAlbumView view) {
		return view.progressDialog;
	}
}
