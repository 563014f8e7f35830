// Stand-in for the real TMDB, OMDb and Trakt web APIs, used by tests and local runs: the made-up
// catalogue read from catalog.json (movies, shows with seasons and episodes, people), with ids and
// dates computed from it. Day offsets in the data count from today, so dates move with the clock.
package webapi;

import static webapi.WebApiServer.num;
import static webapi.WebApiServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** A movie, show, season, episode or person, known by its ref (m1001, s2001/1/2, p3001). */
    static final class Media {
        String ref, type, title, slug, imdb;
        int trakt, tmdb, season, number, offset;
        Integer tvdb;
        JsonObject d;
        Media show;
        final List<Media> kids = new ArrayList<>();

        boolean is(String t) {
            return type.equals(t);
        }

        /** Trakt's plural name of the type: movies, shows, seasons, episodes, people. */
        String plural() {
            return is("person") ? "people" : type + "s";
        }
    }

    final JsonObject root;
    final Map<String, Media> byRef = new LinkedHashMap<>();
    final List<Media> movies = new ArrayList<>(), shows = new ArrayList<>(), people = new ArrayList<>();

    static Catalog load() {
        try (InputStream in = Catalog.class.getResourceAsStream("/webapi/catalog.json")) {
            if (in == null) throw new IllegalStateException("webapi/catalog.json is not on the class path");
            return new Catalog(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Catalog(JsonObject root) {
        this.root = root;
        for (JsonElement e : root.getAsJsonArray("people")) people.add(add(top("person", "p", e.getAsJsonObject())));
        for (JsonElement e : root.getAsJsonArray("movies")) {
            Media m = top("movie", "m", e.getAsJsonObject());
            m.offset = num(m.d, "released", 0);
            movies.add(add(m));
        }
        for (JsonElement e : root.getAsJsonArray("shows")) {
            Media s = top("show", "s", e.getAsJsonObject());
            s.tvdb = num(s.d, "tvdb", 0);
            shows.add(add(s));
            for (JsonElement se : s.d.getAsJsonArray("seasons")) {
                JsonObject so = se.getAsJsonObject();
                Media season = part(s, so, "season", num(so, "n", 1), 0, 100);
                season.title = season.season == 0 ? "Specials" : "Season " + season.season;
                s.kids.add(add(season));
                JsonArray eps = so.getAsJsonArray("eps");
                for (int i = 0; i < eps.size(); i++) {
                    JsonObject eo = eps.get(i).isJsonObject() ? eps.get(i).getAsJsonObject() : new JsonObject();
                    if (!eps.get(i).isJsonObject()) eo.addProperty("title", eps.get(i).getAsString());
                    Media ep = part(s, eo, "episode", season.season, i + 1, 10000);
                    ep.title = str(eo, "title");
                    ep.offset = num(so, "start", 0) + i * num(so, "every", 7);
                    ep.imdb = String.format("tt9%07d", ep.trakt % 10000000);
                    season.kids.add(add(ep));
                }
            }
        }
    }

    private Media top(String type, String prefix, JsonObject o) {
        Media m = new Media();
        m.type = type;
        m.d = o;
        m.trakt = num(o, "id", 0);
        m.tmdb = num(o, "tmdb", 0);
        m.imdb = str(o, "imdb");
        m.ref = prefix + m.trakt;
        m.title = str(o, type.equals("person") ? "name" : "title");
        m.slug = m.title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        return m;
    }

    /** A season (scale 100) or episode (scale 10000); its ids are derived from the show's. */
    private static Media part(Media show, JsonObject o, String type, int season, int number, int scale) {
        Media m = new Media();
        m.type = type;
        m.d = o;
        m.show = show;
        m.season = season;
        m.number = number;
        int local = type.equals("season") ? season : season * 100 + number;
        m.ref = show.ref + "/" + season + (type.equals("episode") ? "/" + number : "");
        m.trakt = show.trakt * scale + local;
        m.tmdb = show.tmdb * scale + local;
        m.tvdb = show.tvdb * scale + local;
        return m;
    }

    private Media add(Media m) {
        byRef.put(m.ref, m);
        return m;
    }

    Media get(String ref) {
        return byRef.get(ref);
    }

    /** By Trakt id, slug or IMDb id, as Trakt paths take them. */
    Media find(String type, String id) {
        for (Media m : byRef.values()) {
            if (m.is(type) && (id.equals(String.valueOf(m.trakt)) || id.equals(m.slug) || id.equals(m.imdb))) return m;
        }
        return null;
    }

    /** By any id of a Trakt "ids" object in a request body. */
    Media byIds(String type, JsonObject ids) {
        if (ids == null) return null;
        for (Media m : byRef.values()) {
            if (!m.is(type)) continue;
            if (num(ids, "trakt", -1) == m.trakt || num(ids, "tmdb", -1) == m.tmdb || (m.tvdb != null && num(ids, "tvdb", -1) == m.tvdb)
                    || (m.slug != null && m.slug.equals(str(ids, "slug"))) || (m.imdb != null && m.imdb.equals(str(ids, "imdb")))) {
                return m;
            }
        }
        return null;
    }

    Media byTmdb(String type, String id) {
        for (Media m : byRef.values()) if (m.is(type) && String.valueOf(m.tmdb).equals(id)) return m;
        return null;
    }

    Media byImdb(String id) {
        for (Media m : byRef.values()) if (id != null && id.equals(m.imdb)) return m;
        return null;
    }

    Media season(Media show, int n) {
        for (Media s : show.kids) if (s.season == n) return s;
        return null;
    }

    // ---- dates ----

    static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    static LocalDate day(int offset) {
        return today().plusDays(offset);
    }

    static String ts(Instant i) {
        return i == null ? null : TS.format(i);
    }

    static ZoneId zone(Media show) {
        return ZoneId.of(show.d.getAsJsonArray("airs").get(1).getAsString());
    }

    /** Release (movies), air time (episodes, at the show's hour in its time zone) or first air time. */
    Instant when(Media m) {
        switch (m.type) {
            case "movie":
                return day(m.offset).atStartOfDay(ZoneOffset.UTC).toInstant();
            case "episode":
                LocalTime t = LocalTime.parse(m.show.d.getAsJsonArray("airs").get(0).getAsString());
                return day(m.offset).atTime(t).atZone(zone(m.show)).toInstant();
            case "season":
                return m.kids.isEmpty() ? null : when(m.kids.get(0));
            case "show":
                List<Media> eps = episodes(m, false);
                return eps.isEmpty() ? null : when(eps.get(0));
            default:
                return null;
        }
    }

    boolean out(Media m) {
        Instant w = when(m);
        return w != null && !w.isAfter(Instant.now());
    }

    Integer year(Media m) {
        Instant w = when(m);
        return w == null ? null : w.atZone(ZoneOffset.UTC).getYear();
    }

    /** Episodes of a show (specials only when asked), of a season, or the episode itself. */
    List<Media> episodes(Media m, boolean specials) {
        List<Media> out = new ArrayList<>();
        if (m.is("episode")) out.add(m);
        else if (m.is("season")) out.addAll(m.kids);
        else if (m.is("show")) for (Media s : m.kids) if (specials || s.season > 0) out.addAll(s.kids);
        return out;
    }

    List<Media> aired(Media m, boolean specials) {
        List<Media> out = new ArrayList<>();
        for (Media e : episodes(m, specials)) if (out(e)) out.add(e);
        return out;
    }

    /** Vote counts for the ratings 1..10 kept in the data (a season without its own sums its episodes). */
    int[] dist(Media m) {
        int[] d = new int[10];
        JsonArray a = m.d.getAsJsonArray("dist");
        if (a != null) for (int i = 0; i < 10; i++) d[i] = a.get(i).getAsInt();
        else if (m.is("season")) for (Media e : m.kids) {
            int[] x = dist(e);
            for (int i = 0; i < 10; i++) d[i] += x[i];
        }
        return d;
    }

    static double mean(int[] d) {
        int votes = 0;
        double sum = 0;
        for (int i = 0; i < 10; i++) {
            votes += d[i];
            sum += (i + 1) * d[i];
        }
        return votes == 0 ? 0 : Math.round(sum / votes * 10000) / 10000.0;
    }

    static int votes(int[] d) {
        int v = 0;
        for (int x : d) v += x;
        return v;
    }

    /** Title, overview and tagline in a language ("de", "de-DE"), or null when there is none. */
    String[] translation(Media m, String language) {
        String lang = language == null || language.length() < 2 ? "en" : language.substring(0, 2).toLowerCase(Locale.ROOT);
        String overview = str(m.d, "overview");
        if (lang.equals(str(m.d, "lang") == null ? "en" : str(m.d, "lang"))) return new String[] {m.title, overview, str(m.d, "tagline")};
        JsonObject tr = m.d.getAsJsonObject("tr");
        if (tr == null || !tr.has(lang)) return null;
        JsonArray a = tr.getAsJsonArray(lang);
        return new String[] {a.get(0).getAsString(), a.size() > 1 ? a.get(1).getAsString() : null, a.size() > 2 ? a.get(2).getAsString() : null};
    }

    /** Languages with a translation, the original first. */
    List<String> languages(Media m) {
        List<String> out = new ArrayList<>();
        out.add(str(m.d, "lang") == null ? "en" : str(m.d, "lang"));
        JsonObject tr = m.d.getAsJsonObject("tr");
        if (tr != null) out.addAll(tr.keySet());
        return out;
    }

    /** Name of a catalogue genre, language or country from the lookup tables in the data. */
    String name(String table, String key) {
        JsonElement e = root.getAsJsonObject(table).get(key);
        if (e == null) return key;
        return e.isJsonArray() ? e.getAsJsonArray().get(1).getAsString() : e.getAsString();
    }

    int genreId(String key) {
        JsonElement e = root.getAsJsonObject("genres").get(key);
        return e == null ? 0 : e.getAsJsonArray().get(0).getAsInt();
    }

    /** The credits of a movie or show: [person ref, character or job] pairs of one group. */
    static List<String[]> pairs(JsonArray a) {
        List<String[]> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(new String[] {e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString()});
        return out;
    }
}
