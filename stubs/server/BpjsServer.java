// Stand-in for the app's server: a small HTTP server on its own data, the participants and officer
// accounts in participants.csv beside this file; accounts registered at run time are kept in memory.
// Mail is not rebuilt: it prints the activation code it would send.
// Run from the repository root: java stubs/server/BpjsServer.java 8089
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BpjsServer {
	private static final Map<String, String[]> participants = new HashMap<>();
	private static final Map<String, String[]> officers = new HashMap<>();
	private static final Map<String, Account> accounts = new HashMap<>();
	private static final SecureRandom random = new SecureRandom();

	static class Account {
		String[] participant;
		String userID, password, email, noHp, code;
		boolean active;
	}

	static class Reply {
		final int status;
		final String body;

		Reply(int status, String body) {
			this.status = status;
			this.body = body;
		}
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("BpjsServer listening on port " + args[0]);
	}

	/** Starts a server with fresh data: no registered accounts. */
	public static synchronized HttpServer start(int port) throws IOException {
		participants.clear();
		officers.clear();
		accounts.clear();
		for (String line : Files.readAllLines(Paths.get("stubs/server/participants.csv"), StandardCharsets.UTF_8)) {
			String[] row = line.split(";");
			if (row[0].equals("participant"))
				participants.put(row[1], row);
			else if (row[0].equals("officer"))
				officers.put(row[1], row);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Reply reply;
				try {
					reply = answer(exchange.getRequestURI().getPath(), parse(read(exchange.getRequestBody())));
				} catch (Exception e) {
					reply = error(500, e.toString());
				}
				byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(reply.status, bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
		return server;
	}

	/** The activation code last made for a card number, as the mail would carry it. */
	public static synchronized String activationCode(String nokapst) {
		Account account = accounts.get(nokapst);
		return account == null ? null : account.code;
	}

	static synchronized Reply answer(String path, Map<String, String> p) throws Exception {
		if (path.equals("/login/card")) {
			Account account = find(p.get("username"));
			String sent = p.get("password");
			if (account == null)
				return error(401, "Username atau password salah.");
			if (!digest(account.password, 0).equals(sent)) {
				if (digest(account.password, -1).equals(sent) || digest(account.password, 1).equals(sent))
					return error(408, "Pengaturan jam tidak sesuai.");
				return error(401, "Username atau password salah.");
			}
			if (!account.active)
				return error(400, "Pendaftaran belum diaktivasi, silahkan masukkan kode aktivasi yang dikirim ke email " + account.email + ".");
			String[] pst = account.participant;
			return ok(map("userID", account.userID, "tokenLogin", UUID.randomUUID().toString(), "nokapst", pst[1],
					"tglLahir", pst[3], "email", account.email, "nohp", account.noHp, "nama", pst[5], "sex", pst[6],
					"nik", pst[2], "jnsPst", map("kode", pst[7], "nama", pst[8])));
		}
		if (path.equals("/login/bpjs")) {
			String[] officer = officers.get(p.get("username"));
			if (officer == null || !officer[2].equals(p.get("password")))
				return error(401, "Username atau password salah.");
			return ok(map("userID", officer[1], "tokenLogin", UUID.randomUUID().toString(), "nama", officer[3]));
		}
		if (path.equals("/register")) {
			String[] pst = participants.get(p.get("nokapst"));
			if (pst == null)
				return fieldError("nokapst", "tidak terdaftar");
			if (!pst[2].equals(p.get("nik")))
				return fieldError("nik", "tidak sesuai dengan data peserta");
			if (!pst[3].equals(p.get("tglLahir")))
				return fieldError("tglLahir", "tidak sesuai dengan data peserta");
			if (!pst[4].equalsIgnoreCase(p.get("nmIbu")))
				return fieldError("nmIbu", "tidak sesuai dengan data peserta");
			if (accounts.containsKey(pst[1]))
				return error(400, "Nomor kartu " + pst[1] + " sudah terdaftar.");
			Account account = new Account();
			account.participant = pst;
			account.userID = String.valueOf(accounts.size() + 1);
			account.password = p.get("password");
			account.email = p.get("email");
			account.noHp = p.get("noHp");
			account.code = String.format("%06d", random.nextInt(1000000));
			accounts.put(pst[1], account);
			System.out.println("Mail to " + account.email + ": kode aktivasi untuk kartu " + pst[1] + " adalah " + account.code);
			return ok(map("field", "email", "message", account.email));
		}
		if (path.equals("/activate")) {
			Account account = find(p.get("username"));
			if (account == null)
				return error(400, "Akun tidak ditemukan.");
			if (!account.code.equals(p.get("code")))
				return error(400, "Kode aktivasi salah.");
			account.active = true;
			return ok(map("field", "username", "message", "Akun berhasil diaktivasi, silahkan login."));
		}
		return error(404, "Not found: " + path);
	}

	/** The account of a card number or of a registered e-mail. */
	static Account find(String username) {
		if (accounts.containsKey(username))
			return accounts.get(username);
		for (Account account : accounts.values())
			if (account.email != null && account.email.equalsIgnoreCase(username))
				return account;
		return null;
	}

	/** What the app sends for card login: HMAC(HMAC(pw, key pw), key the day's dd-MM-yyyy), Base64. */
	static String digest(String password, int dayOffset) throws Exception {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, dayOffset);
		return hmac(hmac(password, password), new SimpleDateFormat("dd-MM-yyyy").format(day.getTime()));
	}

	static String hmac(String text, String key) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	static Reply ok(Object response) {
		return new Reply(200, json(map("metaData", map("code", 200, "message", "OK"), "response", response)));
	}

	static Reply error(int status, String message) {
		return new Reply(status, json(map("metaData", map("code", status, "message", message), "response", null)));
	}

	static Reply fieldError(String field, String message) {
		return new Reply(412, json(map("metaData", map("code", 412, "message", "Data tidak sesuai"),
				"response", Collections.singletonList(map("field", field, "message", message)))));
	}

	static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	static String json(Object value) {
		StringBuilder b = new StringBuilder();
		if (value == null || value instanceof Integer) {
			b.append(value);
		} else if (value instanceof Map) {
			b.append('{');
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
				b.append(b.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
			b.append('}');
		} else if (value instanceof List) {
			b.append('[');
			for (Object o : (List<?>) value)
				b.append(b.length() > 1 ? "," : "").append(json(o));
			b.append(']');
		} else {
			b.append('"');
			for (char c : value.toString().toCharArray()) {
				if (c == '"' || c == '\\')
					b.append('\\').append(c);
				else if (c < 0x20)
					b.append(String.format("\\u%04x", (int) c));
				else
					b.append(c);
			}
			b.append('"');
		}
		return b.toString();
	}

	/** The string and null members of a flat JSON object. */
	static Map<String, String> parse(String json) {
		Map<String, String> map = new HashMap<>();
		Matcher m = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|null)").matcher(json);
		while (m.find()) {
			String s = m.group(2);
			StringBuilder b = new StringBuilder();
			for (int i = 0; s != null && i < s.length(); i++) {
				char c = s.charAt(i);
				if (c == '\\') {
					c = s.charAt(++i);
					if (c == 'u') {
						c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
						i += 4;
					} else if (c == 'n')
						c = '\n';
					else if (c == 't')
						c = '\t';
					else if (c == 'r')
						c = '\r';
					else if (c == 'b')
						c = '\b';
					else if (c == 'f')
						c = '\f';
				}
				b.append(c);
			}
			map.put(m.group(1), s == null ? null : b.toString());
		}
		return map;
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; )
			out.write(buffer, 0, n);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
