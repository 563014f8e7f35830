/*
 * Registers the UserSettingsEntity layout with ObjectBox: entity class and names, entity id, the
 * 26 properties and the hooks for creating cursors and reading ids. All properties use boxed
 * String, Integer, Boolean or Long types, so any may be null. UserSettingsEntityCursor skips null
 * values and maps a null id to 0. Every Property takes its index in allProperties and a property
 * id one higher, which the cursor copies into its own static fields. Everything is static and
 * built once; instance is the single object passed to the store and to each cursor.
 */
package com.briribex.movieshows.db.entities.user;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserSettingsEntityInfo implements EntityInfo<UserSettingsEntity> {
  public static final Class<UserSettingsEntity> entityClass = UserSettingsEntity.class;

  /**
   * Creates UserSettingsEntityCursor objects when the store asks getCursorFactory for one.
   */
  public static final CursorFactory<UserSettingsEntity> cursorFactory = new UserSettingsEntityCursor.CursorFactory();

  static final IdGetter idGetter = new IdGetter();

  /**
   * Static fields initialize in declaration order, and the Property fields below pass instance, so
   * this line has to stay above them or they would receive null.
   */
  public static final UserSettingsEntityInfo instance = new UserSettingsEntityInfo();

  /**
   * The only Property built with the id flag and a database name; getIdProperty reaches it through
   * idPropertyAlias.
   */
  public static final Property<UserSettingsEntity> idProperty = new Property<>(instance, 0, 1, Long.class, "id", true, "id");

  public static final Property<UserSettingsEntity> userNameProperty = new Property<>(instance, 1, 2, String.class, "userName");

  public static final Property<UserSettingsEntity> nameProperty = new Property<>(instance, 2, 3, String.class, "name");

  /**
   * Boolean properties such as this one are written by the cursor as 1 for true and 0 for false,
   * and left out of the put when null.
   */
  public static final Property<UserSettingsEntity> vipProperty = new Property<>(instance, 3, 4, Boolean.class, "vip");

  public static final Property<UserSettingsEntity> vipEpProperty = new Property<>(instance, 4, 5, Boolean.class, "vip_ep");

  public static final Property<UserSettingsEntity> slugProperty = new Property<>(instance, 5, 6, String.class, "slug");

  public static final Property<UserSettingsEntity> joinedAtProperty = new Property<>(instance, 6, 7, String.class, "joined_at");

  public static final Property<UserSettingsEntity> locationProperty = new Property<>(instance, 7, 8, String.class, "location");

  public static final Property<UserSettingsEntity> aboutProperty = new Property<>(instance, 8, 9, String.class, "about");

  public static final Property<UserSettingsEntity> genderProperty = new Property<>(instance, 9, 10, String.class, "gender");

  /**
   * age and vipYears are the two Integer properties; a null value is left out of the put rather
   * than stored as 0.
   */
  public static final Property<UserSettingsEntity> ageProperty = new Property<>(instance, 10, 11, Integer.class, "age");

  public static final Property<UserSettingsEntity> avatarProperty = new Property<>(instance, 11, 12, String.class, "avatar");

  public static final Property<UserSettingsEntity> vipOgProperty = new Property<>(instance, 12, 13, Boolean.class, "vip_og");

  public static final Property<UserSettingsEntity> vipYearsProperty = new Property<>(instance, 13, 14, Integer.class, "vip_years");

  public static final Property<UserSettingsEntity> timezoneProperty = new Property<>(instance, 14, 15, String.class, "timezone");

  public static final Property<UserSettingsEntity> dateFormatProperty = new Property<>(instance, 15, 16, String.class, "date_format");

  public static final Property<UserSettingsEntity> time24hrProperty = new Property<>(instance, 16, 17, Boolean.class, "time_24hr");

  public static final Property<UserSettingsEntity> coverImageProperty = new Property<>(instance, 17, 18, String.class, "cover_image");

  public static final Property<UserSettingsEntity> facebookProperty = new Property<>(instance, 18, 19, Boolean.class, "facebook");

  public static final Property<UserSettingsEntity> twitterProperty = new Property<>(instance, 19, 20, Boolean.class, "twitter");

  public static final Property<UserSettingsEntity> googleProperty = new Property<>(instance, 20, 21, Boolean.class, "google");

  public static final Property<UserSettingsEntity> tumblrProperty = new Property<>(instance, 21, 22, Boolean.class, "tumblr");

  public static final Property<UserSettingsEntity> mediumProperty = new Property<>(instance, 22, 23, Boolean.class, "medium");

  public static final Property<UserSettingsEntity> slackProperty = new Property<>(instance, 23, 24, Boolean.class, "slack");

  public static final Property<UserSettingsEntity> watchingProperty = new Property<>(instance, 24, 25, String.class, "watching");

  public static final Property<UserSettingsEntity> watchedProperty = new Property<>(instance, 25, 26, String.class, "watched");

  /**
   * Listed in the same order as each property's index argument, 0 through 25, so positions and
   * indexes agree.
   */
  @SuppressWarnings("unchecked")
  public static final Property<UserSettingsEntity>[] allProperties = new Property[]{
      idProperty,
      userNameProperty,
      nameProperty,
      vipProperty,
      vipEpProperty,
      slugProperty,
      joinedAtProperty,
      locationProperty,
      aboutProperty,
      genderProperty,
      ageProperty,
      avatarProperty,
      vipOgProperty,
      vipYearsProperty,
      timezoneProperty,
      dateFormatProperty,
      time24hrProperty,
      coverImageProperty,
      facebookProperty,
      twitterProperty,
      googleProperty,
      tumblrProperty,
      mediumProperty,
      slackProperty,
      watchingProperty,
      watchedProperty
  };

  /**
   * Same object as idProperty, returned by getIdProperty.
   */
  public static final Property<UserSettingsEntity> idPropertyAlias = idProperty;

  @Override
  public String getDbName() {
    return "UserSettingsEntity";
  }

  @Override
  public String getEntityName() {
    return "UserSettingsEntity";
  }

  @Override
  public Class<UserSettingsEntity> getEntityClass() {
    return entityClass;
  }

  @Override
  public int getEntityId() {
    // Differs from the 19 and 20 used by the other two Info classes here, so the three entity ids
    // are distinct.
    return 21;
  }

  @Override
  public CursorFactory<UserSettingsEntity> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public io.objectbox.internal.IdGetter<UserSettingsEntity> getIdGetter() {
    return idGetter;
  }

  @Override
  public Property<UserSettingsEntity>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public Property<UserSettingsEntity> getIdProperty() {
    return idPropertyAlias;
  }

  /**
   * Maps a null id to 0, the value the cursor also sends when it wants the store to assign a new
   * id.
   */
  static final class IdGetter implements io.objectbox.internal.IdGetter<UserSettingsEntity> {
    @Override
    public long getId(UserSettingsEntity object) {
      Long id = object.getId();
      return id != null ? id : 0;
    }
  }
}
