/*
 * Holds the 28 non-root views of the people detail screen as public final fields, so code using
 * the binding reaches each view without lookups. The only constructor takes the views in a fixed
 * parameter order. It passes the binding component, root and local field count on to
 * ViewDataBinding, then assigns each parameter to the field of the same name.
 * ActivityPeopleDetailBinding supplies the views, cast from its slot array. Each field is assigned
 * once and not changed after construction.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityPeopleDetailBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout overviewLayout;
    @NonNull
    public final ProgressBar activityDetailOverviewProgress;
    @NonNull
    public final CardView cardView;
    /**
     * appBarLayout and collapsingLayout come from slots 1 and 2.
     */
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingLayout;
    /**
     * Progress bar from slot 28, listed next to imageRecyclerView at slot 27.
     */
    @NonNull
    public final ProgressBar activityPeopleDetailImageProgressBar;
    @NonNull
    public final RecyclerView imageRecyclerView;
    /**
     * Slot 23; its companion progress bar is activityPeopleDetailMoviesProgress at slot 24.
     */
    @NonNull
    public final RecyclerView moviesRecyclerView;
    @NonNull
    public final ProgressBar activityPeopleDetailMoviesProgress;
    /**
     * Slot 25; it is paired with activityPeopleDetailShowsProgress at slot 26.
     */
    @NonNull
    public final RecyclerView showsRecyclerView;
    @NonNull
    public final ProgressBar activityPeopleDetailShowsProgress;
    /**
     * Slot 6, the view with id activity_people_detail_text_view.
     */
    @NonNull
    public final TextView detailText;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Slot 4, the view with id activity_people_image_view.
     */
    @NonNull
    public final ImageView activityPeopleImageView;
    /**
     * Value views and their companion text views have separate fields. birthday is slot 16 and
     * birthdayText slot 15; gender is 14 with genderText 13; placeOfBirth is 20 with
     * placeOfBirthText 19.
     */
    @NonNull
    public final TextView birthday;
    /**
     * deathDay is slot 18 and deathDayText slot 17. The names differ only by the Text suffix, so
     * check the id before using either one.
     */
    @NonNull
    public final TextView deathDay;
    @NonNull
    public final TextView deathDayText;
    @NonNull
    public final TextView gender;
    @NonNull
    public final TextView knownFor;
    @NonNull
    public final TextView placeOfBirth;
    /**
     * Slot 5 (activity_people_progress), which is separate from activityDetailOverviewProgress at
     * slot 8.
     */
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView bioContent;
    @NonNull
    public final TextView biographyText;
    @NonNull
    public final TextView birthdayText;
    @NonNull
    public final TextView genderText;
    @NonNull
    public final TextView personalInfoText;
    @NonNull
    public final TextView placeOfBirthText;
    /**
     * Slot 11, the view with id textView4.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Parameters are positional and most share the TextView type. Swapping two TextView arguments
     * still compiles but fills the wrong fields, so callers must follow this exact order.
     */
    protected ActivityPeopleDetailBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.LinearLayout overviewLayout
            , android.widget.ProgressBar activityDetailOverviewProgress
            , androidx.cardview.widget.CardView cardView
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , com.google.android.material.appbar.CollapsingToolbarLayout collapsingLayout
            , android.widget.ProgressBar activityPeopleDetailImageProgressBar
            , androidx.recyclerview.widget.RecyclerView imageRecyclerView
            , androidx.recyclerview.widget.RecyclerView moviesRecyclerView
            , android.widget.ProgressBar activityPeopleDetailMoviesProgress
            , androidx.recyclerview.widget.RecyclerView showsRecyclerView
            , android.widget.ProgressBar activityPeopleDetailShowsProgress
            , android.widget.TextView detailText
            , androidx.appcompat.widget.Toolbar toolbar
            , android.widget.ImageView activityPeopleImageView
            , android.widget.TextView birthday
            , android.widget.TextView deathDay
            , android.widget.TextView deathDayText
            , android.widget.TextView gender
            , android.widget.TextView knownFor
            , android.widget.TextView placeOfBirth
            , android.widget.ProgressBar progress
            , android.widget.TextView bioContent
            , android.widget.TextView biographyText
            , android.widget.TextView birthdayText
            , android.widget.TextView genderText
            , android.widget.TextView personalInfoText
            , android.widget.TextView placeOfBirthText
            , android.widget.TextView titleText
    ) {
        // The only caller passes a localFieldCount of 0, so the base tracks no observable fields
        // for this layout.
        super(bindingComponent, root, localFieldCount);
        this.overviewLayout = overviewLayout;
        this.activityDetailOverviewProgress = activityDetailOverviewProgress;
        this.cardView = cardView;
        this.appBarLayout = appBarLayout;
        this.collapsingLayout = collapsingLayout;
        this.activityPeopleDetailImageProgressBar = activityPeopleDetailImageProgressBar;
        this.imageRecyclerView = imageRecyclerView;
        this.moviesRecyclerView = moviesRecyclerView;
        this.activityPeopleDetailMoviesProgress = activityPeopleDetailMoviesProgress;
        this.showsRecyclerView = showsRecyclerView;
        this.activityPeopleDetailShowsProgress = activityPeopleDetailShowsProgress;
        this.detailText = detailText;
        this.toolbar = toolbar;
        this.activityPeopleImageView = activityPeopleImageView;
        this.birthday = birthday;
        this.deathDay = deathDay;
        this.deathDayText = deathDayText;
        this.gender = gender;
        this.knownFor = knownFor;
        this.placeOfBirth = placeOfBirth;
        this.progress = progress;
        this.bioContent = bioContent;
        this.biographyText = biographyText;
        this.birthdayText = birthdayText;
        this.genderText = genderText;
        this.personalInfoText = personalInfoText;
        this.placeOfBirthText = placeOfBirthText;
        this.titleText = titleText;
    }
}
