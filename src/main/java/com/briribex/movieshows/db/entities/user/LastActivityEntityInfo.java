package com.briribex.movieshows.db.entities.user;

import io.objectbox.d_2;
import io.objectbox.l;
import io.objectbox.p.b_2;
import io.objectbox.p.c_2;

/**
 * Static description of LastActivityEntity. Static fields are set in the order written, so
 * instance must stay above the property constants that are built with it.
 */
public final class LastActivityEntityInfo implements d_2<LastActivityEntity> {
  public static final Class<LastActivityEntity> entityClass = LastActivityEntity.class;

  public static final b_2<LastActivityEntity> cursorFactory = new LastActivityEntityCursor.CursorFactory();

  static final IdGetter idGetter = new IdGetter();

  public static final LastActivityEntityInfo instance = new LastActivityEntityInfo();

  /**
   * Each property carries two numbers, and the second is always one above the first: 0/1 through
   * 10/11. Only the id is built with the extra true and "id" arguments.
   */
  public static final l<LastActivityEntity> idProperty = new l<>(instance, 0, 1, Long.class, "id", true, "id");

  public static final l<LastActivityEntity> mediaTypeProperty = new l<>(instance, 1, 2, Integer.class, "media_type");

  public static final l<LastActivityEntity> watchedAtProperty = new l<>(instance, 2, 3, String.class, "watched_at");

  public static final l<LastActivityEntity> collectedAtProperty = new l<>(instance, 3, 4, String.class, "collected_at");

  public static final l<LastActivityEntity> ratedAtProperty = new l<>(instance, 4, 5, String.class, "rated_at");

  public static final l<LastActivityEntity> watchlistedAtProperty = new l<>(instance, 5, 6, String.class, "watchlisted_at");

  public static final l<LastActivityEntity> commentedAtProperty = new l<>(instance, 6, 7, String.class, "commented_at");

  public static final l<LastActivityEntity> pausedAtProperty = new l<>(instance, 7, 8, String.class, "paused_at");

  public static final l<LastActivityEntity> hiddenAtProperty = new l<>(instance, 8, 9, String.class, "hidden_at");

  public static final l<LastActivityEntity> updatedAtProperty = new l<>(instance, 9, 10, String.class, "updated_at");

  public static final l<LastActivityEntity> likedAtProperty = new l<>(instance, 10, 11, String.class, "liked_at");

  /**
   * The array follows each property's first number, 0 to 10, with the id first.
   */
  @SuppressWarnings("unchecked")
  public static final l<LastActivityEntity>[] allProperties = new l[]{
      idProperty,
      mediaTypeProperty,
      watchedAtProperty,
      collectedAtProperty,
      ratedAtProperty,
      watchlistedAtProperty,
      commentedAtProperty,
      pausedAtProperty,
      hiddenAtProperty,
      updatedAtProperty,
      likedAtProperty
  };

  /**
   * This is the same object as idProperty, not a copy.
   */
  public static final l<LastActivityEntity> idPropertyAlias = idProperty;

  @Override
  public String w() {
    return "LastActivityEntity";
  }

  @Override
  public String K() {
    return "LastActivityEntity";
  }

  @Override
  public Class<LastActivityEntity> P() {
    return entityClass;
  }

  @Override
  public int L() {
    // The three entity classes in this package return 19, 20 and 21 here.
    return 19;
  }

  @Override
  public b_2<LastActivityEntity> z() {
    return cursorFactory;
  }

  @Override
  public c_2<LastActivityEntity> B() {
    return idGetter;
  }

  @Override
  public l<LastActivityEntity>[] M() {
    return allProperties;
  }

  /**
   * A null id maps to 0, the same key the cursor's n0 sends for a null id.
   */
  static final class IdGetter implements c_2<LastActivityEntity> {
    @Override
    public long a(LastActivityEntity object) {
      Long id = object.getId();
      return id != null ? id : 0;
    }
  }
}
