package com.briribex.movieshows.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Refreshes the patron row at the given position once its data is loaded
 */
final class PatronActionLambda extends Lambda implements Function0 {
    final PatronsAdapter adapter;
    final int position;

    PatronActionLambda(PatronsAdapter patronsAdapter, int i) {
        super(0);
        this.adapter = patronsAdapter;
        this.position = i;
    }

    /**
     * The position is captured at launch. The refresh targets that index, even if the list has
     * shifted since.
     */
    public final void execute() {
        this.adapter.notifyItemChanged(this.position);
    }

    @Override
    public Object invoke() {
        // Returns Unit to meet the Function0 contract.
        execute();
        return Unit.INSTANCE;
    }
}
