// Stand-in for the real Trakt web API (api.trakt.tv), used by tests and local runs: catalogue answers
// computed from catalog.json, and per-user state (watchlist, history, collection, ratings, lists,
// likes, comments, hidden recommendations, last activities) kept in memory for the signed-in user.
// Sign-in is a plain stand-in: oauth/token grants a made-up token for any code or refresh token.
package webapi;

import static webapi.Catalog.ts;
import static webapi.WebApiServer.array;
import static webapi.WebApiServer.bool;
import static webapi.WebApiServer.json;
import static webapi.WebApiServer.noContent;
import static webapi.WebApiServer.notFound;
import static webapi.WebApiServer.num;
import static webapi.WebApiServer.o;
import static webapi.WebApiServer.ok;
import static webapi.WebApiServer.page;
import static webapi.WebApiServer.put;
import static webapi.WebApiServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

import webapi.Catalog.Media;
import webapi.WebApiServer.Fail;
import webapi.WebApiServer.Req;
import webapi.WebApiServer.Res;
import webapi.WebApiServer.Router;

/**
 * Serves a Trakt-shaped HTTP API from catalogue data and in-memory user state. The constructor
 * loads each user's marks, lists and comments, dating every row as a number of days after the
 * server's start, and routes() binds each path to a handler that reads or edits that shared state.
 * Unlike Trakt, nothing outlives the process, sign-in accepts any non-empty code, and catalogue
 * figures such as trending, popular or related come from simple formulas over the data and the
 * users' marks rather than from Trakt's own counts.
 */
final class Trakt {
    private static final List<String> CATEGORIES = List.of("trending", "popular", "played", "watched", "collected", "anticipated", "boxoffice");
    private static final String[] KINDS = {"movies", "shows", "seasons", "episodes", "people"};

    /** One dated mark of a user on an item: a watchlist entry, play, collected copy, rating, like, list item or hidden title. */
    static final class Mark {
        final long id;
        final String ref;
        Instant at;
        int rating;
        JsonObject meta;

        Mark(long id, String ref, Instant at) {
            this.id = id;
            this.ref = ref;
            this.at = at;
        }
    }

    static final class User {
        final String slug;
        final JsonObject p;
        final Instant joined;
        final List<Mark> watchlist = new ArrayList<>(), plays = new ArrayList<>(), collection = new ArrayList<>(),
                ratings = new ArrayList<>(), likes = new ArrayList<>(), hidden = new ArrayList<>();
        final List<UList> lists = new ArrayList<>();
        final Map<String, Instant> activity = new HashMap<>();

        User(String slug, JsonObject p, Instant joined) {
            this.slug = slug;
            this.p = p;
            this.joined = joined;
        }
    }

    static final class UList {
        int id;
        User owner;
        String name, description, privacy, sortBy = "rank", sortHow = "asc";
        boolean numbers, comments;
        Instant created, updated;
        final List<Mark> items = new ArrayList<>();

        String slug() {
            return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        }
    }

    static final class Comment {
        int id, parent, likes;
        User user;
        String on, text;
        boolean spoiler;
        Instant created, updated;
    }

    final Catalog cat;
    final Map<String, User> users = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final Instant started = Instant.now().truncatedTo(ChronoUnit.SECONDS);
    private final SecureRandom random = new SecureRandom();
    private long nextId = 900001;
    /** The server's own address: the app loads avatars as they stand, so the ones handed out lead here. */
    String address;

    Trakt(Catalog cat) {
        this.cat = cat;
        for (JsonElement e : cat.root.getAsJsonArray("users")) {
            JsonObject p = e.getAsJsonObject();
            users.put(str(p, "username"), new User(str(p, "username"), p, at(num(p, "joined", 0))));
        }
        for (User u : users.values()) {
            for (JsonArray a : rows(u.p, "watchlist")) touch(u, "watchlist.updated_at", mark(u, u.watchlist, a.get(0).getAsString(), at(a.get(1).getAsInt()), "watchlisted_at").at);
            for (JsonArray a : rows(u.p, "history")) mark(u, u.plays, a.get(0).getAsString(), at(a.get(1).getAsInt()), "watched_at");
            for (JsonArray a : rows(u.p, "collection")) {
                mark(u, u.collection, a.get(0).getAsString(), at(a.get(1).getAsInt()), "collected_at").meta =
                        a.size() > 2 ? a.get(2).getAsJsonObject() : new JsonObject();
            }
            for (JsonArray a : rows(u.p, "ratings")) mark(u, u.ratings, a.get(0).getAsString(), at(a.get(2).getAsInt()), "rated_at").rating = a.get(1).getAsInt();
            for (JsonArray a : rows(u.p, "hidden")) mark(u, u.hidden, a.get(0).getAsString(), at(a.get(1).getAsInt()), "hidden_at");
            for (JsonArray a : rows(u.p, "liked_lists")) mark(u, u.likes, "l" + a.get(0).getAsInt(), at(a.get(1).getAsInt()), "liked_at");
            for (JsonArray a : rows(u.p, "liked_comments")) mark(u, u.likes, "c" + a.get(0).getAsInt(), at(a.get(1).getAsInt()), "liked_at");
            JsonArray lists = u.p.getAsJsonArray("lists");
            if (lists != null) for (JsonElement e : lists) {
                JsonObject d = e.getAsJsonObject();
                UList l = new UList();
                l.id = num(d, "id", 0);
                l.owner = u;
                l.name = str(d, "name");
                l.description = str(d, "description");
                l.privacy = str(d, "privacy");
                l.numbers = bool(d, "numbers");
                l.comments = bool(d, "comments");
                l.created = l.updated = at(num(d, "created", 0));
                for (JsonArray a : rows(d, "items")) {
                    Mark m = mark(u, l.items, a.get(0).getAsString(), at(a.get(1).getAsInt()), null);
                    if (m.at.isAfter(l.updated)) l.updated = m.at;
                }
                touch(u, "lists.updated_at", l.updated);
                u.lists.add(l);
            }
        }
        for (JsonElement e : cat.root.getAsJsonArray("comments")) {
            JsonObject d = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = num(d, "id", 0);
            c.parent = num(d, "parent", 0);
            c.user = users.get(str(d, "user"));
            c.on = c.parent == 0 ? str(d, "on") : comment(c.parent).on;
            c.text = str(d, "text");
            c.spoiler = bool(d, "spoiler");
            c.likes = num(d, "likes", 0);
            c.created = c.updated = at(num(d, "day", 0));
            comments.add(c);
            touch(c.user, group(c.on) + ".commented_at", c.created);
        }
    }

