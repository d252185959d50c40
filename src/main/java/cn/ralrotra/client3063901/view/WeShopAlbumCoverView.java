/*
 * Lists the device's pictures grouped into albums and hands them, with the caller's picked
 * pictures, to an AlbumCoverAdapter in a ListView that fills the view. showAlbums must be called
 * after construction to fill the list. It also sets the page title and replaces a null pick list
 * with a new list holding a single PicItem(null). loadAlbums and album build AlbumGroup objects in
 * the same shape: index 0 of photoIds holds 0 with a false state, and each picture id follows with
 * its own false state, so both lists always stay the same length. getSelectedPics gives code
 * outside the class the pick list the view keeps.
 */
package cn.ralrotra.client3063901.view;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.AlbumCoverAdapter;
import unnamed.AlbumGroup;
import unnamed.PicGroup;
import unnamed.PicItem;

/**
 * The albums of the phone's pictures, each with its first picture and count; a touch opens it.
 * The pictures picked so far go along.
 */
public class WeShopAlbumCoverView extends LinearLayout {
	private ArrayList selectedPics;
	private final ListView listView;

	public WeShopAlbumCoverView(Context context) {
		super(context);
		listView = new ListView(context);
		addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void showAlbums(BaseActivity activity, ArrayList selectedPics) {
		this.selectedPics = selectedPics;
		if (this.selectedPics == null) {
			// the list's closing entry
			this.selectedPics = new ArrayList();
			this.selectedPics.add(new PicItem(null));
		}
		activity.showTitle(activity.getString(R.string.btn_album), null);
		listView.setAdapter(new AlbumCoverAdapter(this, loadAlbums(activity), activity));
	}

	/** The phone's pictures by album, each album's ids behind the camera's slot. */
	public static ArrayList loadAlbums(Context context) {
		LinkedHashMap<String, AlbumGroup> albums = new LinkedHashMap<String, AlbumGroup>();
		// Only the id and the bucket name are read, sorted newest first by DATE_ADDED. Each
		// album's ids therefore come out newest first. The LinkedHashMap keeps insertion order, so
		// albums are ordered by their newest picture.
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor skips the loop and gives an empty list. Pictures whose bucket name is null
		// gather under a null key, since LinkedHashMap allows one.
		while (cursor != null && cursor.moveToNext()) {
			AlbumGroup album = albums.get(cursor.getString(1));
			if (album == null) {
				album = new AlbumGroup();
				album.name = cursor.getString(1);
				// Slot 0 is added only once, when the album is first met, so it always comes
				// before that album's first real id.
				album.photoIds.add(Integer.valueOf(0));
				album.selectedStates.add(Boolean.FALSE);
				albums.put(album.name, album);
			}
			album.photoIds.add(Integer.valueOf(cursor.getInt(0)));
			album.selectedStates.add(Boolean.FALSE);
		}
		if (cursor != null) {
			cursor.close();
		}
		return new ArrayList(albums.values());
	}

	/** The album of the pictures of the group, behind the camera's slot. */
	public static AlbumGroup album(String name, PicGroup group) {
		AlbumGroup album = new AlbumGroup();
		album.name = name;
		album.photoIds.add(Integer.valueOf(0));
		album.selectedStates.add(Boolean.FALSE);
		for (int i = 0; i < group.pics.size(); i++) {
			album.photoIds.add(Integer.valueOf(((PicItem) group.pics.get(i)).id));
			album.selectedStates.add(Boolean.FALSE);
		}
		return album;
	}

	public static ArrayList getSelectedPics(WeShopAlbumCoverView view) {
		return view.selectedPics;
	}
}
