package com.fentenix.sdk.main;

import android.app.Activity;
import android.util.Log;

import com.fentenix.interfaces.callback.IPayResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the FenteNix pay SDK and its pay platform, which are not to be had. startPay
 * answers unpaid (2, cancelled) unless a test's own call to setNextPayResult says otherwise; a
 * paid answer carries a result that the platform signs with its own RSA key.
 */
public class FenteNix {
	/** The pay platform's private key; the app checks results with its public key. */
	private static final String PLATFORM_PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAK+OB9qnicRxaj8sHdBdLovu5NyMhrQiIoczMNcs3ZHFJvg0nf2MfuV5dxbBwVgJS9xEg5K9ZjAb6OaYf6Jdb4Dicfxr/8UM+GXBMqM366by7UzuH3UL0EBYhaEFBFtsZKf6Xbgby2BhhWQelIQYeZGUSCl883b9DttHD+CVCxr1AgMBAAECgYB+vOncqBEkmcBbZO0NLQhai5f7xRPGXdJRitparZA0GYHdtJbOoixGXF9mNXDwrp1uoqPePw/T8YI9X6DdRdkln7blR8ZzUXUAGlQVzyM1CXlObLrsuXSlPOibFrPqAghB5b925b7IuX+4cNqGGzIRLCdQcVHJQsMO/H//DV/BLQJBANaZcLetZeRsVOYNZBq761gQK70fWagyCXqy11jyMaJiH1OXse6vkKQAju9IfQofqDFlmzVNi5GVWlc8hFolIV8CQQDRbEVOe0r7a2dDq3nu72BJ/LD1/nhxC6pGfB+X9YaL2tn/PNzm1G4UZxcNa5mC0pdzICCOhy2H90439lD5QYArAkEAlgX+/umB6gax84I5EVd+V7o2WaipDSSt69FLKytl95eRPuc1xR+Hhp+9TRroD0PCWYYm00S65bP7zDDKdhqvEQJAb5sRvGd8aEyutaN20d0EJani7NX2fdhHoFSZybPxRisVri5TUzi2iWz/HgnPv6ZXS+U9NHfZzfH/31cHhC5iDQJBAMTDePuz2ttlhhpTBEuvitzoFX9s3fK2lZAqdjQErTHJd6kgD2lgB/QgnnGmVz3GkSrHvUKmZuDjwaEERn6kJ+U=";

	private static String appid;
	private static Integer nextPayResult;

	public static void init(Activity activity, int orientation, String appid) {
		Log.i("FenteNix", "init: appid = " + appid + ", orientation = " + orientation);
		FenteNix.appid = appid;
	}

	/** For a test's own call only: the code that the next startPay answers. */
	public static void setNextPayResult(int code) {
		nextPayResult = code;
	}

	public static void startPay(Activity activity, String transdata, IPayResultCallback callback) {
		int code = appid == null ? 1 : nextPayResult == null ? 2 : nextPayResult;
		nextPayResult = null;
		if (code != 0) {
			callback.onPayResult(code, null, code == 2 ? "cancelled" : "failed");
			return;
		}
		try {
			JSONObject order = new JSONObject(FenteNixOrderUtils.transdata(transdata));
			JSONObject result = new JSONObject();
			result.put("cporderid", order.getString("cporderid"));
			result.put("transid", "FN" + System.currentTimeMillis());
			result.put("money", order.getDouble("price"));
			result.put("result", 0);
			callback.onPayResult(0, FenteNixOrderUtils.signed(result.toString(), PLATFORM_PRIVATE_KEY), "paid");
		} catch (JSONException e) {
			callback.onPayResult(1, null, "bad order: " + e.getMessage());
		}
	}
}
