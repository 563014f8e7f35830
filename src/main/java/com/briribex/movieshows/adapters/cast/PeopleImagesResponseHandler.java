/*
 * Applies a person-images response to one row of CastAdapter, choosing either the cast list or the
 * crew's data list by the adapter's showing-cast flag. A successful response with a valid index
 * sets the image path to the first profile's file path, or to "" when there are no profiles. A
 * non-429 failure, or a success whose index is no longer valid, only clears the path.
 * PeopleImagesEnqueueBlock creates it as the success callback of an enqueue.
 */
package com.briribex.movieshows.adapters.cast;

import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.people.PeopleImages;
import com.briribex.movieshows.models.tmdb.people.PeopleImagesResult;
import com.briribex.movieshows.models.trakt.traktMedia.TraktPerson;
import com.briribex.movieshows.models.trakt.traktMedia.people.TraktCast;
import com.briribex.movieshows.models.trakt.traktMedia.people.TraktCrew;
import com.briribex.movieshows.models.trakt.traktMedia.people.TraktCrewPerson;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles the images response for one cast or crew row at $position. It writes that person's image
 * path, then calls notifyItemChanged on CastAdapter with ExtendedInfoLevel.Image.
 */
final class PeopleImagesResponseHandler extends Lambda implements Function1 {
    /**
     * Fixed when the handler is built, so later changes to the lists do not move it; it is
     * rechecked with isValidIndex before use.
     */
    final int $position;
    final CastAdapter this$0;

    PeopleImagesResponseHandler(int $position, CastAdapter adapter) {
        super(1);
        this.$position = $position;
        this.this$0 = adapter;
    }

