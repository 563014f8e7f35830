/*
 * Binds one CustomList into a search-list row and routes taps on it to three caller-supplied
 * listeners. The constructor makes this holder the click handler for the row root, the user
 * details area and the comment and like buttons, so every tap ends in onClick. onClick picks a
 * listener by view id and passes the adapter position. bind runs for each item the row shows: it
 * resets visibility first, then rewrites privacy text, avatar, button labels, title, creation time
 * and user name.
 */
package com.briribex.movieshows.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.async.DateHelper;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.prefs.AppPrefs;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.util.TimeUnits;
import com.briribex.movieshows.base.CountsListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ProgressCallback;
import com.briribex.movieshows.databinding.SearchListItemBindingBase;
import com.briribex.movieshows.models.trakt.postResponse.CustomList;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final SearchListItemBindingBase binding;
    private final Context context;
    /**
     * Each listener is handed only the adapter position (plus -1 for likes), so the caller maps it
     * back to a list.
     */
    private ProgressCallback userListener;
    private CountsListener likeCommentListener;
    private HideListener itemListener;
    private SharedPreferences preferences;

    public CustomListViewHolder(@NotNull SearchListItemBindingBase searchListItemBindingBase, @NotNull Context mContext, @NotNull ProgressCallback userListener, @NotNull CountsListener likeCommentListener, @NotNull HideListener itemListener) {
        super(searchListItemBindingBase.getRoot());

        this.binding = searchListItemBindingBase;
        this.context = mContext;
        this.userListener = userListener;
        this.likeCommentListener = likeCommentListener;
        this.itemListener = itemListener;
        this.binding.getRoot().setOnClickListener(this);
        this.binding.userDetailsLayout.setOnClickListener(this);
        this.binding.btnComment.setOnClickListener(this);
        this.binding.btnLike.setOnClickListener(this);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        this.preferences = sharedPreferences;
    }

    public final void bind(@Nullable CustomList item) {
        // Visibility is reset on every bind because the holder is reused for other items; the
        // later steps then hide what this item does not need.
        ViewExtensionsKt.show(this.binding.listPrivacy);
        ViewExtensionsKt.show(this.binding.listName);
        ViewExtensionsKt.hide(this.binding.listDesc);
        ViewExtensionsKt.show(this.binding.btnComment);


        // Without a logged-in user, both the comment and like buttons are hidden.
        if (!AppPrefs.INSTANCE.getAccessToken(this.context).isUserLoggedIn()) {
            ViewExtensionsKt.hide(this.binding.btnComment);
            ViewExtensionsKt.hide(this.binding.btnLike);
        }


        String privacy = item == null ? null : item.getPrivacy();
        // Clearing first keeps a recycled row from showing the previous list's privacy when this
        // item's value is null or unmatched.
        this.binding.listPrivacy.setText(null);
        if (privacy != null) {
            // The hashCode switch only narrows the choice, and each case still checks equals. A
            // colliding or unknown privacy value leaves the text empty.
            switch (privacy.hashCode()) {
                case -977423767:
                    if (privacy.equals("public")) {
                        this.binding.listPrivacy.setText(this.context.getString(R.string.public_text));
                        break;
                    }
                    break;
                case -600094315:
                    if (privacy.equals("friends")) {
                        this.binding.listPrivacy.setText(this.context.getString(R.string.friends_text));
                        break;
                    }
                    break;
                case -314497661:
                    if (privacy.equals("private")) {
                        this.binding.listPrivacy.setText(this.context.getString(R.string.private_text));
                    }
            }
        }

        MediaUtils mediaUtils = MediaUtils.INSTANCE;

        // Any null link in item, user, images or avatar map gives a null URL; otherwise the map's
        // "full" entry is used. loadPlaceholderImage is called either way.
        String avatarUrl = item != null && item.getUser() != null && item.getUser().getImages() != null && item.getUser().getImages().getAvatar() != null ? item.getUser().getImages().getAvatar().get("full") : null;
        CircleImageView mediaImage = this.binding.userProfileImage;
        mediaUtils.loadPlaceholderImage(avatarUrl, mediaImage);

        // This runs after the login check, so the comment button's final visibility is decided
        // here from allow_comments alone; a null item hides it.
        if ((item == null || !item.getAllow_comments()) ? false : true) {
            ViewExtensionsKt.show(this.binding.btnComment);
        } else {
            ViewExtensionsKt.hide(this.binding.btnComment);
        }
        // The label and count are joined by a space. A missing item or a null comment count shows
        // 0, so a count of 4 gives the comment label followed by " 4".
        this.binding.btnComment.setText(context.getString(R.string.comment) + ' ' + (item != null && item.getCommentCount() != null ? item.getCommentCount() : 0));
        this.binding.btnLike.setText(context.getString(R.string.like) + ' ' + (item != null ? item.getLikes() : 0));
        (this.binding.listName).setText(item == null ? null : item.getTitle());

        // A parsable creation date is shown as relative time from its epoch milliseconds;
        // otherwise the raw string, or null, is shown unchanged. The string is parsed twice, once
        // to test and once to use.
        if (DateHelper.INSTANCE.parseOffsetDate(item == null ? null : item.getCreatedAt()) != null) {
            this.binding.likedAtTime.setText(TimeUnits.Companion.formatTimeAgo(DateHelper.INSTANCE.parseOffsetDate(item == null ? null : item.getCreatedAt()).getTime()));

        } else
            this.binding.likedAtTime.setText(item == null ? null : item.getCreatedAt());

        (this.binding.userProfileName).setText(mediaUtils.extendedDisplayName(item != null ? item.getUser() : null));
    }

    /**
     * Every id check fails for a null view, so a null view falls through to itemListener.onHidden,
     * as the root does. The user area goes to onProgressChanged, comment to onItemRemoved, and
     * like to onPlayCountChanged with -1 as the second argument. getAdapterPosition can return
     * RecyclerView.NO_POSITION for a row being removed.
     */
    @Override
    public void onClick(@Nullable View v) {
        // Dispatch by the clicked view; anything else opens the list itself
        if (v == null || v.getId() != R.id.user_details_layout) {
            if (v == null || v.getId() != R.id.btn_comment) {
                if (v == null || v.getId() != R.id.btn_like)
                    this.itemListener.onHidden(this.getAdapterPosition());
                else
                    this.likeCommentListener.onPlayCountChanged(this.getAdapterPosition(), -1);

            } else
                this.likeCommentListener.onItemRemoved(this.getAdapterPosition());

        } else
            this.userListener.onProgressChanged(this.getAdapterPosition());

    }
}
