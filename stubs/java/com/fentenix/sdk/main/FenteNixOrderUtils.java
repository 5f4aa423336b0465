/*
 * Setters fill one JSON order, and getTransdata signs its text with SHA256withRSA. checkPayResult
 * verifies the sign between the last "&sign=" and "&signtype=" against the transdata, and answers
 * false on any exception, such as a bad key or a missing marker.
 */
package com.fentenix.sdk.main;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * Stand-in for the FenteNix pay SDK, which is not to be had: builds an order from its fields as
 * "transdata=JSON&sign=BASE64&signtype=RSA", signed with the merchant's RSA private key, and
 * checks a pay result of the same form against the platform's RSA public key.
 */
public class FenteNixOrderUtils {
	private static final String ALGORITHM = "SHA256withRSA";

	private final JSONObject order = new JSONObject();

	private void put(String name, Object value) {
		try {
			order.put(name, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(name, e);
		}
	}

	public void setAppid(String appid) {
		put("appid", appid);
	}

	public void setWaresid(int waresid) {
		put("waresid", waresid);
	}

	public void setPrice(float price) {
		put("price", (double) price);
	}

	public void setCporderid(String cporderid) {
		put("cporderid", cporderid);
	}

	public void setAppuserid(String appuserid) {
		put("appuserid", appuserid);
	}

	public void setWaresname(String waresname) {
		put("waresname", waresname);
	}

	public void setCpprivateinfo(String cpprivateinfo) {
		put("cpprivateinfo", cpprivateinfo);
	}

	public void setNotifyurl(String notifyurl) {
		put("notifyurl", notifyurl);
	}

	public String getTransdata(String privateKey) {
		return signed(order.toString(), privateKey);
	}

	static String signed(String transdata, String privateKey) {
		try {
			Signature signature = Signature.getInstance(ALGORITHM);
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
			signature.update(transdata.getBytes("UTF-8"));
			return "transdata=" + transdata + "&sign="
					+ Base64.encodeToString(signature.sign(), Base64.NO_WRAP) + "&signtype=RSA";
		} catch (GeneralSecurityException | java.io.UnsupportedEncodingException e) {
			throw new IllegalArgumentException("cannot sign the order", e);
		}
	}

	/** The transdata JSON of a signed order or result. */
	static String transdata(String signvalue) {
		return signvalue.substring("transdata=".length(), signvalue.lastIndexOf("&sign="));
	}

	public static boolean checkPayResult(String signvalue, String publicKey) {
		try {
			int signAt = signvalue.lastIndexOf("&sign=");
			int typeAt = signvalue.lastIndexOf("&signtype=");
			Signature signature = Signature.getInstance(ALGORITHM);
			signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
			signature.update(transdata(signvalue).getBytes("UTF-8"));
			return signature.verify(Base64.decode(signvalue.substring(signAt + 6, typeAt), Base64.DEFAULT));
		} catch (Exception e) {
			return false;
		}
	}
}
