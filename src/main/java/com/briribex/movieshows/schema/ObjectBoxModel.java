package com.briribex.movieshows.schema;

import com.briribex.movieshows.db.entities.TraktMovieEntityInfo;
import com.briribex.movieshows.db.entities.TraktShowEntityInfo;
import com.briribex.movieshows.db.entities.UpcomingNotificationsEntityInfo;
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntityInfo;
import com.briribex.movieshows.db.entities.lists.TraktListMovieEntityInfo;
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntityInfo;
import com.briribex.movieshows.db.entities.lists.TraktListShowEntityInfo;
import com.briribex.movieshows.db.entities.rated.RatedEpisodeEntityInfo;
import com.briribex.movieshows.db.entities.rated.RatedMovieEntityInfo;
import com.briribex.movieshows.db.entities.rated.RatedSeasonEntityInfo;
import com.briribex.movieshows.db.entities.rated.RatedTVShowEntityInfo;
import com.briribex.movieshows.db.entities.user.LastActivityEntityInfo;
import com.briribex.movieshows.db.entities.user.UserMediaStatsEntityInfo;
import com.briribex.movieshows.db.entities.user.UserSettingsEntityInfo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the ObjectBox model (entity and property ids/uids) and the store builder
 * with all entity infos registered.
 */
public abstract class ObjectBoxModel {


