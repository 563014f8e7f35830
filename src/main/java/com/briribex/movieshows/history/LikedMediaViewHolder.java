/*
 * Binds one row of the liked-items list in one of two modes. bindComment fills it from a liked
 * comment: rendered markdown, an optional x/10 rating, and the commenter's avatar and name.
 * bindList fills it from a liked custom list: title, privacy label, owner, and a comment button
 * only when comments are allowed. Both methods first collapse the row when the item is marked
 * deleted; otherwise they restore its size and set every view whose visibility differs between the
 * modes, so a holder reused from the other mode shows the right controls. A single onClick handles
 * the row and its four child controls, maps the view id to one of five callbacks, and passes each
 * the adapter position.
 */
package com.briribex.movieshows.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.text.PrecomputedTextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.databinding.SingleRecyclerLikedMediaBinding;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ProgressCallback;
import com.briribex.movieshows.base.RatingListener;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.base.UpdateCallback;
import com.briribex.movieshows.async.DateHelper;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.util.TimeUnits;
import com.briribex.movieshows.models.trakt.postResponse.CustomList;
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;
import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia;
import com.briribex.movieshows.models.trakt.user.Avatar;
import com.briribex.movieshows.models.trakt.user.UserExtended;

import de.hdodenhof.circleimageview.CircleImageView;

import io.noties.markwon.Markwon;

import java.util.HashMap;
import java.util.Locale;

/**
 * Provide views to RecyclerView with data from a liked comment or list.
 */
