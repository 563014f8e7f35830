// Stand-in for the real TMDB (api.themoviedb.org/3) and OMDb (www.omdbapi.com) web APIs, used by tests
// and local runs: details, images, people and ratings computed from the made-up catalogue in catalog.json.
package webapi;

import static webapi.WebApiServer.json;
import static webapi.WebApiServer.num;
import static webapi.WebApiServer.o;
import static webapi.WebApiServer.ok;
import static webapi.WebApiServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import webapi.Catalog.Media;
import webapi.WebApiServer.Fail;
import webapi.WebApiServer.Req;
import webapi.WebApiServer.Res;
import webapi.WebApiServer.Router;

/**
 * Answers TMDB detail and image requests for movies, shows and people, and OMDb lookups by IMDb
 * id, by building JSON from the catalogue entries that Catalog finds by TMDB or IMDb id; an
 * unknown id gets TMDB's 404 body. Counts, votes, popularity, image lists and ids come from the
 * catalogue's data rather than from either service.
 */
final class TmdbOmdb {
    private static final DateTimeFormatter OMDB_DATE = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
    private static final List<String> RELEASE_TYPES = List.of("", "premiere", "limited", "theatrical", "digital", "physical", "tv");

    private final Catalog cat;

    TmdbOmdb(Catalog cat) {
        this.cat = cat;
    }

    void routes(Router r) {
        r.add("GET", "3/movie/:id", false, q -> ok(movie(q, find(q, "movie"))));
        r.add("GET", "3/tv/:id", false, q -> ok(tv(q, find(q, "show"))));
        r.add("GET", "3/person/:id", false, q -> ok(person(q, find(q, "person"))));
        r.add("GET", "3/movie/:id/images", false, q -> titleImages(q, find(q, "movie")));
        r.add("GET", "3/tv/:id/images", false, q -> titleImages(q, find(q, "show")));
        r.add("GET", "3/person/:id/images", false, q -> {
            Media p = find(q, "person");
            return ok(o("id", p.tmdb, "profiles", images(q, p, "images", 1000, 1500)));
        });
        r.add("GET", "3/tv/:id/season/:s/images", false, q -> {
            Media s = season(q);
            return ok(o("id", s.tmdb, "posters", filter(q, List.of(image(seasonPoster(s), "en", 5.0, 2000, 3000)))));
        });
        r.add("GET", "3/tv/:id/season/:s/episode/:e/images", false, q -> {
            Media e = episode(q);
            return ok(o("id", e.tmdb, "stills", filter(q, List.of(image(still(e), null, 5.0, 1920, 1080)))));
        });
    }

    private static Fail missing() {
        return new Fail(404, o("success", false, "status_code", 34, "status_message", "The resource you requested could not be found."));
    }

    private Media find(Req q, String type) {
        Media m = cat.byTmdb(type, q.p("id"));
        if (m == null) throw missing();
        return m;
    }

    private Media season(Req q) {
        Media s = cat.season(find(q, "show"), number(q.p("s")));
        if (s == null) throw missing();
        return s;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Media episode(Req q) {
        for (Media e : season(q).kids) if (String.valueOf(e.number).equals(q.p("e"))) return e;
        throw missing();
    }

    // ---- images ----

    private static String code(Media m) {
        return m.is("movie") ? "m" : m.is("show") ? "t" : "p";
    }

    private static String seasonPoster(Media s) {
        return "/t" + s.show.tmdb + "s" + s.season + "p1.jpg";
    }

    private static String still(Media e) {
        return "/t" + e.show.tmdb + "s" + e.season + "e" + e.number + ".jpg";
    }

    /**
     * vote_count is made from the vote alone, 20 per point above 5, so a vote of 7.5 gives 50 and
     * any vote up to 5 gives 0, whereas TMDB reports real counts.
     */
    private static JsonObject image(String path, String lang, double vote, int w, int h) {
        return o("aspect_ratio", Math.round(1000.0 * w / h) / 1000.0, "height", h, "iso_639_1", lang, "file_path", path,
                "vote_average", vote, "vote_count", Math.max(0, (int) Math.round((vote - 5) * 20)), "width", w);
    }

    /** The images of one kind kept in the data ([language, vote] pairs), with made-up file paths. */
    private static List<JsonObject> all(Media m, String key, int w, int h) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = m.d.getAsJsonArray(key);
        if (a != null) for (int i = 0; i < a.size(); i++) {
            JsonArray x = a.get(i).getAsJsonArray();
            String lang = x.get(0).isJsonNull() ? null : x.get(0).getAsString();
            out.add(image("/" + code(m) + m.tmdb + key.charAt(0) + (i + 1) + ".jpg", lang, x.get(1).getAsDouble(), w, h));
        }
        return out;
    }

