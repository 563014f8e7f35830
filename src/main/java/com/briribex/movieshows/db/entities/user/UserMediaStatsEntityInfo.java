package com.briribex.movieshows.db.entities.user;

import io.objectbox.d_2;
import io.objectbox.l;
import io.objectbox.p.b_2;
import io.objectbox.p.c_2;

/**
 * Static description of UserMediaStatsEntity. instance must stay declared above the property
 * constants that use it, because static fields are set in the order written.
 */
public final class UserMediaStatsEntityInfo implements d_2<UserMediaStatsEntity> {
  public static final Class<UserMediaStatsEntity> entityClass = UserMediaStatsEntity.class;

  public static final b_2<UserMediaStatsEntity> cursorFactory = new UserMediaStatsEntityCursor.CursorFactory();

  static final IdGetter idGetter = new IdGetter();

  public static final UserMediaStatsEntityInfo instance = new UserMediaStatsEntityInfo();

  public static final l<UserMediaStatsEntity> idProperty = new l<>(instance, 0, 1, Long.class, "id", true, "id");

  /**
   * The six counters use int.class and have no null state. Only mediaType uses Integer.class and
   * may be null.
   */
  public static final l<UserMediaStatsEntity> playsProperty = new l<>(instance, 1, 2, int.class, "plays");

  public static final l<UserMediaStatsEntity> watchedProperty = new l<>(instance, 2, 3, int.class, "watched");

  public static final l<UserMediaStatsEntity> minutesProperty = new l<>(instance, 3, 4, int.class, "minutes");

  public static final l<UserMediaStatsEntity> collectedProperty = new l<>(instance, 4, 5, int.class, "collected");

  public static final l<UserMediaStatsEntity> ratingsProperty = new l<>(instance, 5, 6, int.class, "ratings");

  public static final l<UserMediaStatsEntity> commentsProperty = new l<>(instance, 6, 7, int.class, "comments");

  /**
   * This is stored under "mediaType", while LastActivityEntityInfo uses "media_type" for its media
   * type.
   */
  public static final l<UserMediaStatsEntity> mediaTypeProperty = new l<>(instance, 7, 8, Integer.class, "mediaType");

  /**
   * The array follows each property's first number, 0 to 7, with the id first.
   */
  @SuppressWarnings("unchecked")
  public static final l<UserMediaStatsEntity>[] allProperties = new l[]{
      idProperty,
      playsProperty,
      watchedProperty,
      minutesProperty,
      collectedProperty,
      ratingsProperty,
      commentsProperty,
      mediaTypeProperty
  };

  /**
   * This is the same object as idProperty.
   */
  public static final l<UserMediaStatsEntity> idPropertyAlias = idProperty;

  @Override
  public String w() {
    return "UserMediaStatsEntity";
  }

  @Override
  public String K() {
    return "UserMediaStatsEntity";
  }

  @Override
  public Class<UserMediaStatsEntity> P() {
    return entityClass;
  }

  @Override
  public int L() {
    return 20;
  }

  @Override
  public b_2<UserMediaStatsEntity> z() {
    return cursorFactory;
  }

  @Override
  public c_2<UserMediaStatsEntity> B() {
    return idGetter;
  }

  @Override
  public l<UserMediaStatsEntity>[] M() {
    return allProperties;
  }

  /**
   * A null id maps to 0, matching the key the cursor sends for a null id.
   */
  static final class IdGetter implements c_2<UserMediaStatsEntity> {
    @Override
    public long a(UserMediaStatsEntity object) {
      Long id = object.getId();
      return id != null ? id : 0;
    }
  }
}
