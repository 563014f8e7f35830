/*
 * Shows a translator's name and language in two text views and reports any tap on the row to a
 * HideListener with the adapter position. Binding only sets the two texts, so each call fully
 * replaces what a recycled row showed.
 */
package com.briribex.movieshows.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.models.TranslatorPerson;

/**
 * A TranslatorViewHolder displays a translator's name and language.
 */
public final class TranslatorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

    private final HideListener clickListener;
    private TextView nameView;
    private TextView languageView;

    public TranslatorViewHolder(View itemView, HideListener listener) {
        super(itemView);

        this.clickListener = listener;

        nameView = itemView.findViewById(R.id.translator_name);
        languageView = itemView.findViewById(R.id.translator_language);

        // Handle item clicks
        itemView.setOnClickListener(this);
    }

    /**
     * Binds a translator to the item view.
     *
     * @param translatorPerson the translator to show
     */
    public final void bindTranslator(TranslatorPerson translatorPerson) {
        nameView.setText(translatorPerson.getName());
        languageView.setText(translatorPerson.getLanguage());
    }

    @Override
    public void onClick(View view) {
        // Every tap on the row calls onHidden. clickListener is not checked for null here, so the
        // holder must be given a non-null listener.
        clickListener.onHidden(getAdapterPosition());
    }
}
