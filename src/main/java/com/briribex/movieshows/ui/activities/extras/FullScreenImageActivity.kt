/*
 * Shows a horizontally paged, full-screen gallery of images whose paths arrive as intent extras.
 * onCreate applies the theme before inflating, reads the extras, then builds the toolbar and
 * pager. The pager only gets an adapter when at least one path arrived, and it opens at the
 * requested index.
 */
package com.briribex.movieshows.ui.activities.extras

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.briribex.movieshows.R
import com.briribex.movieshows.adapter.FullscreenImageAdapter
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.utils.pager.ZoomOutPageTransformer as DepthPageTransformer

class FullScreenImageActivity : AppCompatActivity() {

    private lateinit var mViewPager: ViewPager2
    private lateinit var mAdapter: FullscreenImageAdapter
    private lateinit var mToolbar: Toolbar
    /**
     * readIntentExtras replaces this with the extra, which is null when the intent has no
     * image_path_array, so the empty default does not survive.
     */
    private var imagePaths: ArrayList<String>? = ArrayList()
    private var currentItem: Int = 0

    private lateinit var mSharedPreferences: SharedPreferences

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        MediaUtils.applyTheme(this, mSharedPreferences)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_image)
        readIntentExtras()
        setupViewPager()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun readIntentExtras() {
        imagePaths = intent.getStringArrayListExtra("image_path_array")
        // A missing current_item means the gallery opens at the first page.
        currentItem = intent.getIntExtra("current_item", 0)
    }

    private fun setupViewPager() {
        mToolbar = findViewById(R.id.activity_fullscreen_toolbar)
        setSupportActionBar(mToolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        mViewPager = findViewById(R.id.activity_fullscreen_view_pager)
        // With no paths the method returns after the toolbar is set up. The pager is left with no
        // adapter and mAdapter stays uninitialized, so no other code may touch mAdapter in that
        // case.
        if (imagePaths == null || imagePaths!!.isEmpty()) {
            return
        }
        mAdapter = FullscreenImageAdapter(imagePaths!!)
        mViewPager.adapter = mAdapter
        mViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Passing false jumps straight to the page without a scrolling animation. For example,
        // current_item 3 with five paths shows the fourth image first.
        mViewPager.setCurrentItem(currentItem, false)
        mViewPager.setPageTransformer(DepthPageTransformer())
    }

}
