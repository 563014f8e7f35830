/*
 * Binds one region row: a name label and a switch that reflects the item's checked flag. The
 * holder keeps a reference to the adapter's list and reads the item by position in bind. A click
 * anywhere on the row reports the adapter position and the mode to the RangeCallback. The holder
 * never changes the item or the switch itself, so the checked state moves only when the list is
 * updated and the row is bound again.
 */
package com.briribex.movieshows.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.RangeCallback;
import com.briribex.movieshows.models.extras.MultiSelectModel;
import com.briribex.movieshows.async.ContentTypes;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.List;

public final class RegionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final Context context;
    private final RangeCallback listener;
    private final List<MultiSelectModel> items;
    private final int mode;
    private final SwitchMaterial checkBox;
    private final TextView nameView;

    public RegionViewHolder(View view, Context context2, RangeCallback rangeCallback, List<MultiSelectModel> list, int i) {
        super(view);
        this.context = context2;
        this.listener = rangeCallback;
        this.items = list;
        this.mode = i;
        View findViewById = view.findViewById(R.id.select_region_checkbox);
        this.checkBox = (SwitchMaterial) findViewById;
        View findViewById2 = view.findViewById(R.id.select_region_name);
        this.nameView = (TextView) findViewById2;
        // The whole row view is the click target, not only the switch.
        view.setOnClickListener(this);
    }

    /**
     * Shows a localized name for the common region codes, otherwise a display name from the code
     */
    public final void bind(int i) {
        TextView textView;
        String str;
        String choiceName = this.items.get(i).getChoiceName();
        // The nested hash-code tests act as a string switch on the region code. Each hash match is
        // confirmed with equals, so only the five listed codes get localized string resources.
        // Every other code, including one that merely shares a hash, goes to
        // ContentTypes.countryName.
        int hashCode = choiceName.hashCode();
        if (hashCode != 2142) {
            if (hashCode != 2252) {
                if (hashCode != 2267) {
                    if (hashCode != 2341) {
                        // For example, "US" takes this branch and shows R.string.usa, while "DE"
                        // passes every hash test and lands in the else branch below, which shows
                        // whatever countryName returns for it.
                        if (hashCode == 2718 && choiceName.equals("US")) {
                            textView = this.nameView;
                            str = this.context.getString(R.string.usa);
                        } else {
                            textView = this.nameView;
                            str = ContentTypes.INSTANCE.countryName(this.items.get(i).getChoiceName());
                        }
                    } else if (choiceName.equals("IN")) {
                        textView = this.nameView;
                        str = this.context.getString(R.string.india);
                    } else {
                        textView = this.nameView;
                        str = ContentTypes.INSTANCE.countryName(this.items.get(i).getChoiceName());
                    }
                } else if (choiceName.equals("GB")) {
                    textView = this.nameView;
                    str = this.context.getString(R.string.uk);
                } else {
                    textView = this.nameView;
                    str = ContentTypes.INSTANCE.countryName(this.items.get(i).getChoiceName());
                }
            } else if (choiceName.equals("FR")) {
                textView = this.nameView;
                str = this.context.getString(R.string.france);
            } else {
                textView = this.nameView;
                str = ContentTypes.INSTANCE.countryName(this.items.get(i).getChoiceName());
            }
        } else if (choiceName.equals("CA")) {
            textView = this.nameView;
            str = this.context.getString(R.string.canada);
        } else {
            textView = this.nameView;
            str = ContentTypes.INSTANCE.countryName(this.items.get(i).getChoiceName());
        }
        textView.setText(str);
        // The switch is set on every bind, so a recycled holder never keeps the previous row's
        // checked state.
        this.checkBox.setChecked(this.items.get(i).getChecked());
    }

    public final SwitchMaterial getCheckBox() {
        return this.checkBox;
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being removed
        // or a layout is pending; that value goes to the callback unchanged.
        this.listener.onRangeChanged(getAdapterPosition(), this.mode);
    }
}
