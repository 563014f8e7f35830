/*
 * Shows an error row whose retry button reports the row's adapter position to a PlayListener
 * through onPlayed. The holder registers itself as the button's click handler in the constructor.
 */
package com.briribex.movieshows.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.PlayListener;
import com.briribex.movieshows.databinding.SingleRecyclerItemErrorRetryBinding;

public final class RetryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final PlayListener retryListener;

    public RetryViewHolder(SingleRecyclerItemErrorRetryBinding binding, PlayListener retryClick) {
        super(binding.getRoot());
        this.retryListener = retryClick;
        binding.retryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener is called only when the clicked view's id is R.id.retry_btn; clicks from
        // any other id are ignored.
        if (view != null ? view.getId() == R.id.retry_btn : false) {
            retryListener.onPlayed(getAdapterPosition());
        }
    }
}
