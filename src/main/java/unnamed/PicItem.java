package unnamed;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A picture: on the phone, its id among the phone's pictures, or on the server, the id that the
 * server gave it. progress is how much of a picked picture is sent (100: all); the list of picked
 * pictures ends with an entry without id, the cell that adds more.
 */
public final class PicItem implements Parcelable, Serializable {
	public final String id;
	public int progress;
	/** The small picture shown for it while the page is open. */
	public transient Bitmap thumb;

	public PicItem(String id) {
		this.id = id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Writes id, then progress; createFromParcel reads them back in this same order.
		out.writeString(id);
		out.writeInt(progress);
	}

	public static final Parcelable.Creator<PicItem> CREATOR = new Parcelable.Creator<PicItem>() {
		@Override
		public PicItem createFromParcel(Parcel in) {
			// thumb is neither parceled nor serialized (transient), so a restored item has none
			// until it is set again.
			PicItem pic = new PicItem(in.readString());
			pic.progress = in.readInt();
			return pic;
		}

		@Override
		public PicItem[] newArray(int size) {
			return new PicItem[size];
		}
	};
}
