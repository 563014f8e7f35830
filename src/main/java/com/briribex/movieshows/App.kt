package com.briribex.movieshows

import android.app.Application
import androidx.work.Configuration
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger

class App : Application(), Configuration.Provider {

	override fun onCreate() {
		super.onCreate()
		ObjectBoxHolder.initialize(this)
		Logger.addLogAdapter(FallbackCallback())
	}

	/**
	 * WorkManager initialises itself on first use from this (library manifests are not merged). The
	 * app runs in its one process, named after the package; naming it lets WorkManager run work
	 * where the host reports no process name (Robolectric).
	 */
	override fun getWorkManagerConfiguration(): Configuration =
		Configuration.Builder().setDefaultProcessName(packageName).build()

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
