/*
 * Saves UserSettingsEntity objects to ObjectBox by splitting the 25 non-id properties over five
 * collect calls, since each call has a fixed number of string and numeric slots. The first three
 * calls carry four strings each. The fourth carries the last string plus two integers and four
 * booleans, and the fifth carries the remaining six booleans together with the id. Only the first
 * call uses flag 1 and only the last uses flag 2; the id the last call returns is stored on the
 * entity.
 */
package com.briribex.movieshows.db.entities.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserSettingsEntityCursor extends Cursor<UserSettingsEntity> {
  private static final UserSettingsEntityInfo.IdGetter idGetter = UserSettingsEntityInfo.idGetter;

  /**
   * Each id equals the third Property argument in UserSettingsEntityInfo, e.g. userNameId is 2 and
   * watchedId is 26; they are read once when this class loads.
   */
  private static final int userNameId = UserSettingsEntityInfo.userNameProperty.id;

  private static final int nameId = UserSettingsEntityInfo.nameProperty.id;

  private static final int vipId = UserSettingsEntityInfo.vipProperty.id;

  private static final int vipEpId = UserSettingsEntityInfo.vipEpProperty.id;

  private static final int slugId = UserSettingsEntityInfo.slugProperty.id;

  private static final int joinedAtId = UserSettingsEntityInfo.joinedAtProperty.id;

  private static final int locationId = UserSettingsEntityInfo.locationProperty.id;

  private static final int aboutId = UserSettingsEntityInfo.aboutProperty.id;

  private static final int genderId = UserSettingsEntityInfo.genderProperty.id;

  private static final int ageId = UserSettingsEntityInfo.ageProperty.id;

  private static final int avatarId = UserSettingsEntityInfo.avatarProperty.id;

  private static final int vipOgId = UserSettingsEntityInfo.vipOgProperty.id;

  private static final int vipYearsId = UserSettingsEntityInfo.vipYearsProperty.id;

  private static final int timezoneId = UserSettingsEntityInfo.timezoneProperty.id;

  private static final int dateFormatId = UserSettingsEntityInfo.dateFormatProperty.id;

  private static final int time24hrId = UserSettingsEntityInfo.time24hrProperty.id;

  private static final int coverImageId = UserSettingsEntityInfo.coverImageProperty.id;

  private static final int facebookId = UserSettingsEntityInfo.facebookProperty.id;

  private static final int twitterId = UserSettingsEntityInfo.twitterProperty.id;

  private static final int googleId = UserSettingsEntityInfo.googleProperty.id;

  private static final int tumblrId = UserSettingsEntityInfo.tumblrProperty.id;

  private static final int mediumId = UserSettingsEntityInfo.mediumProperty.id;

  private static final int slackId = UserSettingsEntityInfo.slackProperty.id;

  private static final int watchingId = UserSettingsEntityInfo.watchingProperty.id;

  private static final int watchedId = UserSettingsEntityInfo.watchedProperty.id;

  public UserSettingsEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, UserSettingsEntityInfo.instance, boxStore);
  }

  @Override
  public long getId(UserSettingsEntity entity) {
    return idGetter.getId(entity);
  }

  // Writes the properties in batches; null values are skipped by passing property id 0.
  @Override
  public long put(UserSettingsEntity entity) {
    String userName = entity.getUserName();
    int iduserName = userName != null ? userNameId : 0;
    String name = entity.getName();
    int idname = name != null ? nameId : 0;
    String slug = entity.getSlug();
    int idslug = slug != null ? slugId : 0;
    String joinedAt = entity.getJoined_at();
    int idjoinedAt = joinedAt != null ? joinedAtId : 0;
    // Opens the put with flag 1; keyIfComplete stays 0 until the closing call.
    collect400000(cursor, 0, 1,
      iduserName, userName,
      idname, name,
      idslug, slug,
      idjoinedAt, joinedAt);
    String location = entity.getLocation();
    int idlocation = location != null ? locationId : 0;
    String about = entity.getAbout();
    int idabout = about != null ? aboutId : 0;
    String gender = entity.getGender();
    int idgender = gender != null ? genderId : 0;
    String avatar = entity.getAvatar();
    int idavatar = avatar != null ? avatarId : 0;
    // Flag 0 marks a middle batch of the same put.
    collect400000(cursor, 0, 0,
      idlocation, location,
      idabout, about,
      idgender, gender,
      idavatar, avatar);
    String timezone = entity.getTimezone();
    int idtimezone = timezone != null ? timezoneId : 0;
    String dateFormat = entity.getDate_format();
    int iddateFormat = dateFormat != null ? dateFormatId : 0;
    String coverImage = entity.getCover_image();
    int idcoverImage = coverImage != null ? coverImageId : 0;
    String watching = entity.getWatching();
    int idwatching = watching != null ? watchingId : 0;
    // Third string batch, also with flag 0; watched does not fit here and moves to the next call's
    // string slot.
    collect400000(cursor, 0, 0,
      idtimezone, timezone,
      iddateFormat, dateFormat,
      idcoverImage, coverImage,
      idwatching, watching);
    String watched = entity.getWatched();
    int idwatched = watched != null ? watchedId : 0;
    Integer age = (entity.getAge());
    int idage = age != null ? ageId : 0;
    Integer vipYears = (entity.getVip_years());
    int idvipYears = vipYears != null ? vipYearsId : 0;
    Boolean vip = (entity.getVip());
    int idvip = vip != null ? vipId : 0;
    Boolean vipEp = (entity.getVip_ep());
    int idvipEp = vipEp != null ? vipEpId : 0;
    Boolean vipOg = (entity.getVip_og());
    int idvipOg = vipOg != null ? vipOgId : 0;
    Boolean time24hr = (entity.getTime_24hr());
    int idtime24hr = time24hr != null ? time24hrId : 0;
    // The Integer slots use a conditional that unboxes age or vipYears only when its id is set.
    // Each Boolean is written as 1 or 0, and because && checks the id first, a null value is never
    // unboxed and is simply skipped. For example, vip false sends vipId with value 0, while vip
    // null sends id 0.
    collect313311(cursor, 0, 0,
      idwatched, watched,
      0, null,
      0, null,
      0, null,
      idage, idage != 0 ? age : 0,
      idvipYears, idvipYears != 0 ? vipYears : 0,
      idvip, idvip != 0 && vip ? 1 : 0,
      idvipEp, idvipEp != 0 && vipEp ? 1 : 0,
      idvipOg, idvipOg != 0 && vipOg ? 1 : 0,
      idtime24hr, idtime24hr != 0 && time24hr ? 1 : 0,
      0, 0,
      0, 0);
    Long id = entity.getId();
    Boolean facebook = (entity.getFacebook());
    int idfacebook = facebook != null ? facebookId : 0;
    Boolean twitter = (entity.getTwitter());
    int idtwitter = twitter != null ? twitterId : 0;
    Boolean google = (entity.getGoogle());
    int idgoogle = google != null ? googleId : 0;
    Boolean tumblr = (entity.getTumblr());
    int idtumblr = tumblr != null ? tumblrId : 0;
    Boolean medium = (entity.getMedium());
    int idmedium = medium != null ? mediumId : 0;
    Boolean slack = (entity.getSlack());
    int idslack = slack != null ? slackId : 0;
    // Closing call with flag 2: the string and byte-array slots are empty and the six booleans
    // fill the numeric slots. The id, or 0 when null so the store picks one, is sent as
    // keyIfComplete.
    long __assignedId = collect313311(cursor, id != null ? id : 0, 2,
      0, null,
      0, null,
      0, null,
      0, null,
      idfacebook, idfacebook != 0 && facebook ? 1 : 0,
      idtwitter, idtwitter != 0 && twitter ? 1 : 0,
      idgoogle, idgoogle != 0 && google ? 1 : 0,
      idtumblr, idtumblr != 0 && tumblr ? 1 : 0,
      idmedium, idmedium != 0 && medium ? 1 : 0,
      idslack, idslack != 0 && slack ? 1 : 0,
      0, 0,
      0, 0);
    // Storing the returned id makes later puts of this object target that id instead of asking for
    // a new one.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class CursorFactory implements io.objectbox.internal.CursorFactory<UserSettingsEntity> {
    @Override
    public Cursor<UserSettingsEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      // Invoked through UserSettingsEntityInfo.cursorFactory each time the store needs a cursor
      // for this entity in a transaction.
      return new UserSettingsEntityCursor(tx, cursor, boxStore);
    }
  }
}
