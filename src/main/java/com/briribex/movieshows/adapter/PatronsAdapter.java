/*
 * Shows patrons in a RecyclerView and fills in missing user data lazily. Each row is bound from
 * the patron as it stands. When the patron has no user yet, ResourceLauncher starts
 * PatronLoadCoroutine on the main dispatcher, with PatronActionLambda as the follow-up that calls
 * notifyItemChanged for that position, so the row rebinds once the data arrives. All holders share
 * the hide and progress listeners passed in.
 */
package com.briribex.movieshows.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ProgressListener;
import com.briribex.movieshows.models.extras.Patron;
import com.briribex.movieshows.async.ResourceLauncher;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.viewholders.PatronViewHolder;

import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class PatronsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by a new CachedApiClients each time a view holder is created, so it always belongs
     * to the most recent creation; the static getProgressDialog exposes it outside the instance.
     */
    private CachedApiClients progressDialog;
    private final List<Patron> patrons;
    private final HideListener onItemClick;
    private final ProgressListener onPatronClick;

    public PatronsAdapter(List<Patron> list, HideListener hideListener, ProgressListener progressListener) {
        this.patrons = list;
        this.onItemClick = hideListener;
        this.onPatronClick = progressListener;
    }

    public static final CachedApiClients getProgressDialog(PatronsAdapter patronsAdapter) {
        return patronsAdapter.progressDialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        this.progressDialog = new CachedApiClients(context, 0, 0, 6, null);
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_recycler_item_patron, viewGroup, false);
        Context context2 = viewGroup.getContext();
        HideListener hideListener = this.onItemClick;
        ProgressListener progressListener = this.onPatronClick;
        return new PatronViewHolder(inflate, hideListener, progressListener, context2);
    }

    @Override
    public int getItemCount() {
        return this.patrons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // isValidIndex rejects positions outside the list before the holder is cast and bound.
        if (ViewExtensionsKt.isValidIndex(i, this.patrons)) {
            PatronViewHolder patronViewHolder = (PatronViewHolder) holder;
            Patron patron = this.patrons.get(i);
            patronViewHolder.bindPatron(patron);
            // A patron with no user is bound first, so the row appears at once, and it is
            // refreshed when loading finishes. If the user is still null at a later rebind, the
            // load is launched again.
            if (patron.getUser() == null) {
                // load the missing user on the main dispatcher, then refresh this row
                ResourceLauncher resourceLauncher = ResourceLauncher.INSTANCE;
                MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
                ResourceLauncher.launch$default(resourceLauncher, new PatronActionLambda(this, i), new PatronLoadCoroutine(patron, this), dispatcher, null, null, 24, null);
            }
        }
    }
}
