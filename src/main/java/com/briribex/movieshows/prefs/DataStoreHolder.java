/*
 * Gives the package one shared preferences DataStore. A static delegate from preferencesDataStore
 * is read through a property reference, and accessDataStore hands the result to FilterPrefs, whose
 * getters and setters all call it. The delegate's scope runs on the IO dispatcher with a
 * SupervisorJob, so one failed child job does not cancel the others.
 */
package com.briribex.movieshows.prefs;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class DataStoreHolder {
   /**
    * Property reference passed to the delegate's getValue as its KProperty argument; the array
    * holds a single entry, at index 0.
    */
   static final KProperty<Object>[] dataStoreProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(DataStoreHolder.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1))};
   // preferences DataStore named "dataStoreKey", with default corruption handler, migrations and scope
   private static final ReadOnlyProperty<Context, DataStore<Preferences>> dataStoreDelegate = PreferenceDataStoreDelegateKt.preferencesDataStore("dataStoreKey", null, context -> java.util.Collections.emptyList(), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));

   /**
    * Public entry point that takes any Context. The preferencesDataStore delegate creates the
    * store on first access and returns that same instance on later calls.
    */
   public static final DataStore accessDataStore(Context context) {
      return getDataStore(context);
   }

   private static final DataStore<Preferences> getDataStore(Context context) {
      // Reads the delegate with the given Context and the property reference at index 0, then
      // casts the result to DataStore.
      return (DataStore) dataStoreDelegate.getValue(context, dataStoreProperties[0]);
   }
}
