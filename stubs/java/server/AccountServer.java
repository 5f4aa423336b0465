package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the HY account server and the find-password SMS code server, which are not to be
 * had: one small in-memory HTTP server on 127.0.0.1.
 *
 * POST /hy/{code} with the JSON of RequestParams: 8 register (taken name: result 1), 9 login
 * (wrong name or password: 1), 10 change password (wrong old password: 1, no such account: 2;
 * success answers the account and the new password), 11 a new account with a made-up name and
 * password, 12 the accounts used on the given device id, oldest first, in "data".
 * POST /openid/sendcode {"account"}: makes a code for an account that it holds and prints it, as
 * the SMS would carry it; an unknown account is answered with the service phone number.
 * POST /openid/verifycode {"account","code"}: result 0 for the right code, else 1.
 */
public class AccountServer {
	public static final String SERVICE_PHONE = "4008200820";

	private final SecureRandom random = new SecureRandom();
	private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();
	private final Map<String, List<String>> deviceAccounts = new HashMap<String, List<String>>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private int nextUserId = 10001;
	private HttpServer httpServer;

	public static AccountServer start(int port) throws IOException {
		final AccountServer server = new AccountServer();
		server.httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.httpServer.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				server.answer(exchange);
			}
		});
		server.httpServer.start();
		System.out.println("account server on http://127.0.0.1:" + server.httpServer.getAddress().getPort());
		return server;
	}

	public void stop() {
		httpServer.stop(0);
	}

	/** The last code sent to the account, as its SMS inbox shows it. */
	public synchronized String smsCodeFor(String account) {
		return smsCodes.get(account);
	}

	private void answer(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			body.write(buffer, 0, n);
		}
		String path = exchange.getRequestURI().getPath();
		byte[] reply;
		int status = 200;
		try {
			JSONObject request = new JSONObject(body.toString("UTF-8"));
			JSONObject result = dispatch(path.substring(path.lastIndexOf('/') + 1), request);
			reply = result == null ? new byte[0] : result.toString().getBytes("UTF-8");
			if (result == null) {
				status = 404;
			}
		} catch (JSONException e) {
			status = 400;
			reply = new byte[0];
		}
		exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	private synchronized JSONObject dispatch(String action, JSONObject request) throws JSONException {
		String account = request.optString("account");
		String password = request.optString("passwd");
		String device = request.optString("deviceid");
		JSONObject user = accounts.get(account);
		switch (action) {
		case "8":
			if (account.isEmpty() || user != null) {
				return result(1);
			}
			return loggedIn(device, createAccount(account, password));
		case "9":
			if (user == null || !user.getString("passwd").equals(password)) {
				return result(1);
			}
			return loggedIn(device, user);
		case "10":
			if (user == null) {
				return result(2);
			}
			if (!user.getString("passwd").equals(password)) {
				return result(1);
			}
			user.put("passwd", request.getString("newpasswd"));
			return loggedIn(device, user);
		case "11":
			String name;
			do {
				name = "hy" + (100000 + random.nextInt(900000));
			} while (accounts.containsKey(name));
			return loggedIn(device, createAccount(name, String.valueOf(100000 + random.nextInt(900000))));
		case "12":
			JSONArray data = new JSONArray();
			List<String> used = deviceAccounts.get(device);
			if (used != null) {
				for (String name12 : used) {
					data.put(accounts.get(name12));
				}
			}
			return new JSONObject().put("data", data);
		case "sendcode":
			if (user == null) {
				return result(1).put("phone", SERVICE_PHONE);
			}
			String code = String.valueOf(100000 + random.nextInt(900000));
			smsCodes.put(account, code);
			System.out.println("SMS to " + account + ": your verification code is " + code);
			return result(0);
		case "verifycode":
			String sent = smsCodes.get(account);
			if (sent != null && sent.equals(request.optString("code"))) {
				smsCodes.remove(account);
				return result(0);
			}
			return result(1);
		default:
			return null;
		}
	}

	private JSONObject createAccount(String account, String password) throws JSONException {
		JSONObject user = new JSONObject();
		user.put("userid", String.valueOf(nextUserId++));
		user.put("account", account);
		user.put("passwd", password);
		accounts.put(account, user);
		return user;
	}

	/** Records the account as the latest one used on the device and answers it. */
	private JSONObject loggedIn(String device, JSONObject user) throws JSONException {
		List<String> used = deviceAccounts.get(device);
		if (used == null) {
			used = new ArrayList<String>();
			deviceAccounts.put(device, used);
		}
		used.remove(user.getString("account"));
		used.add(user.getString("account"));
		return result(0).put("account", user.getString("account"))
				.put("userid", user.getString("userid")).put("passwd", user.getString("passwd"));
	}

	private static JSONObject result(int code) throws JSONException {
		return new JSONObject().put("result", code);
	}
}
