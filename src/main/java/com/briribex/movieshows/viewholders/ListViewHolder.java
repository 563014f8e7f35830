/*
 * Binds one row in a shared layout, showing either a user's custom list or an open source license.
 * bindCustomList fills the title, a "time ago | count items" line, a markdown description, like
 * and comment buttons for lists that are not private, and a localized privacy label. bindLicense
 * reuses the same views for name, version and description, and hides the buttons and the time
 * line. All taps go through onClick, which picks a CountsListener callback by the id of the tapped
 * view and passes the adapter position and the listType given at construction.
 */
package com.briribex.movieshows.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.CountsListener;
import com.briribex.movieshows.models.OpenSourceLicenses;
import com.briribex.movieshows.models.trakt.postResponse.CustomList;
import com.briribex.movieshows.async.DateHelper;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.TimeAgoFormatter;
import com.briribex.movieshows.util.TimeUnits;
import com.briribex.movieshows.util.ValueFormatter;

/**
 * A ListViewHolder displays a custom list or an open source license.
 */
public final class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
    private final Context context;
    /**
     * Not used for binding; it is only forwarded with every click callback.
     */
    private final int listType;
    private final CountsListener listener;
    private final TextView nameView, createTimeView, privacyView, descriptionView;
    private Button likeButton, commentButton;

    public ListViewHolder(View itemView, Context context, int listType, CountsListener listener) {
        super(itemView);

        this.context = context;
        this.listType = listType;
        this.listener = listener;

        nameView = itemView.findViewById(R.id.list_name);
        createTimeView = itemView.findViewById(R.id.list_create_time);
        privacyView = itemView.findViewById(R.id.list_privacy);
        descriptionView = itemView.findViewById(R.id.list_description);

        likeButton = itemView.findViewById(R.id.btn_like);
        commentButton = itemView.findViewById(R.id.btn_comment);

        likeButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        // The description has its own listener so taps on it also reach onClick; they fall into
        // the default branch, like a tap on the row.
        descriptionView.setOnClickListener(this);

        // Handle item clicks
        itemView.setOnClickListener(this);
    }

    /**
     * Binds a custom list to the item view.
     *
     * @param listItem the list to show
     */
    public final void bindCustomList(CustomList listItem) {
        nameView.setText(listItem.getTitle());

        TimeAgoFormatter mTimeUnits = TimeUnits.Companion;
        DateHelper mDateHelper = DateHelper.INSTANCE;
        // createdAt is parsed as an offset date and turned into relative text. If the formatter
        // returns null, the raw createdAt string is shown instead, for example "<raw date> | 12
        // <items label>" for a list of 12 items.
        if (mTimeUnits.formatTimeAgo(mDateHelper.parseOffsetDate(listItem.getCreatedAt()).getTime()) != null) {
            createTimeView.setText(mTimeUnits.formatTimeAgo(mDateHelper.parseOffsetDate(listItem.getCreatedAt()).getTime())
                    + " | " + listItem.getItem_count() + " " + context.getString(R.string.items));
        } else {
            createTimeView.setText(listItem.getCreatedAt()+ " | " + listItem.getItem_count() + " " + context.getString(R.string.items));
        }

        CharSequence mDescription = listItem.getDescription();
        // A null or empty description hides the view. Otherwise the view is made visible again,
        // which a recycled row needs after an earlier hide.
        if (mDescription == null || mDescription.length() == 0) {
            ViewExtensionsKt.hide(descriptionView);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            CharSequence mLibDescription = listItem.getDescription();
            if (mLibDescription != null && mLibDescription.length() != 0) {
                // Render the description as markdown
                io.noties.markwon.Markwon mMarkdown = io.noties.markwon.Markwon.create(context);
                mMarkdown.setMarkdown(descriptionView, listItem.getDescription());
            }
        }

        // Any privacy value other than exactly "private", including null, shows the like button;
        // the comment button appears only when the list allows comments.
        if (!"private".equals(listItem.getPrivacy())) {
            Button button7 = likeButton;
            ViewExtensionsKt.show2(button7);
            if (listItem.getAllow_comments()) {
                Button button8 = commentButton;
                ViewExtensionsKt.show2(button8);
            } else {
                Button button9 = commentButton;
                ViewExtensionsKt.hide(button9);
            }
            Button button = likeButton;
            String like = context.getString(R.string.like);
            ValueFormatter mValueFormatter = ValueFormatter.INSTANCE;
            // The like count is formatted through ValueFormatter with the context, giving text
            // such as "<like label> <formatted likes>".
            button.setText(like + " " + mValueFormatter.formatCount(listItem.getLikes(), context));
            Button ratingText = commentButton;
            String string = context.getString(R.string.comment);
            CharSequence commentLabel = string + ' ';
            // A null comment count is formatted as 0.
            Integer commentCount = listItem.getCommentCount();
            String formatCount = mValueFormatter.formatCount(commentCount != null ? commentCount : 0, context);
            CharSequence sb = commentLabel + formatCount;
            ratingText.setText(sb);
        } else {
            Button button10 = likeButton;
            ViewExtensionsKt.hide(button10);
            Button button11 = commentButton;
            ViewExtensionsKt.hide(button11);
        }

        // Hash codes of "public", "friends" and "private"
        String privacy = listItem.getPrivacy();
        // The string is matched by hash code and then confirmed with equals, because different
        // strings can share a hash. A value matching none of the three returns without touching
        // privacyView, so the view keeps whatever text it had before.
        int hashCode = privacy.hashCode();
        if (hashCode != -977423767) {
            if (hashCode != -600094315) {
                if (hashCode == -314497661 && privacy.equals("private")) {
                    TextView textView = privacyView;
                    Context context2 = context;
                    final int resId = R.string.private_text;
                    textView.setText(context2.getString(resId));
                    return;
                }
                return;
            } else if (!privacy.equals("friends")) {
                return;
            }
            TextView textView1 = privacyView;
            Context context1 = context;
            final int resId = R.string.friends_text;
            textView1.setText(context1.getString(resId));
            return;
        } else if (!privacy.equals("public")) {
            return;
        }
        TextView textView2 = privacyView;
        Context context3 = context;
        final int resId = R.string.public_text;
        textView2.setText(context3.getString(resId));
    }

    /**
     * Reuses the list layout for a license: the privacy slot shows the library version, the time
     * line and both buttons are hidden, and the description is made visible and set as plain text
     * without markdown.
     */
    public final void bindLicense(OpenSourceLicenses item) {
        OpenSourceLicenses licenseItem = item;
        Button button = likeButton;
        ViewExtensionsKt.hide(button);
        Button button2 = commentButton;
        ViewExtensionsKt.hide(button2);
        descriptionView.setVisibility(View.VISIBLE);
        nameView.setText(licenseItem.getLibName());
        ViewExtensionsKt.hide(createTimeView);
        privacyView.setText(licenseItem.getLibVersion());

        descriptionView.setText(licenseItem.getLibDescription());
    }

    @Override
    public void onClick(View view) {
        Integer id = view == null ? null : Integer.valueOf(view.getId());
        // Like leads to onPlayCountChanged and comment to onEpisodeCountChanged. Anything else,
        // including the row, the description or a null view, leads to onRatingCountChanged. Each
        // callback gets the adapter position and listType.
        if (id == null || id != R.id.btn_like) {
            if (id == null || id != R.id.btn_comment) {
                listener.onRatingCountChanged(getAdapterPosition(), listType);
            } else {
                listener.onEpisodeCountChanged(getAdapterPosition(), listType);
            }
        } else {
            listener.onPlayCountChanged(getAdapterPosition(), listType);
        }
    }
}
