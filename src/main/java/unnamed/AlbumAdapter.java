/*
 * Gallery adapter over an array of image path strings. Each position's view holds one ImageView.
 * That ImageView is resized to the owning AlbumActivity's image width and height, and the
 * activity's image loader fills it from a URL built by ApiClient. A view is reused through its
 * tag, which stores its ImageView, so recycled items skip inflation and the findViewById lookup.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3063901.AlbumActivity;

public final class AlbumAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private ImageView imageView;

    private Context context;

    private AlbumActivity activity;

    private String[] paths;

    public AlbumAdapter(AlbumActivity activity, Context c, String[] paths) {
        this.activity = activity;
        context = c;
        this.paths = paths;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The item count is the number of paths, empty strings included, so a blank path still
        // takes a slot in the gallery.
        return paths.length;
    }

    @Override
    public Object getItem(int position) {
        return paths;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String url = paths[position];
        // Empty paths load nothing; without a view passed in they get a blank item.
        if (!url.equals("")) {
            // A passed-in view is reused only when its tag holds an ImageView. Otherwise a fresh
            // gallery_item layout is inflated and tagged, so later calls can reuse it.
            if (convertView != null && convertView.getTag() != null) {
                imageView = (ImageView) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.gallery_item, null);
                imageView = (ImageView) convertView.findViewById(R.id.gallery_item);
                convertView.setTag(imageView);
            }
            // The size is written into the existing layout params on every call, so new and
            // recycled items alike take the activity's current image size.
            imageView.getLayoutParams().width = activity.imageWidth;
            imageView.getLayoutParams().height = activity.imageHeight;
            // The URL is built with the same width and height as the view, and the activity's
            // defaultImage and size are handed to the loader along with the target ImageView.
            activity.imageLoader.loadImage(context,
                    ApiClient.buildImageUrl(context, url, activity.imageWidth,
                            activity.imageHeight), imageView, activity.defaultImage,
                    activity.imageWidth, activity.imageHeight, null, 0);
        } else if (convertView == null) {
            convertView = inflater.inflate(R.layout.gallery_item, null);
        }
        return convertView;
    }

}
