package com.briribex.movieshows.ui.activities.trakt

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.briribex.movieshows.R
import com.briribex.movieshows.adapters.ReviewFragmentStateAdapter
import com.briribex.movieshows.base.NoteListener
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.scaleViewPagerFling
import com.briribex.movieshows.comment.replies.CommentRepliesFragment
import com.briribex.movieshows.databinding.FavBaseBinding
import com.briribex.movieshows.trakt.likes.LikedMediaFragment
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The LikedItemsActivity class manages the UI for displaying liked media items,
 * including comments and lists. It utilizes a ViewPager2 to switch between two
 * different fragments: one for displaying liked lists and another for displaying
 * liked comments. It also handles theme application based on user preferences.
 */
class LikedItemsActivity : AppCompatActivity(), NoteListener {
    private lateinit var binding: FavBaseBinding

    /** Preferences for managing user settings and themes. */
    private lateinit var preferences: SharedPreferences

    /** Adapter for managing fragments within the ViewPager2. */
    private lateinit var pagerAdapter: ReviewFragmentStateAdapter

    /** Fragment for displaying liked lists. */
    private lateinit var likedListFragment: LikedMediaFragment

    /** Fragment for displaying liked comments. */
    private lateinit var likedCommentsFragment: LikedMediaFragment

    /** Transaction for managing fragment transactions. */
    private lateinit var fragmentTransaction: FragmentTransaction

    /** Fragment for displaying replies to comments. */
    private lateinit var repliesFragment: CommentRepliesFragment

    /** Flag to indicate whether the activity was opened from a dynamic URL. */
    private var dynamicUrl = false

    /** Flag to indicate whether replies fragment is currently shown. */
    private var repliesShown = false

