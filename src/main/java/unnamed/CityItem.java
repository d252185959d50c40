/*
 * Carries a picker place between activities as a Parcelable, writing and reading its id and then
 * its name in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A province, city or district of the city picker.
 */
public final class CityItem implements Parcelable, Serializable {
	public final int cityId;
	public final String name;

	CityItem(JSONObject json) {
		cityId = json.optInt("ID");
		name = json.optString("Name");
	}

	/**
	 * Fields must be read in the order writeToParcel wrote them; swapping the two would misread
	 * the parcel.
	 */
	private CityItem(Parcel in) {
		cityId = in.readInt();
		name = in.readString();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special contents are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(cityId);
		out.writeString(name);
	}

	public static final Parcelable.Creator<CityItem> CREATOR = new Parcelable.Creator<CityItem>() {
		@Override
		public CityItem createFromParcel(Parcel in) {
			return new CityItem(in);
		}

		@Override
		public CityItem[] newArray(int size) {
			return new CityItem[size];
		}
	};
}
