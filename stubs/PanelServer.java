// PanelServer: a stand-in for the outside IPTV panel and for the other outside HTTP APIs the app
// calls (movie-database credits/person/images and image files, the subtitle service, the playlist
// portal, the activation status portal, the baseball games API), for local runs and tests.
// It is not part of the app. JDK 17 only, no libraries:   java stubs/PanelServer.java PORT DATA_DIR
// Every answer is computed from the JSON files in DATA_DIR (read once at start, but portal.json at each
// portal request, as a real portal sees a registration at once) and the request; "{BASE}" in the
// data is replaced by http://<Host header> of each request. See the README's panel stand-in section.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;

public class PanelServer {
    static Map<String, Object> accounts, live, vod, series, mdb, subs, portal, games;
    static Path data;
    static final Map<String, Map<String, Object>> people = new HashMap<>(); // person id -> merged person
    static final DateTimeFormatter SQL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    static final DateTimeFormatter XMLTV = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z").withZone(ZoneOffset.UTC);
    static final Pattern SHIFT = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}):(\\d{2})-(\\d{2})(?::(\\d{2}))?");
    static final String JSON = "application/json; charset=utf-8", HLS = "application/vnd.apple.mpegurl";

    public static void main(String[] a) throws Exception {
        if (a.length < 2) { System.err.println("usage: java PanelServer.java PORT DATA_DIR"); System.exit(2); }
        System.setProperty("java.awt.headless", "true");
        Path d = data = Path.of(a[1]);
        accounts = load(d, "accounts.json"); live = load(d, "live.json"); vod = load(d, "vod.json");
        series = load(d, "series.json"); mdb = load(d, "moviedb.json"); subs = load(d, "subtitles.json");
        games = load(d, "baseball.json");
        for (String kind : List.of("movie", "tv"))           // everyone named in credits is a person
            for (Object c : map(mdb.get(kind)).values())
                for (String part : List.of("cast", "crew"))
                    for (Object o : list(map(c).get(part))) {
                        Map<String, Object> m = map(o);
                        people.computeIfAbsent(str(m.get("id")), k -> obj("adult", false, "also_known_as", List.of(),
                                "biography", "", "birthday", null, "deathday", null, "gender", m.getOrDefault("gender", 0L),
                                "homepage", null, "id", m.get("id"), "imdb_id", null, "known_for_department",
                                m.getOrDefault("known_for_department", part.equals("cast") ? "Acting" : m.get("department")),
                                "name", m.get("name"), "place_of_birth", null, "popularity", 1.0, "profile_path", m.get("profile_path")));
                    }
        map(mdb.get("people")).forEach((id, p) -> people.computeIfAbsent(id, k -> obj("id", Long.parseLong(k))).putAll(map(p)));
        HttpServer s = HttpServer.create(new InetSocketAddress(Integer.parseInt(a[0])), 0);
        s.createContext("/", PanelServer::handle); s.setExecutor(Executors.newFixedThreadPool(8)); s.start();
        System.out.println("panel stand-in listening on port " + a[0] + ", data " + d.toAbsolutePath());
    }

    // ---------------------------------------------------------------- plumbing
    record Res(int code, String type, String text, byte[] bytes, Map<String, String> hdr) {}

    static final class Req {
        final String method, path, base, range; final Map<String, String> q = new HashMap<>(); final String auth;
        Req(HttpExchange ex) {
            method = ex.getRequestMethod(); path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort());
            range = ex.getRequestHeaders().getFirst("Range"); auth = ex.getRequestHeaders().getFirst("Authorization");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                q.putIfAbsent(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
        }
        String q(String k) { return q.getOrDefault(k, ""); }
    }

    static String dec(String s) { try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (Exception e) { return s; } }

    static void handle(HttpExchange ex) {
        Req r = new Req(ex);
        Res res;
        try { res = route(r); } catch (Exception e) { e.printStackTrace(); res = json(500, obj("error", String.valueOf(e))); }
        int len = 0, code = res.code;
        try {
            byte[] b = res.text != null ? res.text.replace("{BASE}", r.base).getBytes(StandardCharsets.UTF_8) : res.bytes;
            var h = ex.getResponseHeaders();
            h.set("Content-Type", res.type);
            res.hdr.forEach(h::set);
            if (code == 200 && res.type.startsWith("video/")) {      // byte ranges for players
                h.set("Accept-Ranges", "bytes");
                Matcher m = r.range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(r.range.trim());
                if (m != null && m.matches()) {
                    long from = Long.parseLong(m.group(1)), to = m.group(2).isEmpty() ? b.length - 1 : Math.min(Long.parseLong(m.group(2)), b.length - 1);
                    if (from > to) { code = 416; h.set("Content-Range", "bytes */" + b.length); b = new byte[0]; }
                    else { code = 206; h.set("Content-Range", "bytes " + from + "-" + to + "/" + b.length); b = Arrays.copyOfRange(b, (int) from, (int) to + 1); }
                }
            }
            len = b.length;
            boolean head = r.method.equals("HEAD");
            // subtitle files go out in chunks, with no length, as a server that writes them as it reads them
            ex.sendResponseHeaders(code, head || len == 0 ? -1 : res.type.startsWith("text/vtt") ? 0 : len);
            if (!head && len > 0) try (OutputStream o = ex.getResponseBody()) {
                if (len < 1_000_000) o.write(b);
                else for (int i = 0; i < len; i += 62_500) { o.write(b, i, Math.min(62_500, len - i)); o.flush(); Thread.sleep(500); }
            } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        } catch (IOException e) { System.out.println("  write failed: " + e.getMessage()); } finally { ex.close(); }
        System.out.println(LocalTime.now().withNano(0) + " " + r.method + " " + ex.getRequestURI() + " -> " + code + " " + len + "B");
    }

    static Res json(int code, Object o) { return new Res(code, JSON, write(o), null, Map.of()); }
    static Res text(int code, String type, String t) { return new Res(code, type, t, null, Map.of()); }
    static Res notFound() { return json(404, obj("error", "not found")); }
    static Res denied() { return json(401, obj("user_info", obj("auth", 0))); }

    static Res route(Req r) {
        String p = r.path;
        switch (p) {
            case "/player_api.php": return playerApi(r);
            case "/xmltv.php": return xmltv(r);
            case "/get.php": return m3u(r);
            case "/streaming/timeshift.php": return timeshift(r.q("username"), r.q("password"), r.q.getOrDefault("duration", "60"), r.q("start"), r.q("stream"), true);
            case "/~subs/subtitle.php": return subtitleList(r);
            case "/api/api-fetch-mac-status.php": return macStatus(r);
            case "/api/api-fetch-all-playlist.php": return playlists(r);
            case "/games": return games(r);
        }
        String[] s = p.substring(1).split("/");
        if (s[0].equals("3")) return movieDb(r, s);
        if (p.matches("/t/p/\\w+/[\\w.-]+\\.(jpg|jpeg|png)")) return png(s[3], s[2].equals("original") ? 500 : num(s[2].replaceAll("\\D", ""), 200));
        if (p.matches("/images/[\\w.-]+\\.(jpg|jpeg|png)")) return png(s[1], 300);
        if (p.matches("/subs/\\d+_[a-z]+_\\d+\\.vtt")) return vtt(s[1]);
        if (p.matches("/seg/(live|movie|series|timeshift)-\\d+/[01]\\.ts")) return media("ts", 3);
        if (s.length == 4 && List.of("live", "movie", "series").contains(s[0])) return stream(s[0], s[1], s[2], s[3]);
        if (s.length == 6 && s[0].equals("timeshift")) return timeshift(s[1], s[2], s[3], s[4], s[5], false);
        if (s.length == 3 && s[2].matches("\\d+")) return stream("live", s[0], s[1], s[2]);
        return notFound();
    }

    // ---------------------------------------------------------------- panel API
    static Map<String, Object> account(String u, String p) {
        for (Object o : list(accounts.get("accounts"))) if (u.equals(map(o).get("username")) && p.equals(map(o).get("password"))) return map(o);
        return null;
    }

    static boolean sees(Map<String, Object> acc, Object cat) {
        return !acc.containsKey("categories") || list(acc.get("categories")).contains(str(cat));
    }

    static List<Object> cats(Map<String, Object> acc, Map<String, Object> src) {
        List<Object> out = new ArrayList<>();
        for (Object c : list(src.get("categories"))) if (sees(acc, map(c).get("category_id"))) out.add(c);
        return out;
    }

    /** The account's items of a list, numbered from 1 as panels do, then optionally those of one category. */
    static List<Map<String, Object>> items(Map<String, Object> acc, Object src, String cat) {
        List<Map<String, Object>> out = new ArrayList<>();
        long num = 0;
        for (Object o : list(src)) {
            Map<String, Object> m = map(o), n = obj("num", ++num);
            if (!sees(acc, m.get("category_id"))) { num--; continue; }
            n.putAll(m);
            if (cat == null || cat.isEmpty() || cat.equals(str(m.get("category_id")))) out.add(n);
        }
        return out;
    }

    static Map<String, Object> find(List<Map<String, Object>> l, String key, String id) {
        for (Map<String, Object> m : l) if (str(m.get(key)).equals(id)) return m;
        return null;
    }

    static Res playerApi(Req r) {
        Map<String, Object> acc = account(r.q("username"), r.q("password"));
        if (acc == null) return denied();
        String cat = r.q.get("category_id");
        long now = Instant.now().getEpochSecond();
        switch (r.q("action")) {
            case "": {
                Map<String, Object> ui = obj("auth", 1);
                ui.putAll(acc);
                ui.remove("categories");
                String host = r.base.substring(7), port = host.contains(":") ? host.substring(host.lastIndexOf(':') + 1) : "80";
                // In this stub server_info reports https_port 443, rtmp_port 1935 and timezone UTC
                // as fixed values, and takes url and port from the request's Host header, whereas
                // a real panel reports its own configured values.
                return json(200, obj("user_info", ui, "server_info", obj("url", host.replaceAll(":\\d+$", ""), "port", port,
                        "https_port", "443", "server_protocol", "http", "rtmp_port", "1935", "timezone", "UTC",
                        "timestamp_now", now, "time_now", SQL.format(Instant.ofEpochSecond(now)))));
            }
            case "get_live_categories": return json(200, cats(acc, live));
            case "get_vod_categories": return json(200, cats(acc, vod));
            case "get_series_categories": return json(200, cats(acc, series));
            case "get_live_streams": return json(200, items(acc, live.get("streams"), cat));
            case "get_vod_streams": return json(200, items(acc, vod.get("streams"), cat));
            case "get_series": return json(200, items(acc, series.get("series"), cat));
            case "get_vod_info": return json(200, vodInfo(acc, r.q("vod_id")));
            case "get_series_info": return json(200, seriesInfo(acc, r.q("series_id")));
            case "get_short_epg":
            case "get_simple_data_table": {
                boolean table = r.q("action").equals("get_simple_data_table");
                Map<String, Object> st = find(items(acc, live.get("streams"), null), "stream_id", r.q("stream_id"));
                List<Object> out = new ArrayList<>();
                if (st != null) {
                    long from = table ? (now / 86400 - 2) * 86400 : now, to = table ? now + 4 * 3600 : now + 86400;
                    int limit = table ? Integer.MAX_VALUE : (int) Math.max(1, num(r.q("limit"), 4));
                    for (long[] pr : progs(st, from, to)) if (out.size() < limit) out.add(listing(st, pr, now, table));
                }
                return json(200, obj("epg_listings", out));
            }
            default: return json(400, obj("error", "unknown action"));
        }
    }

    static Object vodInfo(Map<String, Object> acc, String id) {
        Map<String, Object> s = find(items(acc, vod.get("streams"), null), "stream_id", id);
        if (s == null) return obj("info", List.of(), "movie_data", List.of());
        Map<String, Object> d = map(map(vod.get("info")).getOrDefault(id, Map.of()));
        Object icon = s.get("stream_icon"), secs = d.get("duration_secs");
        Map<String, Object> info = obj("name", s.get("name"), "o_name", s.get("name"), "cover_big", icon, "movie_image", icon,
                "releasedate", "", "youtube_trailer", "", "director", "", "actors", d.getOrDefault("cast", ""), "cast", "",
                "description", d.getOrDefault("plot", ""), "plot", "", "age", "", "country", "", "genre", "", "backdrop_path", List.of(),
                "duration_secs", 0L, "duration", secs == null ? "" : hms(num(secs, 0)), "rating", s.get("rating"));
        info.putAll(d);   // the data's fields (tmdb_id, plot, genre, ...) over the defaults above
        Map<String, Object> md = new LinkedHashMap<>();
        for (String k : List.of("stream_id", "name", "added", "category_id", "container_extension", "custom_sid", "direct_source")) md.put(k, s.get(k));
        return obj("info", info, "movie_data", md);
    }

    static Object seriesInfo(Map<String, Object> acc, String id) {
        Map<String, Object> s = find(items(acc, series.get("series"), null), "series_id", id);
        if (s == null) return obj("seasons", List.of(), "info", List.of(), "episodes", List.of());
        Map<String, Object> d = map(map(series.get("info")).getOrDefault(id, Map.of()));
        Map<String, Object> info = new LinkedHashMap<>(s);
        info.remove("num"); info.remove("series_id");
        if (d.containsKey("tmdb_id")) info.put("tmdb_id", d.get("tmdb_id"));
        List<Object> seasons = new ArrayList<>();
        Map<String, Object> eps = new LinkedHashMap<>();
        map(d.getOrDefault("episodes", Map.of())).forEach((season, l) -> {
            List<Object> out = new ArrayList<>();
            for (Object o : list(l)) {
                Map<String, Object> e = map(o), in = new LinkedHashMap<>(map(e.getOrDefault("info", Map.of())));
                in.putIfAbsent("movie_image", s.get("cover"));
                if (in.containsKey("duration_secs")) in.putIfAbsent("duration", hms(num(in.get("duration_secs"), 0)));
                out.add(obj("id", e.get("id"), "episode_num", (long) out.size() + 1, "title", e.get("title"),
                        "container_extension", e.getOrDefault("container_extension", "mp4"), "info", in, "custom_sid", "",
                        "added", s.get("last_modified"), "season", Long.parseLong(season), "direct_source", ""));
            }
            Object first = out.isEmpty() ? "" : map(map(out.get(0)).get("info")).getOrDefault("releasedate", "");
            seasons.add(obj("air_date", first, "episode_count", (long) out.size(), "id", num(id, 0) * 100 + num(season, 0),
                    "name", "Season " + season, "overview", "", "season_number", Long.parseLong(season), "cover", s.get("cover"), "cover_big", s.get("cover")));
            eps.put(season, out);
        });
        return obj("seasons", seasons, "info", info, "episodes", eps.isEmpty() ? List.of() : eps);
    }

    static String episodeExt(Map<String, Object> acc, String id) {
        for (Map<String, Object> s : items(acc, series.get("series"), null))
            for (Object l : map(map(map(series.get("info")).getOrDefault(str(s.get("series_id")), Map.of())).getOrDefault("episodes", Map.of())).values())
                for (Object e : list(l)) if (str(map(e).get("id")).equals(id)) return str(map(e).getOrDefault("container_extension", "mp4"));
        return null;
    }

    // ---------------------------------------------------------------- guide
    /** Programmes {start, stop, show index} of a channel between from and to, slots aligned to the hour. */
    static List<long[]> progs(Map<String, Object> st, long from, long to) {
        List<long[]> out = new ArrayList<>();
        Object e = map(live.get("epg")).get(str(st.get("epg_channel_id")));
        if (e == null) return out;
        long slot = num(map(e).get("slot"), 60) * 60, n = list(map(e).get("shows")).size();
        // The guide repeats the channel's shows in a fixed cycle, unlike a real panel, which
        // serves the schedule it was given. With 60-minute slots and 3 shows, the slot starting at
        // t = 7,200 has index 2 and plays show 2, and the next slot, at 10,800, plays show 0.
        for (long t = Math.floorDiv(from, slot) * slot; t < to; t += slot) out.add(new long[]{t, t + slot, Math.floorMod(t / slot, n)});
        return out;
    }

    static List<Object> show(Map<String, Object> st, long[] p) {
        return list(list(map(map(live.get("epg")).get(str(st.get("epg_channel_id")))).get("shows")).get((int) p[2]));
    }

    static Map<String, Object> listing(Map<String, Object> st, long[] p, long now, boolean table) {
        List<Object> sh = show(st, p);
        Base64.Encoder b = Base64.getEncoder();
        Map<String, Object> m = obj("id", String.valueOf(p[0] / 60 * 1000 + num(st.get("stream_id"), 0) % 1000), "epg_id", "1",
                "title", b.encodeToString(str(sh.get(0)).getBytes(StandardCharsets.UTF_8)), "lang", "en",
                "start", SQL.format(Instant.ofEpochSecond(p[0])), "end", SQL.format(Instant.ofEpochSecond(p[1])),
                "description", b.encodeToString(str(sh.get(1)).getBytes(StandardCharsets.UTF_8)),
                "channel_id", st.get("epg_channel_id"), "start_timestamp", String.valueOf(p[0]), "stop_timestamp", String.valueOf(p[1]));
        if (table) m.put("now_playing", p[0] <= now && now < p[1] ? 1 : 0);
        if (table) m.put("has_archive",   // archived: ended, and started inside the channel's archive days
                num(st.get("tv_archive"), 0) == 1 && p[1] <= now && p[0] >= now - num(st.get("tv_archive_duration"), 0) * 86400 ? 1 : 0);
        return m;
    }

    static Res xmltv(Req r) {
        Map<String, Object> acc = account(r.q("username"), r.q("password"));
        if (acc == null) return denied();
        long now = Instant.now().getEpochSecond();
        StringBuilder ch = new StringBuilder(), pr = new StringBuilder();
        Set<String> done = new HashSet<>();
        for (Map<String, Object> st : items(acc, live.get("streams"), null)) {
            String id = str(st.get("epg_channel_id"));
            if (id.isEmpty() || !done.add(id)) continue;
            ch.append(String.format("  <channel id=\"%s\"><display-name>%s</display-name><icon src=\"%s\"/></channel>\n",
                    xml(id), xml(str(st.get("name"))), xml(str(st.get("stream_icon")))));
            for (long[] p : progs(st, now - 86400, now + 86400))
                pr.append(String.format("  <programme start=\"%s\" stop=\"%s\" channel=\"%s\"><title>%s</title><desc>%s</desc></programme>\n",
                        XMLTV.format(Instant.ofEpochSecond(p[0])), XMLTV.format(Instant.ofEpochSecond(p[1])), xml(id),
                        xml(str(show(st, p).get(0))), xml(str(show(st, p).get(1)))));
        }
        return text(200, "application/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE tv SYSTEM \"xmltv.dtd\">\n"
                + "<tv generator-info-name=\"panel stand-in\">\n" + ch + pr + "</tv>\n");
    }

    static String xml(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    // ---------------------------------------------------------------- playlist and streams
    static Res m3u(Req r) {
        String u = r.q("username"), p = r.q("password"), out = r.q("output");
        Map<String, Object> acc = account(u, p);
        if (acc == null) return denied();
        boolean plus = !r.q("type").equals("m3u");
        StringBuilder b = new StringBuilder("#EXTM3U\n");
        for (Map<String, Object> st : items(acc, live.get("streams"), null)) {
            String group = "", name = str(st.get("name")), id = str(st.get("stream_id"));
            for (Object c : list(live.get("categories"))) if (str(map(c).get("category_id")).equals(str(st.get("category_id")))) group = str(map(c).get("category_name"));
            b.append(plus ? "#EXTINF:-1 tvg-id=\"" + st.get("epg_channel_id") + "\" tvg-name=\"" + name + "\" tvg-logo=\"" + st.get("stream_icon")
                    + "\" group-title=\"" + group + "\"," + name + "\n" : "#EXTINF:-1," + name + "\n");
            b.append(out.equals("m3u8") || out.equals("hls") ? "{BASE}/live/" + u + "/" + p + "/" + id + ".m3u8\n" : "{BASE}/" + u + "/" + p + "/" + id + "\n");
        }
        return text(200, "audio/x-mpegurl; charset=utf-8", b.toString());
    }

    static Res stream(String kind, String u, String p, String file) {
        Map<String, Object> acc = account(u, p);
        if (acc == null) return denied();
        int dot = file.lastIndexOf('.');
        String id = dot < 0 ? file : file.substring(0, dot), ext = dot < 0 ? "ts" : file.substring(dot + 1);
        boolean known = switch (kind) {
            case "live" -> find(items(acc, live.get("streams"), null), "stream_id", id) != null && (ext.equals("ts") || ext.equals("m3u8"));
            case "movie" -> find(items(acc, vod.get("streams"), null), "stream_id", id) != null;
            default -> episodeExt(acc, id) != null;
        };
        if (!known) return notFound();
        // a movie is about a minute long at 1 Mbit/s and is sent at that rate (see handle), so it can be left part-way
        return ext.equals("m3u8") ? hls(kind + "-" + id) : media(ext, kind.equals("movie") ? 40_000 : 22);
    }

    static Res hls(String key) {
        // Every playlist, live and timeshift included, is the same two-segment VOD list of 2
        // seconds each, closed by EXT-X-ENDLIST. A real live HLS playlist is a sliding window with
        // no end tag, so a player here treats a live channel as finished after 4 seconds.
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int i = 0; i < 2; i++) b.append("#EXTINF:2.000,\n/seg/").append(key).append('/').append(i).append(".ts\n");
        return text(200, HLS, b.append("#EXT-X-ENDLIST\n").toString());
    }

    /** A short finite body: MPEG-TS null packets, an mp4 "ftyp" box and a "free" box, or a Matroska header and padding. */
    static Res media(String ext, int packets) {
        byte[] b = new byte[188 * packets];
        if (ext.equals("mp4")) {
            int n = b.length - 24;
            byte[] h = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1',
                    (byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n, 'f', 'r', 'e', 'e'};
            System.arraycopy(h, 0, b, 0, h.length);
            return new Res(200, "video/mp4", null, b, Map.of());
        }
        if (ext.equals("mkv")) {
            System.arraycopy(new byte[]{0x1A, 0x45, (byte) 0xDF, (byte) 0xA3}, 0, b, 0, 4);
            return new Res(200, "video/x-matroska", null, b, Map.of());
        }
        for (int i = 0; i < b.length; i += 188) { Arrays.fill(b, i, i + 188, (byte) 0xFF); b[i] = 0x47; b[i + 1] = 0x1F; b[i + 3] = 0x10; }
        return new Res(200, "video/mp2t", null, b, Map.of());
    }

    /** timeshift.php answers 302 to /timeshift/U/P/DURATION/YYYY-MM-DD:HH-MM/ID.ext (redirect false), which answers the stream. */
    static Res timeshift(String u, String p, String dur, String start, String file, boolean redirect) {
        Map<String, Object> acc = account(u, p);
        if (acc == null) return denied();
        Matcher m = SHIFT.matcher(start);
        if (!m.matches() || !dur.matches("\\d{1,4}") || (!redirect && m.group(4) != null) || !validDate(m.group(1), m.group(2), m.group(3)))
            return json(400, obj("error", "bad start or duration"));
        String id = file.replaceAll("\\..*$", ""), ext = file.contains(".") ? file.substring(id.length() + 1) : "m3u8";
        Map<String, Object> st = find(items(acc, live.get("streams"), null), "stream_id", id);
        if (st == null || num(st.get("tv_archive"), 0) != 1 || !ext.matches("m3u8|ts")) return notFound();
        if (redirect) return new Res(302, "text/plain", "", null, Map.of("Location",
                "/timeshift/" + u + "/" + p + "/" + dur + "/" + m.group(1) + ":" + m.group(2) + "-" + m.group(3) + "/" + id + "." + ext));
        return ext.equals("m3u8") ? hls("timeshift-" + id) : media("ts", 22);
    }

    static boolean validDate(String d, String h, String mi) {
        try { LocalDateTime.parse(d + "T" + h + ":" + mi); return true; } catch (Exception e) { return false; }
    }

    // ---------------------------------------------------------------- movie database (v3 paths) and images
    static Res movieDb(Req r, String[] s) {
        // Any non-empty api_key, or any Authorization header beginning with Bearer, is accepted
        // here; the real movie database checks the key and refuses an invalid one with this same
        // status 7 answer.
        if (r.q("api_key").isEmpty() && (r.auth == null || !r.auth.startsWith("Bearer ")))
            return json(401, obj("status_code", 7, "status_message", "Invalid API key: You must be granted a valid key.", "success", false));
        Object res = null;
        if (s.length == 4 && (s[1].equals("movie") || s[1].equals("tv")) && s[3].equals("credits")) {
            Object c = map(mdb.get(s[1])).get(s[2]);
            if (c != null) {
                Map<String, Object> out = obj("id", num(s[2], 0), "cast", new ArrayList<>(), "crew", new ArrayList<>());
                for (String part : List.of("cast", "crew"))
                    for (Object o : list(map(c).get(part))) {
                        Map<String, Object> m = map(o), e = obj("adult", false, "gender", 0L, "id", m.get("id"), "known_for_department",
                                part.equals("cast") ? "Acting" : m.get("department"), "name", m.get("name"), "original_name", m.get("name"),
                                "popularity", 1.0, "profile_path", null);
                        e.putAll(m);
                        e.put("credit_id", s[2] + part.charAt(1) + m.get("id"));
                        if (part.equals("cast")) e.put("order", (long) list(out.get("cast")).size());
                        list(out.get(part)).add(e);
                    }
                res = out;
            }
        } else if (s.length >= 3 && s[1].equals("person") && people.containsKey(s[2])) {
            Map<String, Object> p = new LinkedHashMap<>(people.get(s[2]));
            Object imgs = p.remove("images");
            if (s.length == 3) res = p;
            else if (s.length == 4 && s[3].equals("images")) {
                List<Object> prof = new ArrayList<>();
                for (Object f : imgs != null ? list(imgs) : p.get("profile_path") != null ? List.of(p.get("profile_path")) : List.of())
                    prof.add(obj("aspect_ratio", 0.667, "height", 750L, "iso_639_1", null, "file_path", f, "vote_average", 5.0, "vote_count", 1L, "width", 500L));
                res = obj("id", p.get("id"), "profiles", prof);
            }
        }
        // Only credits, person and person images are answered here; every other v3 path, such as a
        // movie's details or a search, gets the 404 with status 34, though the real service
        // answers them.
        return res != null ? json(200, res) : json(404, obj("success", false, "status_code", 34, "status_message", "The resource you requested could not be found."));
    }

    /** A solid colour square PNG; the colour comes from the file name. */
    static Res png(String name, long size) {
        // Every image is a one-colour PNG square, sent as image/png even for a .jpg name, with its
        // side taken from the size in the path and held between 16 and 500. For example, w185
        // gives 185, original gives 500 and an /images/ path gives 300. The real image service
        // returns the actual picture in its own format and proportions.
        int side = (int) Math.max(16, Math.min(size, 500));
        BufferedImage img = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        var g = img.createGraphics();
        g.setColor(new Color((name.hashCode() & 0x7F7F7F) | 0x404040));
        g.fillRect(0, 0, side, side);
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", o); } catch (IOException e) { throw new RuntimeException(e); }
        return new Res(200, "image/png", null, o.toByteArray(), Map.of());
    }

    // ---------------------------------------------------------------- subtitles
    /** The data's language key for a movie id and a requested code (a 2-letter code matches a 3-letter key it begins), or null. */
    static String subLang(String movieId, String lang) {
        Object l = map(subs.get("movies")).get(movieId);
        if (l != null) for (String k : map(l).keySet()) if (k.equals(lang) || (lang.length() == 2 && k.startsWith(lang))) return k;
        return null;
    }

    static Res subtitleList(Req r) {
        String lang = r.q("language").toLowerCase(Locale.ROOT), id = r.q("tmdb_id"), k = subLang(id, lang);
        List<Object> paths = new ArrayList<>();
        if (k != null) for (int i = 0; i < num(map(map(subs.get("movies")).get(id)).get(k), 0); i++) paths.add("{BASE}/subs/" + id + "_" + k + "_" + i + ".vtt");
        return json(200, obj("status", !paths.isEmpty(), "language", lang, "paths", paths));
    }

    static Res vtt(String file) {
        String[] f = file.replace(".vtt", "").split("_");
        if (!f[1].equals(subLang(f[0], f[1])) || num(f[2], 0) >= num(map(map(subs.get("movies")).get(f[0])).get(f[1]), 0)) return notFound();
        StringBuilder b = new StringBuilder("WEBVTT\n\n");
        List<Object> lines = list(map(subs.get("lines")).getOrDefault(f[1], List.of()));
        for (int i = 0; i < lines.size(); i++)
            b.append(i + 1).append('\n').append(String.format("00:00:%02d.000 --> 00:00:%02d.500\n", 1 + 3 * i, 3 + 3 * i))
             .append(i == 0 ? "[" + f[1] + " " + (num(f[2], 0) + 1) + "] " : "").append(lines.get(i)).append("\n\n");
        return text(200, "text/vtt; charset=utf-8", b.toString());
    }

    // ---------------------------------------------------------------- portal
    static Map<String, Object> device(String mac) {
        String n = mac.toUpperCase(Locale.ROOT).replaceAll("[^0-9A-F]", "");
        try { portal = load(data, "portal.json"); } catch (IOException e) { throw new UncheckedIOException(e); }
        for (Object o : list(portal.get("devices")))
            if (!n.isEmpty() && str(map(o).get("mac")).toUpperCase(Locale.ROOT).replaceAll("[^0-9A-F]", "").equals(n)) return map(o);
        return null;
    }

    /** The activation status: always a refusal (status "0" = expired for a known device, "-1" for an unknown one). */
    static Res macStatus(Req r) {
        Map<String, Object> d = device(r.q("mac"));
        if (d == null) return json(200, obj("status", "-1", "message", "Device not registered", "subscription", "", "date_added", "", "date_expired", ""));
        long added = num(d.get("date_added"), 0) * 1000, expired = Math.min(added + 365L * 86400000, System.currentTimeMillis() - 86400000);
        return json(200, obj("status", "0", "message", "Subscription expired", "subscription", d.get("subscription"),
                "date_added", String.valueOf(added), "date_expired", String.valueOf(expired)));
    }

    static Res playlists(Req r) {
        Map<String, Object> d = device(r.q("mac"));
        List<Object> out = new ArrayList<>();
        if (d != null) for (Object o : list(d.get("playlists")))
            out.add(obj("id", map(o).get("id"), "name", map(o).get("name"), "hostUrl", "{BASE}", "userName", map(o).get("userName"), "password", map(o).get("password")));
        return json(200, out);
    }

    // ---------------------------------------------------------------- baseball games
    static Res games(Req r) {
        String date = r.q("date");
        LocalDate day;
        try { day = LocalDate.parse(date); } catch (Exception e) {
            return json(200, obj("get", "games", "parameters", obj("date", date), "errors", obj("date", "The Date field must contain a valid date (YYYY-MM-DD)."), "results", 0, "response", List.of()));
        }
        long now = Instant.now().getEpochSecond();
        List<Object> out = new ArrayList<>();
        for (Object o : list(games.get("games"))) {
            Map<String, Object> g = map(o);
            LocalDateTime at = day.atTime(LocalTime.parse(str(g.get("time"))));
            // Every requested date returns the same games from baseball.json at their listed
            // times. Innings are revealed one per 20 minutes after the start, so 45 minutes in
            // gives 2700 / 1200 + 1 = inning 3, and a game counts as finished 3 hours in. A real
            // games API reports the actual games and scores of that date.
            long ts = at.toEpochSecond(ZoneOffset.UTC), inning = Math.min(9, (now - ts) / 1200 + 1);
            boolean notStarted = now < ts, finished = now >= ts + 3 * 3600;
            Map<String, Object> teams = new LinkedHashMap<>(), scores = new LinkedHashMap<>();
            for (String side : List.of("home", "away")) {
                Map<String, Object> t = map(g.get(side)), inn = new LinkedHashMap<>();
                long total = 0;
                for (int i = 1; i <= 9; i++) {
                    Object runs = notStarted || (!finished && i > inning) ? null : list(t.get("runs")).get(i - 1);
                    total += runs == null ? 0 : num(runs, 0);
                    inn.put(String.valueOf(i), runs);
                }
                inn.put("extra", null);
                teams.put(side, obj("id", t.get("id"), "name", t.get("name"), "logo", t.get("logo")));
                scores.put(side, obj("hits", finished ? t.get("hits") : null, "errors", finished ? t.get("errors") : null,
                        "innings", inn, "total", notStarted ? null : total));
            }
            Map<String, Object> league = new LinkedHashMap<>(map(g.get("league")));
            league.put("season", (long) day.getYear());
            out.add(obj("id", day.toEpochDay() * 100 + out.size() + 1, "date", at + ":00+00:00", "time", g.get("time"), "timestamp", ts,
                    "timezone", "UTC", "week", null,
                    "status", obj("long", notStarted ? "Not Started" : finished ? "Finished" : "Inning " + inning, "short", notStarted ? "NS" : finished ? "FT" : "IN" + inning),
                    "country", g.get("country"), "league", league, "teams", teams, "scores", scores));
        }
        return json(200, obj("get", "games", "parameters", obj("date", date), "errors", List.of(), "results", out.size(), "response", out));
    }

    // ---------------------------------------------------------------- small helpers and a tiny JSON reader/writer
    static Map<String, Object> load(Path dir, String name) throws IOException { return map(new Json(Files.readString(dir.resolve(name))).value()); }
    @SuppressWarnings("unchecked") static Map<String, Object> map(Object o) { return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o; }
    @SuppressWarnings("unchecked") static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : List.of(); }
    static String str(Object o) { return o == null ? "" : String.valueOf(o); }
    static long num(Object o, long def) { try { return o instanceof Number n ? n.longValue() : (long) Double.parseDouble(str(o)); } catch (Exception e) { return def; } }
    static String hms(long s) { return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String write(Object o) {
        if (o == null || o instanceof Boolean || o instanceof Number) return String.valueOf(o);
        StringJoiner j;
        if (o instanceof Map<?, ?> m) {
            j = new StringJoiner(",", "{", "}");
            for (var e : m.entrySet()) j.add(write(String.valueOf(e.getKey())) + ":" + write(e.getValue()));
        } else if (o instanceof List<?> l) {
            j = new StringJoiner(",", "[", "]");
            for (Object v : l) j.add(write(v));
        } else {
            StringBuilder b = new StringBuilder("\"");
            for (char c : o.toString().toCharArray())
                b.append(c == '"' || c == '\\' ? "\\" + c : c == '\n' ? "\\n" : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            return b.append('"').toString();
        }
        return j.toString();
    }

    static final class Json {
        final String s; int i;
        Json(String s) { this.s = s; }
        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
        RuntimeException err() { return new IllegalArgumentException("bad JSON at " + i); }
        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                boolean isMap = c == '{';
                Map<String, Object> m = new LinkedHashMap<>(); List<Object> l = new ArrayList<>();
                i++; ws();
                if (s.charAt(i) == (isMap ? '}' : ']')) { i++; return isMap ? m : l; }
                do {
                    if (isMap) { ws(); String k = string(); ws(); if (s.charAt(i++) != ':') throw err(); m.put(k, value()); }
                    else l.add(value());
                    ws();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != (isMap ? '}' : ']')) throw err();
                return isMap ? m : l;
            }
            if (c == '"') return string();
            for (String w : List.of("true", "false", "null"))
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int j = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(j, i);
            if (n.isEmpty()) throw err();
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }
        String string() {
            if (s.charAt(i++) != '"') throw err();
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') { b.append(c); continue; }
                c = s.charAt(i++);
                if (c == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                else b.append(switch (c) { case 'n' -> '\n'; case 't' -> '\t'; case 'r' -> '\r'; case 'b' -> '\b'; case 'f' -> '\f'; default -> c; });
            }
            return b.toString();
        }
    }
}
