/*
 * Album screen layout that inflates the gallery layout into itself and wires it to the owning
 * AlbumActivity. It reads the "piclist" string array from the activity's intent, then stores the
 * gallery, title view and adapter on the activity through static setters, and attaches the
 * selection listener. The paths must be stored first, because the title and the adapter read them
 * back from the activity.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.AlbumActivity;

import java.util.ArrayList;

public final class AlbumView extends RelativeLayout {

    final AlbumActivity activity;

    public AlbumView(AlbumActivity albumActivity, Context c) {
        super(c);
        activity = albumActivity;
        inflate(c, R.layout.gallery, this);
        // getStringArrayExtra returns null when "piclist" is absent, and the length reads below
        // would then throw.
        AlbumActivity.setPaths(activity, activity.getIntent()
                .getStringArrayExtra("piclist"));
        AlbumActivity.setGallery(activity, (Gallery) findViewById(R.id.gallery));

        AlbumActivity.setTitleView(activity, (TextView) findViewById(R.id.album_title));
        // The title starts at "1/N" so it matches the first image before any selection event
        // arrives.
        AlbumActivity.getTitleView(activity).setText("1/"
                + AlbumActivity.getPaths(activity).length);
        AlbumActivity.setAdapter(activity, new AlbumAdapter(activity, activity,
                AlbumActivity.getPaths(activity)));
        // A spacing of -1 pixel leaves no gap between neighbouring images.
        AlbumActivity.getGallery(activity).setSpacing(-1);
        AlbumActivity.getGallery(activity).setAdapter(
                AlbumActivity.getAdapter(activity));
        AlbumActivity.getGallery(activity).setOnItemSelectedListener(
                new AlbumItemSelectedListener(this, albumActivity));
        // startAlbum is called only after the gallery, title, adapter and listener are all set on
        // the activity.
        activity.startAlbum((String) null, (ArrayList) null);
    }

}