    /** Keeps the languages of include_image_language ("null" = no language) and of language; all when neither is given. */
    private static JsonArray filter(Req q, List<JsonObject> images) {
        Set<String> allowed = null;
        if (q.q("include_image_language") != null || q.q("language") != null) {
            allowed = new HashSet<>();
            if (q.q("include_image_language") != null) for (String s : q.q("include_image_language").split(",")) allowed.add(s.trim());
            if (q.q("language") != null && q.q("language").length() >= 2) allowed.add(q.q("language").substring(0, 2));
        }
        JsonArray out = new JsonArray();
        for (JsonObject i : images) {
            String lang = str(i, "iso_639_1");
            if (allowed == null || allowed.contains(lang == null ? "null" : lang)) out.add(i);
        }
        return out;
    }

    private static JsonArray images(Req q, Media m, String key, int w, int h) {
        return filter(q, all(m, key, w, h));
    }

    private Res titleImages(Req q, Media m) {
        // logos is always an empty array here, whereas TMDB lists a title's logo images.
        return ok(o("id", m.tmdb, "backdrops", images(q, m, "backdrops", 3840, 2160), "posters", images(q, m, "posters", 2000, 3000), "logos", new JsonArray()));
    }

    /** The best-voted image in the language, else without language, else any. */
    private static String best(Media m, String key, String lang) {
        JsonObject best = null;
        int bestRank = -1;
        for (JsonObject i : all(m, key, 1, 1)) {
            String l = str(i, "iso_639_1");
            int rank = lang.equals(l) ? 2 : l == null ? 1 : 0;
            if (rank > bestRank || rank == bestRank && i.get("vote_average").getAsDouble() > best.get("vote_average").getAsDouble()) {
                best = i;
                bestRank = rank;
            }
        }
        return best == null ? null : str(best, "file_path");
    }

    // ---- TMDB details ----

    private static String lang(Req q) {
        String l = q.q("language");
        return l == null || l.length() < 2 ? "en" : l.substring(0, 2).toLowerCase(Locale.ROOT);
    }

    /**
     * The callers here act only on release_dates, videos and external_ids; any other
     * append_to_response value, such as credits, is ignored without error, while TMDB would add
     * it.
     */
    private static boolean appended(Req q, String what) {
        String a = q.q("append_to_response");
        return a != null && Arrays.asList(a.split(",")).contains(what);
    }

