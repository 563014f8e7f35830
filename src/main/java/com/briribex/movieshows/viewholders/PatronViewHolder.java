/*
 * Shows one patron's name, created-at text and avatar, with a Trakt button and optional social and
 * other link buttons. bindPatron fills the texts and shows only the link buttons whose URLs exist.
 * onClick tells the three buttons apart by view id and sends each to its own ProgressListener
 * method, while any other tap on the card goes to the HideListener.
 */
package com.briribex.movieshows.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ProgressListener;
import com.briribex.movieshows.models.extras.Patron;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Use for displaying a patron
 */
public final class PatronViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView nameView;
    private final TextView timeView;
    private final CircleImageView avatarView;
    private final ImageButton traktButton;
    private final ImageButton socialButton;
    private final ImageButton otherButton;
    private final HideListener onItemClickListener;
    private final ProgressListener onPatronClickListener;
    private final Context context;

    public PatronViewHolder(View itemView, HideListener onItemClick, ProgressListener onIPatronClick, Context context) {
        super(itemView);
        onItemClickListener = onItemClick;
        onPatronClickListener = onIPatronClick;
        this.context = context;

        nameView = itemView.findViewById(R.id.user_profile_name);
        timeView = itemView.findViewById(R.id.user_profile_time);
        avatarView = itemView.findViewById(R.id.user_profile_image);
        traktButton = itemView.findViewById(R.id.patron_trakt_btn);
        socialButton = itemView.findViewById(R.id.patron_social_btn);
        otherButton = itemView.findViewById(R.id.patron_other_btn);

        // The card and all three buttons share this holder as their click handler, so onClick must
        // route by id.
        itemView.setOnClickListener(this);
        traktButton.setOnClickListener(this);
        socialButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);
    }

    public void bindPatron(Patron patron) {
        nameView.setText(patron.getName());
        timeView.setText(patron.getCreatedAt());
        // The avatar URL is the "full" entry of the user's avatar map. A missing user, images
        // object or avatar map passes null to the placeholder loader.
        MediaUtils.INSTANCE.loadPlaceholderImage(patron.getUser() == null ? null : patron.getUser().getImages() == null ? null : patron.getUser().getImages().getAvatar() == null ? null : patron.getUser().getImages().getAvatar().get("full"), avatarView);

        // Both branches set visibility explicitly, so a recycled holder does not keep a button
        // from the previous patron. The Trakt button is never hidden here.
        if (patron.getSocialMediaUrl() == null) {
            ViewExtensionsKt.hide(socialButton);
        } else {
            ViewExtensionsKt.show(socialButton);
        }
        if (patron.getOtherMediaUrl() == null) {
            ViewExtensionsKt.hide(otherButton);
        } else {
            ViewExtensionsKt.show(otherButton);
        }
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, so none of the button checks match and the tap is treated
        // as a card tap.
        Integer clickedItemId = v == null ? null : v.getId();

        boolean traktClicked = clickedItemId != null && clickedItemId == R.id.patron_trakt_btn;
        boolean socialClicked = clickedItemId != null && clickedItemId == R.id.patron_social_btn;
        boolean otherClicked = clickedItemId != null && clickedItemId == R.id.patron_other_btn;

        // The Trakt button maps to onCollected, the social button to onWatched and the other
        // button to onRated.
        if (traktClicked) {
            onPatronClickListener.onCollected(getAdapterPosition());
        } else if (socialClicked) {
            onPatronClickListener.onWatched(getAdapterPosition());
        } else if (otherClicked) {
            onPatronClickListener.onRated(getAdapterPosition());
        } else {
            onItemClickListener.onHidden(getAdapterPosition());
        }
    }
}
