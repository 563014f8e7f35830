package com.briribex.movieshows.adapters.cast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u0;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.DeleteListener;
import com.briribex.movieshows.models.tmdb.people.PeopleImages;
import com.briribex.movieshows.async.ContentTypeDefaults;
import com.briribex.movieshows.viewholders.CreditViewHolder;

import kotlin.l0.d.o;

/**
 * Adapter for a person's images that shares one static diff callback across instances. Each row is
 * a CreditViewHolder built on the large credit layout.
 */
public final class PeopleImagesAdapter
        extends u0<PeopleImages, RecyclerView.e0> {

    private final DeleteListener listener;
    private Context context;

    public static final Companion Companion = new Companion(null);
    private static final PeopleImagesDiffCallback diffCallback = new PeopleImagesDiffCallback();

    public PeopleImagesAdapter(DeleteListener listener) {
        super(diffCallback);
        o.e(listener, "listener");
        this.listener = listener;
    }

    @Override
    public RecyclerView.e0 B(ViewGroup parent, int viewType) {
        o.e(parent, "parent");
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View container = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_credit_item_large, parent, false);
        o.d(container, "from(parent.context)\n   \u2026tem_large, parent, false)");
        Context parentContext = parent.getContext();
        o.d(parentContext, "parent.context");
        // The stored context is replaced with the parent's context every time a holder is created.
        this.context = parentContext;
        Context holderContext = this.context;
        if (holderContext == null) {
            o.q("context");
            holderContext = null;
        }
        int contentType = ContentTypeDefaults.INSTANCE.getDefaultContentType();
        DeleteListener deleteListener = this.listener;
        return new CreditViewHolder(container, holderContext, contentType, null, deleteListener, 8, null);
    }

    @Override
    public void z(RecyclerView.e0 holder, int position) {
        o.e(holder, "holder");
        // The item is read by holder.l() rather than by the position argument. A null item leaves
        // the row unbound.
        PeopleImages item = this.L(holder.l());
        if (item != null) {
            ((CreditViewHolder) holder).bindPerson(item);
        }
    }
}
