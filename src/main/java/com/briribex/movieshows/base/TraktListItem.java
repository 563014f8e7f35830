/*
 * Gson model for one entry of a Trakt list response. The nested episode, movie, person, season,
 * show and list objects each map from their own key, and "type" is read as a raw string. Nothing
 * here ties type to which nested object is filled or checks that only one is set, so callers pick
 * the getter to read and must expect null from the others. imagePath is not mapped from JSON;
 * callers set it, and it is returned for ImageItem.
 */
package com.briribex.movieshows.base;

import com.briribex.movieshows.models.trakt.postResponse.CustomList;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedPerson;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedSeason;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class TraktListItem extends WatchTimestamps implements SerializableItem, ImageItem {
    @Expose
    @SerializedName("episode")
    private TraktExtendedEpisode episode;

    private String imagePath;

    @Expose
    @SerializedName("list")
    private CustomList list;

    @Expose
    @SerializedName("movie")
    private TraktExtendedMovie movie;

    @Expose
    @SerializedName("person")
    private TraktExtendedPerson person;

    @Expose
    @SerializedName("season")
    private TraktExtendedSeason season;

    @Expose
    @SerializedName("show")
    private TraktExtendedTVShow show;

    /**
     * Kept as the raw JSON string; it is not converted to MediaType or validated.
     */
    @Expose
    @SerializedName("type")
    private String type;

    /**
     * The nested-object accessors are final and cannot be overridden, while getType and the image
     * path accessors can.
     */
    public final TraktExtendedEpisode getEpisode() {
        return this.episode;
    }

    @Override
    public String getImagePath() {
        return imagePath;
    }

    public final CustomList getList() {
        return this.list;
    }

    public final TraktExtendedMovie getMovie() {
        return this.movie;
    }

    public final TraktExtendedPerson getPerson() {
        return this.person;
    }

    public final TraktExtendedSeason getSeason() {
        return this.season;
    }

    public final TraktExtendedTVShow getShow() {
        return this.show;
    }

    public String getType() {
        return this.type;
    }

    public final void setEpisode(TraktExtendedEpisode episode) {
        this.episode = episode;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setList(CustomList list) {
        this.list = list;
    }

    public final void setMovie(TraktExtendedMovie movie) {
        this.movie = movie;
    }

    public final void setPerson(TraktExtendedPerson person) {
        this.person = person;
    }

    public final void setSeason(TraktExtendedSeason season) {
        this.season = season;
    }

    public final void setShow(TraktExtendedTVShow show) {
        this.show = show;
    }

    public void setType(String type) {
        this.type = type;
    }
}
