/*
 * Puts a full-size ListView into the activity and handles its row taps. The rows come from
 * FileListActivity.showFiles, first called for the external storage root.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;

import cn.ralrotra.client3063901.FileListActivity;

/**
 * Browses the files of the external storage: the first row goes up a folder, a folder opens, and a
 * file is chosen, returned as the activity's result.
 */
public final class FileListView extends LinearLayout {

	public FileListView(final FileListActivity activity, Context context) {
		super(context);
		activity.listView = new ListView(context);
		addView(activity.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// The path is read from the activity's current path list, so the tapped position
				// matches the adapter's row.
				File file = new File((String) FileListActivity.getPathList(activity).get(position));
				// Row 0 means going up, so its path's parent is taken; at the file system root
				// there is no parent and the tap is ignored.
				if (position == 0) {
					file = file.getParentFile();
					if (file == null) {
						return;
					}
				}
				// A folder replaces the listing. Any other entry ends the activity with RESULT_OK
				// and the file's URI as the result data.
				if (file.isDirectory()) {
					FileListActivity.showFiles(activity, file.getPath(), file.listFiles());
				} else {
					activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
					activity.finish();
				}
			}
		});
		// Browsing starts at the external storage root.
		File root = Environment.getExternalStorageDirectory();
		FileListActivity.showFiles(activity, root.getPath(), root.listFiles());
	}
}
