/*
 * Lists a directory's files inside BaseActivity's content area. showFiles puts the directory path
 * first and each file path after it in pathList, then hands that list to a new FileListAdapter on
 * listView.
 */
package cn.ralrotra.client3063901;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileListAdapter;
import unnamed.FileListView;

public class FileListActivity extends BaseActivity{
	public ListView listView;
	private ArrayList pathList = null;
	
	public static ArrayList getPathList(FileListActivity flActivity){
		return flActivity.pathList;
	}
	
	/**
	 * pathList is rebuilt on every call: with path /sdcard and two files it holds three entries,
	 * with the directory at index 0. Any exception, including one from a null files array, shows
	 * its message in a long toast.
	 */
	public static void showFiles(FileListActivity flActivity,String path,File[] files){
		try{
			flActivity.titleText.setText(path);
		
			flActivity.pathList = new ArrayList();
			
			flActivity.pathList.add(path );	
			
			for (File f : files) {
				flActivity.pathList.add(f.getPath());				
			}

			flActivity.listView.setAdapter( 
					new FileListAdapter(flActivity, flActivity, flActivity.pathList));
			
		}catch(Exception e){
			Toast.makeText(flActivity, e.getMessage(),
					Toast.LENGTH_LONG).show();
		}		
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentLayout.removeAllViews();
		contentLayout.addView(new FileListView(this,this));	
	}	
}