    private static List<JsonArray> rows(JsonObject o, String key) {
        List<JsonArray> out = new ArrayList<>();
        JsonArray a = o.getAsJsonArray(key);
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonArray());
        return out;
    }

    private Instant at(int days) {
        return started.plus(Duration.ofDays(days));
    }

    private Mark mark(User u, List<Mark> into, String ref, Instant at, String field) {
        Mark m = new Mark(nextId++, ref, at);
        into.add(m);
        if (field != null) touch(u, group(ref) + "." + field, at);
        return m;
    }

    private static void touch(User u, String key, Instant at) {
        u.activity.merge(key, at, (a, b) -> a.isAfter(b) ? a : b);
    }

    /** Activity group of a ref: movies, shows, seasons, episodes, lists or comments. */
    private String group(String ref) {
        if (ref.startsWith("l")) return "lists";
        if (ref.startsWith("c")) return "comments";
        return cat.get(ref).plural();
    }

    User signedIn(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        return tokens.get(authorization.substring(7).trim());
    }

    // ---- routes ----

    void routes(Router r) {
        r.add("POST", "oauth/token", false, this::token);
        r.add("POST", "oauth/revoke", false, q -> {
            // Removes the token without the client_id and client_secret that Trakt's revoke call
            // takes, and answers 200 whether or not the token was known.
            tokens.remove(str(q.json(), "token"));
            return ok(new JsonObject());
        });

        r.add("GET", "movies/:id", false, q -> CATEGORIES.contains(q.p("id")) ? category(q, "movie", q.p("id")) : ok(item(media(q, "movie"), q.full())));
        r.add("GET", "shows/:id", false, q -> CATEGORIES.contains(q.p("id")) ? category(q, "show", q.p("id")) : ok(item(media(q, "show"), q.full())));
        for (String t : new String[] {"movie", "show"}) {
            String base = t + "s/:id";
            r.add("GET", base + "/related", false, q -> related(q, media(q, t)));
            r.add("GET", base + "/comments/:sort?", false, q -> mediaComments(q, media(q, t).ref));
            r.add("GET", base + "/ratings", false, q -> ok(ratingsJson(media(q, t))));
            r.add("GET", base + "/translations/:lang?", false, q -> ok(translations(media(q, t), q.p("lang") == null ? "all" : q.p("lang"))));
            r.add("GET", base + "/people", false, q -> ok(people(media(q, t), q.full())));
        }
        r.add("GET", "movies/:id/releases/:country?", false, this::releases);
        r.add("GET", "shows/:id/seasons", false, q -> {
            boolean episodes = q.q("extended") != null && q.q("extended").contains("episodes");
            List<JsonObject> out = new ArrayList<>();
            for (Media s : media(q, "show").kids) {
                JsonObject o = item(s, q.full());
                if (episodes) o.add("episodes", items(s.kids, q.full()));
                out.add(o);
            }
            return ok(array(out));
        });
        r.add("GET", "shows/:id/seasons/:s", false, q -> {
            List<JsonObject> out = new ArrayList<>();
            for (Media e : season(q).kids) {
                JsonObject o = item(e, q.full());
                if (q.q("translations") != null) o.add("translations", translations(e, q.q("translations")));
                out.add(o);
            }
            return ok(array(out));
        });
        r.add("GET", "shows/:id/seasons/:s/comments/:sort?", false, q -> mediaComments(q, season(q).ref));
        r.add("GET", "shows/:id/seasons/:s/ratings", false, q -> ok(ratingsJson(season(q))));
        r.add("GET", "shows/:id/seasons/:s/episodes/:e", false, q -> ok(item(episode(q), q.full())));
        r.add("GET", "shows/:id/seasons/:s/episodes/:e/comments/:sort?", false, q -> mediaComments(q, episode(q).ref));
        r.add("GET", "shows/:id/seasons/:s/episodes/:e/ratings", false, q -> ok(ratingsJson(episode(q))));
        r.add("GET", "shows/:id/progress/watched", true, this::progress);
        r.add("GET", "people/:id", false, q -> ok(item(media(q, "person"), q.full())));
        r.add("GET", "people/:id/:type", false, this::credits);
        r.add("GET", "search/:type", false, this::search);
        r.add("GET", "calendars/:scope/shows/:kind/:start/:days", false, q -> calendar(q, "shows", q.p("kind")));
        r.add("GET", "calendars/:scope/:type/:start/:days", false, q -> calendar(q, q.p("type"), null));

        r.add("POST", "comments", true, this::postComment);
        r.add("GET", "comments/:id/replies", false, q -> {
            List<JsonObject> out = new ArrayList<>();
            for (Comment c : sorted(replies(commentOr404(q.p("id"))), "oldest")) out.add(comment(c));
            return page(q, out);
        });
        r.add("POST", "comments/:id/replies", true, q -> {
            Comment parent = commentOr404(q.p("id"));
            JsonObject b = q.json();
            return json(201, comment(addComment(q.me, parent.on, parent.id, str(b, "comment"), bool(b, "spoiler"))));
        });
        r.add("PUT", "comments/:id", true, q -> {
            Comment c = own(q);
            JsonObject b = q.json();
            c.text = checkWords(str(b, "comment") == null ? c.text : str(b, "comment"));
            if (b.has("spoiler")) c.spoiler = bool(b, "spoiler");
            c.updated = Instant.now();
            return ok(comment(c));
        });
        r.add("DELETE", "comments/:id", true, q -> {
            Comment c = own(q);
            comments.removeIf(x -> x == c || x.parent == c.id);
            return noContent();
        });
        r.add("POST", "comments/:id/like", true, q -> like(q.me, "c" + commentOr404(q.p("id")).id));
        r.add("DELETE", "comments/:id/like", true, q -> unlike(q.me, "c" + commentOr404(q.p("id")).id));

        r.add("GET", "users/settings", true, this::settings);
        r.add("GET", "users/likes/:type?", true, this::likes);
        r.add("GET", "users/:id", false, q -> ok(user(user(q))));
        r.add("GET", "users/:id/stats", false, q -> ok(stats(user(q))));
        r.add("GET", "users/:id/ratings/:type?/:rating?", false, q -> rated(q, user(q)));
        r.add("GET", "users/:id/collection/:type", false, q -> collection(q, user(q)));
        r.add("GET", "users/:id/watched/:type", false, q -> watched(q, user(q)));
        r.add("GET", "users/:id/watchlist/:type?/:sort?", false, q -> watchlist(q, user(q)));
        r.add("GET", "users/:id/history/:type?/:item?", false, q -> history(q, user(q)));
        r.add("GET", "users/:id/comments/:ctype?/:type?", false, this::userComments);
        r.add("GET", "users/:id/lists", false, q -> {
            User u = user(q);
            List<JsonObject> out = new ArrayList<>();
            for (UList l : u.lists) if (visible(l, q.me)) out.add(list(l));
            return ok(array(out));
        });
        r.add("POST", "users/:id/lists", true, q -> {
            User u = self(q);
            UList l = new UList();
            l.id = (int) nextId++;
            l.owner = u;
            l.privacy = "private";
            l.created = Instant.now();
            editList(l, q.json());
            // Lists are added without checking the list count that users/settings reports, whereas
            // Trakt answers 420 once an account has reached its list limit.
            if (l.name == null || l.name.isBlank()) throw new Fail(422, o("errors", o("name", array("can't be blank"))));
            u.lists.add(l);
            return json(201, list(l));
        });
        r.add("PUT", "users/:id/lists/:list", true, q -> {
            UList l = list(self(q), q.p("list"), q.me);
            editList(l, q.json());
            return ok(list(l));
        });
        r.add("DELETE", "users/:id/lists/:list", true, q -> {
            User u = self(q);
            UList l = list(u, q.p("list"), q.me);
            u.lists.remove(l);
            comments.removeIf(c -> c.on.equals("l" + l.id));
            for (User x : users.values()) x.likes.removeIf(m -> m.ref.equals("l" + l.id));
            touch(u, "lists.updated_at", Instant.now());
            return noContent();
        });
        r.add("GET", "users/:id/lists/:list/items/:type?", false, q -> {
            UList l = list(user(q), q.p("list"), q.me);
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < l.items.size(); i++) {
                Mark m = l.items.get(i);
                if (!ofType(m.ref, q.p("type"))) continue;
                out.add(merge(o("rank", i + 1, "id", m.id, "listed_at", ts(m.at), "notes", m.meta == null ? null : str(m.meta, "notes")), entry(m.ref, q.full())));
            }
            return page(q, out);
        });
        r.add("POST", "users/:id/lists/:list/items", true, q -> listItems(q, true));
        r.add("POST", "users/:id/lists/:list/items/remove", true, q -> listItems(q, false));
        r.add("POST", "users/:id/lists/:list/like", true, q -> like(q.me, "l" + list(user(q), q.p("list"), q.me).id));
        r.add("DELETE", "users/:id/lists/:list/like", true, q -> unlike(q.me, "l" + list(user(q), q.p("list"), q.me).id));
        r.add("GET", "users/:id/lists/:list/comments/:sort?", false, q -> mediaComments(q, "l" + list(user(q), q.p("list"), q.me).id));

        r.add("GET", "sync/last_activities", true, q -> ok(lastActivities(q.me)));
        r.add("GET", "sync/watchlist/:type?/:sort?", true, q -> watchlist(q, q.me));
        r.add("POST", "sync/watchlist", true, q -> sync(q, "watchlist", true));
        r.add("POST", "sync/watchlist/remove", true, q -> sync(q, "watchlist", false));
        r.add("GET", "sync/watched/:type", true, q -> watched(q, q.me));
        r.add("GET", "sync/collection/:type", true, q -> collection(q, q.me));
        r.add("POST", "sync/collection", true, q -> sync(q, "collection", true));
        r.add("POST", "sync/collection/remove", true, q -> sync(q, "collection", false));
        r.add("GET", "sync/ratings/:type?/:rating?", true, q -> rated(q, q.me));
        r.add("POST", "sync/ratings", true, q -> sync(q, "ratings", true));
        r.add("POST", "sync/ratings/remove", true, q -> sync(q, "ratings", false));
        r.add("GET", "sync/history/:type?/:item?", true, q -> history(q, q.me));
        r.add("POST", "sync/history", true, q -> sync(q, "history", true));
        r.add("POST", "sync/history/remove", true, q -> sync(q, "history", false));
        r.add("GET", "recommendations/:type", true, this::recommendations);
        r.add("DELETE", "recommendations/:type/:id", true, q -> {
            Media m = media(q, q.p("type").replaceAll("s$", ""));
            if (q.me.hidden.stream().noneMatch(x -> x.ref.equals(m.ref))) mark(q.me, q.me.hidden, m.ref, Instant.now(), "hidden_at");
            return noContent();
        });
    }

    // ---- sign-in stand-in ----

    /** Any code or refresh token is granted; a code equal to a user name signs in as that user, any other as the first. */
    private Res token(Req q) {
        JsonObject b = q.json();
        boolean refresh = "refresh_token".equals(str(b, "grant_type"));
        String grant = str(b, refresh ? "refresh_token" : "code");
        if (grant == null || grant.isEmpty()) {
            return json(401, o("error", "invalid_grant", "error_description", "The provided authorization grant is invalid, expired or revoked."));
        }
        // Any non-empty code is granted, and client_id, client_secret and redirect_uri are not
        // read. Trakt instead rejects a code it did not issue. A refresh token works once, but
        // access tokens stay valid until revoked, whatever expires_in says, while Trakt's expire.
        User u = refreshTokens.containsKey(grant) ? refreshTokens.remove(grant) : users.getOrDefault(grant.toLowerCase(Locale.ROOT), users.values().iterator().next());
        String access = hex(), renewal = hex();
        tokens.put(access, u);
        refreshTokens.put(renewal, u);
        return ok(o("access_token", access, "token_type", "bearer", "expires_in", 7776000, "refresh_token", renewal, "scope", "public",
                "created_at", Instant.now().getEpochSecond()));
    }

    private String hex() {
        byte[] b = new byte[32];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- lookups ----

    private Media media(Req q, String type) {
        Media m = cat.find(type, q.p("id"));
        if (m == null) throw notFound();
        return m;
    }

    private Media season(Req q) {
        Media s = cat.season(media(q, "show"), parseInt(q.p("s")));
        if (s == null) throw notFound();
        return s;
    }

    private Media episode(Req q) {
        int n = parseInt(q.p("e"));
        for (Media e : season(q).kids) if (e.number == n) return e;
        throw notFound();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw notFound();
        }
    }

    private User user(Req q) {
        String id = q.p("id");
        if ("me".equals(id)) {
            if (q.me == null) throw new Fail(401, o("error", "unauthorized"));
            return q.me;
        }
        User u = users.get(id.toLowerCase(Locale.ROOT));
        if (u == null) throw notFound();
        return u;
    }

    /** The user of the path, who must be the signed-in one. */
    private User self(Req q) {
        User u = user(q);
        if (u != q.me) throw new Fail(403, o("error", "forbidden"));
        return u;
    }

    private UList listById(int id) {
        for (User u : users.values()) for (UList l : u.lists) if (l.id == id) return l;
        return null;
    }

    private UList list(User owner, String id, User viewer) {
        for (UList l : owner.lists) {
            if ((id.equals(String.valueOf(l.id)) || id.equals(l.slug())) && visible(l, viewer)) return l;
        }
        throw notFound();
    }

    private boolean visible(UList l, User viewer) {
        if (l.owner == viewer || "public".equals(l.privacy)) return true;
        return "friends".equals(l.privacy) && viewer != null && follows(viewer, l.owner) && follows(l.owner, viewer);
    }

    private static boolean follows(User a, User b) {
        JsonArray f = a.p.getAsJsonArray("follows");
        return f != null && f.contains(new com.google.gson.JsonPrimitive(b.slug));
    }

    private Comment comment(int id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }

    private Comment commentOr404(String id) {
        Comment c = comment(parseInt(id));
        if (c == null) throw notFound();
        return c;
    }

    private Comment own(Req q) {
        Comment c = commentOr404(q.p("id"));
        if (c.user != q.me) throw new Fail(403, o("error", "forbidden"));
        return c;
    }

    /** True for refs under a Trakt type filter: null, "all", singular or plural names, comma lists. */
    private boolean ofType(String ref, String filter) {
        if (filter == null || filter.isEmpty() || filter.equals("all")) return true;
        String type = ref.startsWith("l") ? "list" : cat.get(ref).type;
        for (String f : filter.split(",")) if (f.equals(type) || f.equals(type + "s") || (type.equals("person") && f.equals("people"))) return true;
        return false;
    }

    /** Marks on an item or on any of its parts (the episodes of a show or season). */
    private static boolean covers(String markRef, String ref) {
        return markRef.equals(ref) || markRef.startsWith(ref + "/");
    }

    // ---- JSON shapes ----

    JsonObject ids(Media m) {
        switch (m.type) {
            case "show": return o("trakt", m.trakt, "slug", m.slug, "tvdb", m.tvdb, "imdb", m.imdb, "tmdb", m.tmdb);
            case "season": return o("trakt", m.trakt, "tvdb", m.tvdb, "tmdb", m.tmdb);
            case "episode": return o("trakt", m.trakt, "tvdb", m.tvdb, "imdb", m.imdb, "tmdb", m.tmdb);
            default: return o("trakt", m.trakt, "slug", m.slug, "imdb", m.imdb, "tmdb", m.tmdb);
        }
    }

    /** A movie, show, season, episode or person; extended=full adds the details. */
    JsonObject item(Media m, boolean full) {
        JsonObject o;
        if (m.is("movie") || m.is("show")) o = o("title", m.title, "year", cat.year(m), "ids", ids(m));
        else if (m.is("season")) o = o("number", m.season, "ids", ids(m));
        else if (m.is("episode")) o = o("season", m.season, "number", m.number, "title", m.title, "ids", ids(m));
        else o = o("name", m.title, "ids", ids(m));
        if (!full) return o;
        JsonObject d = m.d;
        String updated = ts(Catalog.today().atStartOfDay(ZoneOffset.UTC).toInstant());
        if (m.is("person")) {
            return merge(o, o("biography", str(d, "bio"), "birthday", str(d, "born"), "death", str(d, "died"), "birthplace", str(d, "place"),
                    "gender", str(d, "gender"), "known_for_department", str(d, "dept"), "updated_at", updated));
        }
        int[] dist = ratings(m);
        merge(o, o("overview", str(d, "overview"), "rating", Catalog.mean(dist), "votes", Catalog.votes(dist),
                "comment_count", commentsOn(m.ref).size(), "updated_at", updated));
        String first = ts(cat.when(m));
        switch (m.type) {
            case "season":
                return merge(o, o("title", m.title, "first_aired", first, "episode_count", m.kids.size(),
                        "aired_episodes", cat.aired(m, true).size(), "network", str(m.show.d, "network")));
            case "episode":
                int abs = m.season == 0 ? 0 : cat.episodes(m.show, false).indexOf(m) + 1;
                return merge(o, o("number_abs", abs == 0 ? null : abs, "first_aired", first, "runtime", num(m.show.d, "runtime", 0),
                        "episode_type", episodeType(m), "available_translations", cat.languages(m)));
            case "movie":
                merge(o, o("tagline", str(d, "tagline"), "released", Catalog.day(m.offset).toString(), "status", cat.out(m) ? "released" : "post production"));
                break;
            default:
                merge(o, o("first_aired", first, "airs", airs(m), "network", str(d, "network"), "status", status(m),
                        "aired_episodes", cat.aired(m, false).size()));
        }
        List<String> genres = new ArrayList<>();
        for (JsonElement g : d.getAsJsonArray("genres")) genres.add(g.getAsString());
        return merge(o, o("runtime", num(d, "runtime", 0), "certification", str(d, "cert"), "country", str(d, "country"),
                "trailer", "https://youtube.com/watch?v=" + str(d, "trailer"), "homepage", str(d, "homepage"), "language", str(d, "lang"),
                "languages", List.of(str(d, "lang")), "available_translations", cat.languages(m), "genres", genres));
    }

    private JsonArray items(List<Media> ms, boolean full) {
        JsonArray a = new JsonArray();
        for (Media m : ms) a.add(item(m, full));
        return a;
    }

    private String episodeType(Media e) {
        List<Media> season = cat.season(e.show, e.season).kids;
        if (e.season == 0) return "standard";
        if (e.number == 1) return e.season == 1 ? "series_premiere" : "season_premiere";
        boolean lastSeason = e.show.kids.get(e.show.kids.size() - 1).season == e.season;
        if (e.number == season.size()) return lastSeason && bool(e.show.d, "ended") ? "series_finale" : "season_finale";
        return "standard";
    }

    private String status(Media show) {
        List<Media> eps = cat.episodes(show, false);
        int aired = cat.aired(show, false).size();
        if (aired == 0) return "upcoming";
        return aired == eps.size() && bool(show.d, "ended") ? "ended" : "returning series";
    }

    /** Air day (the weekday of the latest episode in the show's time zone), time and time zone. */
    private JsonObject airs(Media show) {
        List<Media> eps = cat.episodes(show, false);
        DayOfWeek day = cat.when(eps.get(eps.size() - 1)).atZone(Catalog.zone(show)).getDayOfWeek();
        JsonArray a = show.d.getAsJsonArray("airs");
        return o("day", day.getDisplayName(TextStyle.FULL, Locale.US), "time", a.get(0).getAsString(), "timezone", a.get(1).getAsString());
    }

    /** Vote counts 1..10: the catalogue's plus every user's rating of the item. */
    private int[] ratings(Media m) {
        int[] d = cat.dist(m);
        for (User u : users.values()) for (Mark r : u.ratings) if (r.ref.equals(m.ref)) d[r.rating - 1]++;
        return d;
    }

    private JsonObject ratingsJson(Media m) {
        int[] d = ratings(m);
        JsonObject dist = new JsonObject();
        for (int i = 0; i < 10; i++) dist.addProperty(String.valueOf(i + 1), d[i]);
        return o("rating", Catalog.mean(d), "votes", Catalog.votes(d), "distribution", dist);
    }

    JsonObject user(User u) {
        JsonObject p = u.p;
        // private and vip_ep are always false here, while Trakt reports the account's own privacy
        // setting and VIP EP flag.
        return o("username", u.slug, "private", false, "name", str(p, "name"), "vip", bool(p, "vip"), "vip_ep", false, "ids", o("slug", u.slug),
                "joined_at", ts(u.joined), "location", str(p, "location"), "about", str(p, "about"), "gender", str(p, "gender"), "age", p.get("age"),
                "images", o("avatar", o("full", str(p, "avatar").replace("https://", address + "/"))), "vip_og", bool(p, "vip_og"), "vip_years", p.get("vip_years"));
    }

    private JsonObject list(UList l) {
        return o("name", l.name, "description", l.description, "privacy", l.privacy, "share_link", "https://trakt.tv/lists/" + l.id, "type", "personal",
                "display_numbers", l.numbers, "allow_comments", l.comments, "sort_by", l.sortBy, "sort_how", l.sortHow,
                "created_at", ts(l.created), "updated_at", ts(l.updated), "item_count", l.items.size(),
                "comment_count", commentsOn("l" + l.id).size(), "likes", likers("l" + l.id), "ids", o("trakt", l.id, "slug", l.slug()), "user", user(l.owner));
    }

    /** {type, movie} or {type, episode, show} and so on, as Trakt wraps items in user lists. */
    private JsonObject entry(String ref, boolean full) {
        if (ref.startsWith("l")) {
            UList l = listById(Integer.parseInt(ref.substring(1)));
            return o("type", "list", "list", l == null ? null : list(l));
        }
        Media m = cat.get(ref);
        JsonObject o = o("type", m.type, m.type, item(m, full));
        if (m.show != null) o.add("show", item(m.show, full));
        return o;
    }

    private static JsonObject merge(JsonObject head, JsonObject tail) {
        for (Map.Entry<String, JsonElement> e : tail.entrySet()) head.add(e.getKey(), e.getValue());
        return head;
    }

    private int likers(String ref) {
        int n = 0;
        for (User u : users.values()) for (Mark m : u.likes) if (m.ref.equals(ref)) n++;
        return n;
    }

    // ---- catalogue answers ----

    private static int periodDays(String period) {
        switch (period) {
            case "daily": return 1;
            case "monthly": return 30;
            case "yearly": return 365;
            case "all": return 365000;
            default: return 7;
        }
    }

    /**
     * Trending, popular, played, watched, collected, anticipated and box office lists. The data's base
     * counts are spread evenly over the days since release and added to the users' own marks in the period.
     */
    private Res category(Req q, String type, String name) {
        Instant now = Instant.now();
        int days = periodDays(q.q("period") == null ? "weekly" : q.q("period"));
        Instant since = now.minus(Duration.ofDays(name.equals("trending") ? 7 : days));
        List<Object[]> rows = new ArrayList<>();
        for (Media m : type.equals("movie") ? cat.movies : cat.shows) {
            JsonObject st = m.d.getAsJsonObject("stats");
            boolean out = cat.out(m);
            long age = out ? Duration.between(cat.when(m), now).toDays() + 1 : 0;
            double share = out ? Math.min(1.0, (name.equals("trending") ? 7.0 : days) / age) : 0;
            long plays = Math.round(num(st, "plays", 0) * share), watchers = Math.round(num(st, "watchers", 0) * share);
            long collectors = Math.round(num(st, "collectors", 0) * share), lists = num(st, "lists", 0);
            Set<User> watching = new HashSet<>();
            for (User u : users.values()) {
                for (Mark p : u.plays) if (covers(p.ref, m.ref) && p.at.isAfter(since)) { plays++; watching.add(u); }
                for (Mark c : u.collection) if (covers(c.ref, m.ref) && c.at.isAfter(since)) collectors++;
                for (Mark w : u.watchlist) if (w.ref.equals(m.ref)) lists++;
                for (UList l : u.lists) for (Mark i : l.items) if (i.ref.equals(m.ref)) lists++;
            }
            watchers += watching.size();
            JsonObject row;
            long score;
            switch (name) {
                case "trending": row = o("watchers", watchers); score = out ? watchers : 0; break;
                case "popular": row = null; score = Math.round(Catalog.mean(ratings(m)) * Catalog.votes(ratings(m)) * 100) + 1; break;
                case "anticipated": row = o("list_count", lists); score = out ? 0 : lists; break;
                case "boxoffice":
                    long revenue = num(m.d, "revenue", 0);
                    row = o("revenue", revenue);
                    score = out && age <= 90 ? revenue : 0;
                    break;
                default:
                    row = o("watcher_count", watchers, "play_count", plays, "collected_count", collectors, "collector_count", collectors);
                    score = name.equals("played") ? plays : name.equals("collected") ? collectors : watchers;
            }
            if (score <= 0) continue;
            JsonObject it = item(m, q.full());
            rows.add(new Object[] {score, row == null ? it : merge(row, o(type, it))});
        }
        rows.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<JsonObject> out = new ArrayList<>();
        for (Object[] row : rows) out.add((JsonObject) row[1]);
        if (name.equals("boxoffice")) return ok(array(out.subList(0, Math.min(10, out.size()))));
        return page(q, out);
    }

    /** Titles of the same type sharing genres (ten points each) or people (three each). */
    private Res related(Req q, Media m) {
        List<Object[]> rows = new ArrayList<>();
        for (Media x : m.is("movie") ? cat.movies : cat.shows) {
            if (x == m) continue;
            int score = 10 * shared(m.d.getAsJsonArray("genres"), x.d.getAsJsonArray("genres")) + 3 * sharedPeople(m, x);
            if (score > 0) rows.add(new Object[] {score, item(x, q.full())});
        }
        rows.sort((a, b) -> (Integer) b[0] - (Integer) a[0]);
        List<JsonObject> out = new ArrayList<>();
        for (Object[] row : rows) out.add((JsonObject) row[1]);
        return page(q, out);
    }

    private static int shared(JsonArray a, JsonArray b) {
        int n = 0;
        for (JsonElement e : a) if (b.contains(e)) n++;
        return n;
    }

    private static Set<String> peopleOf(Media m) {
        Set<String> s = new HashSet<>();
        for (String[] c : Catalog.pairs(m.d.getAsJsonArray("cast"))) s.add(c[0]);
        JsonObject crew = m.d.getAsJsonObject("crew");
        if (crew != null) for (String dept : crew.keySet()) for (String[] c : Catalog.pairs(crew.getAsJsonArray(dept))) s.add(c[0]);
        return s;
    }

    private static int sharedPeople(Media a, Media b) {
        Set<String> s = peopleOf(a);
        s.retainAll(peopleOf(b));
        return s.size();
    }

    private JsonArray translations(Media m, String languages) {
        JsonArray out = new JsonArray();
        for (String lang : cat.languages(m)) {
            if (!languages.equals("all") && !Arrays.asList(languages.toLowerCase(Locale.ROOT).split(",")).contains(lang)) continue;
            String[] t = cat.translation(m, lang);
            // country is derived from the language code, with en giving us, while Trakt returns
            // each translation's own country.
            out.add(o("title", t[0], "overview", t[1], "tagline", t[2], "language", lang, "country", lang.equals("en") ? "us" : lang));
        }
        return out;
    }

    /** Cast and crew of a movie or show; crew grouped by department. */
    private JsonObject people(Media m, boolean full) {
        List<JsonObject> cast = new ArrayList<>();
        for (String[] c : Catalog.pairs(m.d.getAsJsonArray("cast"))) {
            cast.add(o("characters", List.of(c[1]), "character", c[1], "episode_count", m.is("show") ? cat.episodes(m, false).size() : null,
                    "person", item(cat.get(c[0]), full)));
        }
        JsonObject crew = new JsonObject();
        JsonObject depts = m.d.getAsJsonObject("crew");
        if (depts != null) for (String dept : depts.keySet()) {
            JsonArray a = new JsonArray();
            for (String[] c : Catalog.pairs(depts.getAsJsonArray(dept))) a.add(o("jobs", List.of(c[1]), "job", c[1], "person", item(cat.get(c[0]), full)));
            crew.add(dept, a);
        }
        return o("cast", cast, "crew", crew);
    }

    /** people/{id}/movies or /shows: the person's roles, gathered from the titles' credits. */
    private Res credits(Req q) {
        Media p = media(q, "person");
        String type = q.p("type").replaceAll("s$", "");
        if (!type.equals("movie") && !type.equals("show")) throw notFound();
        List<JsonObject> cast = new ArrayList<>();
        JsonObject crew = new JsonObject();
        for (Media m : type.equals("movie") ? cat.movies : cat.shows) {
            for (String[] c : Catalog.pairs(m.d.getAsJsonArray("cast"))) {
                if (!c[0].equals(p.ref)) continue;
                JsonObject o = o("characters", List.of(c[1]), "character", c[1], type, item(m, q.full()));
                if (m.is("show")) merge(o, o("episode_count", cat.episodes(m, false).size(), "series_regular", true));
                cast.add(o);
            }
            JsonObject depts = m.d.getAsJsonObject("crew");
            if (depts != null) for (String dept : depts.keySet()) for (String[] c : Catalog.pairs(depts.getAsJsonArray(dept))) {
                if (!c[0].equals(p.ref)) continue;
                if (!crew.has(dept)) crew.add(dept, new JsonArray());
                crew.getAsJsonArray(dept).add(o("jobs", List.of(c[1]), "job", c[1], type, item(m, q.full())));
            }
        }
        return ok(o("cast", cast, "crew", crew));
    }

    private Res releases(Req q) {
        Media m = media(q, "movie");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : m.d.getAsJsonArray("releases")) {
            JsonArray a = e.getAsJsonArray();
            if (q.p("country") != null && !q.p("country").equalsIgnoreCase(a.get(0).getAsString())) continue;
            out.add(o("country", a.get(0).getAsString(), "certification", a.get(1).getAsString(), "release_date", Catalog.day(a.get(2).getAsInt()).toString(),
                    "release_type", a.get(3).getAsString(), "note", a.size() > 4 ? a.get(4).getAsString() : null));
        }
        return ok(array(out));
    }

    /** Text search over titles, names and overviews (and public lists), best matches first. */
    private Res search(Req q) {
        String query = q.q("query") == null ? "" : q.q("query").trim().toLowerCase(Locale.ROOT);
        List<String> types = Arrays.asList(q.p("type").split(","));
        List<Object[]> hits = new ArrayList<>();
        if (!query.isEmpty()) {
            for (Media m : cat.byRef.values()) {
                if (!types.contains(m.type)) continue;
                // The title and the overview (the bio for people) are always searched. The fields
                // query parameter, which Trakt uses to choose the searched fields, is not read.
                double score = score(query, m.title, str(m.d, m.is("person") ? "bio" : "overview"));
                if (score > 0) hits.add(new Object[] {score, merge(o("type", m.type, "score", score), entry(m.ref, q.full()))});
            }
            if (types.contains("list")) for (User u : users.values()) for (UList l : u.lists) {
                double score = "public".equals(l.privacy) ? score(query, l.name, l.description) : 0;
                if (score > 0) hits.add(new Object[] {score, o("type", "list", "score", score, "list", list(l))});
            }
        }
        hits.sort((a, b) -> Double.compare((Double) b[0], (Double) a[0]));
        List<JsonObject> out = new ArrayList<>();
        for (Object[] h : hits) out.add((JsonObject) h[1]);
        return page(q, out);
    }

    private static double score(String query, String title, String body) {
        String t = title == null ? "" : title.toLowerCase(Locale.ROOT), b = body == null ? "" : body.toLowerCase(Locale.ROOT);
        if (t.equals(query)) return 1000;
        if (t.startsWith(query)) return 800;
        if (t.contains(query)) return 600;
        double s = 0;
        for (String w : query.split("\\s+")) {
            if (w.length() < 2) continue;
            if (t.contains(w)) s += 100;
            else if (b.contains(w)) s += 20;
        }
        return s;
    }

    /**
     * Movies (theatrical dates; "dvd" = physical and digital releases) or episodes (airing in UTC, "new" =
     * series premieres, "premieres" = season premieres) from the start date for the given days; "my" keeps
     * the signed-in user's titles (watchlist, history, collection).
     */
    private Res calendar(Req q, String type, String kind) {
        boolean my = "my".equals(q.p("scope"));
        if (my && q.me == null) throw new Fail(401, o("error", "unauthorized"));
        LocalDate start = date(q.p("start"));
        LocalDate end = start.plusDays(Math.min(33, Math.max(1, parseInt(q.p("days")))));
        List<Object[]> rows = new ArrayList<>();
        if (type.equals("shows")) {
            for (Media show : cat.shows) {
                if (my && !mine(q.me, show)) continue;
                for (Media e : cat.episodes(show, true)) {
                    LocalDate d = cat.when(e).atZone(ZoneOffset.UTC).toLocalDate();
                    if (d.isBefore(start) || !d.isBefore(end)) continue;
                    if ("new".equals(kind) && !(e.season == 1 && e.number == 1) || "premieres".equals(kind) && e.number != 1) continue;
                    rows.add(new Object[] {cat.when(e), o("first_aired", ts(cat.when(e)), "episode", item(e, q.full()), "show", item(show, q.full()))});
                }
            }
        } else if (type.equals("movies") || type.equals("dvd")) {
            for (Media m : cat.movies) {
                if (my && !mine(q.me, m)) continue;
                Set<LocalDate> dates = new HashSet<>();
                if (type.equals("movies")) dates.add(Catalog.day(m.offset));
                else for (JsonElement e : m.d.getAsJsonArray("releases")) {
                    JsonArray a = e.getAsJsonArray();
                    if (a.get(3).getAsString().matches("physical|digital")) dates.add(Catalog.day(a.get(2).getAsInt()));
                }
                for (LocalDate d : dates) {
                    if (!d.isBefore(start) && d.isBefore(end)) rows.add(new Object[] {d.atStartOfDay(ZoneOffset.UTC).toInstant(), o("released", d.toString(), "movie", item(m, q.full()))});
                }
            }
        } else throw notFound();
        rows.sort(Comparator.comparing(r -> (Instant) r[0]));
        List<JsonObject> out = new ArrayList<>();
        for (Object[] r : rows) out.add((JsonObject) r[1]);
        return ok(array(out));
    }

    private boolean mine(User u, Media m) {
        Predicate<Mark> on = x -> covers(x.ref, m.ref);
        return u.watchlist.stream().anyMatch(on) || u.plays.stream().anyMatch(on) || u.collection.stream().anyMatch(on);
    }

    /** yyyy-MM-dd, also without leading zeros (yyyy-M-d), or a full timestamp. */
    private static LocalDate date(String s) {
        try {
            String[] p = s.substring(0, Math.min(s.length(), 10)).split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].replaceAll("\\D.*", "")));
        } catch (RuntimeException e) {
            throw new Fail(400, o("error", "bad date " + s));
        }
    }

    private static Instant time(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return OffsetDateTime.parse(s).toInstant();
        } catch (RuntimeException e) {
            return date(s).atStartOfDay(ZoneOffset.UTC).toInstant();
        }
    }

    // ---- comments ----

    private List<Comment> commentsOn(String ref) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) if (c.on.equals(ref)) out.add(c);
        return out;
    }

    private List<Comment> replies(Comment parent) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) if (c.parent == parent.id) out.add(c);
        return out;
    }

    private int likes(Comment c) {
        return c.likes + likers("c" + c.id);
    }

    private Integer rating(User u, String ref) {
        for (Mark r : u.ratings) if (r.ref.equals(ref)) return r.rating;
        return null;
    }

    private int playsOf(User u, String ref) {
        int n = 0;
        for (Mark p : u.plays) if (covers(p.ref, ref)) n++;
        return n;
    }

    private static int words(String text) {
        return text == null || text.isBlank() ? 0 : text.trim().split("\\s+").length;
    }

    JsonObject comment(Comment c) {
        Integer rating = c.on.startsWith("l") ? null : rating(c.user, c.on);
        int plays = c.on.startsWith("l") ? 0 : playsOf(c.user, c.on);
        return o("id", c.id, "parent_id", c.parent, "created_at", ts(c.created), "updated_at", ts(c.updated), "comment", c.text,
                "spoiler", c.spoiler, "review", words(c.text) >= 200, "replies", replies(c).size(), "likes", likes(c), "user_rating", rating,
                "user_stats", o("rating", rating, "play_count", plays, "completed_count", plays > 0 ? 1 : 0), "user", user(c.user));
    }

    private List<Comment> sorted(List<Comment> cs, String sort) {
        Comparator<Comment> newest = Comparator.comparing((Comment c) -> c.created).reversed();
        Comparator<Comment> by;
        switch (sort == null ? "newest" : sort) {
            case "oldest": by = Comparator.comparing((Comment c) -> c.created); break;
            case "likes": by = Comparator.comparingInt((Comment c) -> likes(c)).reversed(); break;
            case "replies": by = Comparator.comparingInt((Comment c) -> replies(c).size()).reversed(); break;
            case "highest": by = Comparator.comparingInt((Comment c) -> ratingOr(c, 0)).reversed(); break;
            case "lowest": by = Comparator.comparingInt((Comment c) -> ratingOr(c, 11)); break;
            case "plays": by = Comparator.comparingInt((Comment c) -> playsOf(c.user, c.on)).reversed(); break;
            default: by = newest;
        }
        cs.sort(by.thenComparing(newest));
        return cs;
    }

    private int ratingOr(Comment c, int none) {
        Integer r = rating(c.user, c.on);
        return r == null ? none : r;
    }

    private Res mediaComments(Req q, String ref) {
        List<Comment> top = new ArrayList<>();
        for (Comment c : commentsOn(ref)) if (c.parent == 0) top.add(c);
        List<JsonObject> out = new ArrayList<>();
        for (Comment c : sorted(top, q.p("sort"))) out.add(comment(c));
        return page(q, out);
    }

    private static String checkWords(String text) {
        if (words(text) < 5) throw new Fail(422, o("errors", o("comment", array("must be at least 5 words"))));
        return text;
    }

    private Comment addComment(User u, String on, int parent, String text, boolean spoiler) {
        Comment c = new Comment();
        c.id = (int) nextId++;
        c.parent = parent;
        c.user = u;
        c.on = on;
        c.text = checkWords(text);
        c.spoiler = spoiler;
        c.created = c.updated = Instant.now();
        comments.add(c);
        touch(u, group(on) + ".commented_at", c.created);
        return c;
    }

    private Res postComment(Req q) {
        JsonObject b = q.json();
        String on = null;
        for (String type : new String[] {"movie", "show", "season", "episode", "list"}) {
            JsonObject target = b.getAsJsonObject(type);
            if (target == null) continue;
            JsonObject ids = target.getAsJsonObject("ids");
            if (type.equals("list")) {
                UList l = listById(num(ids, "trakt", -1));
                if (l != null && visible(l, q.me)) on = "l" + l.id;
            } else {
                Media m = cat.byIds(type, ids);
                if (m != null) on = m.ref;
            }
        }
        if (on == null) throw notFound();
        return json(201, comment(addComment(q.me, on, 0, str(b, "comment"), bool(b, "spoiler"))));
    }

    private Res like(User u, String ref) {
        if (u.likes.stream().noneMatch(m -> m.ref.equals(ref))) mark(u, u.likes, ref, Instant.now(), "liked_at");
        return noContent();
    }

    private Res unlike(User u, String ref) {
        u.likes.removeIf(m -> m.ref.equals(ref));
        touch(u, group(ref) + ".liked_at", Instant.now());
        return noContent();
    }

    private Res likes(Req q) {
        String type = q.p("type") == null ? "lists" : q.p("type");
        List<Mark> marks = new ArrayList<>(q.me.likes);
        marks.sort(Comparator.comparing((Mark m) -> m.at).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Mark m : marks) {
            if (type.startsWith("list") && m.ref.startsWith("l")) {
                UList l = listById(Integer.parseInt(m.ref.substring(1)));
                if (l != null && visible(l, q.me)) out.add(o("liked_at", ts(m.at), "type", "list", "list", list(l)));
            } else if (type.startsWith("comment") && m.ref.startsWith("c")) {
                Comment c = comment(Integer.parseInt(m.ref.substring(1)));
                if (c != null) out.add(o("liked_at", ts(m.at), "type", "comment", "comment", comment(c)));
            }
        }
        return page(q, out);
    }

    /** users/{id}/comments/{all|reviews|shouts}/{all|movies|shows|seasons|episodes|lists}, newest first. */
    private Res userComments(Req q) {
        User u = user(q);
        String ctype = q.p("ctype") == null ? "all" : q.p("ctype");
        String replies = q.q("include_replies") == null ? "false" : q.q("include_replies");
        List<Comment> mine = new ArrayList<>();
        for (Comment c : comments) {
            if (c.user != u || !ofType(c.on, q.p("type"))) continue;
            if (c.on.startsWith("l") && !visible(listById(Integer.parseInt(c.on.substring(1))), q.me)) continue;
            boolean review = words(c.text) >= 200;
            if (ctype.equals("reviews") && !review || ctype.equals("shouts") && review) continue;
            if (replies.equals("only") ? c.parent == 0 : !replies.equals("true") && c.parent != 0) continue;
            mine.add(c);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Comment c : sorted(mine, "newest")) out.add(merge(entry(c.on, q.full()), o("comment", comment(c))));
        return page(q, out);
    }

    // ---- user state: reads ----

    private Res settings(Req q) {
        JsonObject p = q.me.p;
        // connections, sharing_text and limits are the same fixed values for every account, while
        // Trakt returns the account's own connections and sharing templates and limits that depend
        // on the account.
        return ok(o("user", user(q.me),
                "account", o("timezone", str(p, "timezone"), "date_format", str(p, "date_format"), "time_24hr", bool(p, "time_24hr"), "cover_image", str(p, "cover")),
                "connections", o("facebook", false, "twitter", false, "google", false, "tumblr", false, "medium", false, "slack", false),
                "sharing_text", o("watching", "I'm watching [item]", "watched", "I just watched [item]", "rated", "[item] [stars]"),
                "limits", o("list", o("count", 5, "item_count", 250), "watchlist", o("item_count", 250))));
    }

    private JsonObject stats(User u) {
        int moviePlays = 0, movieMinutes = 0, episodePlays = 0, episodeMinutes = 0;
        Set<String> movies = new HashSet<>(), episodes = new HashSet<>(), shows = new HashSet<>();
        for (Mark p : u.plays) {
            Media m = cat.get(p.ref);
            if (m.is("movie")) {
                moviePlays++;
                movieMinutes += num(m.d, "runtime", 0);
                movies.add(m.ref);
            } else {
                episodePlays++;
                episodeMinutes += num(m.show.d, "runtime", 0);
                episodes.add(m.ref);
                shows.add(m.show.ref);
            }
        }
        Set<String> collectedShows = new HashSet<>();
        int collectedMovies = 0, collectedEpisodes = 0;
        for (Mark c : u.collection) {
            Media m = cat.get(c.ref);
            if (m.is("movie")) collectedMovies++;
            else {
                collectedEpisodes++;
                collectedShows.add(m.show.ref);
            }
        }
        Map<String, Integer> rated = new HashMap<>(), commented = new HashMap<>();
        JsonObject dist = new JsonObject();
        int[] d = new int[10];
        for (Mark r : u.ratings) {
            rated.merge(group(r.ref), 1, Integer::sum);
            d[r.rating - 1]++;
        }
        for (int i = 0; i < 10; i++) dist.addProperty(String.valueOf(i + 1), d[i]);
        for (Comment c : comments) if (c.user == u) commented.merge(group(c.on), 1, Integer::sum);
        int followers = 0, following = 0, friends = 0;
        for (User x : users.values()) {
            if (x == u) continue;
            if (follows(x, u)) followers++;
            if (follows(u, x)) following++;
            if (follows(x, u) && follows(u, x)) friends++;
        }
        return o("movies", o("plays", moviePlays, "watched", movies.size(), "minutes", movieMinutes, "collected", collectedMovies,
                        "ratings", rated.getOrDefault("movies", 0), "comments", commented.getOrDefault("movies", 0)),
                "shows", o("watched", shows.size(), "collected", collectedShows.size(), "ratings", rated.getOrDefault("shows", 0),
                        "comments", commented.getOrDefault("shows", 0)),
                "seasons", o("ratings", rated.getOrDefault("seasons", 0), "comments", commented.getOrDefault("seasons", 0)),
                "episodes", o("plays", episodePlays, "watched", episodes.size(), "minutes", episodeMinutes, "collected", collectedEpisodes,
                        "ratings", rated.getOrDefault("episodes", 0), "comments", commented.getOrDefault("episodes", 0)),
                "network", o("friends", friends, "followers", followers, "following", following),
                "ratings", o("total", u.ratings.size(), "distribution", dist));
    }

    private JsonObject lastActivities(User u) {
        String[][] groups = {
            {"movies", "watched_at", "collected_at", "rated_at", "watchlisted_at", "recommendations_at", "commented_at", "paused_at", "hidden_at"},
            {"episodes", "watched_at", "collected_at", "rated_at", "watchlisted_at", "commented_at", "paused_at"},
            {"shows", "rated_at", "watchlisted_at", "recommendations_at", "commented_at", "hidden_at"},
            {"seasons", "rated_at", "watchlisted_at", "commented_at", "hidden_at"},
            {"comments", "liked_at", "blocked_at"},
            {"lists", "liked_at", "updated_at", "commented_at"},
            {"watchlist", "updated_at"},
            {"account", "settings_at", "followed_at", "following_at", "pending_at", "requested_at"}};
        JsonObject out = new JsonObject();
        Instant all = u.joined;
        for (String[] g : groups) {
            JsonObject o = new JsonObject();
            for (int i = 1; i < g.length; i++) {
                // Keys that no handler ever touches, such as paused_at, blocked_at and the account
                // times, stay at the join date here. Trakt moves them when playback, blocks or
                // settings change.
                Instant t = u.activity.getOrDefault(g[0] + "." + g[i], u.joined);
                if (t.isAfter(all)) all = t;
                o.addProperty(g[i], ts(t));
            }
            out.add(g[0], o);
        }
        JsonObject result = o("all", ts(all));
        return merge(result, out);
    }

    /** Watchlist, optionally one type; sort rank (default), added, released or title. */
    private Res watchlist(Req q, User u) {
        List<Object[]> rows = new ArrayList<>();
        for (int i = 0; i < u.watchlist.size(); i++) {
            Mark m = u.watchlist.get(i);
            if (ofType(m.ref, q.p("type"))) rows.add(new Object[] {i + 1, m});
        }
        String sort = q.p("sort") == null ? "rank" : q.p("sort");
        Comparator<Object[]> by;
        switch (sort) {
            case "added": by = Comparator.comparing((Object[] r) -> ((Mark) r[1]).at).reversed(); break;
            case "released": by = Comparator.comparing((Object[] r) -> whenOr(((Mark) r[1]).ref)).reversed(); break;
            case "title": by = Comparator.comparing((Object[] r) -> cat.get(((Mark) r[1]).ref).title); break;
            default: by = Comparator.comparingInt((Object[] r) -> (Integer) r[0]);
        }
        rows.sort(by);
        List<JsonObject> out = new ArrayList<>();
        for (Object[] r : rows) {
            Mark m = (Mark) r[1];
            // notes is always null on watchlist rows here, while Trakt returns a note saved on the
            // item.
            out.add(merge(o("rank", r[0], "id", m.id, "listed_at", ts(m.at), "notes", null), entry(m.ref, q.full())));
        }
        return page(q, out);
    }

    private Instant whenOr(String ref) {
        Instant w = cat.when(cat.get(ref));
        return w == null ? Instant.MAX : w;
    }

    /** History entries, newest first, by type (movies, shows, seasons, episodes), item id and time range. */
    private Res history(Req q, User u) {
        String type = q.p("type") == null || q.p("type").equals("all") ? null : q.p("type");
        String item = q.p("item");
        Instant from = time(q.q("start_at")), to = time(q.q("end_at"));
        List<Mark> plays = new ArrayList<>(u.plays);
        plays.sort(Comparator.comparing((Mark m) -> m.at).thenComparingLong(m -> m.id).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Mark p : plays) {
            Media m = cat.get(p.ref);
            if (from != null && p.at.isBefore(from) || to != null && p.at.isAfter(to)) continue;
            if (type != null) {
                if (type.startsWith("movie") != m.is("movie")) continue;
                if (item != null) {
                    Media target = type.startsWith("show") ? m.show : type.startsWith("season") ? cat.season(m.show, m.season) : m;
                    if (target == null || !item.equals(String.valueOf(target.trakt)) && !item.equals(target.slug)) continue;
                }
            }
            // action is always watch here, while Trakt also reports scrobble and checkin plays in
            // history.
            out.add(merge(o("id", p.id, "watched_at", ts(p.at), "action", "watch"), entry(p.ref, q.full())));
        }
        return page(q, out);
    }

    /** Ratings, newest first; optional type and rating filter (one value or a comma list). */
    private Res rated(Req q, User u) {
        List<String> wanted = q.p("rating") == null || q.p("rating").equals("all") ? null : Arrays.asList(q.p("rating").split(","));
        List<Mark> marks = new ArrayList<>(u.ratings);
        marks.sort(Comparator.comparing((Mark m) -> m.at).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Mark r : marks) {
            if (!ofType(r.ref, q.p("type")) || wanted != null && !wanted.contains(String.valueOf(r.rating))) continue;
            out.add(merge(o("rated_at", ts(r.at), "rating", r.rating), entry(r.ref, q.full())));
        }
        return page(q, out);
    }

    /** Collected movies, or shows with their collected episodes; extended=metadata adds the copies' details. */
    private Res collection(Req q, User u) {
        boolean metadata = q.q("extended") != null && q.q("extended").contains("metadata");
        List<JsonObject> out = new ArrayList<>();
        List<Mark> marks = new ArrayList<>(u.collection);
        marks.sort(Comparator.comparing((Mark m) -> m.at).reversed());
        if (q.p("type").startsWith("movie")) {
            for (Mark c : marks) {
                Media m = cat.get(c.ref);
                if (m.is("movie")) out.add(o("collected_at", ts(c.at), "updated_at", ts(c.at), "movie", item(m, q.full()), "metadata", metadata ? c.meta : null));
            }
        } else if (q.p("type").startsWith("show")) {
            Map<Media, List<Mark>> byShow = new LinkedHashMap<>();
            for (Mark c : marks) {
                Media m = cat.get(c.ref);
                if (m.is("episode")) byShow.computeIfAbsent(m.show, k -> new ArrayList<>()).add(c);
            }
            byShow.forEach((show, cs) -> {
                TreeMap<Integer, JsonArray> seasons = new TreeMap<>();
                for (Mark c : cs) {
                    Media e = cat.get(c.ref);
                    seasons.computeIfAbsent(e.season, k -> new JsonArray()).add(o("number", e.number, "collected_at", ts(c.at), "metadata", metadata ? c.meta : null));
                }
                JsonArray sa = new JsonArray();
                seasons.forEach((n, eps) -> sa.add(o("number", n, "episodes", eps)));
                out.add(o("last_collected_at", ts(cs.get(0).at), "last_updated_at", ts(cs.get(0).at), "show", item(show, q.full()), "seasons", sa));
            });
        } else throw notFound();
        return ok(array(out));
    }

    /** Watched movies with play counts, or shows with per-episode plays; latest first. */
    private Res watched(Req q, User u) {
        boolean shows = q.p("type").startsWith("show");
        if (!shows && !q.p("type").startsWith("movie")) throw notFound();
        List<Mark> plays = new ArrayList<>(u.plays);
        plays.sort(Comparator.comparing((Mark m) -> m.at).reversed());
        Map<Media, List<Mark>> groups = new LinkedHashMap<>();
        for (Mark p : plays) {
            Media m = cat.get(p.ref);
            if (m.is("movie") != shows) groups.computeIfAbsent(shows ? m.show : m, k -> new ArrayList<>()).add(p);
        }
        List<JsonObject> out = new ArrayList<>();
        groups.forEach((m, ps) -> {
            JsonObject o = o("plays", ps.size(), "last_watched_at", ts(ps.get(0).at), "last_updated_at", ts(ps.get(0).at));
            if (!shows) {
                out.add(merge(o, o("movie", item(m, q.full()))));
                return;
            }
            TreeMap<Integer, TreeMap<Integer, List<Mark>>> seasons = new TreeMap<>();
            for (Mark p : ps) {
                Media e = cat.get(p.ref);
                seasons.computeIfAbsent(e.season, k -> new TreeMap<>()).computeIfAbsent(e.number, k -> new ArrayList<>()).add(p);
            }
            JsonArray sa = new JsonArray();
            seasons.forEach((n, eps) -> {
                JsonArray ea = new JsonArray();
                eps.forEach((en, eplays) -> ea.add(o("number", en, "plays", eplays.size(), "last_watched_at", ts(eplays.get(0).at))));
                sa.add(o("number", n, "episodes", ea));
            });
            out.add(merge(o, o("reset_at", null, "show", item(m, q.full()), "seasons", sa)));
        });
        return ok(array(out));
    }

    /** Aired episodes per season and which the user has watched, with the next one to watch. */
    private Res progress(Req q) {
        Media show = media(q, "show");
        boolean specials = "true".equals(q.q("specials")), countSpecials = specials && !"false".equals(q.q("count_specials"));
        int aired = 0, completed = 0;
        Instant last = null;
        Mark lastPlay = null;
        JsonObject next = null;
        JsonArray seasons = new JsonArray();
        for (Media s : show.kids) {
            if (s.season == 0 && !specials) continue;
            int sAired = 0, sDone = 0;
            JsonArray eps = new JsonArray();
            for (Media e : cat.aired(s, true)) {
                Mark latest = null;
                for (Mark p : q.me.plays) if (p.ref.equals(e.ref) && (latest == null || p.at.isAfter(latest.at))) latest = p;
                sAired++;
                if (latest != null) {
                    sDone++;
                    if (lastPlay == null || latest.at.isAfter(lastPlay.at)) lastPlay = latest;
                } else if (next == null && s.season > 0) next = item(e, false);
                eps.add(o("number", e.number, "completed", latest != null, "last_watched_at", latest == null ? null : ts(latest.at)));
            }
            if (s.season > 0 || countSpecials) {
                aired += sAired;
                completed += sDone;
            }
            seasons.add(o("number", s.season, "title", s.title, "aired", sAired, "completed", sDone, "episodes", eps));
        }
        if (lastPlay != null) last = lastPlay.at;
        // reset_at is always null and hidden_seasons always empty, because no resets or hidden
        // seasons are kept. Trakt fills both from the user's own actions.
        return ok(o("aired", aired, "completed", completed, "last_watched_at", ts(last), "reset_at", null, "seasons", seasons,
                "hidden_seasons", new JsonArray(), "next_episode", next, "last_episode", lastPlay == null ? null : item(cat.get(lastPlay.ref), false)));
    }

    /** Titles the user has not seen, listed, collected, rated or hidden, ranked by genres shared with what they watched or rated well. */
    private Res recommendations(Req q) {
        String type = q.p("type").replaceAll("s$", "");
        if (!type.equals("movie") && !type.equals("show")) throw notFound();
        User u = q.me;
        List<Media> liked = new ArrayList<>();
        for (Mark p : u.plays) liked.add(cat.get(p.ref).show == null ? cat.get(p.ref) : cat.get(p.ref).show);
        for (Mark r : u.ratings) if (r.rating >= 7) liked.add(cat.get(r.ref).show == null ? cat.get(r.ref) : cat.get(r.ref).show);
        List<Object[]> rows = new ArrayList<>();
        for (Media m : type.equals("movie") ? cat.movies : cat.shows) {
            Predicate<Mark> on = x -> covers(x.ref, m.ref);
            // Watched, watchlisted, collected, rated and hidden titles are always left out.
            // Trakt's ignore_collected and ignore_watchlisted query flags are not read.
            if (u.plays.stream().anyMatch(on) || u.watchlist.stream().anyMatch(on) || u.collection.stream().anyMatch(on)
                    || u.ratings.stream().anyMatch(on) || u.hidden.stream().anyMatch(on)) continue;
            double score = Catalog.mean(ratings(m)) / 10;
            for (Media l : liked) if (l != m) score += shared(l.d.getAsJsonArray("genres"), m.d.getAsJsonArray("genres"));
            rows.add(new Object[] {score, item(m, q.full())});
        }
        rows.sort((a, b) -> Double.compare((Double) b[0], (Double) a[0]));
        List<JsonObject> out = new ArrayList<>();
        // limit has no upper bound here, while Trakt caps it at 100.
        for (Object[] r : rows.subList(0, Math.min(rows.size(), Math.max(1, q.qi("limit", 10))))) out.add((JsonObject) r[1]);
        return ok(array(out));
    }

    // ---- user state: writes ----

    /** The per-kind counters and not_found lists of a sync answer. */
    private static final class Tally {
        final JsonObject added = zeros(), existing = zeros(), updated = zeros(), deleted = zeros(), notFound = new JsonObject();

        Tally() {
            for (String k : KINDS) notFound.add(k, new JsonArray());
        }

        static JsonObject zeros() {
            JsonObject o = new JsonObject();
            for (String k : KINDS) o.addProperty(k, 0);
            return o;
        }

        static void inc(JsonObject counts, String kind) {
            counts.addProperty(kind, counts.get(kind).getAsInt() + 1);
        }
    }

    /**
     * POST sync/watchlist|collection|ratings|history[/remove]: items by ids under movies, shows, seasons,
     * episodes (and, for history removal, history ids). Collection and history work per episode for shows and seasons.
     */
    private Res sync(Req q, String what, boolean add) {
        User u = q.me;
        JsonObject b = q.json();
        Tally t = new Tally();
        Instant now = Instant.now();
        List<Mark> marks = what.equals("watchlist") ? u.watchlist : what.equals("collection") ? u.collection : what.equals("ratings") ? u.ratings : u.plays;
        for (String kind : KINDS) {
            JsonArray items = b.getAsJsonArray(kind);
            if (items == null) continue;
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                Media m = kind.equals("people") ? null : cat.byIds(kind.replaceAll("s$", ""), it.getAsJsonObject("ids"));
                int rating = num(it, "rating", 0);
                if (m == null || what.equals("ratings") && add && (rating < 1 || rating > 10)) {
                    t.notFound.getAsJsonArray(kind).add(it);
                    continue;
                }
                List<Media> targets = new ArrayList<>();
                if (m.is("movie") || m.is("episode") || what.equals("watchlist") || what.equals("ratings")) targets.add(m);
                else targets.addAll(add ? cat.aired(m, m.is("season")) : cat.episodes(m, true));
                boolean any = false;
                for (Media target : targets) {
                    String counted = what.equals("history") || what.equals("collection") ? target.plural() : kind;
                    Mark old = null;
                    for (Mark x : marks) if (x.ref.equals(target.ref)) old = x;
                    if (!add) {
                        for (Mark x : new ArrayList<>(marks)) {
                            if (!x.ref.equals(target.ref)) continue;
                            marks.remove(x);
                            Tally.inc(t.deleted, counted);
                            any = true;
                        }
                        continue;
                    }
                    any = true;
                    Instant at = stamp(str(it, what.equals("ratings") ? "rated_at" : what.equals("collection") ? "collected_at" : "watched_at"), target, now);
                    if (what.equals("history") || old == null) {
                        Mark n = mark(u, marks, target.ref, at, null);
                        n.rating = rating;
                        if (what.equals("collection")) n.meta = metadata(it);
                        Tally.inc(t.added, counted);
                    } else if (what.equals("ratings") || what.equals("collection")) {
                        old.rating = rating;
                        old.at = at;
                        if (what.equals("collection")) old.meta = metadata(it);
                        Tally.inc(t.updated, counted);
                    } else Tally.inc(t.existing, counted);
                }
                if (!any) t.notFound.getAsJsonArray(kind).add(it);
                else touch(u, (targets.isEmpty() ? m : targets.get(0)).plural() + "." + (what.equals("watchlist") ? "watchlisted_at"
                        : what.equals("collection") ? "collected_at" : what.equals("ratings") ? "rated_at" : "watched_at"), now);
            }
        }
        if (what.equals("watchlist")) touch(u, "watchlist.updated_at", now);
        if (what.equals("history") && !add && b.has("ids")) {
            JsonArray missing = new JsonArray();
            for (JsonElement id : b.getAsJsonArray("ids")) {
                long hid = id.getAsLong();
                Mark p = u.plays.stream().filter(x -> x.id == hid).findFirst().orElse(null);
                if (p == null) missing.add(hid);
                else {
                    u.plays.remove(p);
                    Tally.inc(t.deleted, cat.get(p.ref).plural());
                }
            }
            t.notFound.add("ids", missing);
        }
        if (!add) return ok(o("deleted", t.deleted, "not_found", t.notFound));
        return json(201, o("added", t.added, "updated", t.updated, "existing", t.existing, "not_found", t.notFound));
    }

    /** The time given in a sync item, "released" for the release or air time, or now. */
    private Instant stamp(String given, Media target, Instant now) {
        if ("released".equals(given)) return cat.when(target) == null ? now : cat.when(target);
        Instant t = time(given);
        return t == null ? now : t;
    }

    private static JsonObject metadata(JsonObject item) {
        JsonObject meta = new JsonObject();
        for (String k : new String[] {"media_type", "resolution", "hdr", "audio", "audio_channels", "3d"}) if (item.has(k)) meta.add(k, item.get(k));
        return meta;
    }

    private void editList(UList l, JsonObject b) {
        if (b.has("name")) l.name = str(b, "name");
        if (b.has("description")) l.description = str(b, "description");
        if (b.has("privacy")) l.privacy = str(b, "privacy");
        if (b.has("display_numbers")) l.numbers = bool(b, "display_numbers");
        if (b.has("allow_comments")) l.comments = bool(b, "allow_comments");
        if (b.has("sort_by")) l.sortBy = str(b, "sort_by");
        if (b.has("sort_how")) l.sortHow = str(b, "sort_how");
        l.updated = Instant.now();
        touch(l.owner, "lists.updated_at", l.updated);
    }

    private Res listItems(Req q, boolean add) {
        UList l = list(self(q), q.p("list"), q.me);
        JsonObject b = q.json();
        Tally t = new Tally();
        for (String kind : KINDS) {
            JsonArray items = b.getAsJsonArray(kind);
            if (items == null) continue;
            for (JsonElement e : items) {
                Media m = cat.byIds(kind.equals("people") ? "person" : kind.replaceAll("s$", ""), e.getAsJsonObject().getAsJsonObject("ids"));
                boolean present = m != null && l.items.stream().anyMatch(x -> x.ref.equals(m.ref));
                if (m == null || !add && !present) t.notFound.getAsJsonArray(kind).add(e);
                else if (!add) {
                    l.items.removeIf(x -> x.ref.equals(m.ref));
                    Tally.inc(t.deleted, kind);
                } else if (present) Tally.inc(t.existing, kind);
                else {
                    // Items are added with no check against the per-list item count that
                    // users/settings reports, whereas Trakt answers 420 once a list is full.
                    JsonObject notes = e.getAsJsonObject().has("notes") ? o("notes", str(e.getAsJsonObject(), "notes")) : null;
                    mark(q.me, l.items, m.ref, Instant.now(), null).meta = notes;
                    Tally.inc(t.added, kind);
                }
            }
        }
        l.updated = Instant.now();
        touch(q.me, "lists.updated_at", l.updated);
        JsonObject info = o("updated_at", ts(l.updated), "item_count", l.items.size());
        if (!add) return ok(o("deleted", t.deleted, "not_found", t.notFound, "list", info));
        return json(201, o("added", t.added, "existing", t.existing, "not_found", t.notFound, "list", info));
    }
}