    private JsonArray genres(Media m) {
        JsonArray out = new JsonArray();
        for (JsonElement g : m.d.getAsJsonArray("genres")) out.add(o("id", cat.genreId(g.getAsString()), "name", cat.name("genres", g.getAsString())));
        return out;
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /** Title, overview and tagline in the asked language; the title falls back to the original and the rest to empty. */
    private String[] texts(Media m, String lang) {
        String[] t = cat.translation(m, lang);
        return t != null ? t : new String[] {m.title, "", ""};
    }

    /**
     * Always one official English YouTube trailer whose key comes from the data, where TMDB can
     * list many videos or none.
     */
    private JsonObject video(Media m) {
        return o("results", List.of(o("iso_639_1", "en", "iso_3166_1", "US", "name", m.title + " - Official Trailer", "key", str(m.d, "trailer"),
                "site", "YouTube", "size", 1080, "type", "Trailer", "official", true, "id", "v" + m.tmdb)));
    }

    private JsonObject movie(Req q, Media m) {
        String lang = lang(q);
        String[] t = texts(m, lang);
        int[] d = cat.dist(m);
        boolean out = cat.out(m);
        // popularity is votes times mean rating over ten, rounded to one decimal (200 votes at
        // mean 7.5 give 150.0), not TMDB's own measure; revenue stays 0 and status Post Production
        // until the release day begins in UTC.
        JsonObject o = o("adult", false, "backdrop_path", best(m, "backdrops", lang), "budget", num(m.d, "budget", 0), "genres", genres(m),
                "homepage", str(m.d, "homepage"), "id", m.tmdb, "imdb_id", m.imdb, "original_language", str(m.d, "lang"), "original_title", m.title,
                "overview", t[1], "popularity", round1(Catalog.votes(d) * Catalog.mean(d) / 10), "poster_path", best(m, "posters", lang),
                "release_date", Catalog.day(m.offset).toString(), "revenue", out ? num(m.d, "revenue", 0) : 0, "runtime", num(m.d, "runtime", 0),
                "status", out ? "Released" : "Post Production", "tagline", t[2] == null ? "" : t[2], "title", t[0], "video", false,
                "vote_average", round1(Catalog.mean(d)), "vote_count", Catalog.votes(d));
        if (appended(q, "release_dates")) {
            List<String> countries = new ArrayList<>();
            JsonArray results = new JsonArray();
            for (JsonElement e : m.d.getAsJsonArray("releases")) {
                String c = e.getAsJsonArray().get(0).getAsString();
                if (countries.contains(c)) continue;
                countries.add(c);
                JsonArray dates = new JsonArray();
                for (JsonElement f : m.d.getAsJsonArray("releases")) {
                    JsonArray a = f.getAsJsonArray();
                    if (!a.get(0).getAsString().equals(c)) continue;
                    dates.add(o("certification", a.get(1).getAsString(), "iso_639_1", "", "note", a.size() > 4 ? a.get(4).getAsString() : "",
                            "release_date", Catalog.day(a.get(2).getAsInt()) + "T00:00:00.000Z", "type", RELEASE_TYPES.indexOf(a.get(3).getAsString())));
                }
                results.add(o("iso_3166_1", c.toUpperCase(Locale.ROOT), "release_dates", dates));
            }
            o.add("release_dates", o("results", results));
        }
        if (appended(q, "videos")) o.add("videos", video(m));
        // Only imdb_id is given, while TMDB's external_ids also carries ids of other sites.
        if (appended(q, "external_ids")) o.add("external_ids", o("imdb_id", m.imdb));
        return o;
    }

    private LocalDate airDate(Media e) {
        return cat.when(e).atZone(Catalog.zone(e.show)).toLocalDate();
    }

    private JsonObject episodeJson(Media e) {
        int[] d = cat.dist(e);
        return o("air_date", airDate(e).toString(), "episode_number", e.number, "id", e.tmdb, "name", e.title,
                "overview", str(e.d, "overview") == null ? "" : str(e.d, "overview"), "production_code", "", "season_number", e.season,
                "show_id", e.show.tmdb, "still_path", still(e), "vote_average", round1(Catalog.mean(d)), "vote_count", Catalog.votes(d));
    }

    private JsonObject tv(Req q, Media m) {
        String lang = lang(q);
        String[] t = texts(m, lang);
        int[] d = cat.dist(m);
        List<Media> eps = cat.episodes(m, false), aired = cat.aired(m, false);
        Media next = null;
        for (Media e : eps) if (next == null && !cat.out(e)) next = e;
        JsonArray seasons = new JsonArray(), createdBy = new JsonArray();
        int regular = 0;
        for (Media s : m.kids) {
            if (s.season > 0) regular++;
            seasons.add(o("air_date", s.kids.isEmpty() ? null : airDate(s.kids.get(0)).toString(), "episode_count", s.kids.size(), "id", s.tmdb,
                    "name", s.title, "overview", str(s.d, "overview") == null ? "" : str(s.d, "overview"), "poster_path", seasonPoster(s),
                    "season_number", s.season, "vote_average", round1(Catalog.mean(cat.dist(s)))));
        }
        JsonObject crew = m.d.getAsJsonObject("crew");
        for (String[] c : Catalog.pairs(crew == null ? null : crew.getAsJsonArray("production"))) {
            if (!c[1].equals("Creator")) continue;
            Media p = cat.get(c[0]);
            createdBy.add(o("id", p.tmdb, "credit_id", "cr" + m.tmdb + "x" + p.tmdb, "name", p.title, "gender", gender(p), "profile_path", best(p, "images", "en")));
        }
        boolean ended = WebApiServer.bool(m.d, "ended");
        String country = str(m.d, "country").toUpperCase(Locale.ROOT);
        // tagline is always empty and type always Scripted, and status is only In Production,
        // Ended or Returning Series, where TMDB also has values such as Canceled; the network id
        // is the absolute value of the name's hash code modulo 10000.
        JsonObject o = o("backdrop_path", best(m, "backdrops", lang), "created_by", createdBy, "episode_run_time", List.of(num(m.d, "runtime", 0)),
                "first_air_date", eps.isEmpty() ? "" : airDate(eps.get(0)).toString(), "genres", genres(m), "homepage", str(m.d, "homepage"),
                "id", m.tmdb, "in_production", !ended, "languages", List.of(str(m.d, "lang")),
                "last_air_date", aired.isEmpty() ? null : airDate(aired.get(aired.size() - 1)).toString(),
                "last_episode_to_air", aired.isEmpty() ? null : episodeJson(aired.get(aired.size() - 1)),
                "next_episode_to_air", next == null ? null : episodeJson(next), "name", t[0],
                "networks", List.of(o("id", Math.abs(str(m.d, "network").hashCode()) % 10000, "name", str(m.d, "network"), "origin_country", country)),
                "number_of_episodes", eps.size(), "number_of_seasons", regular, "origin_country", List.of(country),
                "original_language", str(m.d, "lang"), "original_name", m.title, "overview", t[1],
                "popularity", round1(Catalog.votes(d) * Catalog.mean(d) / 10), "poster_path", best(m, "posters", lang), "seasons", seasons,
                "status", aired.isEmpty() ? "In Production" : ended && aired.size() == eps.size() ? "Ended" : "Returning Series",
                "tagline", "", "type", "Scripted", "vote_average", round1(Catalog.mean(d)), "vote_count", Catalog.votes(d));
        if (appended(q, "external_ids")) o.add("external_ids", o("imdb_id", m.imdb, "tvdb_id", m.tvdb, "freebase_mid", null, "facebook_id", null));
        if (appended(q, "videos")) o.add("videos", video(m));
        return o;
    }

    private static int gender(Media p) {
        String g = str(p.d, "gender");
        return "female".equals(g) ? 1 : "male".equals(g) ? 2 : 0;
    }

    private JsonObject person(Req q, Media p) {
        int credits = 0;
        for (Media t : cat.byRef.values()) if (t.is("movie") || t.is("show")) credits += t.d.toString().contains("\"" + p.ref + "\"") ? 1 : 0;
        String dept = str(p.d, "dept");
        // also_known_as is always empty here, and popularity is 1.5 per movie or show whose data
        // mentions the person's ref, so three such titles give 4.5.
        JsonObject body = o("adult", false, "also_known_as", new JsonArray(), "biography", str(p.d, "bio"), "birthday", str(p.d, "born"), "deathday", str(p.d, "died"),
                "gender", gender(p), "homepage", null, "id", p.tmdb, "imdb_id", p.imdb,
                "known_for_department", dept.substring(0, 1).toUpperCase(Locale.ROOT) + dept.substring(1), "name", p.title,
                "place_of_birth", str(p.d, "place"), "popularity", credits * 1.5, "profile_path", best(p, "images", lang(q)));
        // TMDB sends these as null when it has no value.
        for (String k : List.of("birthday", "deathday", "homepage", "imdb_id", "place_of_birth", "profile_path")) if (!body.has(k)) body.add(k, JsonNull.INSTANCE);
        return body;
    }

    // ---- OMDb ----

    Res omdb(Req q) {
        // Only the presence of apikey is checked and any value is accepted, whereas OMDb rejects
        // an unknown key with its own error.
        if (q.q("apikey") == null) return json(401, o("Response", "False", "Error", "No API key provided."));
        Media m = cat.byImdb(q.q("i"));
        if (m == null || m.is("person")) return ok(o("Response", "False", "Error", "Incorrect IMDb ID."));
        String season = q.q("Season") != null ? q.q("Season") : q.q("season");
        if (season != null) {
            Media s = m.is("show") ? cat.season(m, number(season)) : null;
            if (s == null) return ok(o("Response", "False", "Error", "Series or season not found!"));
            JsonArray eps = new JsonArray();
            for (Media e : s.kids) {
                eps.add(o("Title", e.title, "Released", airDate(e).toString(), "Episode", String.valueOf(e.number), "imdbRating", episodeRating(e), "imdbID", e.imdb));
            }
            return ok(o("Title", m.title, "Season", String.valueOf(s.season), "totalSeasons", String.valueOf(regularSeasons(m)), "Episodes", eps, "Response", "True"));
        }
        Media title = m.is("episode") ? m.show : m;
        JsonObject om = title.d.getAsJsonObject("omdb");
        boolean out = cat.out(m);
        boolean rated = out && om != null && om.has("rating");
        JsonArray ratings = new JsonArray();
        if (rated && !m.is("episode")) {
            ratings.add(o("Source", "Internet Movie Database", "Value", om.get("rating").getAsString() + "/10"));
            if (om.has("rt")) ratings.add(o("Source", "Rotten Tomatoes", "Value", om.get("rt").getAsInt() + "%"));
            if (om.has("meta")) ratings.add(o("Source", "Metacritic", "Value", om.get("meta").getAsInt() + "/100"));
        }
        String poster = best(title, "posters", "en");
        JsonObject crew = title.d.getAsJsonObject("crew");
        List<String> writers = names(crew == null ? null : crew.getAsJsonArray("writing")), genres = new ArrayList<>();
        writers.addAll(names(crew == null ? null : crew.getAsJsonArray("production")));
        for (JsonElement g : title.d.getAsJsonArray("genres")) genres.add(cat.name("genres", g.getAsString()));
        int votes = m.is("episode") ? Catalog.votes(cat.dist(m)) : om == null ? 0 : num(om, "votes", 0);
        // Poster links to the TMDB image host at width 300, unlike OMDb, which serves its posters
        // from another host.
        JsonObject o = o("Title", m.title, "Year", year(m), "Rated", str(title.d, "cert"),
                "Released", out || m.is("movie") ? OMDB_DATE.format(m.is("movie") ? Catalog.day(m.offset) : airDate(m.is("show") ? cat.episodes(m, false).get(0) : m)) : "N/A",
                "Season", m.is("episode") ? String.valueOf(m.season) : null, "Episode", m.is("episode") ? String.valueOf(m.number) : null,
                "Runtime", num(title.d, "runtime", 0) + " min", "Genre", String.join(", ", genres),
                "Director", m.is("show") ? "N/A" : orNa(String.join(", ", names(crew == null ? null : crew.getAsJsonArray("directing")))),
                "Writer", orNa(String.join(", ", writers)), "Actors", orNa(String.join(", ", names(title.d.getAsJsonArray("cast")))),
                "Plot", orNa(str(m.d, "overview")), "Language", cat.name("languages", str(title.d, "lang")), "Country", cat.name("countries", str(title.d, "country")),
                "Awards", om == null || !om.has("awards") ? "N/A" : om.get("awards").getAsString(), "Poster", poster == null ? "N/A" : "https://image.tmdb.org/t/p/w300" + poster,
                "Ratings", ratings, "Metascore", rated && om.has("meta") && !m.is("episode") ? om.get("meta").getAsString() : "N/A",
                "imdbRating", m.is("episode") ? episodeRating(m) : rated ? om.get("rating").getAsString() : "N/A",
                "imdbVotes", out && votes > 0 ? String.format(Locale.US, "%,d", votes) : "N/A", "imdbID", m.imdb);
        if (m.is("movie")) {
            String dvd = "N/A";
            for (JsonElement e : m.d.getAsJsonArray("releases")) {
                JsonArray a = e.getAsJsonArray();
                if (a.get(3).getAsString().equals("physical")) dvd = OMDB_DATE.format(Catalog.day(a.get(2).getAsInt()));
            }
            long revenue = out ? num(m.d, "revenue", 0) : 0;
            return ok(merge(o, o("Type", "movie", "DVD", dvd, "BoxOffice", revenue > 0 ? "$" + String.format(Locale.US, "%,d", revenue) : "N/A",
                    "Production", "N/A", "Website", "N/A", "Response", "True")));
        }
        if (m.is("episode")) return ok(merge(o, o("seriesID", m.show.imdb, "Type", "episode", "Response", "True")));
        return ok(merge(o, o("Type", "series", "totalSeasons", String.valueOf(regularSeasons(m)), "Response", "True")));
    }

    private static JsonObject merge(JsonObject head, JsonObject tail) {
        for (String k : tail.keySet()) head.add(k, tail.get(k));
        return head;
    }

    private static String orNa(String s) {
        return s == null || s.isEmpty() ? "N/A" : s;
    }

    private List<String> names(JsonArray pairs) {
        List<String> out = new ArrayList<>();
        for (String[] c : Catalog.pairs(pairs)) {
            String n = cat.get(c[0]).title;
            if (!out.contains(n)) out.add(n);
        }
        return out;
    }

    private static int regularSeasons(Media show) {
        int n = 0;
        for (Media s : show.kids) if (s.season > 0) n++;
        return n;
    }

    /** An episode's score from its vote counts, or N/A before it airs or without votes. */
    private String episodeRating(Media e) {
        int[] d = cat.dist(e);
        return cat.out(e) && Catalog.votes(d) > 0 ? String.format(Locale.US, "%.1f", Catalog.mean(d)) : "N/A";
    }

    /** "2021", or for series "2019–" while running and "2019–2021" once ended. */
    private String year(Media m) {
        Integer y = cat.year(m);
        if (y == null) return "N/A";
        if (!m.is("show")) return String.valueOf(y);
        List<Media> aired = cat.aired(m, false);
        boolean ended = WebApiServer.bool(m.d, "ended") && aired.size() == cat.episodes(m, false).size();
        return y + "–" + (ended ? String.valueOf(cat.year(aired.get(aired.size() - 1))) : "");
    }
}
