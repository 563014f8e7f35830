/*
 * Declares the UpcomingNotificationsEntity schema to ObjectBox: names, entity id 39, nineteen
 * Property objects, the cursor factory and the id getter. Each Property takes this instance, an
 * ordinal, a property id, a Java type and a name. UpcomingNotificationsEntityCursor copies the
 * property ids from here to tag what it writes. Two properties, ids and episodeIds, are Strings in
 * the store and Ids in the entity, converted by IdsConverter. The boolean, long and int typed
 * properties use primitive classes and are never null.
 */
package com.briribex.movieshows.db.entities;

import com.briribex.movieshows.db.convertors.IdsConverter;
import com.briribex.movieshows.models.trakt.extras.Ids;

import io.objectbox.Property;

/**
 * Properties for entity "UpcomingNotificationsEntity".
 */
public final class UpcomingNotificationsEntityInfo implements io.objectbox.EntityInfo<UpcomingNotificationsEntity> {

  public static final Class<UpcomingNotificationsEntity> __ENTITY_CLASS = UpcomingNotificationsEntity.class;

  public static final io.objectbox.internal.CursorFactory<UpcomingNotificationsEntity> __CURSOR_FACTORY = new UpcomingNotificationsEntityCursor.Factory(); 
  /**
   * Reads entity ids for the store and for the cursor's getId.
   */
  static final UpcomingNotificationsEntityIdGetter __ID_GETTER = new UpcomingNotificationsEntityIdGetter();

  /**
   * Must come before the Property fields, because Java initialises statics in written order and
   * each Property is built with __INSTANCE; declared later, they would receive null.
   */
  public final static UpcomingNotificationsEntityInfo __INSTANCE = new UpcomingNotificationsEntityInfo();