    private static void buildLastActivityEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.c("LastActivityEntity");
        // In every builder except TraktMovieEntity, the pair in f(...) equals the id/uid of the
        // highest-id property. Here that is liked_at, 11, so the pair moves whenever a property
        // with a higher id is added.
        entity.e(19, 750264401085634272L).f(11, 7849301155037926235L);
        entity.g("id", 6).d(1, 8340538051645043382L).c(3);
        entity.g("media_type", 5).d(2, 8122758088182882572L).c(2);
        entity.g("watched_at", 9).d(3, 905269230703795329L);
        entity.g("collected_at", 9).d(4, 4498895304290868331L);
        entity.g("rated_at", 9).d(5, 5217294270839946392L);
        entity.g("watchlisted_at", 9).d(6, 6870005458302937360L);
        entity.g("commented_at", 9).d(7, 757354624400273562L);
        entity.g("paused_at", 9).d(8, 4068447830325867399L);
        entity.g("hidden_at", 9).d(9, 1665120629936034452L);
        entity.g("updated_at", 9).d(10, 2375606436761075081L);
        entity.g("liked_at", 9).d(11, 7849301155037926235L);
        entity.c();
    }

    private static void buildRatedEpisodeEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.c("RatedEpisodeEntity");
        entity.e(23, 5220822657096643906L).f(21, 3837665244103407491L);
        entity.g("id", 6).d(1, 7520102751743987727L).c(3);
        // Property ids here skip numbers (1, 4, 11, 12, ... 21). The gaps stay open rather than
        // being renumbered, because each id stays paired with its uid.
        entity.g("rating", 5).d(4, 2050793389398350279L);
        entity.g("showTrakt", 5).d(21, 3837665244103407491L).c(2);
        entity.g("showImdb", 9).d(20, 2599935488030034997L);
        entity.g("showTmdb", 5).d(18, 3126052069010447864L).c(2);
        entity.g("seasonNum", 5).d(11, 4728793413924225082L);
        entity.g("episodeNum", 5).d(12, 5754994523256117102L);
        entity.g("episodeTrakt", 5).d(14, 1394515687954606852L).c(2);
        entity.g("episodeImdb", 9).d(19, 7471617937020417711L);
        entity.g("episodeTmdb", 5).d(16, 5723958543967617896L).c(2);
        entity.c();
    }

    private static void buildRatedMovieEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.c("RatedMovieEntity");
        entity.e(10, 3204127194777319174L).f(13, 5199960888095114421L);
        entity.g("id", 6).d(1, 4110097104408000220L).c(3);
        entity.g("rating", 5).d(4, 2924017234242809890L);
        entity.g("trakt", 5).d(13, 5199960888095114421L).c(2);
        entity.g("imdb", 9).d(12, 8980596607626398101L);
        entity.g("tmdb", 5).d(11, 8428670953150503097L).c(2);
        entity.c();
    }

    private static void buildRatedSeasonEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.c("RatedSeasonEntity");
        entity.e(22, 5845132939218411558L).f(22, 2831498401372482719L);
        entity.g("id", 6).d(1, 4056758333677548768L).c(3);
        entity.g("rating", 5).d(4, 2719566516298997098L);
        entity.g("showTrakt", 5).d(22, 2831498401372482719L).c(2);
        entity.g("showImdb", 9).d(21, 395278505037696220L);
        entity.g("showTmdb", 5).d(17, 8932434966776486016L).c(2);
        entity.g("seasonNum", 5).d(11, 3662043410627779043L);
        entity.g("seasonTRAKT_ID", 5).d(18, 2473890674061059959L).c(2);
        entity.g("seasonIMDB_ID", 9).d(14, 8459036068591910621L);
        entity.g("seasonTMDB_ID", 5).d(19, 6918108656011762357L).c(2);
        entity.c();
    }

    private static void buildRatedTVShowEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.c("RatedTVShowEntity");
        entity.e(11, 6715612234344449271L).f(13, 6083349478321874639L);
        entity.g("id", 6).d(1, 2781095454267428063L).c(3);
        entity.g("rating", 5).d(4, 7326179736589673024L);
        entity.g("trakt", 5).d(13, 6083349478321874639L).c(2);
        entity.g("slug", 9).d(9, 1017824824672703607L);
        entity.g("imdb", 9).d(12, 8555484488766969364L);
        entity.g("tmdb", 5).d(11, 3000909794989999593L).c(2);
        entity.c();
    }

    private static void buildTraktListEpisodeEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.c("TraktListEpisodeEntity");
        entity.e(27, 3206247929981305255L).f(23, 2697893051348746162L);
        entity.d(1);
        // Every entity gives its "id" property id 1, type code 6 and c(3); only the uid differs.
        entity.g("id", 6).d(1, 2982031291879074140L).c(3);
        entity.g("showTraktId", 6).d(21, 5348751349336238680L).c(2);
        entity.g("episodeNum", 5).d(13, 9003577826590963110L);
        entity.g("seasonNum", 5).d(6, 5867108697698226462L);
        entity.g("showIds", 9).d(18, 5364160666185946952L).c(2);
        entity.g("watchState", 5).d(19, 2744614439098410050L).c(2);
        entity.g("isCompleted", 1).d(22, 2169911099870636578L);
        entity.g("lastWatchedAt", 9).d(23, 2697893051348746162L);
        // "TraktListSeasonEntity" must match the name passed to modelBuilder.c in
        // buildTraktListSeasonEntity, which runs after this builder. The pair in the trailing
        // e(...) (11) is separate from the property pair in d(...) (20).
        entity.i("seasonId", "TraktListSeasonEntity", "season", 11)
                .d(20, 5759016145215577472L).c(1544).e(11, 6431091793745210744L);
        entity.c();
    }

    private static void buildTraktListMovieEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.c("TraktListMovieEntity");
        entity.e(24, 2804173509775211749L).f(9, 2559036587488979616L);
        entity.g("id", 6).d(1, 2893621967539372507L).c(3);
        entity.g("movieTraktId", 6).d(9, 2559036587488979616L).c(2);
        entity.g("ids", 9).d(7, 5307132208906685398L).c(2);
        entity.g("watchState", 5).d(8, 1139492016182568688L).c(2);
        entity.c();
    }

    private static void buildTraktListSeasonEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.c("TraktListSeasonEntity");
        entity.e(26, 2083236501287387686L).f(17, 4595049017606089820L);
        entity.d(1);
        entity.g("id", 6).d(1, 1082800838194414860L).c(3);
        entity.g("showTraktId", 6).d(15, 6248960322405873656L).c(2);
        entity.g("seasonNum", 5).d(10, 3205897778114442460L);
        entity.g("showIds", 9).d(12, 1378853675702530457L).c(2);
        entity.g("watchState", 5).d(13, 801002307845513353L).c(2);
        entity.g("airedEpisodes", 5).d(16, 8875772311191718352L).c(2);
        entity.g("completedEpisodes", 5).d(17, 4595049017606089820L).c(2);
        // "TraktListShowEntity" must match the name used in buildTraktListShowEntity. The trailing
        // e(...) carries its own pair, 10, distinct from the property pair, 14.
        entity.i("showId", "TraktListShowEntity", "show", 11)
                .d(14, 1497439787394458904L).c(1544).e(10, 3745911072662781905L);
        entity.c();
    }

    private static void buildTraktListShowEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.c("TraktListShowEntity");
        entity.e(25, 7286391187995330562L).f(13, 2928161486882308090L);
        entity.g("id", 6).d(1, 2298040642686573372L).c(3);
        entity.g("showTraktId", 6).d(10, 5340928691730904449L).c(2);
        entity.g("ids", 9).d(8, 3665671557290580542L).c(2);
        entity.g("watchState", 5).d(9, 6989523367004657885L).c(2);
        entity.g("airedEpisodes", 5).d(11, 7511113498785999286L).c(2);
        entity.g("completedEpisodes", 5).d(12, 5066454425040464256L).c(2);
        entity.g("lastWatchedAt", 9).d(13, 2928161486882308090L);
        entity.c();
    }

    private static void buildTraktMovieEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.c("TraktMovieEntity");
        // Unlike the other builders, the f(...) pair here, 29, matches none of the listed
        // properties, whose highest id is 23.
        entity.e(34, 3605499743520518526L).f(29, 240987233831303469L);
        entity.g("id", 6).d(1, 149777035303573163L).c(3);
        entity.g("type", 6).d(20, 2538678376202363051L).c(2);
        entity.g("title", 9).d(2, 6280765702527929413L);
        entity.g("year", 5).d(3, 1810941139392627691L).c(2);
        entity.g("ids", 9).d(4, 8339697145362630149L).c(2);
        entity.g("released", 9).d(7, 2488723455108818963L);
        entity.g("rating", 7).d(14, 7010781915181802041L).c(2);
        entity.g("votes", 6).d(15, 3311397206621722556L).c(2);
        entity.g("commentCount", 5).d(16, 2984316133215853368L).c(2);
        entity.g("timeAdded", 6).d(21, 506758202628386527L).c(2);
        entity.g("pageNum", 5).d(22, 2972579743278759532L);
        entity.g("totalPages", 5).d(23, 7292886167270040463L).c(2);
        entity.c();
    }

    private static void buildTraktShowEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.c("TraktShowEntity");
        entity.e(35, 49795637568611412L).f(14, 2995289665754204738L);
        entity.g("id", 6).d(1, 616177551259828473L).c(3);
        entity.g("type", 6).d(2, 8733380962939692781L).c(2);
        entity.g("title", 9).d(3, 7934109660263316806L);
        entity.g("year", 5).d(4, 648140977186970676L).c(2);
        entity.g("ids", 9).d(5, 6677461829354472241L).c(2);
        entity.g("firstAired", 9).d(6, 2549176691405598408L);
        entity.g("rating", 7).d(7, 7542425693915355949L).c(2);
        entity.g("votes", 6).d(8, 9023477687163654446L).c(2);
        entity.g("commentCount", 5).d(9, 938361792685385473L).c(2);
        entity.g("status", 9).d(10, 5332952959964329520L);
        entity.g("airedEpisodes", 5).d(11, 5295406061899885164L).c(2);
        entity.g("timeAdded", 6).d(12, 2985729066373843211L).c(2);
        entity.g("pageNum", 5).d(13, 8284453727052646142L);
        entity.g("totalPages", 5).d(14, 2995289665754204738L).c(2);
        entity.c();
    }

    private static void buildUpcomingNotificationsEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.c("UpcomingNotificationsEntity");
        entity.e(39, 3971022290874124417L).f(26, 1912013771557420769L);
        entity.g("id", 6).d(1, 6767961227049820315L).c(3);
        entity.g("itemId", 5).d(20, 6541974748932457648L).c(2);
        entity.g("title", 9).d(2, 2614131237348921988L);
        // year uses the same type code as title here (9), not the 5 that year uses in
        // TraktMovieEntity and TraktShowEntity. The code has to agree with this entity's own
        // field.
        entity.g("year", 9).d(3, 4593907966658991268L);
        entity.g("type", 9).d(4, 7962830632826693198L);
        entity.g("seasonNum", 5).d(5, 6261017278855335631L).c(2);
        entity.g("episodeNum", 5).d(6, 195190145468139960L).c(2);
        entity.g("ids", 9).d(7, 5535618915838698047L).c(2);
        entity.g("episodeIds", 9).d(16, 8042276587499798368L).c(2);
        entity.g("released", 9).d(8, 2747587418009559574L);
        entity.g("firstAired", 9).d(15, 3382577994347962005L);
        entity.g("isScheduled", 1).d(11, 2319846170913050567L);
        // Ids 21 to 26 were added after 20 (itemId) and are listed out of id order. Order of
        // listing does not change which id a property holds.
        entity.g("actualTime", 6).d(24, 7012326108740475437L);
        entity.g("scheduledAt", 6).d(21, 5048803765366884434L);
        entity.g("isShown", 1).d(25, 3287097602129893263L);
        entity.g("posterPath", 9).d(18, 1313016669593996303L);
        entity.g("backdropPath", 9).d(19, 3747272862515102670L);
        // Holds id 26, the highest in this entity, which is why its pair also appears in f(...)
        // above.
        entity.g("notifyStateInMillis", 6).d(26, 1912013771557420769L);
        entity.g("notifyStateSign", 5).d(23, 896338693277233592L);
        entity.c();
    }

    private static void buildUserMediaStatsEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.c("UserMediaStatsEntity");
        // mediaType has the highest id, 8, although it comes last only by chance of listing; the
        // f(...) pair follows the id.
        entity.e(20, 5571002996562291699L).f(8, 4994756590894759995L);
        entity.g("id", 6).d(1, 7431523232283574141L).c(3);
        entity.g("plays", 5).d(2, 554888518155008223L);
        entity.g("watched", 5).d(3, 6172817334660516744L);
        entity.g("minutes", 5).d(4, 928227600133247101L);
        entity.g("collected", 5).d(5, 553713993170235127L);
        entity.g("ratings", 5).d(6, 8177640839328550685L);
        entity.g("comments", 5).d(7, 5783797488403325530L);
        entity.g("mediaType", 5).d(8, 4994756590894759995L).c(2);
        entity.c();
    }

    private static void buildUserSettingsEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.c("UserSettingsEntity");
        entity.e(21, 9083678604986074278L).f(26, 2063415160019578804L);
        entity.d(1);
        entity.g("id", 6).d(1, 7101733205919478535L).c(3);
        entity.g("userName", 9).d(2, 3169202046159037679L);
        entity.g("name", 9).d(3, 7182020831519474451L);
        entity.g("vip", 1).d(4, 6552811328111307837L).c(2);
        entity.g("vip_ep", 1).d(5, 6937293563787026575L).c(2);
        entity.g("slug", 9).d(6, 3543256358131266533L);
        entity.g("joined_at", 9).d(7, 8629185482666875185L);
        entity.g("location", 9).d(8, 7573044591813062038L);
        entity.g("about", 9).d(9, 3376441450217970537L);
        entity.g("gender", 9).d(10, 5439629887089861503L);
        entity.g("age", 5).d(11, 5691332319644345068L).c(2);
        entity.g("avatar", 9).d(12, 1823675018918940566L);
        entity.g("vip_og", 1).d(13, 652874770748108943L).c(2);
        entity.g("vip_years", 5).d(14, 9067468374804647849L).c(2);
        entity.g("timezone", 9).d(15, 1718270821423065871L);
        entity.g("date_format", 9).d(16, 9102666083665493149L);
        entity.g("time_24hr", 1).d(17, 1751293615690274008L).c(2);
        entity.g("cover_image", 9).d(18, 4854208377767546338L);
        entity.g("facebook", 1).d(19, 2708625900512296906L).c(2);
        entity.g("twitter", 1).d(20, 3194545168216440293L).c(2);
        entity.g("google", 1).d(21, 4346601109728140655L).c(2);
        entity.g("tumblr", 1).d(22, 2476376203964082648L).c(2);
        entity.g("medium", 1).d(23, 9206604853057330707L).c(2);
        entity.g("slack", 1).d(24, 567076713551467568L).c(2);
        entity.g("watching", 9).d(25, 1299640133798472838L);
        // Holds id 26, which matches the f(...) pair above. A property added after it would take
        // id 27 and a new uid.
        entity.g("watched", 9).d(26, 2063415160019578804L);
        entity.c();
    }

    /**
     * Returns a builder holding the model bytes and one entity info per entity built in
     * buildModelBytes. The caller still has to build the store from it.
     */
    public static BoxStoreBuilder createStoreBuilder() {
        // Model bytes first; each info registered below refers to an entity by name, and that name
        // has to exist in the model.
        BoxStoreBuilder storeBuilder = new BoxStoreBuilder(buildModelBytes());

        storeBuilder.f(LastActivityEntityInfo.instance);
        storeBuilder.f(RatedEpisodeEntityInfo.instance);
        storeBuilder.f(RatedMovieEntityInfo.instance);
        storeBuilder.f(RatedSeasonEntityInfo.instance);
        storeBuilder.f(RatedTVShowEntityInfo.instance);
        storeBuilder.f(TraktListEpisodeEntityInfo.instance);
        storeBuilder.f(TraktListMovieEntityInfo.instance);
        storeBuilder.f(TraktListSeasonEntityInfo.instance);
        storeBuilder.f(TraktListShowEntityInfo.instance);
        storeBuilder.f(TraktMovieEntityInfo.instance);
        storeBuilder.f(TraktShowEntityInfo.instance);
        storeBuilder.f(UpcomingNotificationsEntityInfo.instance);
        storeBuilder.f(UserMediaStatsEntityInfo.instance);
        storeBuilder.f(UserSettingsEntityInfo.instance);
        return storeBuilder;
    }

    /**
     * Serializes the whole schema. Stored data is matched by the id/uid pairs below rather than by
     * names, so existing pairs stay as they are when a field or entity is renamed.
     */
    private static byte[] buildModelBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Repeats the id/uid pair UpcomingNotificationsEntity passes to e(...); 39 is the highest
        // entity id built here. A new entity with a higher id means this pair has to change with
        // it.
        modelBuilder.d(39, 3971022290874124417L);
        modelBuilder.e(20, 4385993567017914521L);
        modelBuilder.f(0, 0L);

        // Same order as the info registrations in createStoreBuilder, fourteen entities in all.
        buildLastActivityEntity(modelBuilder);
        buildRatedEpisodeEntity(modelBuilder);
        buildRatedMovieEntity(modelBuilder);
        buildRatedSeasonEntity(modelBuilder);
        buildRatedTVShowEntity(modelBuilder);
        buildTraktListEpisodeEntity(modelBuilder);
        buildTraktListMovieEntity(modelBuilder);
        buildTraktListSeasonEntity(modelBuilder);
        buildTraktListShowEntity(modelBuilder);
        buildTraktMovieEntity(modelBuilder);
        buildTraktShowEntity(modelBuilder);
        buildUpcomingNotificationsEntity(modelBuilder);
        buildUserMediaStatsEntity(modelBuilder);
        buildUserSettingsEntity(modelBuilder);
        return modelBuilder.a();
    }
}
