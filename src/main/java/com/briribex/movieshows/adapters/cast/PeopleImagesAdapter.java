/*
 * Shows a person's images as a RecyclerView list, diffing submitted lists with
 * PeopleImagesDiffCallback by file path. Each row inflates the large credit item layout into a
 * CreditViewHolder. The holder is built with the latest parent's context, the default content type
 * and the delete listener. Binding passes the row's PeopleImages to bindPerson.
 */
package com.briribex.movieshows.adapters.cast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.DeleteListener;
import com.briribex.movieshows.models.tmdb.people.PeopleImages;
import com.briribex.movieshows.async.ContentTypes.ContentTypeDefaults;
import com.briribex.movieshows.viewholders.CreditViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class PeopleImagesAdapter
        extends ListAdapter<PeopleImages, RecyclerView.ViewHolder> {

    /**
     * Passed to every CreditViewHolder created here.
     */
    private final DeleteListener listener;
    /**
     * Set on each onCreateViewHolder call from the parent, so it holds the most recent parent's
     * context and is unset before the first call.
     */
    private Context context;

    public static final Companion Companion = new Companion(null);
    /**
     * One shared diff callback instance serves every adapter instance.
     */
    private static final PeopleImagesDiffCallback diffCallback = new PeopleImagesDiffCallback();

    public PeopleImagesAdapter(DeleteListener listener) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View container = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_credit_item_large, parent, false);
        Intrinsics.checkNotNullExpressionValue(container, "from(parent.context)\n   \u2026tem_large, parent, false)");
        Context parentContext = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
        this.context = parentContext;
        Context holderContext = this.context;
        // context was assigned just above, so this uninitialized-property check does not throw
        // here.
        if (holderContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            holderContext = null;
        }
        int contentType = ContentTypeDefaults.INSTANCE.getDefaultContentType();
        DeleteListener deleteListener = this.listener;
        return new CreditViewHolder(container, holderContext, contentType, null, deleteListener, 8, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Looks the item up by the holder's current adapter position rather than the position
        // argument. The cast holds because onCreateViewHolder only creates CreditViewHolder
        // instances.
        PeopleImages item = this.getItem(holder.getAdapterPosition());
        if (item != null) {
            ((CreditViewHolder) holder).bindPerson(item);
        }
    }
}