  /**
   * The true flag marks id as the id property, at ordinal 0 and property id 1.
   */
  public static final Property<UpcomingNotificationsEntity> id = new Property<UpcomingNotificationsEntity>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
  public static final Property<UpcomingNotificationsEntity> itemId = new Property<UpcomingNotificationsEntity>(__INSTANCE, 1, 20, Integer.class, "itemId");
  public static final Property<UpcomingNotificationsEntity> title = new Property<UpcomingNotificationsEntity>(__INSTANCE, 2, 2, String.class, "title");
  public static final Property<UpcomingNotificationsEntity> year = new Property<UpcomingNotificationsEntity>(__INSTANCE, 3, 3, String.class, "year");
  public static final Property<UpcomingNotificationsEntity> type = new Property<UpcomingNotificationsEntity>(__INSTANCE, 4, 4, String.class, "type");
  public static final Property<UpcomingNotificationsEntity> seasonNum = new Property<UpcomingNotificationsEntity>(__INSTANCE, 5, 5, Integer.class, "seasonNum");
  public static final Property<UpcomingNotificationsEntity> episodeNum = new Property<UpcomingNotificationsEntity>(__INSTANCE, 6, 6, Integer.class, "episodeNum"); 
  /**
   * Stored as a String, with IdsConverter turning the entity's Ids into that String and back.
   */
  public static final Property<UpcomingNotificationsEntity> ids = new Property<UpcomingNotificationsEntity>(__INSTANCE, 7,7, String.class, "ids", false, "ids",
      IdsConverter.class, Ids.class);
  /**
   * Same conversion as ids but a separate property; ordinal 8 and property id 16 show that the two
   * numbers need not agree.
   */
  public static final Property<UpcomingNotificationsEntity> episodeIds = new Property<UpcomingNotificationsEntity>(__INSTANCE, 8,16, String.class, "episodeIds", false, "episodeIds",
      IdsConverter.class, Ids.class);
  public static final Property<UpcomingNotificationsEntity> released =
      new Property<UpcomingNotificationsEntity>(__INSTANCE, 9, 8, String.class, "released");
  public static final Property<UpcomingNotificationsEntity> firstAired =
      new Property<UpcomingNotificationsEntity>(__INSTANCE, 10, 15, String.class, "firstAired");
  /**
   * A primitive boolean, so the cursor always writes isScheduled as 1 or 0.
   */
  public static final Property<UpcomingNotificationsEntity> isScheduled =
      new Property<UpcomingNotificationsEntity>(__INSTANCE, 11, 11, boolean.class, "isScheduled");
  /**
   * The same Property object as isScheduled, so queries built on either name match the same
   * records.
   */
  public static final Property<UpcomingNotificationsEntity> isScheduledProperty = isScheduled; // the name its users read
  /**
   * A primitive long that is never null, so actualTime is written on every put even when it is 0.
   */
  public static final Property<UpcomingNotificationsEntity> actualTime =
      new Property<UpcomingNotificationsEntity>(__INSTANCE, 12, 24, long.class, "actualTime");
  public static final Property<UpcomingNotificationsEntity> actualTimeProperty = actualTime; // the name its users read
  public static final Property<UpcomingNotificationsEntity> scheduledAt =
      new Property<UpcomingNotificationsEntity>(__INSTANCE, 13, 21, long.class, "scheduledAt");
  public static final Property<UpcomingNotificationsEntity> isShown =
      new Property<UpcomingNotificationsEntity>(__INSTANCE, 14, 25, boolean.class, "isShown");
  public static final Property<UpcomingNotificationsEntity> posterPath =
      new Property<UpcomingNotificationsEntity>(__INSTANCE, 15, 18, String.class, "posterPath");
  public static final Property<UpcomingNotificationsEntity> backdropPath =
      new Property<UpcomingNotificationsEntity>(__INSTANCE, 16, 19, String.class, "backdropPath");
  /**
   * A primitive long written on every put, in the same call as actualTime and scheduledAt.
   */
  public static final Property<UpcomingNotificationsEntity> notifyStateInMillis =
      new Property<UpcomingNotificationsEntity>(__INSTANCE, 17, 26, long.class, "notifyStateInMillis");
  /**
   * A primitive int that the cursor sends as a long in its closing call, alongside the two boolean
   * flags.
   */
  public static final Property<UpcomingNotificationsEntity> notifyStateSign =
      new Property<UpcomingNotificationsEntity>(__INSTANCE, 18, 23, int.class, "notifyStateSign");

  /**
   * Positions here match the ordinals passed to the constructors, from id at 0 to notifyStateSign
   * at 18; a new property needs an entry at its ordinal.
   */
  @SuppressWarnings("unchecked")
  public final static Property<UpcomingNotificationsEntity>[] __ALL_PROPERTIES = new Property[]{
      id,
      itemId,
      title,
      year,
      type,
      seasonNum,
      episodeNum,
      ids,
      episodeIds,
      released,
      firstAired,
      isScheduled,
      actualTime,
      scheduledAt,
      isShown,
      posterPath,
      backdropPath,
      notifyStateInMillis,
      notifyStateSign
      };

  public final static Property<UpcomingNotificationsEntity> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return "UpcomingNotificationsEntity";
  }

  @Override
  public int getEntityId() {
    // The entity id the store receives for this entity.
    return 39;
  }

  @Override
  public Class<UpcomingNotificationsEntity> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return "UpcomingNotificationsEntity";
  }

  @Override
  public Property<UpcomingNotificationsEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<UpcomingNotificationsEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public io.objectbox.internal.CursorFactory<UpcomingNotificationsEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public io.objectbox.internal.IdGetter<UpcomingNotificationsEntity> getIdGetter() {
    return __ID_GETTER;
  }

  static final class UpcomingNotificationsEntityIdGetter implements io.objectbox.internal.IdGetter<UpcomingNotificationsEntity> {
    @Override
    public long getId(UpcomingNotificationsEntity object) {
      Long id = object.getId();
      // A null id becomes 0, the same value the cursor's put sends for an object that has no id
      // yet.
      return id != null ? id : 0;
    }
  }

}
