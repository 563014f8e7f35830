/*
 * Lists TranslatorPerson entries in a RecyclerView. Every holder is built from the translator item
 * layout with the one shared HideListener. onBindViewHolder passes the person at that position to
 * TranslatorViewHolder.bindTranslator.
 */
package com.briribex.movieshows.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.models.TranslatorPerson;
import com.briribex.movieshows.viewholders.TranslatorViewHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TranslatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's ArrayList, held by reference. The adapter only reads it, so later changes
     * appear after a notify.
     */
    private final ArrayList<TranslatorPerson> persons;
    private final HideListener listener;

    public TranslatorAdapter(ArrayList<TranslatorPerson> list, HideListener listener) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.persons = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.single_recycler_item_translator, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new TranslatorViewHolder(view, this.listener);
    }

    @Override
    public int getItemCount() {
        return this.persons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions outside 0..size-1 are skipped and leave the holder unchanged. With three
        // persons, position 3 binds nothing.
        if ((position >= 0 && position < this.persons.size())) {
            TranslatorViewHolder translatorHolder = (TranslatorViewHolder) holder;
            TranslatorPerson person = this.persons.get(position);
            Intrinsics.checkNotNullExpressionValue(person, "list[position]");
            translatorHolder.bindTranslator(person);
        }

    }

}
