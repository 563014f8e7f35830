/*
 * Declares the TraktShowEntity schema for ObjectBox: names, entity id 35, fourteen Property
 * objects, and the cursor factory and id getter the store calls. Each Property constructor takes
 * this instance, an ordinal, a property id, a Java type and a name. TraktShowEntityCursor reads
 * the property ids here when it writes values. The ids property is held as a String, with
 * IdsConverter mapping it to and from Ids.
 */
package com.briribex.movieshows.db.entities;

import com.briribex.movieshows.db.convertors.IdsConverter;
import com.briribex.movieshows.models.trakt.extras.Ids;

import io.objectbox.Property;

/**
 * Properties for entity "TraktShowEntity".
 */
public final class TraktShowEntityInfo implements io.objectbox.EntityInfo<TraktShowEntity> {

  public static final Class<TraktShowEntity> __ENTITY_CLASS = TraktShowEntity.class;

  public static final io.objectbox.internal.CursorFactory<TraktShowEntity> __CURSOR_FACTORY = new TraktShowEntityCursor.Factory(); 
  /**
   * Supplies ids both to the store and to TraktShowEntityCursor.getId.
   */
  static final TraktShowEntityIdGetter __ID_GETTER = new TraktShowEntityIdGetter();

  /**
   * Created before the Property fields below, which Java initialises in written order and which
   * each take __INSTANCE; placing it after them would pass null.
   */
  public final static TraktShowEntityInfo __INSTANCE = new TraktShowEntityInfo();

  /**
   * The true flag makes this the id property; property ids here run from 1 for id up to 14 for
   * totalPages.
   */
  public static final Property<TraktShowEntity> id = new Property<TraktShowEntity>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
  public static final Property<TraktShowEntity> type = new Property<TraktShowEntity>(__INSTANCE, 1, 2, Long.class, "type");
  /**
   * The same Property object as type under another name, so queries on either behave the same.
   */
  public static final Property<TraktShowEntity> typeProperty = type; // the name its users read
  public static final Property<TraktShowEntity> title = new Property<TraktShowEntity>(__INSTANCE, 2, 3, String.class, "title");
  public static final Property<TraktShowEntity> year = new Property<TraktShowEntity>(__INSTANCE, 3, 4, Integer.class, "year"); 
  /**
   * A String column whose converter and custom type are IdsConverter and Ids, so Ids values are
   * converted on the way in and out.
   */
  public static final Property<TraktShowEntity> ids = new Property<TraktShowEntity>(__INSTANCE, 4,5, String.class, "ids", false, "ids",
      IdsConverter.class, Ids.class);
  public static final Property<TraktShowEntity> firstAired =
      new Property<TraktShowEntity>(__INSTANCE, 5, 6, String.class, "firstAired");
  public static final Property<TraktShowEntity> rating = new Property<TraktShowEntity>(__INSTANCE, 6, 7, Float.class, "rating");
  public static final Property<TraktShowEntity> votes = new Property<TraktShowEntity>(__INSTANCE, 7, 8, Long.class, "votes");
  public static final Property<TraktShowEntity> commentCount =
      new Property<TraktShowEntity>(__INSTANCE, 8, 9, Integer.class, "commentCount");
  /**
   * status is a plain String and is stored as given, or skipped by the cursor when null.
   */
  public static final Property<TraktShowEntity> status = new Property<TraktShowEntity>(__INSTANCE, 9, 10, String.class, "status");
  public static final Property<TraktShowEntity> airedEpisodes =
      new Property<TraktShowEntity>(__INSTANCE, 10, 11, Integer.class, "airedEpisodes");
  public static final Property<TraktShowEntity> timeAdded = new Property<TraktShowEntity>(__INSTANCE, 11, 12, Long.class, "timeAdded");
  public static final Property<TraktShowEntity> timeAddedProperty = timeAdded; // the name its users read
  /**
   * Primitive int, so pageNum is never null and the cursor always writes it.
   */
  public static final Property<TraktShowEntity> pageNum = new Property<TraktShowEntity>(__INSTANCE, 12, 13, int.class, "pageNum");
  public static final Property<TraktShowEntity> totalPages = new Property<TraktShowEntity>(__INSTANCE, 13, 14, Integer.class, "totalPages");

  /**
   * Array positions match each constructor's ordinal, id at 0 through totalPages at 13; a new
   * property needs an entry at its ordinal.
   */
  @SuppressWarnings("unchecked")
  public final static Property<TraktShowEntity>[] __ALL_PROPERTIES = new Property[]{
      id,
      type,
      title,
      year,
      ids,
      firstAired,
      rating,
      votes,
      commentCount,
      status,
      airedEpisodes,
      timeAdded,
      pageNum,
      totalPages
      };

  public final static Property<TraktShowEntity> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return "TraktShowEntity";
  }

  @Override
  public int getEntityId() {
    // The entity id the store receives for this entity.
    return 35;
  }

  @Override
  public Class<TraktShowEntity> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return "TraktShowEntity";
  }

  @Override
  public Property<TraktShowEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<TraktShowEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public io.objectbox.internal.CursorFactory<TraktShowEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public io.objectbox.internal.IdGetter<TraktShowEntity> getIdGetter() {
    return __ID_GETTER;
  }

  static final class TraktShowEntityIdGetter implements io.objectbox.internal.IdGetter<TraktShowEntity> {
    @Override
    public long getId(TraktShowEntity object) {
      Long id = object.getId();
      // A missing id maps to 0, the same value put sends for an unsaved object.
      return id != null ? id : 0;
    }
  }

}
