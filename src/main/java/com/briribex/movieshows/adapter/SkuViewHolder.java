/*
 * Binds one support offer row: the label is a localized prefix, a space, then the SKU's price.
 * Tapping the row reports its adapter position to the HideListener.
 */
package com.briribex.movieshows.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.briribex.movieshows.R;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.databinding.SingleRecyclerItemSupportBaseBinding;

public final class SkuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final SingleRecyclerItemSupportBaseBinding binding;
    private final Context context;
    private final HideListener listener;

    public SkuViewHolder(SingleRecyclerItemSupportBaseBinding binding, Context context2, HideListener hideListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context2;
        this.listener = hideListener;
        binding.getRoot().setOnClickListener(this);
    }

    public final void bind(SkuDetails skuDetails) {
        TextView textView = this.binding.supportText;
        StringBuilder sb = new StringBuilder();
        Context context2 = this.context;
        // If the context or the SkuDetails is null, StringBuilder appends the text "null" for that
        // part instead of throwing.
        sb.append(context2 == null ? null : context2.getString(R.string.support_with));
        sb.append(' ');
        sb.append(skuDetails != null ? skuDetails.getPrice() : null);
        textView.setText(sb.toString());
    }

    @Override
    public void onClick(View view) {
        // The position is taken at click time and may be NO_POSITION during removal; the listener
        // receives it unchanged.
        this.listener.onHidden(getAdapterPosition());
    }
}
