/*
 * Binds a person image into a poster card and reports taps on the card to up to two optional
 * listeners. The constructor looks up the poster and title views once and registers the holder as
 * the card's click handler. bindPerson fills the poster for each person image, and onClick
 * forwards the current adapter position to whichever listeners are non-null.
 */
package com.briribex.movieshows.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.base.DeleteListener;
import com.briribex.movieshows.base.ItemClickListener;
import com.briribex.movieshows.models.tmdb.people.PeopleImages;
import com.briribex.movieshows.utils.common.TwoThreeImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Use for displaying media, episodes or movie Cast and Crew
 */
public final class CreditViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final ItemClickListener clickListener;
    private final DeleteListener creditClickListener;
    private final Context context;
    /**
     * Fixed position given at construction; it is passed to the item listener together with the
     * live adapter position.
     */
    private final int position;

    private TwoThreeImageView posterView;
    private TextView titleView;

    public CreditViewHolder(View itemView, Context context, int position, ItemClickListener clickListener, DeleteListener creditClickListener) {
        super(itemView);
        this.context = context;
        this.position = position;
        this.clickListener = clickListener;
        this.creditClickListener = creditClickListener;

        posterView = itemView.findViewById(R.id.credit_large_poster);
        titleView = itemView.findViewById(R.id.credit_title);

        itemView.setOnClickListener(this);

    }

    // Listeners whose bit is set in mask are replaced by null
    public CreditViewHolder(View itemView, Context context, int position, ItemClickListener clickListener, DeleteListener creditClickListener, int mask, DefaultConstructorMarker marker) {
        // For example, mask 0x18 sets both the 8 and 0x10 bits, so the holder is built with no
        // listeners and taps do nothing.
        this(itemView, context, position,
                (mask & 8) != 0 ? null : clickListener,
                (mask & 0x10) != 0 ? null : creditClickListener);
    }

    public void bindPerson(PeopleImages peopleImages) {
        // The title is hidden for every bound image, so only the poster shows.
        ViewExtensionsKt.hide(titleView);
        // A null or empty path returns before any load, so the poster view is not updated for that
        // item.
        if (peopleImages.getFile_path() == null || peopleImages.getFile_path().length() == 0)
            return;
        MediaUtils.loadImage$default(MediaUtils.INSTANCE, MediaUtils.INSTANCE.largeImageUrl(
                peopleImages.getFile_path()), posterView, 0, null, 4, null);
    }

    @Override
    public void onClick(View v) {
        // The two listeners are checked independently, so when both are present a single tap
        // triggers onItemClicked and then onDeleted.
        if (clickListener != null) {
            clickListener.onItemClicked(getAdapterPosition(), position, posterView, titleView);
        }
        if (creditClickListener != null) {
            creditClickListener.onDeleted(getAdapterPosition());
        }
    }
}
