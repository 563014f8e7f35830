/*
 * Shows a list of trailer strings in a RecyclerView. onCreateViewHolder inflates the trailer item
 * layout and records the parent's context in a field. It then hands the view, that context, the
 * whole trailer list and the callback to a TrailerViewHolder. onBindViewHolder sets only the
 * holder's poster image, from a thumbnail URL derived from the entry at that position.
 */
package com.briribex.movieshows.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.TitleCallback;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.viewholders.TrailerViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TrailerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * Held by reference, not copied. getItemCount reads its size on every call, so the caller's
     * later changes show up once the adapter is notified.
     */
    private List<String> trailers;
    private TitleCallback listener;

    public TrailerAdapter(List<String> trailerList, TitleCallback listener) {
        super();
        Intrinsics.checkNotNullParameter(trailerList, "trailerList");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.trailers = trailerList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context parentContext = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
        // The context field is set only here, so it stays null until the first holder is created.
        // The null check below throws if it is still unset.
        this.context = parentContext;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_trailer, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026m_trailer, parent, false)");
        Context holderContext = this.context;
        if (holderContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            holderContext = null;
        }
        return new TrailerViewHolder(view, holderContext, this.trailers, this.listener);
    }

    @Override
    public int getItemCount() {
        return this.trailers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Binding happens only when ViewExtensionsKt.isValidIndex accepts the position for this
        // list. Otherwise the holder keeps whatever it showed before.
        if (ViewExtensionsKt.isValidIndex(position, this.trailers)) {
            // The cast relies on onCreateViewHolder having built every holder. substringAfter
            // falls back to the whole entry when there is no '=': "v=abc" gives "abc", and "abc"
            // stays "abc".
            TrailerViewHolder holder = (TrailerViewHolder) viewHolder;
            // The thumbnail is built from the part of the entry after '='.
            MediaUtils.loadImage$default(MediaUtils.INSTANCE, MediaUtils.INSTANCE.youtubeThumbnailUrl(StringsKt.substringAfter(this.trailers.get(position), '=', this.trailers.get(position))), holder.getPosterView(), 0, null, 12, null);
        }

    }
}
