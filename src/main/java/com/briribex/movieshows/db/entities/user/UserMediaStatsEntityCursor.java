/*
 * Writes UserMediaStatsEntity objects to ObjectBox in two numeric collect calls, using property
 * ids taken from UserMediaStatsEntityInfo when this class loads. The first call opens the put with
 * flag 1. The second closes it with flag 2, carrying the entity's id and returning the id the
 * store settled on, which put stores back into the entity.
 */
package com.briribex.movieshows.db.entities.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserMediaStatsEntityCursor extends Cursor<UserMediaStatsEntity> {
  private static final UserMediaStatsEntityInfo.IdGetter idGetter = UserMediaStatsEntityInfo.idGetter;

  private static final int playsId = UserMediaStatsEntityInfo.playsProperty.id;

  private static final int watchedId = UserMediaStatsEntityInfo.watchedProperty.id;

  private static final int minutesId = UserMediaStatsEntityInfo.minutesProperty.id;

  private static final int collectedId = UserMediaStatsEntityInfo.collectedProperty.id;

  private static final int ratingsId = UserMediaStatsEntityInfo.ratingsProperty.id;

  private static final int commentsId = UserMediaStatsEntityInfo.commentsProperty.id;

  private static final int mediaTypeId = UserMediaStatsEntityInfo.mediaTypeProperty.id;

  public UserMediaStatsEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, UserMediaStatsEntityInfo.instance, boxStore);
  }

  @Override
  public long getId(UserMediaStatsEntity entity) {
    return idGetter.getId(entity);
  }

  // Writes the properties in batches; a null media type is skipped by passing property id 0.
  @Override
  public long put(UserMediaStatsEntity entity) {
    // The four counters here are sent as they are, so a count of 0 is still written under its
    // property id; only mediaType, in the next call, can be left out.
    collect004000(cursor, 0, 1,
      playsId, entity.getPlays(),
      watchedId, entity.getWatched(),
      minutesId, entity.getMinutes(),
      collectedId, entity.getCollected());
    Long id = entity.getId();
    Integer mediaType = (entity.getMediaType());
    int idmediaType = mediaType != null ? mediaTypeId : 0;
    // Sends id 0 when the entity has none so the store assigns one; the last slot pair stays at 0
    // because there is no fourth value to send.
    long __assignedId = collect004000(cursor, id != null ? id : 0, 2,
      ratingsId, entity.getRatings(),
      commentsId, entity.getComments(),
      idmediaType, idmediaType != 0 ? mediaType : 0,
      0, 0);
    // Keeping the assigned id on the entity makes the next put of it target the same id.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class CursorFactory implements io.objectbox.internal.CursorFactory<UserMediaStatsEntity> {
    @Override
    public Cursor<UserMediaStatsEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new UserMediaStatsEntityCursor(tx, cursor, boxStore);
    }
  }
}
