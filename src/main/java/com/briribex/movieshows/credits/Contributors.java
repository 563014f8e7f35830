/*
 * Supplies a fixed list of two Patron records built in code. The twitterUrl helper turns a handle
 * into a profile URL by putting the Twitter base address in front of it.
 */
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
        // The identifier is appended exactly as given, with no encoding or checks.
        return Intrinsics.stringPlus("https://twitter.com/", identifier);
    }

    /**
     * Builds new Patron objects and a new list on every call; nothing is cached.
     */
    public final List<Patron> getPatrons() {
        String twitterUrl = twitterUrl("RobinHale");
        String twitterUrl2 = twitterUrl("CaseyLund");
        // The user is left null (and the second patron has no other media URL)
        return CollectionsKt.listOf(new Patron("Robin Hale", "2020-04-03", twitterUrl, "robinhale", "https://robinhale.example/", null), new Patron("Casey Lund", "2020-07-13", twitterUrl2, "caseylund", null, null));
    }
}
