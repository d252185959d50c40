package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The pay app's answer: "resultStatus={..};memo={..};result={..}", where a paid result carries
 * the order signed with the payment request's key (&sign_type="MD5"&sign="..").
 */
public final class PayResultParser {
	private String result;

	public PayResultParser(String rawResult) {
		int start = rawResult.indexOf("result={");
		// Takes what follows "result={" (8 characters) up to the last "}"; with no result part,
		// result is "".
		result = start < 0 ? "" : rawResult.substring(start + 8, rawResult.lastIndexOf("}"));
	}

	/** 0: nothing signed, 1: the sign does not match the key, 2: it does. */
	public int verify(String key) throws Exception {
		int signStart = result.indexOf("&sign_type=");
		if (signStart < 0) {
			return 0;
		}
		// The sign is the text between "&sign=\"" (7 characters) and the last quote.
		String sign = result.substring(result.indexOf("&sign=\"") + 7, result.lastIndexOf("\""));
		// Digest of everything before "&sign_type=" with the key appended, taken as UTF-8 bytes.
		byte[] digest = MessageDigest.getInstance("MD5").digest((result.substring(0, signStart) + key).getBytes("UTF-8"));
		// Lowercase hex padded to 32 digits, so a digest with leading zero bytes still matches.
		return String.format("%032x", new BigInteger(1, digest)).equals(sign) ? 2 : 1;
	}
}
