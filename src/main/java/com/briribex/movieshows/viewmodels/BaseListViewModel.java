/*
 * Keeps one initialized flag, false until a subclass sets it, as RatedMediaViewModel does at the
 * end of load.
 */
package com.briribex.movieshows.viewmodels;

import androidx.lifecycle.ViewModel;

public class BaseListViewModel extends ViewModel {
   private boolean initialized;

   public final boolean getInitialized() {
      return this.initialized;
   }

   protected final void setInitialized(boolean initialized) {
      this.initialized = initialized;
   }
}
