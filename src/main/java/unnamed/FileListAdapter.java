/*
 * Shows a list of path strings as plain one-line text rows for the file browser, reusing row views
 * handed back by the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.ralrotra.client3063901.FileListActivity;

/**
 * Rows of a folder: first "..", then each file by name, folders with a "/".
 */
public final class FileListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList paths;

	public FileListAdapter(FileListActivity activity, Context context, ArrayList paths) {
		this.context = context;
		this.paths = paths;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// simple_list_item_1 is a single TextView, which is why the row is cast straight to
			// TextView below.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		// Row 0 shows ".." whatever path it holds, and the browser treats a tap on it as going to
		// that path's parent. Other rows show the last name element, e.g. "/sdcard/Music" as
		// "Music/" when it is a folder.
		File file = new File((String) paths.get(position));
		((TextView) convertView).setText(position == 0 ? ".." : file.getName() + (file.isDirectory() ? "/" : ""));
		return convertView;
	}
}
