/*
 * Lists billing SKU offers in a RecyclerView, one support row per SkuDetails, built with view
 * binding. A null list shows as empty, and taps are reported through the HideListener with the row
 * position.
 */
package com.briribex.movieshows.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.databinding.SingleRecyclerItemSupportBaseBinding;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.List;

public final class SkuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<SkuDetails> skus;
    private final HideListener listener;

    @SuppressWarnings("unchecked")
    public SkuAdapter(List<? extends SkuDetails> skuDetails, HideListener onItemClick) {
        // The adapter only reads this list, so storing it with a fixed element type avoids
        // carrying the wildcard through the class.
        this.skus = (List<SkuDetails>) skuDetails;
        this.listener = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        SingleRecyclerItemSupportBaseBinding binding = SingleRecyclerItemSupportBaseBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new SkuViewHolder(binding, viewGroup.getContext(), this.listener);
    }

    @Override
    public int getItemCount() {
        List<SkuDetails> list = this.skus;
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Positions outside the list are skipped, and the holder's bind also accepts a null
        // SkuDetails.
        if (ViewExtensionsKt.isValidIndex(i, this.skus)) {
            SkuViewHolder skuViewHolder = (SkuViewHolder) holder;
            List<SkuDetails> list = this.skus;
            skuViewHolder.bind(list == null ? null : list.get(i));
        }
    }
}
