package com.briribex.movieshows.credits;

import com.briribex.movieshows.models.extras.Patron;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Contributors {
    public static final Contributors INSTANCE = new Contributors();

    private Contributors() {
    }

    private final String twitterUrl(String identifier) {
        return Intrinsics.stringPlus("https://twitter.com/", identifier);
    }

    /**
     * Patrons are fixed here, in this order; each carries the URL built by twitterUrl.
     */
    public final List<Patron> getPatrons() {
        String twitterUrl = twitterUrl("RobinHale");
        String twitterUrl2 = twitterUrl("CaseyLund");
        // 32 and 48 are default-parameter masks of the Patron constructor
        return CollectionsKt.listOf(new Patron("Robin Hale", "2020-04-03", twitterUrl, "robinhale", "https://robinhale.example/", null, 32, null), new Patron("Casey Lund", "2020-07-13", twitterUrl2, "caseylund", null, null, 48, null));
    }
}
