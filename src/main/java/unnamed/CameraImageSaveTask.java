/*
 * Turns a finished camera shot into a selected picture. It reads the capture file at the view's
 * camera path, decodes it scaled down and inserts the bitmap into the media store. It takes the
 * new row's id and puts a PicItem for it at the front of the shared selected list. It then
 * refreshes the count, the strip, the grid scroll and the check marks. CameraResultListener posts
 * it after showing the progress dialog that this task closes.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.ralrotra.client3063901.view.WeShopAlbumView;

import java.io.File;

final class CameraImageSaveTask implements Runnable
{
	private CameraResultListener owner;
	
	CameraImageSaveTask(CameraResultListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run() 
	{	
		Uri uri = null;
		byte[] bytes;
		try 
		{
			// If building the URI fails, a toast is shown and uri stays null, which skips the
			// rest.
			uri =  Uri.fromFile(new File(WeShopAlbumView.getCameraPath(owner.view))); 
		} 
		catch (Exception e) 
		{
			Toast.makeText(WeShopAlbumView.getActivity(owner.view), e.getMessage(),Toast.LENGTH_LONG).show();  
			e.printStackTrace();
			uri = null;
		}
		
		if (uri != null)
		{
			 try
			 {
			   ContentResolver cr = WeShopAlbumView.getActivity(owner.view).getContentResolver();
			   bytes = WeShopAlbumView.readStream(owner.view, cr.openInputStream(uri), 3500000);
			   BitmapFactory.Options op = new BitmapFactory.Options();
			   // Sampling depends on the bytes read. More than 8388608 decodes at inSampleSize 3,
			   // and fewer at 2, which halves width and height, so 4000x3000 becomes 2000x1500.
			   // Exactly 8388608 keeps the default.
			   if (bytes.length > 8388608)
				{
					op.inSampleSize = 3;
				 }
				 else if (bytes.length < 8388608)
				 {
				   op.inSampleSize = 2;
				 }
				 else if (bytes.length < 4194304)
				 {
				   op.inSampleSize = 1;
				 }

			   Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,op);	

			   String path = MediaStore.Images.Media.insertImage(
			   WeShopAlbumView.getActivity(owner.view).getContentResolver(),bitmap, "", "");
				
			   // Only the path of the returned content URI is kept and placed under external
			   // storage. parseId then reads its last segment, the new media row id.
			   path = Uri.parse(path).getPath(); 
				
			   Uri imageUri = Uri.parse("file://" + 
			   Environment.getExternalStorageDirectory() + path);
				
			   WeShopAlbumView.getActivity(owner.view).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
			   String id = "" + ContentUris.parseId(imageUri);
			   bitmap.recycle();
			  
			   PicItem pic=new PicItem(id);
			   pic.progress=0;
			   WeShopAlbumView.getSelectedPics(owner.view).add(0, pic);
			   
			   WeShopAlbumView.setSelectedCount(owner.view,(WeShopAlbumView.getSelectedPics(owner.view).size()-1));
				
			   WeShopAlbumView.getCountView(owner.view).setText((WeShopAlbumView.getSelectedPics(owner.view).size()-1)+"/9");
	    	   
			   WeShopAlbumView.getSelectedAdapter(owner.view).notifyDataSetChanged();
		       WeShopAlbumView.restoreScrollState(owner.view, WeShopAlbumView.getScrollState(owner.view,WeShopAlbumView.getPhotoGrid(owner.view)));
		       /*--已选的图片--*/
			   WeShopAlbumView.markSelected(owner.view, WeShopAlbumView.getCurrentAlbum(owner.view),WeShopAlbumView.getSelectedPics(owner.view));
			   WeShopAlbumView.getProgressDialog(owner.view).dismiss();
			}
			catch (Exception e)
		    {
			   // On failure a message is shown and the progress dialog closed.
			   Toast.makeText(WeShopAlbumView.getActivity(owner.view), e.getMessage(), Toast.LENGTH_LONG).show();  
			   WeShopAlbumView.getProgressDialog(owner.view).dismiss();
		    }
		}
	}
}
