/*
 * Holds the views of a sort and filter panel: a title, year and genre chip groups with their
 * horizontal scroll views, twelve sort chips with default, ascending and descending radio buttons,
 * five filter chips with a filter radio and a radio group, and apply and reset buttons. Its one
 * protected constructor only stores the references that a subclass passes in, so every field is
 * final and set exactly once.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSortFilterBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView filterTitle;
    @NonNull
    public final com.google.android.material.chip.ChipGroup genreChipGroup;
    @NonNull
    public final com.google.android.material.chip.ChipGroup yearChipGroup;
    @NonNull
    public final android.widget.HorizontalScrollView genreScrollView;
    @NonNull
    public final android.widget.HorizontalScrollView yearScrollView;
    @NonNull
    public final android.widget.LinearLayout sortContainer;
    /**
     * The three sort radio buttons are separate fields; nothing in this class groups them or keeps
     * only one checked.
     */
    @NonNull
    public final android.widget.RadioButton sortDefaultRadio;
    /**
     * All twelve sort chips share one type, so a subclass that passes them out of order still
     * compiles and simply attaches the wrong chip to each name.
     */
    @NonNull
    public final com.google.android.material.chip.Chip sortChip1;
    @NonNull
    public final com.google.android.material.chip.Chip sortChip10;
    @NonNull
    public final com.google.android.material.chip.Chip sortChip11;
    @NonNull
    public final com.google.android.material.chip.Chip sortChip12;
    @NonNull
    public final com.google.android.material.chip.Chip sortChip2;
    @NonNull
    public final com.google.android.material.chip.Chip sortChip3;
    @NonNull
    public final com.google.android.material.chip.Chip sortChip4;
    @NonNull
    public final com.google.android.material.chip.Chip sortChip5;
    @NonNull
    public final com.google.android.material.chip.Chip sortChip6;
    @NonNull
    public final com.google.android.material.chip.Chip sortChip7;
    @NonNull
    public final com.google.android.material.chip.Chip sortChip8;
    @NonNull
    public final com.google.android.material.chip.Chip sortChip9;
    @NonNull
    public final android.widget.RadioButton sortRadioAscending;
    @NonNull
    public final android.widget.RadioButton sortRadioDescending;
    /**
     * The five filter chips work the same way as the sort chips: each name holds whichever chip
     * was passed in that position.
     */
    @NonNull
    public final com.google.android.material.chip.Chip filterChip1;
    @NonNull
    public final com.google.android.material.chip.Chip filterChip2;
    @NonNull
    public final com.google.android.material.chip.Chip filterChip3;
    @NonNull
    public final com.google.android.material.chip.Chip filterChip4;
    @NonNull
    public final com.google.android.material.chip.Chip filterChip5;
    @NonNull
    public final android.widget.RadioButton filterRadio;
    /**
     * radioGroup is stored alongside filterRadio, sortDefaultRadio and the two sort direction
     * buttons; which of them it contains is set by the layout, not here.
     */
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    /**
     * Both buttons are plain references; this class attaches no click listeners.
     */
    @NonNull
    public final android.widget.Button applyButton;
    @NonNull
    public final android.widget.Button resetButton;

    /**
     * Arguments must follow this parameter order: title, genre group, year group, genre scroll,
     * year scroll, sort container, default radio, sortChip1 to sortChip12 in numeric order,
     * ascending, descending, filterChip1 to filterChip5, filterRadio, radioGroup, apply, reset.
     */
    protected FragmentSortFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView filterTitle
        , com.google.android.material.chip.ChipGroup genreChipGroup
        , com.google.android.material.chip.ChipGroup yearChipGroup
        , android.widget.HorizontalScrollView genreScrollView
        , android.widget.HorizontalScrollView yearScrollView
        , android.widget.LinearLayout sortContainer
        , android.widget.RadioButton sortDefaultRadio
        , com.google.android.material.chip.Chip sortChip1
        , com.google.android.material.chip.Chip sortChip2
        , com.google.android.material.chip.Chip sortChip3
        , com.google.android.material.chip.Chip sortChip4
        , com.google.android.material.chip.Chip sortChip5
        , com.google.android.material.chip.Chip sortChip6
        , com.google.android.material.chip.Chip sortChip7
        , com.google.android.material.chip.Chip sortChip8
        , com.google.android.material.chip.Chip sortChip9
        , com.google.android.material.chip.Chip sortChip10
        , com.google.android.material.chip.Chip sortChip11
        , com.google.android.material.chip.Chip sortChip12
        , android.widget.RadioButton sortRadioAscending
        , android.widget.RadioButton sortRadioDescending
        , com.google.android.material.chip.Chip filterChip1
        , com.google.android.material.chip.Chip filterChip2
        , com.google.android.material.chip.Chip filterChip3
        , com.google.android.material.chip.Chip filterChip4
        , com.google.android.material.chip.Chip filterChip5
        , android.widget.RadioButton filterRadio
        , android.widget.RadioGroup radioGroup
        , android.widget.Button applyButton
        , android.widget.Button resetButton
    ) {
        // The local field count goes straight to ViewDataBinding; the assignments below do no null
        // checks despite @NonNull.
        super(_bindingComponent, _root, _localFieldCount);
        this.filterTitle = filterTitle;
        this.genreChipGroup = genreChipGroup;
        this.yearChipGroup = yearChipGroup;
        this.genreScrollView = genreScrollView;
        this.yearScrollView = yearScrollView;
        this.sortContainer = sortContainer;
        this.sortDefaultRadio = sortDefaultRadio;
        this.sortChip1 = sortChip1;
        this.sortChip2 = sortChip2;
        this.sortChip3 = sortChip3;
        this.sortChip4 = sortChip4;
        this.sortChip5 = sortChip5;
        this.sortChip6 = sortChip6;
        this.sortChip7 = sortChip7;
        this.sortChip8 = sortChip8;
        this.sortChip9 = sortChip9;
        this.sortChip10 = sortChip10;
        this.sortChip11 = sortChip11;
        this.sortChip12 = sortChip12;
        this.sortRadioAscending = sortRadioAscending;
        this.sortRadioDescending = sortRadioDescending;
        this.filterChip1 = filterChip1;
        this.filterChip2 = filterChip2;
        this.filterChip3 = filterChip3;
        this.filterChip4 = filterChip4;
        this.filterChip5 = filterChip5;
        this.filterRadio = filterRadio;
        this.radioGroup = radioGroup;
        this.applyButton = applyButton;
        this.resetButton = resetButton;
    }

}
