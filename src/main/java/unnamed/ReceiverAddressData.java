package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A receiver address of the user: region (province, city and district ids), street, receiver
 * and phones; address is the whole address as shown.
 */
public final class ReceiverAddressData implements Serializable {
	public int id;
	public boolean isDefault;
	/**
	 * Strings start empty, so an address made with the no-argument constructor has no null text
	 * fields.
	 */
	public String name = "";
	public int provinceId;
	public int cityId;
	public int areaId;
	public String street = "";
	public String address = "";
	public String mobile = "";
	public String postCode = "";
	public String areaCode = "";
	public String phone = "";
	public String phoneExt = "";

	public ReceiverAddressData() {
	}

	public ReceiverAddressData(JSONObject json) {
		// Missing numeric keys read as 0 and missing text keys as "".
		id = json.optInt("ReceiverID");
		isDefault = json.optBoolean("IsDefault");
		name = json.optString("ReceiverName");
		provinceId = json.optInt("Province");
		cityId = json.optInt("City");
		areaId = json.optInt("District");
		street = json.optString("Street");
		address = json.optString("Address");
		mobile = json.optString("Mobile");
		postCode = json.optString("PostCode");
		areaCode = json.optString("AreaCode");
		phone = json.optString("Phone");
		phoneExt = json.optString("PhoneExt");
	}
}