    /**
     * Order of outcomes: a success with a valid index writes the path, calls notifyItemChanged and
     * returns. Any other case falls through to the block at the end.
     */
    public final void handleImagesResponse(Response<PeopleImagesResult> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        boolean successful = it.isSuccessful();
        TraktPerson person = null;
        // Holds the profile file path, or, in the clearing branches, the person itself, so it
        // doubles as a null check.
        Object found = null;
        if (successful) {
            int position = this.$position;
            List people;
            // The flag picks the list: cast when true, crew data when false. The crew may be null,
            // which leaves people null for isValidIndex.
            if (CastAdapter.access$isShowingCast$p(this.this$0)) {
                people = CastAdapter.access$getPeople$p(this.this$0).getCast();
            } else {
                TraktCrew crew = CastAdapter.access$getPeople$p(this.this$0).getCrew();
                people = crew == null ? null : crew.getData();
            }
            if (ViewExtensionsKt.isValidIndex(position, people)) {
                // body() may be null even on success; that gives null profiles and takes the
                // empty-path branch below.
                PeopleImagesResult result = it.body();
                Collection profiles;
                if (result == null) {
                    profiles = null;
                } else {
                    profiles = result.getProfiles();
                }
                // Gives 0 only when profiles is non-null and non-empty; for example, a body with
                // an empty profile list gives 1 and clears the path.
                if ((profiles != null && !profiles.isEmpty() ? 0 : 1) == 0) {
                    TraktPerson traktPerson;
                    PeopleImages image;
                    if (CastAdapter.access$isShowingCast$p(this.this$0)) {
                        List<TraktCast> castList = CastAdapter.access$getPeople$p(this.this$0).getCast();
                        TraktCast castMember;
                        // A null list or null entry leaves traktPerson null, in which case nothing
                        // is written but the row is still refreshed.
                        if (castList != null && (castMember = castList.get(this.$position)) != null) {
                            traktPerson = castMember.getPerson();
                        } else {
                            traktPerson = null;
                        }
                        if (traktPerson != null) {
                            PeopleImagesResult imagesResult = it.body();
                            if (imagesResult != null) {
                                ArrayList<PeopleImages> profileList = imagesResult.getProfiles();
                                if (profileList != null) {
                                    // Only the first profile is used, and the list was shown
                                    // non-empty above.
                                    image = profileList.get(0);
                                    if (image != null) {
                                        found = image.getFile_path();
                                    }
                                }
                            }
                            // A null file path becomes "", so the image path is never set to null.
                            traktPerson.setImagePath(found != null ? String.valueOf(found) : "");
                        }
                    } else {
                        TraktCrew crew = CastAdapter.access$getPeople$p(this.this$0).getCrew();
                        List<TraktCrewPerson> crewList;
                        TraktCrewPerson crewMember;
                        // Same lookup as the cast branch, but through the crew and then its data
                        // list, where each step may be null.
                        if (crew != null && (crewList = crew.getData()) != null && (crewMember = crewList.get(this.$position)) != null) {
                            traktPerson = crewMember.getPerson();
                        } else {
                            traktPerson = null;
                        }
                        if (traktPerson != null) {
                            PeopleImagesResult imagesResult = it.body();
                            if (imagesResult != null) {
                                ArrayList<PeopleImages> profileList = imagesResult.getProfiles();
                                if (profileList != null) {
                                    image = profileList.get(0);
                                    if (image != null) {
                                        found = image.getFile_path();
                                    }
                                }
                            }
                            traktPerson.setImagePath(found != null ? String.valueOf(found) : "");
                        }
                    }
                } else if (CastAdapter.access$isShowingCast$p(this.this$0)) {
                    // No profiles: the cast member's image path becomes the empty string, and
                    // notifyItemChanged is still called below.
                    List<TraktCast> castList = CastAdapter.access$getPeople$p(this.this$0).getCast();
                    if (castList != null) {
                        // Same null-tolerant lookup as in the profile branch; the person is stored
                        // in found so the setter below runs only when one exists.
                        TraktCast castMember = castList.get(this.$position);
                        if (castMember != null) {
                            person = castMember.getPerson();
                            found = person;
                        }
                    }
                    if (found != null) {
                        person.setImagePath("");
                    }
                } else {
                    // Crew counterpart of the clearing above: the crew, its data and the entry may
                    // each be null, and then nothing is cleared.
                    TraktCrew crew = CastAdapter.access$getPeople$p(this.this$0).getCrew();
                    if (crew != null) {
                        List<TraktCrewPerson> crewList = crew.getData();
                        if (crewList != null) {
                            TraktCrewPerson crewMember = crewList.get(this.$position);
                            if (crewMember != null) {
                                person = crewMember.getPerson();
                                found = person;
                            }
                        }
                    }
                    if (found != null) {
                        person.setImagePath("");
                    }
                }
                // Reached for every successful response whose index was valid, whatever was
                // written; the return keeps the failure block from also running.
                this.this$0.notifyItemChanged(this.$position, ExtendedInfoLevel.Image);
                return;
            }
        }
        // 429 means rate limited: the item is left untouched
        if (it.code() != 429) {
            // Reached on failure, or on success with an index that is no longer valid. Here the
            // path is only cleared; notifyItemChanged is never called.
            int position = this.$position;
            List people;
            // The list is chosen again from the current flag, so a success whose index failed
            // above is tested against the same kind of list.
            if (CastAdapter.access$isShowingCast$p(this.this$0)) {
                people = CastAdapter.access$getPeople$p(this.this$0).getCast();
            } else {
                TraktCrew crew = CastAdapter.access$getPeople$p(this.this$0).getCrew();
                people = crew == null ? null : crew.getData();
            }
            if (ViewExtensionsKt.isValidIndex(position, people)) {
                if (CastAdapter.access$isShowingCast$p(this.this$0)) {
                    List<TraktCast> castList = CastAdapter.access$getPeople$p(this.this$0).getCast();
                    if (castList != null) {
                        TraktCast castMember = castList.get(this.$position);
                        if (castMember != null) {
                            person = castMember.getPerson();
                            found = person;
                        }
                    }
                    // A missing person ends the handler without clearing anything.
                    if (found == null) {
                        return;
                    }
                } else {
                    TraktCrew crew = CastAdapter.access$getPeople$p(this.this$0).getCrew();
                    if (crew != null) {
                        List<TraktCrewPerson> crewList = crew.getData();
                        if (crewList != null) {
                            TraktCrewPerson crewMember = crewList.get(this.$position);
                            if (crewMember != null) {
                                person = crewMember.getPerson();
                                found = person;
                            }
                        }
                    }
                    if (found == null) {
                        return;
                    }
                }
                // Only reached with a non-null person from either branch, so this clears the path
                // without a further null check.
                person.setImagePath("");
            }
        }
    }

    /**
     * Casts the argument to Response. Any other argument type throws ClassCastException.
     */
    @Override
    public Object invoke(Object value) {
        this.handleImagesResponse((Response) value);
        return Unit.INSTANCE;
    }
}