    /**
     * Called when the activity is first created.
     * Initializes user preferences, UI elements, and sets up the toolbar and fragments.
     *
     * @param savedInstanceState Bundle containing the activity's previous state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The theme is applied before super.onCreate and before inflation, so whatever it sets is
        // in place when the views are created.
        MediaUtils.applyTheme(this, preferences)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<FavBaseBinding>(this, R.layout.activity_liked_items)

        readIntentExtras()

        // setupToolbar also registers the back stack listener that keeps repliesShown in sync.
        setupToolbar()
        // The view pager must get its adapter before setupTabLayout, because
        // TabLayoutMediator.attach throws without one.
        setupViewPager()
        setupTabLayout()
    }

    /**
     * Configures the TabLayout to work with the ViewPager2.
     */
    private fun setupTabLayout() {
        val activity = this
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            setTabTitle(activity, tab, position)
        }.attach()
    }

    /**
     * Sets the title for each tab in the TabLayout.
     *
     * @param activity The current activity instance.
     * @param tab The tab to set the title for.
     * @param position The position of the tab.
     */
    private fun setTabTitle(activity: LikedItemsActivity, tab: TabLayout.Tab, position: Int) {
        tab.text = activity.getString(if (position == 0) R.string.lists else R.string.comments)
    }

    /**
     * Initializes the ViewPager2 and sets up the fragments.
     * This method configures the ViewPager2 to display liked lists and comments.
     */
    private fun setupViewPager() {
        val commentBundle = Bundle()
        // Go by the content, not the variable names. commentBundle carries type "list" and goes to
        // the lists page; listBundle carries "comment" and goes to the comments page.
        commentBundle.putString("type", "list")

        val listBundle = Bundle()
        listBundle.putString("type", "comment")

        pagerAdapter = ReviewFragmentStateAdapter(supportFragmentManager, lifecycle)

        likedListFragment = LikedMediaFragment()
        likedCommentsFragment = LikedMediaFragment()
        // A single replies fragment is created here and reused. onNoteChanged replaces its
        // arguments each time it is opened.
        repliesFragment = CommentRepliesFragment()

        likedListFragment.arguments = commentBundle
        likedCommentsFragment.arguments = listBundle

        // The add order gives lists at position 0 and comments at 1, matching setTabTitle.
        pagerAdapter.addFragment(likedListFragment)
        pagerAdapter.addFragment(likedCommentsFragment)

        binding.viewPager.apply {
            adapter = pagerAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            offscreenPageLimit = 2
            scaleViewPagerFling()
        }
    }

    /**
     * Sets up the toolbar for the activity.
     * Configures the toolbar title and navigation icon, and listens for back stack changes.
     */
    private fun setupToolbar() {
        binding.toolbar.title = getString(R.string.liked_media_items)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(
                ContextCompat.getDrawable(
                    this@LikedItemsActivity,
                    R.drawable.ic_arrow_back_white
                )
            )
        }

        // This fires on every back stack change, including pops from popBackStack, so repliesShown
        // follows the real stack.
        supportFragmentManager.addOnBackStackChangedListener { registerBackStackListener(this) }
    }

    /**
     * Reads any intent extras passed to the activity.
     * Determines whether the activity was opened from a dynamic URL.
     */
    private fun readIntentExtras() {
        dynamicUrl = intent.getBooleanExtra("isDynamicURL", false)
    }

    /**
     * Called on back stack changes in the fragment manager.
     * Updates the repliesShown flag based on the current back stack entry count.
     *
     * @param activity The current LikedItemsActivity instance.
     */
    private fun registerBackStackListener(activity: LikedItemsActivity) {
        // In this class only onNoteChanged adds to the back stack. A non-zero count therefore
        // means the replies fragment is on it.
        activity.repliesShown = supportFragmentManager.backStackEntryCount != 0
    }

    /**
     * Attaches base context and localizes it based on user preferences.
     *
     * @param base The base context to attach.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(LocaleHelper.localizeContext(base))
    }

    /**
     * Opens the replies fragment for the given comment unless it is already shown,
     * and hides the app bar.
     *
     * @param commentID The ID of the comment whose replies are shown.
     */
    override fun onNoteChanged(commentID: String) {
        // This guard keeps the same fragment instance from being added twice. Adding a fragment
        // that is already added throws IllegalStateException.
        if (repliesShown) return

        // The flag is set now, not left to the listener, because commit() runs asynchronously. A
        // second call before the transaction executes would otherwise get past the guard.
        repliesShown = true
        fragmentTransaction = supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putString("commentID", commentID)
        // Arguments are replaced only while the fragment is off the back stack, which the guard
        // above ensures.
        repliesFragment.arguments = bundle
        // The order is enter, exit, popEnter, popExit: bottom_up when the fragment appears and
        // bottom_down when it leaves.
        fragmentTransaction.setCustomAnimations(R.anim.bottom_up, R.anim.bottom_down, R.anim.bottom_up, R.anim.bottom_down)
            .add(R.id.activity_fav_root_layout, repliesFragment, CommentRepliesFragment::class.java.simpleName)
            .addToBackStack(CommentRepliesFragment::class.java.simpleName)
            .commit()
        // The app bar stays hidden while the replies are shown. It is restored only in
        // onBackPressed.
        binding.appBarLayout.hide()
    }

    /**
     * Handles the back button press.
     * Closes the replies fragment if it is visible; otherwise hands over to
     * [IntentNavigator.openMovies] when opened from a dynamic URL, and finishes.
     */
    override fun onBackPressed() {
        // While the replies are open, back closes them instead of the activity. popBackStack is
        // asynchronous, and the back stack listener then clears repliesShown.
        if (repliesFragment.isVisible) {
            // This undoes the hide() from onNoteChanged before the replies are popped.
            binding.appBarLayout.visibility = View.VISIBLE
            supportFragmentManager.popBackStack()
        } else {
            if (dynamicUrl) {
                IntentNavigator.openMovies(this)
            }
            // Only a launch from a dynamic URL hands over to openMovies before finishing.
            finish()
        }
    }

    /**
     * Handles options menu item selections.
     * Specifically responds to the Up button to navigate back.
     *
     * @param item The selected menu item.
     * @return The result of the superclass implementation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up goes through onBackPressed, so it closes open replies first, just like Back.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
