package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked picture: its id in the phone's pictures (type 1), or the list's closing entry (type 0);
 * status 0 is not yet sent.
 */
public final class AlbumItem implements Parcelable {
	public String imageId = "";
	public int type;
	public int status;

	public AlbumItem() {
	}

	private AlbumItem(Parcel in) {
		imageId = in.readString();
		type = in.readInt();
		status = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(imageId);
		out.writeInt(type);
		out.writeInt(status);
	}

	public static final Parcelable.Creator<AlbumItem> CREATOR = new Parcelable.Creator<AlbumItem>() {
		@Override
		public AlbumItem createFromParcel(Parcel in) {
			return new AlbumItem(in);
		}

		@Override
		public AlbumItem[] newArray(int size) {
			return new AlbumItem[size];
		}
	};
}
