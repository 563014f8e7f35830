/*
 * Empty class holding nothing; outside code builds it only through the marker constructor.
 */
package com.briribex.movieshows.liked.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StaticHolder2 {
    private StaticHolder2() {}

    public StaticHolder2(DefaultConstructorMarker marker) {
        this();
    }
}
