/*
 * Describes the LastActivityEntity schema to ObjectBox: its class, names, entity id, property list
 * and the hooks that create cursors and read ids. Each Property pairs a position in allProperties
 * (second constructor argument) with a property id (third), so watchedAtProperty sits at index 2
 * with id 3. LastActivityEntityCursor reads those ids for its put batches. All members are static
 * and built once during class initialization, and the single instance is handed to the store and
 * to each cursor.
 */
package com.briribex.movieshows.db.entities.user;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LastActivityEntityInfo implements EntityInfo<LastActivityEntity> {
  public static final Class<LastActivityEntity> entityClass = LastActivityEntity.class;

  /**
   * Returned by getCursorFactory; it builds a LastActivityEntityCursor for a transaction.
   */
  public static final CursorFactory<LastActivityEntity> cursorFactory = new LastActivityEntityCursor.CursorFactory();

  static final IdGetter idGetter = new IdGetter();

  /**
   * Declared before the Property fields because they pass instance to their constructors; static
   * fields initialize top to bottom, so moving it lower would hand them null.
   */
  public static final LastActivityEntityInfo instance = new LastActivityEntityInfo();

  /**
   * The two trailing arguments mark this property as the id and give its database name; it is the
   * only property here built that way.
   */
  public static final Property<LastActivityEntity> idProperty = new Property<>(instance, 0, 1, Long.class, "id", true, "id");

  public static final Property<LastActivityEntity> mediaTypeProperty = new Property<>(instance, 1, 2, Integer.class, "media_type");

  public static final Property<LastActivityEntity> watchedAtProperty = new Property<>(instance, 2, 3, String.class, "watched_at");

  public static final Property<LastActivityEntity> collectedAtProperty = new Property<>(instance, 3, 4, String.class, "collected_at");

  public static final Property<LastActivityEntity> ratedAtProperty = new Property<>(instance, 4, 5, String.class, "rated_at");

  public static final Property<LastActivityEntity> watchlistedAtProperty = new Property<>(instance, 5, 6, String.class, "watchlisted_at");

  public static final Property<LastActivityEntity> commentedAtProperty = new Property<>(instance, 6, 7, String.class, "commented_at");

  public static final Property<LastActivityEntity> pausedAtProperty = new Property<>(instance, 7, 8, String.class, "paused_at");

  public static final Property<LastActivityEntity> hiddenAtProperty = new Property<>(instance, 8, 9, String.class, "hidden_at");

  public static final Property<LastActivityEntity> updatedAtProperty = new Property<>(instance, 9, 10, String.class, "updated_at");

  public static final Property<LastActivityEntity> likedAtProperty = new Property<>(instance, 10, 11, String.class, "liked_at");

  /**
   * The order here matches each property's index argument, from 0 for id to 10 for liked_at, so
   * the two have to be changed together.
   */
  @SuppressWarnings("unchecked")
  public static final Property<LastActivityEntity>[] allProperties = new Property[]{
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
   * getIdProperty returns this alias, which refers to the same object as idProperty.
   */
  public static final Property<LastActivityEntity> idPropertyAlias = idProperty;

  @Override
  public String getDbName() {
    return "LastActivityEntity";
  }

  @Override
  public String getEntityName() {
    return "LastActivityEntity";
  }

  @Override
  public Class<LastActivityEntity> getEntityClass() {
    return entityClass;
  }

  @Override
  public int getEntityId() {
    // Fixed entity id for this type; UserMediaStatsEntityInfo and UserSettingsEntityInfo return 20
    // and 21, so the three are distinct.
    return 19;
  }

  @Override
  public CursorFactory<LastActivityEntity> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public io.objectbox.internal.IdGetter<LastActivityEntity> getIdGetter() {
    return idGetter;
  }

  @Override
  public Property<LastActivityEntity>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public Property<LastActivityEntity> getIdProperty() {
    return idPropertyAlias;
  }

  /**
   * Reads the entity's boxed id and maps null to 0, the value the cursor also sends when the store
   * should pick a new id.
   */
  static final class IdGetter implements io.objectbox.internal.IdGetter<LastActivityEntity> {
    @Override
    public long getId(LastActivityEntity object) {
      Long id = object.getId();
      return id != null ? id : 0;
    }
  }
}
