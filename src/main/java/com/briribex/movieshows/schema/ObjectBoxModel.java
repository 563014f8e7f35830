/*
 * Assembles the ObjectBox schema for fourteen stored entity types and returns a store builder that
 * already knows them. createStoreBuilder asks buildModelBytes for the serialized model, then
 * registers one EntityInfo object per entity. buildModelBytes creates a single ModelBuilder, sets
 * the model-wide last entity and index ids, and passes that builder to one private method per
 * entity in turn before serializing it. Each per-entity method opens its entity with an id/uid
 * pair and a last property id, declares each property with a name, a numeric type code, an id/uid
 * pair and optional flags, then closes it with entityDone so the next method starts a fresh
 * entity.
 */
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


    /**
     * Declares the entity under the stored name LastActivityEntity. Its property names use
     * underscores (media_type, watched_at), unlike the camelCase names of most other entities, and
     * they must match the names the registered EntityInfo uses.
     */
    private static void buildLastActivityEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.entity("LastActivityEntity");
        // lastPropertyId gives the highest property id in use, 11, and repeats the uid of liked_at
        // below. A property added to this entity needs an id above 11, and this call must be
        // raised to that new id and uid.
        entity.id(19, 750264401085634272L).lastPropertyId(11, 7849301155037926235L);
        // Every entity in this model declares an "id" property with property id 1 and flags(3),
        // and no other property anywhere uses flags 3.
        entity.property("id", 6).id(1, 8340538051645043382L).flags(3);
        entity.property("media_type", 5).id(2, 8122758088182882572L).flags(2);
        entity.property("watched_at", 9).id(3, 905269230703795329L);
        entity.property("collected_at", 9).id(4, 4498895304290868331L);
        entity.property("rated_at", 9).id(5, 5217294270839946392L);
        entity.property("watchlisted_at", 9).id(6, 6870005458302937360L);
        entity.property("commented_at", 9).id(7, 757354624400273562L);
        entity.property("paused_at", 9).id(8, 4068447830325867399L);
        entity.property("hidden_at", 9).id(9, 1665120629936034452L);
        entity.property("updated_at", 9).id(10, 2375606436761075081L);
        entity.property("liked_at", 9).id(11, 7849301155037926235L);
        // entityDone closes this entity on the shared builder; the next build method called from
        // buildModelBytes then opens its own entity.
        entity.entityDone();
    }

    /**
     * Declares RatedEpisodeEntity: a rating plus the show's and the episode's external ids, with
     * season and episode numbers placing the episode.
     */
    private static void buildRatedEpisodeEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.entity("RatedEpisodeEntity");
        // Property ids here are 1, 4, 11, 12, 14, 16 and 18 to 21. They are not in declaration
        // order: showTrakt (21) comes before showImdb (20) and showTmdb (18). lastPropertyId
        // tracks the maximum, 21, not the last line.
        entity.id(23, 5220822657096643906L).lastPropertyId(21, 3837665244103407491L);
        entity.property("id", 6).id(1, 7520102751743987727L).flags(3);
        entity.property("rating", 5).id(4, 2050793389398350279L);
        entity.property("showTrakt", 5).id(21, 3837665244103407491L).flags(2);
        entity.property("showImdb", 9).id(20, 2599935488030034997L);
        entity.property("showTmdb", 5).id(18, 3126052069010447864L).flags(2);
        entity.property("seasonNum", 5).id(11, 4728793413924225082L);
        entity.property("episodeNum", 5).id(12, 5754994523256117102L);
        entity.property("episodeTrakt", 5).id(14, 1394515687954606852L).flags(2);
        entity.property("episodeImdb", 9).id(19, 7471617937020417711L);
        entity.property("episodeTmdb", 5).id(16, 5723958543967617896L).flags(2);
        entity.entityDone();
    }

    /**
     * Declares RatedMovieEntity: a rating with the movie's trakt, imdb and tmdb ids. Its
     * lastPropertyId of 13 matches the trakt property, the highest id among 1, 4, 11, 12 and 13.
     */
    private static void buildRatedMovieEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.entity("RatedMovieEntity");
        entity.id(10, 3204127194777319174L).lastPropertyId(13, 5199960888095114421L);
        entity.property("id", 6).id(1, 4110097104408000220L).flags(3);
        entity.property("rating", 5).id(4, 2924017234242809890L);
        entity.property("trakt", 5).id(13, 5199960888095114421L).flags(2);
        entity.property("imdb", 9).id(12, 8980596607626398101L);
        entity.property("tmdb", 5).id(11, 8428670953150503097L).flags(2);
        entity.entityDone();
    }

    /**
     * Declares RatedSeasonEntity on the same pattern as the episode version, keying a rating by
     * the show's ids, a season number and the season's own ids.
     */
    private static void buildRatedSeasonEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.entity("RatedSeasonEntity");
        // The highest property id is 22, held by showTrakt, so lastPropertyId repeats that id and
        // its uid.
        entity.id(22, 5845132939218411558L).lastPropertyId(22, 2831498401372482719L);
        entity.property("id", 6).id(1, 4056758333677548768L).flags(3);
        entity.property("rating", 5).id(4, 2719566516298997098L);
        entity.property("showTrakt", 5).id(22, 2831498401372482719L).flags(2);
        entity.property("showImdb", 9).id(21, 395278505037696220L);
        entity.property("showTmdb", 5).id(17, 8932434966776486016L).flags(2);
        entity.property("seasonNum", 5).id(11, 3662043410627779043L);
        entity.property("seasonTRAKT_ID", 5).id(18, 2473890674061059959L).flags(2);
        entity.property("seasonIMDB_ID", 9).id(14, 8459036068591910621L);
        entity.property("seasonTMDB_ID", 5).id(19, 6918108656011762357L).flags(2);
        entity.entityDone();
    }

    /**
     * Declares RatedTVShowEntity, which adds a slug string to the rating and external ids used by
     * the movie version.
     */
    private static void buildRatedTVShowEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.entity("RatedTVShowEntity");
        entity.id(11, 6715612234344449271L).lastPropertyId(13, 6083349478321874639L);
        entity.property("id", 6).id(1, 2781095454267428063L).flags(3);
        entity.property("rating", 5).id(4, 7326179736589673024L);
        entity.property("trakt", 5).id(13, 6083349478321874639L).flags(2);
        entity.property("slug", 9).id(9, 1017824824672703607L);
        entity.property("imdb", 9).id(12, 8555484488766969364L);
        entity.property("tmdb", 5).id(11, 3000909794989999593L).flags(2);
        entity.entityDone();
    }

    /**
     * Declares TraktListEpisodeEntity, which stores per-episode watch progress and links to its
     * season through the relation property below.
     */
    private static void buildTraktListEpisodeEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.entity("TraktListEpisodeEntity");
        entity.id(27, 3206247929981305255L).lastPropertyId(23, 2697893051348746162L);
        // Entity-level flags(1) is set on only three entities here: this one,
        // TraktListSeasonEntity and UserSettingsEntity. The value is handed to ObjectBox
        // unchanged.
        entity.flags(1);
        entity.property("id", 6).id(1, 2982031291879074140L).flags(3);
        entity.property("showTraktId", 6).id(21, 5348751349336238680L).flags(2);
        entity.property("episodeNum", 5).id(13, 9003577826590963110L);
        entity.property("seasonNum", 5).id(6, 5867108697698226462L);
        entity.property("showIds", 9).id(18, 5364160666185946952L).flags(2);
        entity.property("watchState", 5).id(19, 2744614439098410050L).flags(2);
        entity.property("isCompleted", 1).id(22, 2169911099870636578L);
        entity.property("lastWatchedAt", 9).id(23, 2697893051348746162L);
        // seasonId is a relation property: the extra arguments name the target entity
        // TraktListSeasonEntity and the relation name "season". It is indexed under index id 11,
        // which must stay unique in the model and not exceed the lastIndexId of 20 set in
        // buildModelBytes.
        entity.property("seasonId", "TraktListSeasonEntity", "season", 11)
                .id(20, 5759016145215577472L).flags(1544).indexId(11, 6431091793745210744L);
        entity.entityDone();
    }

    /**
     * Declares TraktListMovieEntity with a trakt id, an ids string and a watch state. Its property
     * ids are 1, 9, 7 and 8 in declaration order, so lastPropertyId is 9.
     */
    private static void buildTraktListMovieEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.entity("TraktListMovieEntity");
        entity.id(24, 2804173509775211749L).lastPropertyId(9, 2559036587488979616L);
        entity.property("id", 6).id(1, 2893621967539372507L).flags(3);
        entity.property("movieTraktId", 6).id(9, 2559036587488979616L).flags(2);
        entity.property("ids", 9).id(7, 5307132208906685398L).flags(2);
        entity.property("watchState", 5).id(8, 1139492016182568688L).flags(2);
        entity.entityDone();
    }

    /**
     * Declares TraktListSeasonEntity, holding aired and completed episode counts for a season and
     * sitting between episodes and shows in the relation chain.
     */
    private static void buildTraktListSeasonEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.entity("TraktListSeasonEntity");
        entity.id(26, 2083236501287387686L).lastPropertyId(17, 4595049017606089820L);
        entity.flags(1);
        entity.property("id", 6).id(1, 1082800838194414860L).flags(3);
        entity.property("showTraktId", 6).id(15, 6248960322405873656L).flags(2);
        entity.property("seasonNum", 5).id(10, 3205897778114442460L);
        entity.property("showIds", 9).id(12, 1378853675702530457L).flags(2);
        entity.property("watchState", 5).id(13, 801002307845513353L).flags(2);
        entity.property("airedEpisodes", 5).id(16, 8875772311191718352L).flags(2);
        entity.property("completedEpisodes", 5).id(17, 4595049017606089820L).flags(2);
        // showId links each season to a TraktListShowEntity under the relation name "show",
        // indexed as index id 10. Together with seasonId in the episode entity, this makes an
        // episode-to-season-to-show chain. Both relation properties use flags(1544).
        entity.property("showId", "TraktListShowEntity", "show", 11)
                .id(14, 1497439787394458904L).flags(1544).indexId(10, 3745911072662781905L);
        entity.entityDone();
    }

    /**
     * Declares TraktListShowEntity, the top of that chain, with the show's aired and completed
     * episode counts and a last-watched timestamp.
     */
    private static void buildTraktListShowEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.entity("TraktListShowEntity");
        entity.id(25, 7286391187995330562L).lastPropertyId(13, 2928161486882308090L);
        entity.property("id", 6).id(1, 2298040642686573372L).flags(3);
        entity.property("showTraktId", 6).id(10, 5340928691730904449L).flags(2);
        entity.property("ids", 9).id(8, 3665671557290580542L).flags(2);
        entity.property("watchState", 5).id(9, 6989523367004657885L).flags(2);
        entity.property("airedEpisodes", 5).id(11, 7511113498785999286L).flags(2);
        entity.property("completedEpisodes", 5).id(12, 5066454425040464256L).flags(2);
        entity.property("lastWatchedAt", 9).id(13, 2928161486882308090L);
        entity.entityDone();
    }

    /**
     * Declares TraktMovieEntity, a cached movie record with ratings and vote counts plus pageNum
     * and totalPages fields for the result page it came from.
     */
    private static void buildTraktMovieEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.entity("TraktMovieEntity");
        // lastPropertyId is 29, yet the highest property id declared below is 23 (totalPages), and
        // its uid matches none of them. A property added here therefore needs an id above 29, not
        // 24.
        entity.id(34, 3605499743520518526L).lastPropertyId(29, 240987233831303469L);
        entity.property("id", 6).id(1, 149777035303573163L).flags(3);
        entity.property("type", 6).id(20, 2538678376202363051L).flags(2);
        entity.property("title", 9).id(2, 6280765702527929413L);
        entity.property("year", 5).id(3, 1810941139392627691L).flags(2);
        entity.property("ids", 9).id(4, 8339697145362630149L).flags(2);
        entity.property("released", 9).id(7, 2488723455108818963L);
        entity.property("rating", 7).id(14, 7010781915181802041L).flags(2);
        entity.property("votes", 6).id(15, 3311397206621722556L).flags(2);
        entity.property("commentCount", 5).id(16, 2984316133215853368L).flags(2);
        entity.property("timeAdded", 6).id(21, 506758202628386527L).flags(2);
        entity.property("pageNum", 5).id(22, 2972579743278759532L);
        entity.property("totalPages", 5).id(23, 7292886167270040463L).flags(2);
        entity.entityDone();
    }

    /**
     * Declares TraktShowEntity, the show counterpart of TraktMovieEntity, adding a status string
     * and an aired episode count.
     */
    private static void buildTraktShowEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.entity("TraktShowEntity");
        // Unlike most entities, the property ids here run 1 to 14 in declaration order, and
        // lastPropertyId 14 is totalPages.
        entity.id(35, 49795637568611412L).lastPropertyId(14, 2995289665754204738L);
        entity.property("id", 6).id(1, 616177551259828473L).flags(3);
        entity.property("type", 6).id(2, 8733380962939692781L).flags(2);
        entity.property("title", 9).id(3, 7934109660263316806L);
        entity.property("year", 5).id(4, 648140977186970676L).flags(2);
        entity.property("ids", 9).id(5, 6677461829354472241L).flags(2);
        entity.property("firstAired", 9).id(6, 2549176691405598408L);
        entity.property("rating", 7).id(7, 7542425693915355949L).flags(2);
        entity.property("votes", 6).id(8, 9023477687163654446L).flags(2);
        entity.property("commentCount", 5).id(9, 938361792685385473L).flags(2);
        entity.property("status", 9).id(10, 5332952959964329520L);
        entity.property("airedEpisodes", 5).id(11, 5295406061899885164L).flags(2);
        entity.property("timeAdded", 6).id(12, 2985729066373843211L).flags(2);
        entity.property("pageNum", 5).id(13, 8284453727052646142L);
        entity.property("totalPages", 5).id(14, 2995289665754204738L).flags(2);
        entity.entityDone();
    }

    /**
     * Declares UpcomingNotificationsEntity, which stores what is needed to schedule and show a
     * notification for an upcoming movie or episode: titles, ids, air dates, image paths and
     * notification state.
     */
    private static void buildUpcomingNotificationsEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.entity("UpcomingNotificationsEntity");
        // With id 39, this is the highest entity id in the model, so buildModelBytes repeats the
        // same id and uid in lastEntityId.
        entity.id(39, 3971022290874124417L).lastPropertyId(26, 1912013771557420769L);
        entity.property("id", 6).id(1, 6767961227049820315L).flags(3);
        entity.property("itemId", 5).id(20, 6541974748932457648L).flags(2);
        entity.property("title", 9).id(2, 2614131237348921988L);
        entity.property("year", 9).id(3, 4593907966658991268L);
        entity.property("type", 9).id(4, 7962830632826693198L);
        entity.property("seasonNum", 5).id(5, 6261017278855335631L).flags(2);
        entity.property("episodeNum", 5).id(6, 195190145468139960L).flags(2);
        entity.property("ids", 9).id(7, 5535618915838698047L).flags(2);
        entity.property("episodeIds", 9).id(16, 8042276587499798368L).flags(2);
        entity.property("released", 9).id(8, 2747587418009559574L);
        entity.property("firstAired", 9).id(15, 3382577994347962005L);
        entity.property("isScheduled", 1).id(11, 2319846170913050567L);
        // Property ids in this block are out of order (24, 21, 25, 18, 19, 26, 23). The maximum,
        // 26, belongs to notifyStateInMillis, which is why lastPropertyId is 26.
        entity.property("actualTime", 6).id(24, 7012326108740475437L);
        entity.property("scheduledAt", 6).id(21, 5048803765366884434L);
        entity.property("isShown", 1).id(25, 3287097602129893263L);
        entity.property("posterPath", 9).id(18, 1313016669593996303L);
        entity.property("backdropPath", 9).id(19, 3747272862515102670L);
        entity.property("notifyStateInMillis", 6).id(26, 1912013771557420769L);
        entity.property("notifyStateSign", 5).id(23, 896338693277233592L);
        entity.entityDone();
    }

    /**
     * Declares UserMediaStatsEntity, holding play, watch, minute, collection, rating and comment
     * counts. A mediaType integer distinguishes the kind of media each row counts.
     */
    private static void buildUserMediaStatsEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.entity("UserMediaStatsEntity");
        entity.id(20, 5571002996562291699L).lastPropertyId(8, 4994756590894759995L);
        entity.property("id", 6).id(1, 7431523232283574141L).flags(3);
        entity.property("plays", 5).id(2, 554888518155008223L);
        entity.property("watched", 5).id(3, 6172817334660516744L);
        entity.property("minutes", 5).id(4, 928227600133247101L);
        entity.property("collected", 5).id(5, 553713993170235127L);
        entity.property("ratings", 5).id(6, 8177640839328550685L);
        entity.property("comments", 5).id(7, 5783797488403325530L);
        entity.property("mediaType", 5).id(8, 4994756590894759995L).flags(2);
        entity.entityDone();
    }

    /**
     * Declares UserSettingsEntity, the stored user profile and account options. Its 26 properties
     * take ids 1 to 26 in declaration order, ending at watched, which lastPropertyId repeats.
     */
    private static void buildUserSettingsEntity(ModelBuilder modelBuilder) {
        EntityBuilder entity = modelBuilder.entity("UserSettingsEntity");
        entity.id(21, 9083678604986074278L).lastPropertyId(26, 2063415160019578804L);
        entity.flags(1);
        entity.property("id", 6).id(1, 7101733205919478535L).flags(3);
        entity.property("userName", 9).id(2, 3169202046159037679L);
        entity.property("name", 9).id(3, 7182020831519474451L);
        entity.property("vip", 1).id(4, 6552811328111307837L).flags(2);
        entity.property("vip_ep", 1).id(5, 6937293563787026575L).flags(2);
        entity.property("slug", 9).id(6, 3543256358131266533L);
        entity.property("joined_at", 9).id(7, 8629185482666875185L);
        entity.property("location", 9).id(8, 7573044591813062038L);
        entity.property("about", 9).id(9, 3376441450217970537L);
        entity.property("gender", 9).id(10, 5439629887089861503L);
        entity.property("age", 5).id(11, 5691332319644345068L).flags(2);
        entity.property("avatar", 9).id(12, 1823675018918940566L);
        entity.property("vip_og", 1).id(13, 652874770748108943L).flags(2);
        entity.property("vip_years", 5).id(14, 9067468374804647849L).flags(2);
        entity.property("timezone", 9).id(15, 1718270821423065871L);
        entity.property("date_format", 9).id(16, 9102666083665493149L);
        entity.property("time_24hr", 1).id(17, 1751293615690274008L).flags(2);
        entity.property("cover_image", 9).id(18, 4854208377767546338L);
        entity.property("facebook", 1).id(19, 2708625900512296906L).flags(2);
        entity.property("twitter", 1).id(20, 3194545168216440293L).flags(2);
        entity.property("google", 1).id(21, 4346601109728140655L).flags(2);
        entity.property("tumblr", 1).id(22, 2476376203964082648L).flags(2);
        entity.property("medium", 1).id(23, 9206604853057330707L).flags(2);
        entity.property("slack", 1).id(24, 567076713551467568L).flags(2);
        entity.property("watching", 9).id(25, 1299640133798472838L);
        entity.property("watched", 9).id(26, 2063415160019578804L);
        entity.entityDone();
    }

    /**
     * Builds the model bytes anew on each call and returns the builder unopened, so the caller
     * finishes configuring it and builds the store itself.
     */
    public static BoxStoreBuilder createStoreBuilder() {
        BoxStoreBuilder storeBuilder = new BoxStoreBuilder(buildModelBytes());

        // Registers the EntityInfo object for each of the fourteen entities declared in
        // buildModelBytes, in the same order. Some classes expose it as instance and others as
        // __INSTANCE. An entity added to the model needs its EntityInfo registered here as well.
        storeBuilder.entity(LastActivityEntityInfo.instance);
        storeBuilder.entity(RatedEpisodeEntityInfo.__INSTANCE);
        storeBuilder.entity(RatedMovieEntityInfo.__INSTANCE);
        storeBuilder.entity(RatedSeasonEntityInfo.__INSTANCE);
        storeBuilder.entity(RatedTVShowEntityInfo.__INSTANCE);
        storeBuilder.entity(TraktListEpisodeEntityInfo.instance);
        storeBuilder.entity(TraktListMovieEntityInfo.instance);
        storeBuilder.entity(TraktListSeasonEntityInfo.instance);
        storeBuilder.entity(TraktListShowEntityInfo.__INSTANCE);
        storeBuilder.entity(TraktMovieEntityInfo.__INSTANCE);
        storeBuilder.entity(TraktShowEntityInfo.__INSTANCE);
        storeBuilder.entity(UpcomingNotificationsEntityInfo.__INSTANCE);
        storeBuilder.entity(UserMediaStatsEntityInfo.instance);
        storeBuilder.entity(UserSettingsEntityInfo.instance);
        return storeBuilder;
    }

    /**
     * Produces the serialized model that createStoreBuilder feeds to the BoxStoreBuilder
     * constructor. All entity methods write into the one ModelBuilder created here.
     */
    private static byte[] buildModelBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Entity ids in this model are 10, 11, 19 to 27, 34, 35 and 39, so the last entity id is
        // 39, with the uid of UpcomingNotificationsEntity. A new entity needs an id above 39, and
        // this call must move with it.
        modelBuilder.lastEntityId(39, 3971022290874124417L);
        // Only two indexes are declared, ids 10 and 11 on the two relation properties, but the
        // last index id is 20. A new index therefore needs an id above 20.
        modelBuilder.lastIndexId(20, 4385993567017914521L);
        // No standalone relations are declared; entities link to each other only through the two
        // relation properties in the TraktList season and episode entities.
        modelBuilder.lastRelationId(0, 0L);

        // Each call appends one finished entity to the shared builder. The calls are in
        // alphabetical order, matching the registration order in createStoreBuilder.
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
        // build serializes every entity declared above into the byte array passed to the
        // BoxStoreBuilder constructor, so any entity declared after this call would not reach the
        // model.
        return modelBuilder.build();
    }
}
