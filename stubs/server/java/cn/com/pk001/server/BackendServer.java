/*
 * Seeds its in-memory maps from seed.json before starting the server, so the first request already
 * sees the seeded users, rooms and machines. handle merges the query string and then the body into
 * one Params map, where a body value replaces a query value of the same name. It then calls, by
 * reflection, the method named by the path's last segment: a String answer goes out as HTML, any
 * other as JSON, a missing method as 404 and a thrown exception as 500. Servlets share and change
 * those maps, so later calls return what earlier ones stored. Readings come from noise over a
 * series name and the epoch day.
 */
package cn.com.pk001.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.LongToDoubleFunction;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The replacement of the app's backend, written for the tests and the start command: the servlets
 * under /environmental/, the chart page /bxbar.jsp, the ad's page /ad and the images its answers
 * name, on one small com.sun.net.httpserver server. Its state is kept in memory, seeded at start from seed.json beside
 * this file; each servlet works on that state and on what earlier requests stored. It serves by
 * path whatever host a request names: the JVM's proxy setting (http.proxyHost=127.0.0.1,
 * http.proxyPort=its port) sends every request of the app here. Readings are generated day by day
 * from the seed's typical values, so they are the same for the same place, item and date.
 * Seeded users are numbered 1, 2, ... in the seed's order. Device commands are only recorded: no
 * device is driven.
 */
public class BackendServer {
	static final String IMG = "http://img.hjk.example/img/";
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final String[] USER_FIELDS = {"id", "phone", "password", "nickName", "sex", "birthday", "homeaddress",
			"localaddress", "usermail", "srcimg", "no3username", "no3type", "sssionid"};

	record City(String cid, String name, String province, double lat, double lng, double factor) {}
	record Item(String dpitemcode, String dpitemname, String nameshort, String key, double typical, double[] levels) {}
	record Msg(int msgid, String from, String to, String msgcontent, String msgdatetime) {}

	final HttpServer http;
	final JsonObject seed;
	final Random random = new Random();
	final Map<String, City> cities = new LinkedHashMap<>();
	final Map<String, Item> items = new LinkedHashMap<>();
	final List<Item> outdoor = new ArrayList<>(), indoor = new ArrayList<>();
	final Map<String, Map<String, String>> users = new LinkedHashMap<>();
	final Map<String, Double> indoorFactor = new HashMap<>();
	final Map<String, List<String>> follows = new HashMap<>(), chosen = new HashMap<>(); // chosen: userid + "01"|"02"
	final Map<String, Map<Integer, Map<String, Object>>> rooms = new HashMap<>();
	final Map<String, Map<String, Map<String, Object>>> machines = new HashMap<>();
	final Map<String, List<Map<String, Object>>> commands = new HashMap<>();
	final Map<String, List<JsonObject>> carts = new HashMap<>();
	final List<Msg> userMsgs = new ArrayList<>(), cityMsgs = new ArrayList<>();
	final Map<String, String> codes = new HashMap<>();
	final Map<String, byte[]> photos = new HashMap<>();

	public static void main(String[] args) throws IOException {
		BackendServer server = start(Integer.parseInt(args[0]));
		System.out.println("HJKAndroid backend on http://127.0.0.1:" + server.port()
				+ "/ (as HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port() + ")");
	}

	/** Starts a server on the port (0: a free one), seeded afresh. */
	public static BackendServer start(int port) throws IOException {
		return new BackendServer(port);
	}

	BackendServer(int port) throws IOException {
		try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"), UTF_8)) {
			seed = JsonParser.parseReader(r).getAsJsonObject();
		}
		for (JsonObject pr : objects(seed, "provinces")) {
			for (JsonObject c : objects(pr, "cities")) {
				cities.put(s(c, "cid"), new City(s(c, "cid"), s(c, "name"), s(pr, "name"),
						c.get("lat").getAsDouble(), c.get("lng").getAsDouble(), c.get("factor").getAsDouble()));
			}
		}
		Collections.addAll(outdoor, GSON.fromJson(seed.get("outdoor"), Item[].class));
		Collections.addAll(indoor, GSON.fromJson(seed.get("indoor"), Item[].class));
		for (Item it : outdoor) items.put(it.dpitemcode(), it);
		for (Item it : indoor) items.put(it.dpitemcode(), it);
		for (JsonObject o : objects(seed, "users")) {
			Map<String, String> u = newUser(s(o, "phone"), s(o, "password"), s(o, "nickName"));
			for (String k : USER_FIELDS) if (o.has(k) && !k.equals("id")) u.put(k, s(o, k));
			String id = u.get("id");
			if (o.has("follows")) follows.put(id, strings(o.getAsJsonArray("follows")));
			if (o.has("outdoorItems")) chosen.put(id + "01", strings(o.getAsJsonArray("outdoorItems")));
			if (o.has("indoorItems")) chosen.put(id + "02", strings(o.getAsJsonArray("indoorItems")));
			if (o.has("indoor")) indoorFactor.put(id, o.get("indoor").getAsDouble());
			for (JsonObject m : objects(o, "machines")) addMachine(id, s(m, "machineid"), s(m, "machinetype"));
			for (JsonObject r : objects(o, "rooms")) {
				Map<String, Object> room = room(id, r.get("roomid").getAsInt());
				room.putAll(obj("roomx", r.get("roomx").getAsInt(), "roomy", r.get("roomy").getAsInt(), "roomName", s(r, "roomName")));
			}
		}
		for (JsonElement m : seed.getAsJsonArray("messages")) add(userMsgs, GSON.fromJson(m, Msg.class));
		for (JsonElement m : seed.getAsJsonArray("cityMessages")) add(cityMsgs, GSON.fromJson(m, Msg.class));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The last check code made for the phone (the app compares it with what the user types). */
	public String checkCode(String phone) {
		return codes.get(phone);
	}

