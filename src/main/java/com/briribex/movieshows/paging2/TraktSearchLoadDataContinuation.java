/*
 * Continuation object for a suspended run of TraktSearchDataSource.fetchPageSuspend; when resumed,
 * D stores the incoming value and calls that method again with this object as its continuation.
 */
package com.briribex.movieshows.paging2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.briribex.movieshows.paging.dataSource.TraktSearchDataSource", f = "TraktSearchDataSource.kt", l = {138, 146}, m = "loadData")
final class TraktSearchLoadDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	Object L$0;
	Object L$1;
	Object L$2;
	int I$0;
	Object result;
	int label;
	final TraktSearchDataSource $outer;
	
	TraktSearchLoadDataContinuation(TraktSearchDataSource $outer, kotlin.coroutines.Continuation<? super TraktSearchLoadDataContinuation> completion) {
		super((kotlin.coroutines.Continuation) completion);
		this.$outer = $outer;
	}
	
	@java.lang.Override
	public final java.lang.Object D(java.lang.Object $result) {
		this.result = $result;
		// Sets the top bit of label and keeps its lower bits as they are; in Kotlin's continuation
		// form that bit marks a resumed call.
		label |= 0x80000000;
		return TraktSearchDataSource.fetchPageSuspend(this.$outer, null, null, 0, this);
	}
}
