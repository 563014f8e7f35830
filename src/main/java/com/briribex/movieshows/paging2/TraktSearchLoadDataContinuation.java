package com.briribex.movieshows.paging2;

/**
 * Suspended state for one fetchPageSuspend call of TraktSearchDataSource: three object slots, one
 * int slot, the last result and the resume label.
 */
@kotlin.i0.r.a.f_2(c = "com.briribex.movieshows.paging.dataSource.TraktSearchDataSource", f = "TraktSearchDataSource.kt", l = {138, 146}, m = "loadData")
final class TraktSearchLoadDataContinuation extends kotlin.i0.r.a.d_2 {
	Object L$0;
	Object L$1;
	Object L$2;
	int I$0;
	Object result;
	int label;
	final TraktSearchDataSource $outer;
	
	TraktSearchLoadDataContinuation(TraktSearchDataSource $outer, kotlin.i0.e_2<? super TraktSearchLoadDataContinuation> completion) {
		super((kotlin.i0.e_2) completion);
		this.$outer = $outer;
	}
	
	@java.lang.Override
	public final java.lang.Object D(java.lang.Object $result) {
		this.result = $result;
		// 0x80000000 is the int sign bit. Setting it flags label, making it negative, before this
		// object re-enters fetchPageSuspend.
		label |= 0x80000000;
		return TraktSearchDataSource.fetchPageSuspend(this.$outer, null, null, 0, this);
	}
}