	/** The commands recorded for a machine, oldest first. */
	public List<Map<String, Object>> commands(String machineid) {
		return commands.getOrDefault(machineid, List.of());
	}

	/** Answers by the last part of the path, whatever the host: a servlet, bxbar.jsp, ad or an image. */
	void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json;charset=UTF-8";
		byte[] body;
		try {
			URI uri = ex.getRequestURI();
			String name = uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1);
			Params p = new Params();
			p.parse(uri.getRawQuery());
			p.parse(new String(ex.getRequestBody().readAllBytes(), UTF_8));
			if (name.endsWith(".png") || name.endsWith(".jpg")) {
				body = image(name);
				type = name.endsWith(".png") ? "image/png" : "image/jpeg";
			} else if (name.contains("Servlet") || name.equals("bxbar.jsp") || name.equals("ad")) {
				Object answer = getClass().getDeclaredMethod(name.replace(".jsp", ""), Map.class).invoke(this, p);
				if (answer instanceof String html) {
					type = "text/html;charset=UTF-8";
					body = html.getBytes(UTF_8);
				} else {
					body = GSON.toJson(answer).getBytes(UTF_8);
				}
			} else {
				throw new NoSuchMethodException(name);
			}
		} catch (NoSuchMethodException e) {
			status = 404;
			body = ("not found: " + ex.getRequestURI()).getBytes(UTF_8);
		} catch (Exception e) {
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			cause.printStackTrace();
			status = 500;
			body = String.valueOf(cause).getBytes(UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	/** Query and form parameters, decoded once; a missing one reads "". */
	static class Params extends HashMap<String, String> {
		@Override
		public String get(Object key) {
			String v = super.get(key);
			return v == null ? "" : v;
		}

		void parse(String raw) {
			if (raw == null || raw.isEmpty()) return;
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) put(dec(pair.substring(0, i)), dec(pair.substring(i + 1)));
			}
		}
	}

	// ---------------------------------------------------------------- accounts

	Object CheckCodeServlet(Map<String, String> p) {
		String phone = p.get("phone");
		boolean known = user("phone", phone) != null;
		if (phone.isEmpty()) return obj("result", "1");
		if (p.get("type").equals("01") && known) return obj("result", "4");
		if (p.get("type").equals("02") && !known) return obj("result", "9");
		codes.put(phone, String.format("%06d", random.nextInt(1000000)));
		return obj("result", "0", "checkcode", codes.get(phone));
	}

	Object RegisterServlet(Map<String, String> p) {
		if (p.get("phone").isEmpty() || p.get("pwd").isEmpty()) return obj("user", obj("key", "0"));
		if (user("phone", p.get("phone")) != null) return obj("user", obj("key", "4"));
		String phone = p.get("phone");
		Map<String, String> u = newUser(phone, p.get("pwd"), "用户" + phone.substring(Math.max(0, phone.length() - 4)));
		Map<String, Object> v = view(u, "id", "usermail", "localaddress", "nickName", "srcimg");
		v.put("key", "1");
		return obj("user", v);
	}

	Object LoginServlet(Map<String, String> p) {
		Map<String, String> u = user("phone", p.get("phone"));
		String password = p.containsKey("password") ? p.get("password") : p.get("pwd");
		if (u == null || !u.get("password").equals(password)) return obj("result", "1", "list", List.of());
		u.put("sssionid", UUID.randomUUID().toString().replace("-", ""));
		Map<String, Object> v = view(u, "birthday", "nickName", "sex", "homeaddress", "id", "usermail", "sssionid",
				"srcimg", "localaddress");
		v.putAll(obj("userphone", u.get("phone"), "key", "1"));
		return obj("result", "0", "list", List.of(v));
	}

	/** Finds the user of that third-party account, or makes one, and opens a session. */
	Object LoginServletForNo3(Map<String, String> p) {
		String name = p.get("no3username"), type = p.get("no3type");
		Map<String, String> u = name.isEmpty() ? null : users.values().stream()
				.filter(x -> x.get("no3username").equals(name) && x.get("no3type").equals(type)).findFirst().orElse(null);
		if (u == null && !name.isEmpty()) {
			u = newUser("", "", p.get("nickname").isEmpty() ? name : p.get("nickname"));
			u.putAll(Map.of("no3username", name, "no3type", type));
			if (!p.get("srcimg").isEmpty()) u.put("srcimg", p.get("srcimg"));
		}
		if (u != null) u.put("sssionid", UUID.randomUUID().toString().replace("-", ""));
		Map<String, Object> v = view(u, "no3username", "no3type", "birthday", "sex", "homeaddress", "usermail", "srcimg",
				"localaddress", "nickName", "sssionid", "id");
		v.putAll(obj("nickname", v.remove("nickName"), "sessionid", v.remove("sssionid"), "userid", v.remove("id"),
				"result", u == null ? "1" : "0"));
		return v;
	}

	Object ForgetPasswordServlet(Map<String, String> p) {
		Map<String, String> u = user("phone", p.get("phone"));
		if (u == null || p.get("password").isEmpty()) return obj("result", "1");
		u.put("password", p.get("password"));
		return obj("result", "0");
	}

	/** Changes the password (userid, old, new) or stores the personal settings (id, nickname, ..., photo). */
	Object UpdateUserinfoServlet(Map<String, String> p) {
		boolean password = p.containsKey("old");
		Map<String, String> u = users.get(password ? p.get("userid") : p.get("id"));
		boolean ok = u != null && (!password || (u.get("password").equals(p.get("old")) && !p.get("new").isEmpty()));
		if (ok && password) {
			u.put("password", p.get("new"));
		} else if (ok) {
			u.putAll(Map.of("nickName", p.get("nickname"), "sex", p.get("sex"), "birthday", p.get("birthday"),
					"homeaddress", p.get("homeaddress")));
			if (!p.get("photo").isEmpty()) {
				String file = "user" + u.get("id") + "-" + (photos.size() + 1) + ".jpg";
				photos.put(file, Base64.getDecoder().decode(p.get("photo")));
				u.put("srcimg", IMG + file);
			}
		}
		Map<String, Object> v = view(u, "id", "usermail", "homeaddress", "localaddress", "nickName", "phone", "srcimg");
		v.putAll(obj("result", ok ? "0" : "1", "key", ok ? "1" : "0"));
		return obj("user", v);
	}

	// ---------------------------------------------------------------- outdoor air

	Object TotalRankingServlet(Map<String, String> p) {
		City c = city(p);
		if (c == null) return obj("result", "3");
		long day = today();
		Item aqi = items.get("0101");
		double mine = outdoor(c, aqi, day);
		JsonObject w = seed.getAsJsonObject("weather");
		return obj("result", "0", "aqisort", String.valueOf(cities.values().stream().filter(o -> outdoor(o, aqi, day) < mine).count() + 1),
				"qixiang", pick(w, "qixiang", c.cid(), day), "wendu", String.valueOf(5 + (int) (25 * noise(c.cid() + "wendu", day))),
				"fengxiang", pick(w, "fengxiang", c.cid(), day), "fengli", pick(w, "fengli", c.cid(), day),
				"shidu", (30 + (int) (60 * noise(c.cid() + "shidu", day))) + "%",
				"fengsu", (1 + (int) (8 * noise(c.cid() + "fengsu", day))) + "m/s",
				"picture", seed.getAsJsonArray("pets").get(tier(aqi, mine)).getAsString());
	}

	Object TotalRankingServlet2(Map<String, String> p) {
		return TotalRankingServlet(p);
	}

	Object OutdoorDetailServlet(Map<String, String> p) {
		City c = city(p);
		if (c == null) return obj("result", "3");
		long day = today();
		Map<String, Object> row = new LinkedHashMap<>();
		for (Item it : outdoor) {
			if (it.dpitemcode().equals("0101")) continue;
			double v = outdoor(c, it, day);
			row.put(it.key(), fmt(v, it.typical()));
			row.put("color_" + it.key().replace("_", ""), seed.getAsJsonArray("colors").get(level(it, v)).getAsString());
		}
		Item aqi = items.get("0101");
		JsonArray advice = seed.getAsJsonArray("advice").get(tier(aqi, outdoor(c, aqi, day))).getAsJsonArray();
		String[] names = {"huwai", "kouzhao", "laoren", "kongqi", "kaichuang"};
		for (int i = 0; i < names.length; i++) row.put(names[i], advice.get(i).getAsString());
		return obj("result", "0", "list", List.of(row));
	}

	/** Cities ranked by the item's latest value, 30-day or one-year mean (timetype), up or down (sorttype). */
	Object OutdoorAQIServlet(Map<String, String> p) {
		Item it = items.get("01" + suffix(p));
		if (it == null) return obj("result", "1");
		List<Map<String, Object>> rows = new ArrayList<>();
		for (City c : cities.values())
			rows.add(obj("towns", c.province(), "city", c.name(), "v", avg(d -> outdoor(c, it, d), span(p))));
		return obj("result", "0", "list", ranked(rows, p, it.key(), it.typical()));
	}

	Object AQIofCountryServlet(Map<String, String> p) {
		Item it = items.get(p.get("itemcode"));
		if (it == null) return obj("result", "1");
		List<Map<String, Object>> list = new ArrayList<>();
		for (City c : cities.values())
			list.add(obj("city", c.name(), "cityid", c.cid(), "latitude", c.lat(), "longitude", c.lng(),
					"value", fmt(outdoor(c, it, today()), it.typical())));
		return obj("result", "0", "list", list);
	}

	Object CityServlet(Map<String, String> p) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (JsonObject pr : objects(seed, "provinces")) {
			List<Map<String, Object>> citylist = new ArrayList<>();
			for (JsonObject c : objects(pr, "cities")) citylist.add(obj("cid", s(c, "cid"), "cityname", s(c, "name")));
			list.add(obj("pid", pr.get("pid").getAsInt(), "Provincename", s(pr, "name"), "Citylist", citylist));
		}
		return list;
	}

	Object UserFollowServlet(Map<String, String> p) {
		List<Map<String, Object>> list = new ArrayList<>();
		List<String> mine = follows(p.get("userid"));
		for (int i = 0; i < mine.size(); i++)
			list.add(obj("cityid", mine.get(i), "cityname", cities.get(mine.get(i)).name(), "citysort", String.valueOf(i + 1)));
		return obj("result", "0", "list", list);
	}

	/** Stores the user's followed cities in the order the list gives them. */
	Object UpdFollowServlet(Map<String, String> p) {
		JsonObject d = json(p.get("followdata"));
		List<String> list = new ArrayList<>();
		for (JsonObject e : objects(d, "list")) if (cities.containsKey(s(e, "citycode"))) list.add(s(e, "citycode"));
		if (!users.containsKey(s(d, "userid"))) return obj("result", "1");
		follows.put(s(d, "userid"), list);
		return obj("result", "0");
	}

	Object OutdoorFollowServlet(Map<String, String> p) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (String cid : follows(p.get("usrid"))) {
			City c = cities.get(cid);
			Map<String, Object> row = obj("city", c.name(), "citycode", Integer.parseInt(cid));
			for (int i = 1; i <= 3; i++) {
				long day = today() - 3 + i;
				row.put("date_" + i, String.valueOf(LocalDate.ofEpochDay(day).getDayOfMonth()));
				for (Item it : outdoor) row.put(it.nameshort() + "_" + i, fmt(outdoor(c, it, day), it.typical()));
			}
			list.add(row);
		}
		return obj("result", "0", "list", list);
	}

	/** The user's chosen items (dptype 0001 outdoor, 0002 indoor), in the user's order. */
	Object UserDisplayItemServlet(Map<String, String> p) {
		String user = p.get("usrid").isEmpty() ? p.get("userid") : p.get("usrid");
		List<Map<String, Object>> list = new ArrayList<>();
		for (String code : chosen(user, p.get("dptype").equals("0002") ? "02" : "01"))
			list.add(obj("dpitemcode", code, "nameshort", items.get(code).nameshort()));
		return obj("result", "0", "list", list);
	}

	/** Every item of a group (dptype 0100 outdoor, 0200 indoor). */
	Object TotalDisplayItemServlet(Map<String, String> p) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Item it : p.get("dptype").equals("0200") ? indoor : outdoor)
			list.add(obj("dpitemcode", it.dpitemcode(), "dpitemname", it.dpitemname(), "nameshort", it.nameshort()));
		return obj("result", "0", "list", list);
	}

	/** Stores the chosen items in the list's order; their codes tell the group. */
	Object UpdUserDisplayItemServlet(Map<String, String> p) {
		JsonObject d = json(p.get("dpdata"));
		List<String> codes = new ArrayList<>();
		for (JsonObject e : objects(d, "list")) if (items.containsKey(s(e, "dpitemcode"))) codes.add(s(e, "dpitemcode"));
		if (!users.containsKey(s(d, "userid")) || codes.isEmpty()) return obj("result", "1");
		chosen.put(s(d, "userid") + codes.get(0).substring(0, 2), codes);
		return obj("result", "0");
	}

	Object ADImgUrlServlet(Map<String, String> p) {
		JsonObject ad = seed.getAsJsonObject("ad");
		return obj("result", "0", "img", s(ad, "img"), "url", s(ad, "url"));
	}

	/** The page the ad leads to: its picture over the shop's goods and prices. */
	Object ad(Map<String, String> p) {
		StringBuilder html = new StringBuilder("<html><body><img src=\"" + s(seed.getAsJsonObject("ad"), "img") + "\"/>");
		for (JsonElement g : seed.getAsJsonArray("goods"))
			html.append("<p>").append(s(g.getAsJsonObject(), "goodsname")).append(" ￥").append(s(g.getAsJsonObject(), "goodsprice")).append("</p>");
		return html.append("</body></html>").toString();
	}

	/** A plain HTML table of the city's values: today, the last 7 days (timetype 01) or 12 months (02). */
	Object bxbar(Map<String, String> p) {
		City c = city(p);
		if (c == null) return "<html><body>暂无该城市数据</body></html>";
		boolean month = p.get("timetype").equals("02");
		int rows = p.get("timetype").isEmpty() ? 1 : month ? 12 : 7, span = month ? 30 : 1;
		StringBuilder h = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>" + c.name()
				+ "</title></head><body><table border=\"1\"><tr><th>" + c.name() + "</th>");
		for (Item it : outdoor) h.append("<th>").append(it.nameshort()).append("</th>");
		for (int r = rows - 1; r >= 0; r--) {
			long end = today() - (long) r * span;
			String label = LocalDate.ofEpochDay(end).format(DateTimeFormatter.ofPattern(month ? "yyyy-MM" : "MM-dd"));
			h.append("</tr><tr><td>").append(label).append("</td>");
			for (Item it : outdoor) h.append("<td>").append(fmt(avg(end, d -> outdoor(c, it, d), span), it.typical())).append("</td>");
		}
		return h.append("</tr></table></body></html>").toString();
	}

	// ---------------------------------------------------------------- indoor

	Object IndoorFollowServlet(Map<String, String> p) {
		String user = p.get("usrid");
		if (!hasDevice(user)) return obj("result", "1");
		List<Map<String, Object>> list = new ArrayList<>();
		for (String code : chosen(user, "02")) {
			String key = items.get(code).nameshort();
			Map<String, Object> row = obj("key", key);
			for (int i = 1; i <= 3; i++) {
				long day = today() - 3 + i;
				row.put("date_" + i, String.valueOf(LocalDate.ofEpochDay(day).getDayOfMonth()));
				row.put(key + "_" + i, indoorText(user, key, day));
			}
			list.add(row);
		}
		return obj("result", "0", "sort", String.valueOf(indoorSort(user)), "list", list,
				"picture", seed.getAsJsonArray("pets").get(tier(items.get("0101"), indoor(user, "AQI", today()))).getAsString());
	}

	Object IndoorDetailServlet(Map<String, String> p) {
		String user = p.get("usrid");
		if (!hasDevice(user)) return obj("result", "3");
		Map<String, Object> row = obj("message", seed.getAsJsonArray("indoorMessage")
				.get(tier(items.get("0101"), indoor(user, "AQI", today()))).getAsString(), "sort", String.valueOf(indoorSort(user)));
		for (String key : new String[] {"PM25", "PM10", "O3", "SO2", "NO2", "CO"}) row.put(key, indoorText(user, key, today()));
		return obj("result", "0", "list", List.of(row));
	}

	/** Today's indoor readings of both users, the asking one first. */
	Object IndoorAirConditionServlet(Map<String, String> p) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (String user : new String[] {p.get("userid1"), p.get("userid2")}) {
			if (!hasDevice(user)) return obj("result", "1");
			Map<String, Object> row = new LinkedHashMap<>();
			for (String key : seed.getAsJsonObject("indoorTypical").keySet()) row.put(key, indoorText(user, key, today()));
			list.add(row);
		}
		return obj("result", "0", "list", list);
	}

	/** Users with a device ranked by the item (the last two digits of itemcode), as OutdoorAQIServlet does cities. */
	Object IndoorAQIServlet(Map<String, String> p) {
		Item it = items.get("01" + suffix(p));
		if (it == null || !p.get("itemcode").startsWith("02")) return obj("result", "1");
		String key = it.nameshort().replace(".", "");
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, String> u : users.values()) {
			if (!hasDevice(u.get("id"))) continue;
			rows.add(obj("towns", u.get("nickName"), "city", u.get("localaddress"), "v", avg(d -> indoor(u.get("id"), key, d), span(p)),
					"machineid", machines.get(u.get("id")).keySet().iterator().next(), "TEMP", indoorText(u.get("id"), "TEMP", today())));
		}
		return obj("result", "0", "list", ranked(rows, p, "score", typical(key)));
	}

	// ---------------------------------------------------------------- people and messages

	/** Ten users a page: everyone but the asking user, or those whose nickname holds username (x2). */
	Object UserListServlet(Map<String, String> p) {
		String name = dec(p.get("username"));
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, String> u : users.values())
			if (!u.get("id").equals(p.get("userid")) && u.get("nickName").contains(name))
				found.add(obj("userid", u.get("id"), "username", u.get("nickName"), "homeaddress", u.get("homeaddress"),
						"userphoto", u.get("srcimg")));
		int page = Math.max(1, number(p.get("page"), 1));
		if (found.size() <= (page - 1) * 10) return obj("result", "1");
		return obj("result", "0", "list", found.subList((page - 1) * 10, Math.min(found.size(), page * 10)));
	}

	Object UserMsgListServlet(Map<String, String> p) {
		String a = p.get("usrid1"), b = p.get("usrid2");
		List<Map<String, Object>> list = new ArrayList<>();
		List<Msg> talk = userMsgs.stream()
				.filter(m -> (m.from().equals(a) && m.to().equals(b)) || (m.from().equals(b) && m.to().equals(a))).toList();
		for (Msg m : page(talk, p)) {
			Map<String, Object> row = obj("msgid", String.valueOf(m.msgid()), "msgcontent", m.msgcontent(), "msgdatetime", m.msgdatetime());
			who(row, "send", m.from());
			list.add(who(row, "receive", m.to()));
		}
		return obj("result", "0", "list", list);
	}

	/** The last message of each of the user's conversations, newest first; the "send" fields name the other side. */
	Object UserMsgViewListServlet(Map<String, String> p) {
		String me = p.get("usrid");
		Map<String, Msg> last = new LinkedHashMap<>();
		for (Msg m : userMsgs) {
			String other = m.from().equals(me) ? m.to() : m.to().equals(me) ? m.from() : null;
			if (other == null) continue;
			last.remove(other);
			last.put(other, m);
		}
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map.Entry<String, Msg> e : last.entrySet()) {
			Msg m = e.getValue();
			Map<String, Object> row = obj("msgid", m.msgid(), "msgcontent", m.msgcontent(), "msgdatetime", m.msgdatetime());
			who(row, "send", e.getKey());
			row.put("useridsend", number(e.getKey(), 0));
			list.add(0, row);
		}
		return obj("result", "0", "list", list);
	}

	Object UpdUserMsgServlet(Map<String, String> p) {
		JsonObject d = json(p.get("msgdata"));
		if (!users.containsKey(s(d, "useridsend")) || !users.containsKey(s(d, "useridreceive"))) return obj("result", "1");
		add(userMsgs, new Msg(0, s(d, "useridsend"), s(d, "useridreceive"), dec(dec(s(d, "msgcontent"))), s(d, "msgdatetime")));
		return obj("result", "0");
	}

	Object CityMsgListServlet(Map<String, String> p) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Msg m : page(cityMsgs.stream().filter(m -> m.to().equals(p.get("cityid"))).toList(), p))
			list.add(who(obj("msgid", m.msgid(), "msgcontent", m.msgcontent(), "msgdatetime", m.msgdatetime()), "send", m.from()));
		return obj("result", "0", "list", list);
	}

	Object UpdCityMsgServlet(Map<String, String> p) {
		JsonObject d = json(p.get("msgdata"));
		if (!users.containsKey(s(d, "useridsend")) || !cities.containsKey(s(d, "citycode"))) return obj("result", "1");
		add(cityMsgs, new Msg(0, s(d, "useridsend"), s(d, "citycode"), dec(dec(s(d, "msgcontent"))), s(d, "msgdatetime")));
		return obj("result", "0");
	}

	// ---------------------------------------------------------------- home and devices

	Object RoomEquServlet(Map<String, String> p) {
		return obj("result", "0", "list", new ArrayList<>(rooms.getOrDefault(p.get("userid"), Map.of()).values()));
	}

	/** data = userid=U&list={"list":[{roomid, roomX, roomY, widght, height}]}&sssionid=S&imei=I */
	Object UpdRoomEquServlet(Map<String, String> p) {
		Map<String, String> d = inner(p.get("data"));
		if (!users.containsKey(d.get("userid"))) return obj("result", "1");
		for (JsonObject r : objects(json(d.get("list")), "list")) {
			room(d.get("userid"), r.get("roomid").getAsInt()).putAll(obj("roomx", (int) r.get("roomX").getAsDouble(),
					"roomy", (int) r.get("roomY").getAsDouble(), "width", r.get("widght").getAsInt(), "height", r.get("height").getAsInt()));
		}
		return obj("result", "0");
	}

	/** data as UpdRoomEquServlet's, list items {roomid, roomName (x2)}: renames the rooms already placed. */
	Object UpdateRoomNameServlet(Map<String, String> p) {
		Map<String, String> d = inner(p.get("data"));
		if (!users.containsKey(d.get("userid"))) return obj("result", "1");
		for (JsonObject r : objects(json(d.get("list")), "list"))
			if (rooms.getOrDefault(d.get("userid"), Map.of()).containsKey(r.get("roomid").getAsInt()))
				room(d.get("userid"), r.get("roomid").getAsInt()).put("roomName", dec(dec(s(r, "roomName"))));
		return obj("result", "0");
	}

	Object UpdUserMachineServlet(Map<String, String> p) {
		JsonObject d = json(p.get("data"));
		if (!users.containsKey(s(d, "usrid")) || s(d, "machineid").isEmpty()) return obj("result", "1");
		addMachine(s(d, "usrid"), s(d, "machineid"), s(d, "machinetype"));
		return obj("result", "0");
	}

	Object GetMachineListServlet(Map<String, String> p) {
		if (!hasDevice(p.get("usrid"))) return obj("result", "1");
		return obj("result", "0", "list", new ArrayList<>(machines.get(p.get("usrid")).values()));
	}

	/**
	 * Stand-in for the device side: records the command (data={userid, imei, machineid, command, musicid},
	 * or machineid and command) for its machine and acknowledges.
	 */
	Object UpdCommandServlet(Map<String, String> p) {
		JsonObject d = p.get("data").isEmpty() ? new JsonObject() : json(p.get("data"));
		String machine = d.has("machineid") ? s(d, "machineid") : p.get("machineid");
		String command = d.has("command") ? s(d, "command") : p.get("command");
		if (machine.isEmpty() || command.isEmpty()) return obj("result", "1");
		commands.computeIfAbsent(machine, k -> new ArrayList<>()).add(obj("command", command, "musicid", s(d, "musicid"),
				"userid", s(d, "userid"), "time", LocalDateTime.now().toString()));
		return obj("result", "0");
	}

	// ---------------------------------------------------------------- shop

	Object TotalGoodsServlet(Map<String, String> p) {
		return obj("result", "0", "list", seed.get("goods"));
	}

	Object TotalServiceServlet(Map<String, String> p) {
		return obj("result", "0", "list", seed.get("services"));
	}

	/** Puts goods (mid) or a service (sid) in the user's cart with flg 0, takes it out otherwise. */
	Object UpdCartServlet(Map<String, String> p) {
		boolean goods = !p.get("mid").isEmpty();
		String id = goods ? p.get("mid") : p.get("sid"), key = goods ? "goodsid" : "serviceid";
		JsonObject thing = null;
		for (JsonObject e : objects(seed, goods ? "goods" : "services")) if (s(e, key).equals(id)) thing = e;
		if (thing == null || !users.containsKey(p.get("userid"))) return obj("result", "1");
		List<JsonObject> cart = carts.computeIfAbsent(p.get("userid"), k -> new ArrayList<>());
		cart.removeIf(line -> s(line, key).equals(id));
		if (p.get("flg").equals("0")) {
			JsonObject line = thing.deepCopy();
			line.addProperty("number", p.get("number"));
			if (!goods) line.addProperty("servicetime", p.get("servicetime"));
			cart.add(line);
		}
		return obj("result", "0");
	}

	Object GetCartServlet(Map<String, String> p) {
		List<JsonObject> cart = carts.getOrDefault(p.get("userid"), List.of());
		if (cart.isEmpty()) return obj("result", "3");
		List<JsonObject> goods = cart.stream().filter(l -> l.has("goodsid")).toList();
		List<JsonObject> services = cart.stream().filter(l -> l.has("serviceid")).toList();
		return obj("result", "0", "goodslist", goods.isEmpty() ? "" : goods, "servicelist", services.isEmpty() ? "" : services);
	}

	// ---------------------------------------------------------------- state helpers

	Map<String, String> newUser(String phone, String password, String nickName) {
		Map<String, String> u = new LinkedHashMap<>();
		for (String k : USER_FIELDS) u.put(k, "");
		u.putAll(Map.of("id", String.valueOf(users.size() + 1), "phone", phone, "password", password, "nickName", nickName,
				"srcimg", IMG + "user.png"));
		users.put(u.get("id"), u);
		return u;
	}

	Map<String, String> user(String field, String value) {
		return value.isEmpty() ? null : users.values().stream().filter(u -> u.get(field).equals(value)).findFirst().orElse(null);
	}

	City city(Map<String, String> p) {
		String name = p.get("cityname").replaceAll("市$", "");
		return cities.values().stream().filter(c -> c.cid().equals(p.get("citycode")) || c.name().equals(name)).findFirst().orElse(null);
	}

	List<String> follows(String user) {
		return follows.getOrDefault(user, strings(seed.getAsJsonArray("defaultFollows")));
	}

	/** The user's items of a group ("01", "02"); the group's first three when none are stored. */
	List<String> chosen(String user, String group) {
		List<String> first = (group.equals("02") ? indoor : outdoor).stream().limit(3).map(Item::dpitemcode).toList();
		return chosen.getOrDefault(user + group, first);
	}

	Map<String, Object> room(String user, int roomid) {
		return rooms.computeIfAbsent(user, k -> new TreeMap<>())
				.computeIfAbsent(roomid, k -> obj("roomid", k, "roomx", 0, "roomy", 0, "roomName", "房间" + k));
	}

	void addMachine(String user, String id, String type) {
		Map<String, Object> m = machines.computeIfAbsent(user, k -> new LinkedHashMap<>())
				.computeIfAbsent(id, k -> GSON.fromJson(seed.get("machine"), LinkedHashMap.class));
		m.putAll(obj("machineid", id, "machinetype", type));
	}

	boolean hasDevice(String user) {
		return !machines.getOrDefault(user, Map.of()).isEmpty();
	}

	void add(List<Msg> list, Msg m) {
		String time = m.msgdatetime().isEmpty()
				? LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")) : m.msgdatetime();
		list.add(new Msg(userMsgs.size() + cityMsgs.size() + 1, m.from(), m.to(), m.msgcontent(), time));
	}

	/** Twenty messages a page, page 1 the newest, each page oldest first. */
	static List<Msg> page(List<Msg> all, Map<String, String> p) {
		List<Msg> dated = all.stream().filter(m -> (p.get("begindate").isEmpty() || m.msgdatetime().compareTo(p.get("begindate")) >= 0)
				&& (p.get("enddate").isEmpty() || m.msgdatetime().substring(0, 10).compareTo(p.get("enddate")) <= 0)).toList();
		int end = dated.size() - (Math.max(1, number(p.get("page"), 1)) - 1) * 20;
		return end <= 0 ? List.of() : dated.subList(Math.max(0, end - 20), end);
	}

	Map<String, Object> who(Map<String, Object> row, String role, String user) {
		Map<String, String> u = users.getOrDefault(user, Map.of());
		row.putAll(obj("userid" + role, user, "username" + role, u.getOrDefault("nickName", ""),
				"userphoto" + role, u.getOrDefault("srcimg", "")));
		return row;
	}

	// ---------------------------------------------------------------- readings

	static long today() {
		return LocalDate.now().toEpochDay();
	}

	/** A series' value on a day: its typical value times the place's factor, varying from 0.6 to 1.4 times day by day. */
	static double reading(String series, double base, long day) {
		return base * (0.6 + 0.8 * noise(series, day));
	}

	/** A number in [0, 1) fixed by the series and the day. */
	static double noise(String series, long day) {
		long x = series.hashCode() * 0x9E3779B97F4A7C15L + day;
		x = (x ^ (x >>> 33)) * 0xFF51AFD7ED558CCDL;
		x = (x ^ (x >>> 33)) * 0xC4CEB9FE1A85EC53L;
		return ((x ^ (x >>> 33)) >>> 11) * 0x1.0p-53;
	}

	static double outdoor(City c, Item it, long day) {
		return reading(c.cid() + it.dpitemcode(), it.typical() * c.factor(), day);
	}

	double indoor(String user, String key, long day) {
		return reading(user + key, typical(key) * indoorFactor.getOrDefault(user, 1.0), day);
	}

	String indoorText(String user, String key, long day) {
		return fmt(indoor(user, key, day), typical(key));
	}

	double typical(String key) {
		return seed.getAsJsonObject("indoorTypical").get(key).getAsDouble();
	}

	int indoorSort(String user) {
		double mine = indoor(user, "AQI", today());
		return (int) users.keySet().stream().filter(u -> hasDevice(u) && indoor(u, "AQI", today()) < mine).count() + 1;
	}

	/** The mean of the span days ending today (or at end). */
	static double avg(LongToDoubleFunction value, int span) {
		return avg(today(), value, span);
	}

	static double avg(long end, LongToDoubleFunction value, int span) {
		double sum = 0;
		for (long d = end - span + 1; d <= end; d++) sum += value.applyAsDouble(d);
		return sum / span;
	}

	static int span(Map<String, String> p) {
		return p.get("timetype").equals("0002") ? 30 : p.get("timetype").equals("0003") ? 365 : 1;
	}

	static String suffix(Map<String, String> p) {
		String code = p.get("itemcode");
		return code.length() < 2 ? "" : code.substring(code.length() - 2);
	}

	/** Sorts the rows by "v", up (sorttype 0001) or down (0002), numbers them from 1 and writes the value under key. */
	static List<Map<String, Object>> ranked(List<Map<String, Object>> rows, Map<String, String> p, String key, double typical) {
		rows.sort(Comparator.comparingDouble(r -> (Double) r.get("v")));
		if (p.get("sorttype").equals("0002")) Collections.reverse(rows);
		for (int i = 0; i < rows.size(); i++) {
			rows.get(i).put("ranking", String.valueOf(i + 1));
			rows.get(i).put(key, fmt((Double) rows.get(i).remove("v"), typical));
		}
		return rows;
	}

	/** 0 (good) to 5 by the item's level limits. */
	static int level(Item it, double v) {
		int l = 0;
		while (l < it.levels().length && v > it.levels()[l]) l++;
		return l;
	}

	/** Three tiers (good, middling, bad) for pictures and advice. */
	static int tier(Item it, double v) {
		return Math.min(2, level(it, v) / 2);
	}

	String pick(JsonObject lists, String name, String series, long day) {
		JsonArray a = lists.getAsJsonArray(name);
		return a.get((int) (noise(series + name, day) * a.size())).getAsString();
	}

	static String fmt(double v, double typical) {
		return typical >= 10 ? String.valueOf(Math.round(v)) : String.format(Locale.ROOT, typical >= 1 ? "%.1f" : "%.2f", v);
	}

	// ---------------------------------------------------------------- small helpers

	/** A small placeholder picture of one colour, or the photo a user uploaded under that name. */
	byte[] image(String name) throws IOException {
		if (photos.containsKey(name)) return photos.get(name);
		BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(new Color(name.hashCode() & 0xFFFFFF));
		g.fillRect(0, 0, 48, 48);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	static Map<String, Object> obj(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	static Map<String, Object> view(Map<String, String> u, String... keys) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (String k : keys) m.put(k, u == null ? "" : u.getOrDefault(k, ""));
		return m;
	}

	/** The inner query string of a "data" parameter; its values stay as sent. */
	static Map<String, String> inner(String data) {
		Map<String, String> m = new Params();
		for (String pair : data.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) m.put(pair.substring(0, i), pair.substring(i + 1));
		}
		return m;
	}

	static JsonObject json(String text) {
		return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
	}

	static List<JsonObject> objects(JsonObject o, String key) {
		List<JsonObject> list = new ArrayList<>();
		if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsJsonObject());
		return list;
	}

	static String s(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	static List<String> strings(JsonArray a) {
		List<String> list = new ArrayList<>();
		for (JsonElement e : a) list.add(e.getAsString());
		return list;
	}

	static int number(String s, int otherwise) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	static String dec(String s) {
		try {
			return URLDecoder.decode(s, UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}
}
