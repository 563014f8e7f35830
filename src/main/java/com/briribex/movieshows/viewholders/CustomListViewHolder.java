/*
 * Binds one custom list row (title, creation time, item count, privacy text and a check box) and
 * reports taps. The constructor looks up the views once and makes the holder the row's click
 * listener. bind copies a CustomList into those views. onClick passes the ListToggleListener the
 * row's adapter position and the check state the tap is about to produce, then flips the box.
 */
package com.briribex.movieshows.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.ListToggleListener;
import com.briribex.movieshows.models.trakt.postResponse.CustomList;
import com.briribex.movieshows.async.DateHelper;
import com.briribex.movieshows.util.TimeUnits;
import com.google.android.material.chip.Chip;

public final class CustomListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
   private final TextView titleView;
   private final TextView subtitleView;
   private final Chip countChip;
   private final Chip privacyChip;
   private final CheckBox checkBox;
   private final Context context;
   private final ListToggleListener listener;

   /**
    * Also fills the count chip: an item count of 3 becomes "3 " followed by the localized items
    * string. The privacy value must not be null, because hashCode is called on it.
    */
   private final void bindPrivacy(CustomList list) {
      this.countChip.setText(list.getItem_count() + " " + this.itemView.getContext().getString(R.string.items));
      String privacy = list.getPrivacy();
      String privacyText;
      // Known privacy values are shown localized, anything else as is
      switch(privacy.hashCode()) {
      // The case values only narrow the choice and equals decides, so a different string that
      // lands on the same case falls back to the raw privacy text.
      case -977423767:
         if (privacy.equals("public")) {
            privacyText = this.context.getString(R.string.public_text);
            break;
         }
         privacyText = list.getPrivacy();
         break;
      case -600094315:
         if (privacy.equals("friends")) {
            privacyText = this.context.getString(R.string.friends_text);
            break;
         }

         privacyText = list.getPrivacy();
         break;
      case -314497661:
         if (privacy.equals("private")) {
            privacyText = this.context.getString(R.string.private_text);
            break;
         }

         privacyText = list.getPrivacy();
         break;
      default:
         privacyText = list.getPrivacy();
      }

      this.privacyChip.setText(privacyText);
   }

   public final void bind(CustomList customList) {
      this.checkBox.setChecked(customList.isSelected());
      this.titleView.setText(customList.getTitle());
      // A created-at string that parseOffsetDate turns into a date is shown as relative time from
      // its millisecond value. One it returns null for is shown as the raw string.
      this.subtitleView.setText(DateHelper.INSTANCE.parseOffsetDate(customList.getCreatedAt())
                                      != null ? TimeUnits.Companion.formatTimeAgo(Long.valueOf(DateHelper.INSTANCE.parseOffsetDate(customList.getCreatedAt()).getTime())) : customList.getCreatedAt());
      this.bindPrivacy(customList);
   }

   @Override
   public void onClick(View view) {
      // The negated current state is sent before the box changes, so the value passed matches what
      // the box shows after the next line. getAdapterPosition can be RecyclerView.NO_POSITION when
      // the holder is not bound to an item.
      this.listener.onListToggled(this.getAdapterPosition(), !this.checkBox.isChecked());
      this.checkBox.setChecked(!this.checkBox.isChecked());
   }

   public CustomListViewHolder(View itemView, Context context, ListToggleListener listener) {
      super(itemView);
      this.context = context;
      this.listener = listener;
      this.titleView = (TextView)itemView.findViewById(R.id.item_title);
      this.subtitleView = (TextView)itemView.findViewById(R.id.item_subtitle);
      this.countChip = (Chip)itemView.findViewById(R.id.item_count);
      this.privacyChip = (Chip)itemView.findViewById(R.id.list_privacy);
      this.checkBox = (CheckBox)itemView.findViewById(R.id.item_check_box);
      itemView.setOnClickListener(this);
      this.checkBox.setChecked(false);
   }
}
