/*
 * Builds one card page per review for a classic ViewPager: instantiateItem inflates the layout,
 * stores its child views in instance fields and then fills them through bindReview. Each page
 * shows the avatar, display name, relative post time, an optional rating, and either the comment
 * as markdown or a spoiler warning in its place. Taps on the comment or the show-spoiler button
 * report the page position to the CountCallback, while taps on the avatar, name or time report it
 * to the ProgressCallback. The view fields always refer to the most recently inflated page, so
 * binding must follow the lookups in the same instantiateItem call.
 */
package com.briribex.movieshows.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import androidx.core.content.ContextCompat;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.CountCallback;
import com.briribex.movieshows.base.ProgressCallback;
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;
import com.briribex.movieshows.models.trakt.user.Avatar;
import com.briribex.movieshows.models.trakt.user.UserExtended;
import com.briribex.movieshows.async.DateHelper;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.util.TimeUnits;

import de.hdodenhof.circleimageview.CircleImageView;

import io.noties.markwon.Markwon;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewPagerAdapter extends PagerAdapter {
    private final Context context;
    private LayoutInflater inflater;
    /**
     * Receives the position of a page whose comment or spoiler button was tapped.
     */
    private final CountCallback listener;
    /**
     * These view fields are reassigned for every page inflated and are read by bindReview, so they
     * only describe the page currently being built.
     */
    private TextView commentView;
    private TextView ratingView;
    private LinearLayout reviewLayout;
    /**
     * Held as passed, not copied; its size is the page count.
     */
    private final List<CommentExtended> reviews;
    private Button showSpoilerButton;
    private LinearLayout spoilerLayout;
    private TextView userNameView;
    private CircleImageView userImageView;
    private TextView timePostedView;
    private final ProgressCallback userClickListener;

    public ReviewPagerAdapter(Context context, List<CommentExtended> mReviewList, CountCallback listener, ProgressCallback userClickListener) {
        super();
        this.context = context;
        this.reviews = mReviewList;
        this.listener = listener;
        this.userClickListener = userClickListener;
    }

    /**
     * Reads the view fields set by instantiateItem, so it must run after the findViewById lookups
     * and before another page is built.
     */
    private final void bindReview(int position) {
        CommentExtended review = this.reviews.get(position);
        boolean spoiler = review.getSpoiler();
        // Spoiler reviews show the warning layout and hide the comment; other reviews do the
        // reverse. setVisibility(0) is View.VISIBLE.
        if (spoiler) {
            LinearLayout linearLayout = this.spoilerLayout;
            linearLayout.setVisibility(0);
            TextView textView = this.commentView;
            ViewExtensionsKt.hide(textView);
        } else {
            LinearLayout linearLayout3 = this.spoilerLayout;
            ViewExtensionsKt.hide(linearLayout3);
            TextView comment = this.commentView;
            comment.setVisibility(0);
        }

        MediaUtils mediaUtils = MediaUtils.INSTANCE;
        UserExtended user = review.getUser();
        String avatarUrl;
        Avatar images;
        HashMap<String, String> avatar;
        // A missing user, images object or avatar map leaves the URL null; otherwise the "full"
        // entry is used.
        if (user != null && (images = user.getImages()) != null && (avatar = images.getAvatar()) != null) {
            avatarUrl = avatar.get("full");
        } else {
            avatarUrl = null;
        }
        CircleImageView avatarView = this.userImageView;
        mediaUtils.loadPlaceholderImage(avatarUrl, avatarView);

        CircleImageView mUserImage = this.userImageView;
        UserExtended user2 = review.getUser();
        boolean vip = user2 != null && user2.getVip();
        // VIP users get a yellow ring around the avatar and everyone else gets white; a null user
        // counts as non-VIP.
        int borderColor = vip ? R.color.imdb_yellow : R.color.white;
        mUserImage.setBorderColor(ContextCompat.getColor(this.context, borderColor));

        // A rating of 8, for example, is shown as 8/10; without a rating the view is hidden.
        if (review.getUser_rating() == null) {
            TextView textView3 = this.ratingView;
            ViewExtensionsKt.hide(textView3);
        } else {
            TextView textView4 = this.ratingView;
            textView4.setVisibility(0);
            TextView textView5 = this.ratingView;
            textView5.setText(review.getUser_rating() + "/10");
        }
        TextView textView6 = this.userNameView;
        textView6.setText(mediaUtils.extendedDisplayName(review.getUser()));

        DateHelper dateHelper = DateHelper.INSTANCE;
        // A parseable creation date becomes relative text computed from its epoch milliseconds; an
        // unparseable one is shown as the raw string.
        if (dateHelper.parseOffsetDate(review.getCreatedAt()) != null) {
            TextView textView = this.timePostedView;
            textView.setText(TimeUnits.Companion.formatTimeAgo(Long.valueOf(dateHelper.parseOffsetDate(review.getCreatedAt()).getTime())));
        } else {
            TextView textView = this.timePostedView;
            textView.setText(review.getCreatedAt());
        }

        Markwon markdown = Markwon.create(this.context);
        TextView textView7 = this.commentView;
        markdown.setMarkdown(textView7, review.getComment());

        // Long comments are shown shortened to 150 characters.
        Markwon markdown2;
        String text;
        // For example, a 200-character comment shows its first 150 characters followed by an
        // ellipsis, and a 150-character one is shown whole. This second setMarkdown replaces the
        // text set just above.
        if (review.getComment().length() > 150) {
            markdown2 = Markwon.create(this.context);
            String start = review.getComment().substring(0, 150);
            text = Intrinsics.stringPlus(start, "\u2026");
        } else {
            markdown2 = Markwon.create(this.context);
            text = review.getComment();
        }
        TextView textView8 = this.commentView;
        markdown2.setMarkdown(textView8, text);
    }

    // Consumes clicks on the page itself.
    private static final void ignoreClick(View e) {
    }

    /**
     * These are the lambda targets for the listeners wired in instantiateItem; each forwards the
     * position the page was created with, not one looked up at tap time.
     */
    private static final void onCommentClick(ReviewPagerAdapter ts, int position, View it) {
        ts.listener.onCountChanged(position);
    }

    private static final void onAvatarClick(ReviewPagerAdapter ts, int position, View it) {
        ts.userClickListener.onProgressChanged(position);
    }

    private static final void onNameClick(ReviewPagerAdapter ts, int position, View it) {
        ts.userClickListener.onProgressChanged(position);
    }

    private static final void onTimeClick(ReviewPagerAdapter ts, int position, View it) {
        ts.userClickListener.onProgressChanged(position);
    }

    private static final void onShowSpoilerClick(ReviewPagerAdapter ts, int position, View it) {
        ts.listener.onCountChanged(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are keyed by their own root view, so object is the view returned from
        // instantiateItem, and the cast assumes that root is a CardView.
        container.removeView((CardView) object);
    }

    @Override
    public int getCount() {
        return this.reviews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only the root view that instantiateItem returned for it.
        return Intrinsics.areEqual(view, (CardView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater from = LayoutInflater.from(this.context);
        this.inflater = from;
        LayoutInflater mLayoutInflater = this.inflater;

        // Inflated without attaching to the container; the view is added explicitly at the end, as
        // PagerAdapter requires instantiateItem to do.
        View v = mLayoutInflater.inflate(R.layout.pager_item_trakt_review, container, false);
        View findViewById = v.findViewById(R.id.user_profile_name);
        this.userNameView = (TextView) findViewById;

        View findViewById2 = v.findViewById(R.id.user_profile_image);
        this.userImageView = (CircleImageView) findViewById2;

        View findViewById3 = v.findViewById(R.id.user_profile_time);
        this.timePostedView = (TextView) findViewById3;

        View findViewById4 = v.findViewById(R.id.user_review);
        this.commentView = (TextView) findViewById4;

        View findViewById5 = v.findViewById(R.id.user_rating);
        this.ratingView = (TextView) findViewById5;

        View findViewById6 = v.findViewById(R.id.user_review_linear_layout);
        this.reviewLayout = (LinearLayout) findViewById6;

        View findViewById7 = v.findViewById(R.id.spoiler_warning_layout);
        this.spoilerLayout = (LinearLayout) findViewById7;

        View findViewById8 = v.findViewById(R.id.btn_show_spoiler);
        this.showSpoilerButton = (Button) findViewById8;
        // Giving the root a no-op listener makes it clickable, so taps on empty areas of the card
        // stop at the page.
        v.setOnClickListener(clicked -> ignoreClick(clicked));

        bindReview(position);

        ReviewPagerAdapter adapter = this;
        TextView userComment = this.commentView;
        // Each listener captures position as an effectively final local, so building later pages
        // does not change what an earlier page reports.
        userComment.setOnClickListener(clicked -> onCommentClick(adapter, position, clicked));

        ImageView userImageView2 = this.userImageView;
        userImageView2.setOnClickListener(clicked -> onAvatarClick(adapter, position, clicked));

        TextView userName = this.userNameView;
        userName.setOnClickListener(clicked -> onNameClick(adapter, position, clicked));

        TextView userTimePosted = this.timePostedView;
        userTimePosted.setOnClickListener(clicked -> onTimeClick(adapter, position, clicked));

        Button btnShowSpoiler = this.showSpoilerButton;
        btnShowSpoiler.setOnClickListener(clicked -> onShowSpoilerClick(adapter, position, clicked));

        container.addView(v);
        return v;
    }

}
