/*
 * Supplies ObjectBox with the UserMediaStatsEntity schema: class, names, entity id, the eight
 * properties and the factory and id getter the store calls. Each Property carries an index into
 * allProperties and a property id one higher, e.g. commentsProperty is index 6 with id 7.
 * UserMediaStatsEntityCursor copies those ids for its writes. The six counters are declared as
 * int.class, while id and mediaType are boxed types and may be null.
 */
package com.briribex.movieshows.db.entities.user;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserMediaStatsEntityInfo implements EntityInfo<UserMediaStatsEntity> {
  public static final Class<UserMediaStatsEntity> entityClass = UserMediaStatsEntity.class;

  public static final CursorFactory<UserMediaStatsEntity> cursorFactory = new UserMediaStatsEntityCursor.CursorFactory();

  static final IdGetter idGetter = new IdGetter();

  /**
   * Must precede the Property fields, which receive it in their constructors during top-to-bottom
   * static initialization; placed lower, they would get null.
   */
  public static final UserMediaStatsEntityInfo instance = new UserMediaStatsEntityInfo();

  /**
   * The trailing arguments mark this as the id property with database name "id".
   */
  public static final Property<UserMediaStatsEntity> idProperty = new Property<>(instance, 0, 1, Long.class, "id", true, "id");

  public static final Property<UserMediaStatsEntity> playsProperty = new Property<>(instance, 1, 2, int.class, "plays");

  public static final Property<UserMediaStatsEntity> watchedProperty = new Property<>(instance, 2, 3, int.class, "watched");

  public static final Property<UserMediaStatsEntity> minutesProperty = new Property<>(instance, 3, 4, int.class, "minutes");

  public static final Property<UserMediaStatsEntity> collectedProperty = new Property<>(instance, 4, 5, int.class, "collected");

  public static final Property<UserMediaStatsEntity> ratingsProperty = new Property<>(instance, 5, 6, int.class, "ratings");

  public static final Property<UserMediaStatsEntity> commentsProperty = new Property<>(instance, 6, 7, int.class, "comments");

  public static final Property<UserMediaStatsEntity> mediaTypeProperty = new Property<>(instance, 7, 8, Integer.class, "mediaType");
  public static final Property<UserMediaStatsEntity> mediaType = mediaTypeProperty; // the name its users read

  /**
   * The order of this array follows the index argument of each property, 0 to 7.
   */
  @SuppressWarnings("unchecked")
  public static final Property<UserMediaStatsEntity>[] allProperties = new Property[]{
      idProperty,
      playsProperty,
      watchedProperty,
      minutesProperty,
      collectedProperty,
      ratingsProperty,
      commentsProperty,
      mediaTypeProperty
  };

  public static final Property<UserMediaStatsEntity> idPropertyAlias = idProperty;

  @Override
  public String getDbName() {
    return "UserMediaStatsEntity";
  }

  @Override
  public String getEntityName() {
    return "UserMediaStatsEntity";
  }

  @Override
  public Class<UserMediaStatsEntity> getEntityClass() {
    return entityClass;
  }

  @Override
  public int getEntityId() {
    // Distinct from the 19 and 21 returned by the other two Info classes here.
    return 20;
  }

  @Override
  public CursorFactory<UserMediaStatsEntity> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public io.objectbox.internal.IdGetter<UserMediaStatsEntity> getIdGetter() {
    return idGetter;
  }

  @Override
  public Property<UserMediaStatsEntity>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public Property<UserMediaStatsEntity> getIdProperty() {
    return idPropertyAlias;
  }

  /**
   * Null ids become 0, the value the cursor also sends when asking the store for a new id.
   */
  static final class IdGetter implements io.objectbox.internal.IdGetter<UserMediaStatsEntity> {
    @Override
    public long getId(UserMediaStatsEntity object) {
      Long id = object.getId();
      return id != null ? id : 0;
    }
  }
}
