/*
 * Persists LastActivityEntity objects into an ObjectBox store by turning each object into a short
 * series of native collect calls on the cursor handle. The property ids it sends are read once,
 * when this class loads, from LastActivityEntityInfo. That class in turn creates this cursor
 * through its nested factory whenever the store opens a cursor for this entity in a transaction.
 * put must send its batches in order: the first with flag 1, middle ones with flag 0, and the last
 * with flag 2 carrying the id, whose return value is written back into the entity.
 */
package com.briribex.movieshows.db.entities.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class LastActivityEntityCursor extends Cursor<LastActivityEntity> {
  /**
   * Shared id reader; it turns a null id into 0, which is also what the closing put batch sends
   * for an object that has no id yet.
   */
  private static final LastActivityEntityInfo.IdGetter idGetter = LastActivityEntityInfo.idGetter;

  /**
   * Each of these ints is the third argument of the matching Property constructor, e.g.
   * mediaTypeId is 2 and likedAtId is 11, so they stay in step with LastActivityEntityInfo.
   */
  private static final int mediaTypeId = LastActivityEntityInfo.mediaTypeProperty.id;

  private static final int watchedAtId = LastActivityEntityInfo.watchedAtProperty.id;

  private static final int collectedAtId = LastActivityEntityInfo.collectedAtProperty.id;

  private static final int ratedAtId = LastActivityEntityInfo.ratedAtProperty.id;

  private static final int watchlistedAtId = LastActivityEntityInfo.watchlistedAtProperty.id;

  private static final int commentedAtId = LastActivityEntityInfo.commentedAtProperty.id;

  private static final int pausedAtId = LastActivityEntityInfo.pausedAtProperty.id;

  private static final int hiddenAtId = LastActivityEntityInfo.hiddenAtProperty.id;

  private static final int updatedAtId = LastActivityEntityInfo.updatedAtProperty.id;

  private static final int likedAtId = LastActivityEntityInfo.likedAtProperty.id;

  public LastActivityEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, LastActivityEntityInfo.instance, boxStore);
  }

  @Override
  public long getId(LastActivityEntity entity) {
    return idGetter.getId(entity);
  }

  // Writes the properties in batches; null values are skipped by passing property id 0.
  @Override
  public long put(LastActivityEntity entity) {
    String watchedAt = entity.getWatched_at();
    int idwatchedAt = watchedAt != null ? watchedAtId : 0;
    String collectedAt = entity.getCollected_at();
    int idcollectedAt = collectedAt != null ? collectedAtId : 0;
    String ratedAt = entity.getRated_at();
    int idratedAt = ratedAt != null ? ratedAtId : 0;
    String watchlistedAt = entity.getWatchlisted_at();
    int idwatchlistedAt = watchlistedAt != null ? watchlistedAtId : 0;
    // The first batch fills four string slots and opens the put with flag 1; the keyIfComplete
    // argument stays 0 because the id is only sent with the closing batch.
    collect400000(cursor, 0, 1,
      idwatchedAt, watchedAt,
      idcollectedAt, collectedAt,
      idratedAt, ratedAt,
      idwatchlistedAt, watchlistedAt);
    String commentedAt = entity.getCommented_at();
    int idcommentedAt = commentedAt != null ? commentedAtId : 0;
    String pausedAt = entity.getPaused_at();
    int idpausedAt = pausedAt != null ? pausedAtId : 0;
    String hiddenAt = entity.getHidden_at();
    int idhiddenAt = hiddenAt != null ? hiddenAtId : 0;
    String updatedAt = entity.getUpdated_at();
    int idupdatedAt = updatedAt != null ? updatedAtId : 0;
    // Flag 0 continues the same put without opening or closing it.
    collect400000(cursor, 0, 0,
      idcommentedAt, commentedAt,
      idpausedAt, pausedAt,
      idhiddenAt, hiddenAt,
      idupdatedAt, updatedAt);
    Long id = entity.getId();
    String likedAt = entity.getLiked_at();
    int idlikedAt = likedAt != null ? likedAtId : 0;
    Integer mediaType = (entity.getMedia_type());
    int idmediaType = mediaType != null ? mediaTypeId : 0;
    // The closing batch uses flag 2 and passes the id, or 0 when it is null so the store assigns
    // one. Unused string, byte array and numeric slots are filled with id 0. The conditional on
    // mediaType unboxes it only when its id is non-zero, so a null Integer is never unboxed.
    long __assignedId = collect313311(cursor, id != null ? id : 0, 2,
      idlikedAt, likedAt,
      0, null,
      0, null,
      0, null,
      idmediaType, idmediaType != 0 ? mediaType : 0,
      0, 0,
      0, 0,
      0, 0,
      0, 0,
      0, 0,
      0, 0,
      0, 0);
    // Writing the returned id back means a later put of the same object targets that id instead of
    // asking for a new one.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class CursorFactory implements io.objectbox.internal.CursorFactory<LastActivityEntity> {
    @Override
    public Cursor<LastActivityEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      // Called by the store through LastActivityEntityInfo.cursorFactory; tx and the native cursor
      // handle go straight to the base Cursor.
      return new LastActivityEntityCursor(tx, cursor, boxStore);
    }
  }
}
