/*
 * Holds a single date text view and sets its text from a string on each bind.
 */
package com.briribex.movieshows.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;

public final class DateViewHolder extends RecyclerView.ViewHolder {
   private TextView dateView;

   public final void bindDate(String sDate) {
      // A null date clears whatever text the view already shows.
      if(sDate == null) {
         this.dateView.setText("");
         return;
      }

      this.dateView.setText(sDate);
   }

   public DateViewHolder(View view) {
      super(view);
      // The view is looked up once here. bindDate calls setText on the result, so the layout must
      // contain R.id.media_date.
      this.dateView = view.findViewById(R.id.media_date);
   }
}
