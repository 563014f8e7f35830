/*
 * Exposes three remote lookups as LiveData of Resource values: person details, person images and
 * an extended user profile. Each getter hands ResourceLauncher the coroutine context of this view
 * model, which comes from ScopedViewModel, together with a lambda. The lambda builds a call object
 * around this view model and the arguments, then invokes it with the lambda's argument c. The
 * repository given to the constructor is kept in a field that the static getPeopleRepo reads from
 * an instance passed to it.
 */
package com.briribex.movieshows.coroutines;

import androidx.lifecycle.LiveData;

import com.briribex.movieshows.async.Resource;
import com.briribex.movieshows.async.ResourceLauncher;
import com.briribex.movieshows.mediafetch.ScopedViewModel;
import com.briribex.movieshows.models.tmdb.people.PeopleDetail;
import com.briribex.movieshows.models.tmdb.people.PeopleImagesResult;
import com.briribex.movieshows.models.trakt.user.UserExtended;
import com.briribex.movieshows.repository.PeopleRepository;

public final class PeopleViewModel extends ScopedViewModel {
   final PeopleRepository peopleRepo;

   public PeopleViewModel(PeopleRepository peopleRepo) {
      super();
      this.peopleRepo = peopleRepo;
   }

   /**
    * Reads the repository of the given instance rather than of this.
    */
   public static final PeopleRepository getPeopleRepo(PeopleViewModel $this) {
      return $this.peopleRepo;
   }

   public final LiveData<Resource<PeopleDetail>> getPeopleDetail(String people_id, String detail, String language) {
      // The call object receives language before detail, the reverse of this method's parameter
      // order, so reordering either list must keep each value matched to its name.
      return ResourceLauncher.liveData$default(
              ResourceLauncher.INSTANCE,
              this.getCoroutineContext(),
              null,
              c -> new PeopleBasicDetailsCall(this, people_id, language, detail).invoke(c),
              2,
              null
      );
   }

   public final LiveData<Resource<PeopleImagesResult>> getPeopleImages(String peopleId, String language) {
      return ResourceLauncher.liveData$default(ResourceLauncher.INSTANCE, getCoroutineContext(), null, c -> new PeopleImageResultsCall(this, peopleId, language).invoke(c), 2, null);
   }

   public final LiveData<Resource<UserExtended>> getUserExtended(String userSlug) {
      return ResourceLauncher.liveData$default(ResourceLauncher.INSTANCE, getCoroutineContext(), null, c -> new TraktUserExtendedCall(this, userSlug).invoke(c), 2, null);
   }
}