public final class LikedMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  private final SingleRecyclerLikedMediaBinding binding;
  private final Context context;
  /**
   * Shared markdown renderer, used only to turn comment bodies into styled text in bindComment.
   */
  private final Markwon markdown;

  private SharedPreferences preferences;
  /**
   * Each callback is invoked from onClick with the adapter position. Which control fires which
   * callback is decided there, not by these field names.
   */
  private SyncListener hideListener;
  private HideListener itemListener;
  private ProgressCallback userListener;
  private RatingListener commentListener;
  private UpdateCallback infoItemListener;

  /**
   * Initialize the view holder and set the onClick listener for each liked media item.
   *
   * @param binding The binding used for this view holder
   */
  public LikedMediaViewHolder(SingleRecyclerLikedMediaBinding binding, Context mContext,
      Markwon markdown, SyncListener hideListener, ProgressCallback userListener,
      RatingListener commentListener, HideListener itemListener,
      UpdateCallback infoItemListener) {
    super(binding.getRoot());

    this.binding = binding;
    this.context = mContext;
    this.markdown = markdown;
    this.hideListener = hideListener;
    this.userListener = userListener;
    this.commentListener = commentListener;
    this.itemListener = itemListener;
    this.infoItemListener = infoItemListener;

    // The root and the four controls below share this listener, and onClick tells them apart by
    // view id.
    binding.getRoot().setOnClickListener(this);

    binding.userDetailsLayout.setOnClickListener(this);
    binding.hideButton.setOnClickListener(this);
    binding.btnComment.setOnClickListener(this);
    binding.btnDetail.setOnClickListener(this);

    preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    // Any theme id other than 777 tints the hide icon white; 777 tints it with colorPrimary.
    boolean isTheme = MediaUtils.INSTANCE.themeId(mContext, preferences) != 777;
    binding.hideButton.getDrawable().setTint(ContextCompat.getColor(mContext, isTheme ? R.color.white : R.color.colorPrimary));
  }

  public final void bindComment(LikedMedia likedMedia) {
    // A null item is not treated as deleted, so it takes the else branch, where the null checks
    // yield null or empty values.
    if (likedMedia == null ? false : likedMedia.isDeleted()) {
      binding.getRoot().setVisibility(View.GONE);
      // GONE plus zero-size layout params makes the deleted row take no space in the list.
      binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(0, 0));
    } else {
      binding.getRoot().setVisibility(View.VISIBLE);
      // Full size must be restored here because a recycled holder may still carry the zero-size
      // params from an earlier deleted item.
      binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
      TextView listName = binding.listName;
      // Comment mode hides the list title and detail button and shows the description and comment
      // button. bindList does the reverse, so each mode must set all four.
      ViewExtensionsKt.hide(listName);

      AppCompatTextView listDesc = binding.listDesc;
      ViewExtensionsKt.show2(listDesc);

      ViewExtensionsKt.hide(binding.btnDetail);

      ViewExtensionsKt.show2(binding.btnComment);

      Integer rating = null;
      CommentExtended commentExtended = likedMedia == null ? null : likedMedia.getComment();
      if (commentExtended != null) {
        rating = commentExtended.getUser_rating();
      }

      // The privacy view is reused to show the rating, e.g. a user rating of 8 becomes "8/10".
      // With no rating it is hidden.
      if (rating == null) {
        TextView privacyView = binding.listPrivacy;
        ViewExtensionsKt.hide(privacyView);
      } else {
        TextView privacyView = binding.listPrivacy;
        ViewExtensionsKt.show2(privacyView);
        binding.listPrivacy.setText(likedMedia.getComment().getUser_rating() + "/10");
      }

      MediaUtils mediaUtils = MediaUtils.INSTANCE;
      String avatar = null;
      CommentExtended comment = likedMedia == null ? null : likedMedia.getComment();
      UserExtended user = comment == null ? null : comment.getUser();
      Avatar images = user == null ? null : user.getImages();
      HashMap<String, String> avar = images == null ? null : images.getAvatar();

      // Only the "full" avatar entry is used; without it a null URL is passed to
      // loadPlaceholderImage.
      if (avar != null)
        avatar = avar.get("full");

      CircleImageView profileImage = binding.userProfileImage;
      mediaUtils.loadPlaceholderImage(avatar, profileImage);

      CircleImageView profileBorder = binding.userProfileImage;
      CommentExtended comment2 = likedMedia == null ? null : likedMedia.getComment();
      UserExtended user2 = comment2 == null ? null : comment2.getUser();
      // VIP commenters get an imdb_yellow avatar border and everyone else gets white; a missing
      // user counts as non-VIP.
      boolean vip = user2 == null ? false : user2.getVip();

      profileBorder.setBorderColor(vip ? ContextCompat.getColor(context, R.color.imdb_yellow)
          : ContextCompat.getColor(context, R.color.white));

      Markwon markwon = markdown;

      CommentExtended comment3 = likedMedia == null ? null : likedMedia.getComment();
      String commentText = comment3 == null ? null : comment3.getComment();
      // Falling back to an empty string means toMarkdown is never handed null.
      if (commentText == null)
        commentText = "";

      // The comment is rendered once, and the same Spanned feeds both the precomputed text future
      // and the direct setText below.
      Spanned spanned = markwon.toMarkdown(commentText);
      AppCompatTextView description = binding.listDesc;
      description.setTextFuture(PrecomputedTextCompat.getTextFuture(spanned, description.getTextMetricsParamsCompat(), null));

      TextView descriptionText = binding.listDesc;

      CommentExtended comment5 = likedMedia == null ? null : likedMedia.getComment();
      // When a comment object exists, the rendered text is also set directly right after the
      // future is assigned; otherwise the description is set to null.
      descriptionText.setText(comment5 == null ? null : spanned);

      // The liked_at value is parsed as an offset date, and its epoch millis are formatted as a
      // relative time.
      binding.likedAtTime.setText(TimeUnits.Companion
          .formatTimeAgo(DateHelper.INSTANCE.parseOffsetDate(likedMedia == null ? null : likedMedia.getLiked_at())
              .getTime()));

      TextView profileName = binding.userProfileName;
      UserExtended user3 = null;
      CommentExtended comment6 = likedMedia == null ? null : likedMedia.getComment();
      if (comment6 != null) user3 = comment6.getUser();

      // With no comment, user3 stays null and extendedDisplayName receives null.
      profileName.setText(mediaUtils.extendedDisplayName(user3));
    }
  }

  public final void bindList(LikedMedia likedMedia) {
    if (likedMedia == null ? false : likedMedia.isDeleted()) {
      binding.getRoot().setVisibility(View.GONE);
      binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(0, 0));
    } else {
      binding.getRoot().setVisibility(View.VISIBLE);
      binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

      // List mode shows the privacy label and title, hides the description, and shows the detail
      // button. The comment button depends on allow_comments further down.
      TextView privacyView = binding.listPrivacy;
      ViewExtensionsKt.show2(privacyView);

      TextView listName = binding.listName;
      ViewExtensionsKt.show2(listName);

      AppCompatTextView listDesc = binding.listDesc;
      ViewExtensionsKt.hide(listDesc);

      ViewExtensionsKt.show2(binding.btnDetail);

      String details = context.getString(R.string.details);
      // Locale.ROOT keeps the lowercase result independent of the device locale, which matters for
      // languages with special casing rules.
      String detailsLower = details.toLowerCase(Locale.ROOT);
      binding.btnDetail.setText(detailsLower);

      String privacy = null;
      CustomList customList = likedMedia == null ? null : likedMedia.getList();
      if (customList != null) privacy = customList.getPrivacy();

      // Each hash check is followed by equals on the literal, so only exactly "public", "friends"
      // or "private" set a label; null or any other value leaves the text empty.
      binding.listPrivacy.setText(null);
      if (privacy != null) {
        int hashCode = privacy.hashCode();
        if (hashCode != -977423767) {
          if (hashCode != -600094315) {
            if (hashCode == -314497661 && privacy.equals("private")) {
              binding.listPrivacy.setText(context.getString(R.string.private_text));
            }
          } else if (privacy.equals("friends")) {
            binding.listPrivacy.setText(context.getString(R.string.friends_text));
          }
        } else if (privacy.equals("public")) {
          binding.listPrivacy.setText(context.getString(R.string.public_text));
        }
      }

      MediaUtils mediaUtils = MediaUtils.INSTANCE;
      String avatar = null;
      CustomList list = likedMedia == null ? null : likedMedia.getList();
      UserExtended user = list == null ? null : list.getUser();
      Avatar images = user == null ? null : user.getImages();
      HashMap<String, String> avatar2 = images == null ? null : images.getAvatar();

      if (avatar2 != null)
        avatar = avatar2.get("full");

      CircleImageView profileImage = binding.userProfileImage;
      mediaUtils.loadPlaceholderImage(avatar, profileImage);

      CustomList customList2 = likedMedia == null ? null : likedMedia.getList();
      // A missing list counts as not allowing comments, so the comment button is hidden.
      boolean comments = customList2 == null ? false : customList2.getAllow_comments();

      if (comments) {
        Button commentButton = binding.btnComment;
        ViewExtensionsKt.show2(commentButton);
      } else {
        Button commentButton = binding.btnComment;
        ViewExtensionsKt.hide(commentButton);
      }
      TextView titleView = binding.listName;

      CustomList list2 = likedMedia == null ? null : likedMedia.getList();
      // A missing list sets the title to null, which clears any text left from a previous bind.
      titleView.setText(list2 == null ? null : list2.getTitle());

      binding.likedAtTime.setText(TimeUnits.Companion
          .formatTimeAgo(DateHelper.INSTANCE.parseOffsetDate(likedMedia == null ? null : likedMedia.getLiked_at())
              .getTime()));

      TextView profileName = binding.userProfileName;
      UserExtended user2 = null;
      CustomList list3 = likedMedia == null ? null : likedMedia.getList();
      if (list3 != null) user2 = list3.getUser();

      // The owner's display name comes from the list's user, or from null when there is no list.
      profileName.setText(mediaUtils.extendedDisplayName(user2));
    }
  }

  @Override public void onClick(View view) {
    // A null view yields a null id, which fails every check and falls through to itemListener.
    Integer id = view == null ? null : view.getId();
    // Each id is checked in turn: user_details_layout, hide_liked_media_item, btn_comment, then
    // btn_detail. The first match picks the callback.
    if (id == null || id.intValue() != R.id.user_details_layout) {
      if (id == null || id.intValue() != R.id.hide_liked_media_item) {
        if (id == null || id.intValue() != R.id.btn_comment) {
          if (id == null || id.intValue() != R.id.btn_detail) {
            // Any other id, including the row root itself, goes to itemListener.onHidden.
            itemListener.onHidden(getAdapterPosition());
          } else {
            infoItemListener.onUpdated(getAdapterPosition());
          }
        } else {
          commentListener.onRatingSelected(getAdapterPosition());
        }
      } else {
        hideListener.onSynced(getAdapterPosition());
      }
    } else {
      userListener.onProgressChanged(getAdapterPosition());
    }
  }
}
