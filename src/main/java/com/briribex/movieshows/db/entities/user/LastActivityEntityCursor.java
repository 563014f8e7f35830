package com.briribex.movieshows.db.entities.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for LastActivityEntity. Each property id below is read once from LastActivityEntityInfo
 * when this class is initialized.
 */
public final class LastActivityEntityCursor extends Cursor<LastActivityEntity> {
  private static final LastActivityEntityInfo.IdGetter idGetter = LastActivityEntityInfo.idGetter;

  private static final int mediaTypeId = LastActivityEntityInfo.mediaTypeProperty.p;

  private static final int watchedAtId = LastActivityEntityInfo.watchedAtProperty.p;

  private static final int collectedAtId = LastActivityEntityInfo.collectedAtProperty.p;

  private static final int ratedAtId = LastActivityEntityInfo.ratedAtProperty.p;

  private static final int watchlistedAtId = LastActivityEntityInfo.watchlistedAtProperty.p;

  private static final int commentedAtId = LastActivityEntityInfo.commentedAtProperty.p;

  private static final int pausedAtId = LastActivityEntityInfo.pausedAtProperty.p;

  private static final int hiddenAtId = LastActivityEntityInfo.hiddenAtProperty.p;

  private static final int updatedAtId = LastActivityEntityInfo.updatedAtProperty.p;

  private static final int likedAtId = LastActivityEntityInfo.likedAtProperty.p;

  public LastActivityEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, LastActivityEntityInfo.instance, boxStore);
  }

  @Override
  public long x(LastActivityEntity entity) {
    // An entity whose id is still null yields 0 here.
    return idGetter.a(entity);
  }

  // Writes the properties in batches; null values are skipped by passing property id 0.
  @Override
  public long n0(LastActivityEntity entity) {
    String watchedAt = entity.getWatchedAt();
    int idwatchedAt = watchedAt != null ? watchedAtId : 0;
    String collectedAt = entity.getCollectedAt();
    int idcollectedAt = collectedAt != null ? collectedAtId : 0;
    String ratedAt = entity.getRatedAt();
    int idratedAt = ratedAt != null ? ratedAtId : 0;
    String watchlistedAt = entity.getWatchlistedAt();
    int idwatchlistedAt = watchlistedAt != null ? watchlistedAtId : 0;
    // Flag 1 opens the put. The key is 0 because only the final batch carries the real one.
    collect400000(q, 0, 1,
      idwatchedAt, watchedAt,
      idcollectedAt, collectedAt,
      idratedAt, ratedAt,
      idwatchlistedAt, watchlistedAt);
    String commentedAt = entity.getCommentedAt();
    int idcommentedAt = commentedAt != null ? commentedAtId : 0;
    String pausedAt = entity.getPausedAt();
    int idpausedAt = pausedAt != null ? pausedAtId : 0;
    String hiddenAt = entity.getHiddenAt();
    int idhiddenAt = hiddenAt != null ? hiddenAtId : 0;
    String updatedAt = entity.getUpdatedAt();
    int idupdatedAt = updatedAt != null ? updatedAtId : 0;
    // Flag 0 marks a middle batch, so this call has to stay between the first and the final call.
    collect400000(q, 0, 0,
      idcommentedAt, commentedAt,
      idpausedAt, pausedAt,
      idhiddenAt, hiddenAt,
      idupdatedAt, updatedAt);
    Long id = entity.getId();
    String likedAt = entity.getLikedAt();
    int idlikedAt = likedAt != null ? likedAtId : 0;
    // The media type is unboxed only when its id is non-zero, so a null media type never throws.
    Integer mediaType = (entity.getMediaType());
    int idmediaType = mediaType != null ? mediaTypeId : 0;
    // The final batch uses flag 2 and carries the key, sent as 0 for a null id. It returns the id
    // the store assigned. Only likedAt and the media type are set here; every other slot keeps
    // property id 0.
    long __assignedId = collect313311(q, id != null ? id : 0, 2,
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
    // The id is stored back on the entity so a later put of the same object sends this id as the
    // key instead of 0.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class CursorFactory implements CursorFactory<LastActivityEntity> {
    @Override
    public Cursor<LastActivityEntity> a(Transaction tx, long cursor, BoxStore boxStore) {
      return new LastActivityEntityCursor(tx, cursor, boxStore);
    }
  }
}
