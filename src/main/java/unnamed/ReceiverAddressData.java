package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One receiver address of the user.
 */
public final class ReceiverAddressData implements Serializable {
	public int id;
	public String name;
	public String mobile;
	public String phone;
	public String address;
	public int cityId;
	public int areaId;

	public ReceiverAddressData(JSONObject json) {
		id = json.optInt("ID");
		name = json.optString("Name");
		mobile = json.optString("Mobile");
		phone = json.optString("Phone");
		address = json.optString("Address");
		cityId = json.optInt("CityId");
		areaId = json.optInt("AreaId");
	}
}
