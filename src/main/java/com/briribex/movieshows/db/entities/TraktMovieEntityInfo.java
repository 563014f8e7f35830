/*
 * Describes the TraktMovieEntity schema to ObjectBox: its name, its entity id, twelve Property
 * objects, and the hooks that create cursors and read ids. Each Property gets this info instance,
 * an ordinal position, a property id, a Java type and a name. TraktMovieEntityCursor copies the
 * property ids from here to tag the values it writes. The ids property is stored as a String and
 * converted to and from Ids by IdsConverter.
 */
package com.briribex.movieshows.db.entities;

import com.briribex.movieshows.db.convertors.IdsConverter;
import com.briribex.movieshows.models.trakt.extras.Ids;

import io.objectbox.Property;

/**
 * Properties for entity "TraktMovieEntity".
 */
public final class TraktMovieEntityInfo implements io.objectbox.EntityInfo<TraktMovieEntity> {

  public static final Class<TraktMovieEntity> __ENTITY_CLASS = TraktMovieEntity.class;

  public static final io.objectbox.internal.CursorFactory<TraktMovieEntity> __CURSOR_FACTORY = new TraktMovieEntityCursor.Factory(); 
  /**
   * Reads an entity's id for the store and for the cursor's getId.
   */
  static final TraktMovieEntityIdGetter __ID_GETTER = new TraktMovieEntityIdGetter();

  /**
   * Must stay above the Property fields, because Java runs static initialisers in written order
   * and every Property receives __INSTANCE. Declared lower, they would get null.
   */
  public final static TraktMovieEntityInfo __INSTANCE = new TraktMovieEntityInfo();

  /**
   * The true flag marks this as the id property; ordinal 0 matches its first place in
   * __ALL_PROPERTIES.
   */
  public static final Property<TraktMovieEntity> id = new Property<TraktMovieEntity>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
  public static final Property<TraktMovieEntity> type = new Property<TraktMovieEntity>(__INSTANCE, 1, 20, Long.class, "type");
  /**
   * Refers to the same Property object as type, so conditions built on either name are identical.
   */
  public static final Property<TraktMovieEntity> typeProperty = type; // the name its users read
  public static final Property<TraktMovieEntity> title = new Property<TraktMovieEntity>(__INSTANCE, 2, 2, String.class, "title");
  public static final Property<TraktMovieEntity> year = new Property<TraktMovieEntity>(__INSTANCE, 3, 3, Integer.class, "year"); 
  /**
   * Declared as a String column with IdsConverter and Ids as converter and custom type, so an Ids
   * value becomes a String when written.
   */
  public static final Property<TraktMovieEntity> ids = new Property<TraktMovieEntity>(__INSTANCE, 4,4, String.class, "ids", false, "ids",
      IdsConverter.class, Ids.class);
  public static final Property<TraktMovieEntity> released =
      new Property<TraktMovieEntity>(__INSTANCE, 5, 7, String.class, "released");
  public static final Property<TraktMovieEntity> rating = new Property<TraktMovieEntity>(__INSTANCE, 6, 14, Float.class, "rating");
  public static final Property<TraktMovieEntity> votes = new Property<TraktMovieEntity>(__INSTANCE, 7, 15, Long.class, "votes");
  public static final Property<TraktMovieEntity> commentCount =
      new Property<TraktMovieEntity>(__INSTANCE, 8, 16, Integer.class, "commentCount");
  public static final Property<TraktMovieEntity> timeAdded = new Property<TraktMovieEntity>(__INSTANCE, 9, 21, Long.class, "timeAdded");
  public static final Property<TraktMovieEntity> timeAddedProperty = timeAdded; // the name its users read
  /**
   * A primitive int cannot be null, so the cursor writes pageNum on every put without a null
   * check.
   */
  public static final Property<TraktMovieEntity> pageNum = new Property<TraktMovieEntity>(__INSTANCE, 10, 22, int.class, "pageNum");
  public static final Property<TraktMovieEntity> totalPages = new Property<TraktMovieEntity>(__INSTANCE, 11, 23, Integer.class, "totalPages");

  /**
   * Positions here equal the constructors' ordinals, from id at 0 to totalPages at 11, while
   * property ids do not follow them (type has ordinal 1 but id 20). Keep both in step when adding
   * a property.
   */
  @SuppressWarnings("unchecked")
  public final static Property<TraktMovieEntity>[] __ALL_PROPERTIES = new Property[]{
      id,
      type,
      title,
      year,
      ids,
      released,
      rating,
      votes,
      commentCount,
      timeAdded,
      pageNum,
      totalPages
      };

  public final static Property<TraktMovieEntity> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return "TraktMovieEntity";
  }

  @Override
  public int getEntityId() {
    // The entity id reported to the store; the show and notification info classes return 35 and
    // 39.
    return 34;
  }

  @Override
  public Class<TraktMovieEntity> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return "TraktMovieEntity";
  }

  @Override
  public Property<TraktMovieEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<TraktMovieEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public io.objectbox.internal.CursorFactory<TraktMovieEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public io.objectbox.internal.IdGetter<TraktMovieEntity> getIdGetter() {
    return __ID_GETTER;
  }

  static final class TraktMovieEntityIdGetter implements io.objectbox.internal.IdGetter<TraktMovieEntity> {
    @Override
    public long getId(TraktMovieEntity object) {
      Long id = object.getId();
      // A null id becomes 0, the value put also sends for an object without an id.
      return id != null ? id : 0;
    }
  }

}
