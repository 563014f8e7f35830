package com.briribex.movieshows.db.entities.user;

import io.objectbox.d_2;
import io.objectbox.l;
import io.objectbox.p.b_2;
import io.objectbox.p.c_2;

/**
 * Static description of UserSettingsEntity. instance must stay declared above the property
 * constants built with it, since static fields are set in the order written.
 */
public final class UserSettingsEntityInfo implements d_2<UserSettingsEntity> {
  public static final Class<UserSettingsEntity> entityClass = UserSettingsEntity.class;

  public static final b_2<UserSettingsEntity> cursorFactory = new UserSettingsEntityCursor.CursorFactory();

  static final IdGetter idGetter = new IdGetter();

  public static final UserSettingsEntityInfo instance = new UserSettingsEntityInfo();

  /**
   * The two numbers per property run 0/1 through 25/26, and the second is always one above the
   * first.
   */
  public static final l<UserSettingsEntity> idProperty = new l<>(instance, 0, 1, Long.class, "id", true, "id");

  public static final l<UserSettingsEntity> userNameProperty = new l<>(instance, 1, 2, String.class, "userName");

  public static final l<UserSettingsEntity> nameProperty = new l<>(instance, 2, 3, String.class, "name");

  /**
   * All ten flags use Boolean.class, so null stays distinct from false. The cursor writes property
   * id 0 for null and 1 or 0 for true or false.
   */
  public static final l<UserSettingsEntity> vipProperty = new l<>(instance, 3, 4, Boolean.class, "vip");

  public static final l<UserSettingsEntity> vipEpProperty = new l<>(instance, 4, 5, Boolean.class, "vip_ep");

  public static final l<UserSettingsEntity> slugProperty = new l<>(instance, 5, 6, String.class, "slug");

  public static final l<UserSettingsEntity> joinedAtProperty = new l<>(instance, 6, 7, String.class, "joined_at");

  public static final l<UserSettingsEntity> locationProperty = new l<>(instance, 7, 8, String.class, "location");

  public static final l<UserSettingsEntity> aboutProperty = new l<>(instance, 8, 9, String.class, "about");

  public static final l<UserSettingsEntity> genderProperty = new l<>(instance, 9, 10, String.class, "gender");

  /**
   * age and vipYears use Integer.class and may be null. The cursor skips them by passing property
   * id 0.
   */
  public static final l<UserSettingsEntity> ageProperty = new l<>(instance, 10, 11, Integer.class, "age");

  public static final l<UserSettingsEntity> avatarProperty = new l<>(instance, 11, 12, String.class, "avatar");

  public static final l<UserSettingsEntity> vipOgProperty = new l<>(instance, 12, 13, Boolean.class, "vip_og");

  public static final l<UserSettingsEntity> vipYearsProperty = new l<>(instance, 13, 14, Integer.class, "vip_years");

  public static final l<UserSettingsEntity> timezoneProperty = new l<>(instance, 14, 15, String.class, "timezone");

  public static final l<UserSettingsEntity> dateFormatProperty = new l<>(instance, 15, 16, String.class, "date_format");

  public static final l<UserSettingsEntity> time24hrProperty = new l<>(instance, 16, 17, Boolean.class, "time_24hr");

  public static final l<UserSettingsEntity> coverImageProperty = new l<>(instance, 17, 18, String.class, "cover_image");

  public static final l<UserSettingsEntity> facebookProperty = new l<>(instance, 18, 19, Boolean.class, "facebook");

  public static final l<UserSettingsEntity> twitterProperty = new l<>(instance, 19, 20, Boolean.class, "twitter");

  public static final l<UserSettingsEntity> googleProperty = new l<>(instance, 20, 21, Boolean.class, "google");

  public static final l<UserSettingsEntity> tumblrProperty = new l<>(instance, 21, 22, Boolean.class, "tumblr");

  public static final l<UserSettingsEntity> mediumProperty = new l<>(instance, 22, 23, Boolean.class, "medium");

  public static final l<UserSettingsEntity> slackProperty = new l<>(instance, 23, 24, Boolean.class, "slack");

  public static final l<UserSettingsEntity> watchingProperty = new l<>(instance, 24, 25, String.class, "watching");

  public static final l<UserSettingsEntity> watchedProperty = new l<>(instance, 25, 26, String.class, "watched");

  /**
   * The array follows each property's first number, 0 to 25. This is declaration order, not the
   * order in which the cursor's batches write the properties.
   */
  @SuppressWarnings("unchecked")
  public static final l<UserSettingsEntity>[] allProperties = new l[]{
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
   * This is the same object as idProperty.
   */
  public static final l<UserSettingsEntity> idPropertyAlias = idProperty;

  @Override
  public String w() {
    return "UserSettingsEntity";
  }

  @Override
  public String K() {
    return "UserSettingsEntity";
  }

  @Override
  public Class<UserSettingsEntity> P() {
    return entityClass;
  }

  @Override
  public int L() {
    return 21;
  }

  @Override
  public b_2<UserSettingsEntity> z() {
    return cursorFactory;
  }

  @Override
  public c_2<UserSettingsEntity> B() {
    return idGetter;
  }

  @Override
  public l<UserSettingsEntity>[] M() {
    return allProperties;
  }

  /**
   * A null id maps to 0, matching the key the cursor sends for a null id.
   */
  static final class IdGetter implements c_2<UserSettingsEntity> {
    @Override
    public long a(UserSettingsEntity object) {
      Long id = object.getId();
      return id != null ? id : 0;
    }
  }
}
