/*
 * Holds only constructors: a private one, and a public one that takes a Kotlin
 * DefaultConstructorMarker and delegates to it.
 */
package com.briribex.movieshows.liked.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StaticHolder {
   private StaticHolder() {
   }

   public StaticHolder(DefaultConstructorMarker marker) {
      this();
   }
}
