package com.briribex.movieshows

import android.app.Application
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger

class App : Application() {

	override fun onCreate() {
		super.onCreate()
		ObjectBoxHolder.initialize(this)
		Logger.addLogAdapter(FallbackCallback())
	}

	class FallbackCallback : AndroidLogAdapter() {

		/**
		 * Answers false for every code and message.
		 */
		override fun isLoggable(
			code: Int,
			message: String?,
		) = false
	}

	companion object

}
