package com.briribex.movieshows

import android.app.Application
import d.d.a.a_2
import d.d.a.f_2

class App : Application() {

	override fun onCreate() {
		super.onCreate()
		ObjectBoxHolder.initialize(this)
		f_2.a(FallbackCallback())
	}

	class FallbackCallback : a_2() {

		/**
		 * Answers false for every code and message.
		 */
		override fun b(
			code: Int,
			message: String,
		) = false
	}

	companion object

}
