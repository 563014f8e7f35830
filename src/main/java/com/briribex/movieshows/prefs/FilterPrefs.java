/*
 * Reads and writes filter and sort settings in the shared preferences DataStore obtained through
 * DataStoreHolder. Each setter hands a small writer object or lambda to PreferencesKt.edit, which
 * applies it to the store's mutable preferences in one transaction and suspends until the write
 * completes. Each getter wraps the store's data flow in a per-setting mapping Flow and passes it
 * through distinctUntilChanged, so collectors get a value only when the mapped setting differs
 * from the last one. Getters and setters share only the Context and the store, and no call order
 * is required.
 */
package com.briribex.movieshows.prefs;

import android.content.Context;
import androidx.datastore.preferences.core.PreferencesKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class FilterPrefs {
   public static final FilterPrefsCompanion Companion = new FilterPrefsCompanion(null);
   /**
    * Used only to look up the shared DataStore on each call; nothing else is cached from it.
    */
   private final Context context;
   /**
    * Package-visible and also exposed through getDataStoreKey; several writers and mapping flows
    * receive this FilterPrefs instance.
    */
   final String dataStoreKey;

   /**
    * Both arguments are checked for null through Intrinsics before any field is set, so a null
    * fails at construction.
    */
   public FilterPrefs(Context context, String dataStoreKey) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(dataStoreKey, "dataStoreKey");
      this.context = context;
      this.dataStoreKey = dataStoreKey;
   }

   /**
    * Static accessor that lets other classes in the package read the key from a FilterPrefs
    * instance.
    */
   public static final String getDataStoreKey(FilterPrefs prefs) {
      return prefs.dataStoreKey;
   }

   /**
    * Both strings go into one SetRatedMediaFilter transform, so they are committed in the same
    * edit transaction.
    */
   public final Object setStringPair(String first, String second, Continuation<? super Unit> completion) {
      Object result = PreferencesKt.edit(DataStoreHolder.accessDataStore(this.context), new SetRatedMediaFilter(first, second), (Continuation) completion);
      // edit either suspends and returns COROUTINE_SUSPENDED, which must be passed back unchanged
      // so the caller suspends, or finishes directly, which is reported as Unit; every setter here
      // ends this way.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   /**
    * SetToWatchArrangeBy receives this instance along with the long value.
    */
   public final Object setLongValue(long value, Continuation<? super Unit> completion) {
      Object result = PreferencesKt.edit(DataStoreHolder.accessDataStore(this.context), new SetToWatchArrangeBy(this, value), (Continuation) completion);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   /**
    * Same pattern with SetToWatchSortBy and an int value, again passing this instance.
    */
   public final Object setIntValue(int value, Continuation<? super Unit> completion) {
      Object result = PreferencesKt.edit(DataStoreHolder.accessDataStore(this.context), new SetToWatchSortBy(this, value), (Continuation) completion);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   /**
    * SetUserCommentsType takes only the string, not this instance.
    */
   public final Object setStringValue(String value, Continuation<? super Unit> completion) {
      Object result = PreferencesKt.edit(DataStoreHolder.accessDataStore(this.context), new SetUserCommentsType(value), (Continuation) completion);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   /**
    * All three strings go into one SetUserHistoryMediaFilters transform, so they are committed in
    * a single edit.
    */
   public final Object setStringTriple(String first, String second, String third, Continuation<? super Unit> completion) {
      Object result = PreferencesKt.edit(DataStoreHolder.accessDataStore(this.context), new SetUserHistoryMediaFilters(first, second, third), (Continuation) completion);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   /**
    * Single-string write through SetUserHistoryMediaType.
    */
   public final Object setStringFilter(String value, Continuation<? super Unit> completion) {
      Object result = PreferencesKt.edit(DataStoreHolder.accessDataStore(this.context), new SetUserHistoryMediaType(value), (Continuation) completion);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   /**
    * Long write through SetWatchedArrangeBy, which also receives this instance.
    */
   public final Object setLongFilter(long value, Continuation<? super Unit> completion) {
      Object result = PreferencesKt.edit(DataStoreHolder.accessDataStore(this.context), new SetWatchedArrangeBy(this, value), (Continuation) completion);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   /**
    * Int write through SetWatchedSortBy, which also receives this instance.
    */
   public final Object setIntFilter(int value, Continuation<? super Unit> completion) {
      Object result = PreferencesKt.edit(DataStoreHolder.accessDataStore(this.context), new SetWatchedSortBy(this, value), (Continuation) completion);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   /**
    * Each getter builds a new mapped Flow on every call. Nothing is read until it is collected,
    * and every later change to the store reaches the mapping again. The mapped flow is then passed
    * to FlowKt.distinctUntilChanged.
    */
   public final Flow<String> getStringPreference() {
      // The data flow is fetched from the holder again on each call; FilterStringFlow is given
      // this instance as well as that flow.
      Flow data = DataStoreHolder.accessDataStore(this.context).getData();
      return FlowKt.distinctUntilChanged(new FilterStringFlow(data, this));
   }

   public final Flow<Integer> getIntPreference() {
      // FilterIntFlow also receives this instance. For example, if an edit to some other key
      // leaves the mapped int at 3, distinctUntilChanged drops the repeated 3.
      Flow data = DataStoreHolder.accessDataStore(this.context).getData();
      return FlowKt.distinctUntilChanged(new FilterIntFlow(data, this));
   }

   public final Flow<Long> getLongPreference() {
      Flow data = DataStoreHolder.accessDataStore(this.context).getData();
      // The long value is mapped by ToWatchArrangeByLongFlow, which is given this instance.
      return FlowKt.distinctUntilChanged(new ToWatchArrangeByLongFlow(data, this));
   }

   public final Flow<Integer> getCollectionSortBy() {
      Flow data = DataStoreHolder.accessDataStore(this.context).getData();
      // CollectionSortByFlow wraps each collector in a SortByFlow built with this instance.
      return FlowKt.distinctUntilChanged(new CollectionSortByFlow(data, this));
   }

   public final Flow<Long> getCustomListArrangeBy() {
      Flow data = DataStoreHolder.accessDataStore(this.context).getData();
      // CustomListArrangeByFlow takes only the data flow, so its LastUpdateFlow wrapper gets no
      // FilterPrefs.
      return FlowKt.distinctUntilChanged(new CustomListArrangeByFlow(data));
   }

   public final Flow<Long> getCustomListItemArrangeBy(String category) {
      // A null category fails here, before CategoryLongFlow passes it into a LongKeyCollector on
      // each collect.
      Intrinsics.checkNotNullParameter(category, "category");
      Flow data = DataStoreHolder.accessDataStore(this.context).getData();
      return FlowKt.distinctUntilChanged(new CategoryLongFlow(data, category));
   }

   public final Flow<Integer> getIntPreferenceForCategory(String category) {
      // Same null check; StringKeyedIntFlow receives the category string.
      Intrinsics.checkNotNullParameter(category, "category");
      Flow data = DataStoreHolder.accessDataStore(this.context).getData();
      return FlowKt.distinctUntilChanged(new StringKeyedIntFlow(data, category));
   }

   public final Flow<Long> getCustomListItemArrangeByLong() {
      Flow data = DataStoreHolder.accessDataStore(this.context).getData();
      // LongFlow is built from the data flow alone.
      return FlowKt.distinctUntilChanged(new LongFlow(data));
   }

   public final Flow<String> getUserCommentsStringPreference() {
      Flow data = DataStoreHolder.accessDataStore(this.context).getData();
      // AllStringFlow is built from the data flow alone.
      return FlowKt.distinctUntilChanged(new AllStringFlow(data));
   }

   public final Flow<String> getUserHistoryStringPreference() {
      Flow data = DataStoreHolder.accessDataStore(this.context).getData();
      // BlankStringFlow is built from the data flow alone.
      return FlowKt.distinctUntilChanged(new BlankStringFlow(data));
   }

   public final Flow<Long> getUserHistoryLongPreference() {
      Flow data = DataStoreHolder.accessDataStore(this.context).getData();
      // FilterLongFlow also receives this instance.
      return FlowKt.distinctUntilChanged(new FilterLongFlow(data, this));
   }

   public final Flow<Integer> getToWatchSortBy() {
      Flow data = DataStoreHolder.accessDataStore(this.context).getData();
      // CollectionSortByFlowMapper wraps each collector in a ToWatchSortByFlow that carries this
      // instance.
      return FlowKt.distinctUntilChanged(new CollectionSortByFlowMapper(data, this));
   }

   public final Flow<String> getUserCommentsType() {
      Flow data = DataStoreHolder.accessDataStore(this.context).getData();
      // UserCommentsTypeFlow2 wraps each collector in a UserCommentsTypeFlow.
      return FlowKt.distinctUntilChanged(new UserCommentsTypeFlow2(data));
   }

   public final Flow<Triple<String, String, String>> getUserHistoryFiltersCombined() {
      Flow data = DataStoreHolder.accessDataStore(this.context).getData();
      // The raw Flow cast bridges UserHistoryFiltersFlow2's wildcard Triple type to the
      // Triple<String, String, String> this method declares.
      return FlowKt.distinctUntilChanged((Flow) new UserHistoryFiltersFlow2(data));
   }

   public final Flow<String> getUserHistoryMediaType() {
      Flow data = DataStoreHolder.accessDataStore(this.context).getData();
      // StringFlow is built from the data flow alone.
      return FlowKt.distinctUntilChanged(new StringFlow(data));
   }

   public final Flow<Long> getUserHistoryMediaTimeRangeLong() {
      Flow data = DataStoreHolder.accessDataStore(this.context).getData();
      // SortByLongFlow also receives this instance.
      return FlowKt.distinctUntilChanged(new SortByLongFlow(data, this));
   }

   public final Flow<Integer> getUserHistoryMediaTimeRangeInt() {
      Flow data = DataStoreHolder.accessDataStore(this.context).getData();
      // MovieShowIntFlow also receives this instance.
      return FlowKt.distinctUntilChanged(new MovieShowIntFlow(data, this));
   }

   public final Object setUserCommentsType(String value, Continuation<? super Unit> completion) {
      // The lambda builds a new CalendarMediaStartDateWriter each time edit invokes the transform,
      // then runs it on the mutable preferences p with continuation c.
      Object result = PreferencesKt.edit(DataStoreHolder.accessDataStore(this.context), (p, c) -> new CalendarMediaStartDateWriter(this, value).invoke(p, c), (Continuation) completion);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   public final Object setUserCommentsTypeInt(int value, Continuation<? super Unit> completion) {
      // Same per-invocation pattern with CalendarMediaTypeWriter, given this instance and the int.
      Object result = PreferencesKt.edit(DataStoreHolder.accessDataStore(this.context), (p, c) -> new CalendarMediaTypeWriter(this, value).invoke(p, c), (Continuation) completion);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   public final Object setUserHistoryMediaTimeRangeStart(long value, Continuation<? super Unit> completion) {
      // CollectionArrangeByWriter gets this instance and the long value.
      Object result = PreferencesKt.edit(DataStoreHolder.accessDataStore(this.context), (p, c) -> new CollectionArrangeByWriter(this, value).invoke(p, c), (Continuation) completion);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   public final Object setUserHistoryMediaTimeRangeEnd(int value, Continuation<? super Unit> completion) {
      // CollectionSortByWriter gets this instance and the int value.
      Object result = PreferencesKt.edit(DataStoreHolder.accessDataStore(this.context), (p, c) -> new CollectionSortByWriter(this, value).invoke(p, c), (Continuation) completion);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   public final Object setCustomListArrangeByLong(long value, Continuation<? super Unit> completion) {
      // CustomListArrangeByWriter takes only the long value.
      Object result = PreferencesKt.edit(DataStoreHolder.accessDataStore(this.context), (p, c) -> new CustomListArrangeByWriter(value).invoke(p, c), (Continuation) completion);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   public final Object setCustomListStringLong(String category, long value, Continuation<? super Unit> completion) {
      // CustomListItemArrangeByWriter takes the category string and the long value.
      Object result = PreferencesKt.edit(DataStoreHolder.accessDataStore(this.context), (p, c) -> new CustomListItemArrangeByWriter(category, value).invoke(p, c), (Continuation) completion);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   public final Object setCustomListStringInt(String category, int value, Continuation<? super Unit> completion) {
      // CustomListItemSortByWriter takes the category string and the int value.
      Object result = PreferencesKt.edit(DataStoreHolder.accessDataStore(this.context), (p, c) -> new CustomListItemSortByWriter(category, value).invoke(p, c), (Continuation) completion);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   public final Object setCustomListItemArrangeByLong(long value, Continuation<? super Unit> completion) {
      // CustomListSortByWriter takes only the long value.
      Object result = PreferencesKt.edit(DataStoreHolder.accessDataStore(this.context), (p, c) -> new CustomListSortByWriter(value).invoke(p, c), (Continuation) completion);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}
