/*
 * Shows a list of CustomList items in a RecyclerView and picks a row layout from each item's
 * content type. getItemViewType reports the item's type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder casts the holder back to that class to fill it.
 * Custom-list rows get the item-click listener and checkable rows get the toggle listener, so the
 * matching listener must be non-null before such a row is created. Any other type becomes a footer
 * row that is never bound.
 */
package com.briribex.movieshows.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.CountsListener;
import com.briribex.movieshows.base.ListToggleListener;
import com.briribex.movieshows.models.trakt.postResponse.CustomList;
import com.briribex.movieshows.async.ContentTypes;
import com.briribex.movieshows.viewholders.CustomListViewHolder;
import com.briribex.movieshows.viewholders.ListViewHolder;
import com.briribex.movieshows.viewholders.PlainViewHolder;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomListAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   /**
    * The caller's list is stored, not copied, and count, type and bind all read it directly.
    */
   private List<CustomList> customLists;
   private final CountsListener onItemClick;
   private final ListToggleListener onCheckClick;
   public CustomListAdapter(List<CustomList> data, CountsListener listener, ListToggleListener listener2) {
      super();
      Intrinsics.checkNotNullParameter(data, "data");
      this.customLists = data;
      this.onItemClick = listener;
      this.onCheckClick = listener2;
   }

   // Constructor for Kotlin default arguments; bits of defaultsMask select which listeners fall back to null.
   public CustomListAdapter(List data, CountsListener listener, ListToggleListener listener2, int defaultsMask, DefaultConstructorMarker marker) {
      // Example: mask 6 (bits 2 and 4) drops both listeners, so the adapter can then only create
      // footer rows without failing.
      this(data, (defaultsMask & 2) != 0 ? null : listener, (defaultsMask & 4) != 0 ? null : listener2);
   }

   @Override
   public int getItemCount() {
      return customLists.size();
   }

   @Override
   public int getItemViewType(int position) {
      // The stored content type is also the view type, so onCreateViewHolder and onBindViewHolder
      // take the same branch for a given item.
      return customLists.get(position).getContentType();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      ContentTypes contentTypes = ContentTypes.INSTANCE;
      RecyclerView.ViewHolder holder;
      if (viewType == contentTypes.getCustomListType()) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_custom_list, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026stom_list, parent, false)");
         Context context = parent.getContext();
         CountsListener listener = onItemClick;
         // Fails here if the adapter was built without an item-click listener and the list holds a
         // custom-list item.
         Intrinsics.checkNotNull(listener);
         Intrinsics.checkNotNullExpressionValue(context, "context");
         holder = new ListViewHolder(view, context, 0, listener);
      } else if (viewType == contentTypes.getCheckableType()) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_checkable, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026checkable, parent, false)");
         Context context = parent.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "parent.context");
         ListToggleListener listener = onCheckClick;
         // Checkable items have the same rule for the toggle listener.
         Intrinsics.checkNotNull(listener);
         holder = new CustomListViewHolder(view, context, listener);
      } else {
         // Any type not matched above, including unknown values, falls through to the footer
         // layout.
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_footer, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026em_footer, parent, false)");
         holder = new PlainViewHolder(view);
      }

      return holder;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Out-of-range positions are skipped instead of throwing.
      if (position >= 0 && position < this.customLists.size()) {
         int viewType = holder.getItemViewType();
         ContentTypes contentTypes = ContentTypes.INSTANCE;
         // This branches on the holder's own view type rather than the item's, so each cast
         // matches the class created for that type; footer holders match neither branch and are
         // left unbound.
         if (viewType == contentTypes.getCustomListType()) {
            ((ListViewHolder) holder).bindCustomList(customLists.get(position));
         } else if (viewType == contentTypes.getCheckableType()) {
            ((CustomListViewHolder) holder).bind(customLists.get(position));
         }

      }
   }

}
