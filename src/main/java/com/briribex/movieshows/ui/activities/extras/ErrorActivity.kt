/*
 * Shows the error layout with two buttons: one opens the store page through MediaUtils, and the
 * other starts a bug-report email to the address in my_email.
 */
package com.briribex.movieshows.ui.activities.extras

import android.content.Context
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.briribex.movieshows.R
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils

class ErrorActivity : AppCompatActivity() {
    private lateinit var mPlaystoreBtn: Button
    private lateinit var mReportBug: Button

    /**
     * Resources are looked up through the localized context returned here.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error)
        mPlaystoreBtn = findViewById(R.id.btn_playstore)
        mReportBug = findViewById(R.id.bug_report)
        mPlaystoreBtn.setOnClickListener { MediaUtils.openPlayStore(this) }
        mReportBug.setOnClickListener {
            // The body lists app info, device model and Android version, the same text the about
            // screen sends, and ends with the heart emoji string.
            MediaUtils.sendEmail(this,
                    getString(R.string.my_email),
                    getString(R.string.bug_report_subject),
                    ContentTypes.appInfo() + ContentTypes.deviceModel() + ContentTypes.androidVersion() + getString(R.string.heart_emoji))
        }
    }
}
