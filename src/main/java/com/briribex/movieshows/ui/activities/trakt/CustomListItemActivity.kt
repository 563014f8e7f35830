/*
 * Shows one Trakt custom list as five swipeable tabs of items grouped by media type, and lets the
 * list's owner edit it or act on it from the toolbar menu. The list arrives as JSON in the intent,
 * together with its owner's slug. onCreate attaches a tagged MediaActionsFragment and reads the
 * extras, then initialize sets up the toolbar and the edit dialog, gets the TraktUserRepository
 * and loads the user settings before building the pager. Those settings decide isOwner, which
 * controls whether the delete and edit menu entries appear. The edit dialog is filled from
 * customList and sends a PostCreateListBody through createList; onRefresh calls unfollowUser and
 * closes the screen on success, and a theme preference change recreates the activity.
 */
package com.briribex.movieshows.ui.activities.trakt

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2

import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.adapters.ReviewFragmentStateAdapter
import com.briribex.movieshows.base.RefreshCallback
import com.briribex.movieshows.coroutines.TraktUserRepository
import com.briribex.movieshows.databinding.ActivityCustomListItemBinding
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import com.briribex.movieshows.ui.MediaActionsFragment
import com.briribex.movieshows.comment.replies.CustomListItemsFragment
import com.briribex.movieshows.models.trakt.postBody.PostCreateListBody
import com.briribex.movieshows.models.trakt.postResponse.CustomList
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.LoadingResource
import com.briribex.movieshows.async.ResourceLauncher.INSTANCE as ResourceLauncher
import com.briribex.movieshows.async.launch
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.callbacks.scaleViewPagerFling
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomListItemActivity : AppCompatActivity(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    RefreshCallback {
    /**
     * Parsed list from the "list_item" extra; it is null if the extra is missing or not valid
     * JSON, and it is replaced by the returned list after a successful save.
     */
    private var customList: CustomList? = null
    private lateinit var binding: ActivityCustomListItemBinding
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Added with no container under the tag "ViewLessMediaFragment" and found again by that tag
     * after recreation, so only one instance is attached.
     */
    private var viewLessMediaFragment: MediaActionsFragment? = null
    private var pagerAdapter: ReviewFragmentStateAdapter? = null


    private lateinit var createListDialog: Dialog
    private lateinit var listNameInput: EditText
    private lateinit var listDescriptionInput: EditText
    private lateinit var privacyGroup: RadioGroup
    private lateinit var numberedSwitch: SwitchMaterial
    private lateinit var allowCommentsSwitch: SwitchMaterial
    private lateinit var cancelButton: Button
    private lateinit var saveButton: Button
    private lateinit var dialogHeader: TextView

    private var userSettings: UserSettingsEntity? = null
    private lateinit var authViewModel: TraktUserRepository
    private var userSlug: String? = null
    /**
     * Raw JSON of the list, kept so that every tab fragment receives the same string.
     */
    private var listItemJson: String? = null
    /**
     * True when the loaded settings slug equals the list owner's slug; it is also true when both
     * are null, which is why onPrepareOptionsMenu checks userSettings as well.
     */
    private var isOwner: Boolean = false




    private fun onDeleteClicked() {
        // Delete only registers this activity as the fragment's list operation listener; onRefresh
        // is the hook this activity offers through RefreshCallback.
        viewLessMediaFragment?.setListOperationListener(this)
    }


    private fun readIntentExtras() {
        userSlug = this.intent?.getStringExtra("user_slug")
        listItemJson = this.intent?.getStringExtra("list_item")
        // Gson returns null for a null string and throws on malformed JSON, so both cases leave
        // customList null.
        customList = try {
            Gson().fromJson(listItemJson, CustomList::class.java)
        } catch (exc: Exception) {
            null
        }
    }

    private fun saveCustomList() {
        setInputsEnabled(false)
        createListDialog.dismiss()
        if (listNameInput.text.toString() == "") {
            setInputsEnabled(true)
            MediaUtils.showShortToast(this, getString(R.string.enter_custom_list_name))
            return
        }
        val checkedRadio = privacyGroup.checkedRadioButtonId

        // Any radio id other than friends or public, including -1 when nothing is checked, sends
        // "private".
        val privacy = when (checkedRadio) {
            R.id.mark_friends -> "friends"
            R.id.mark_public -> "public"
            else -> "private"
        }
        val postBody = PostCreateListBody(
            listNameInput.text.toString(),
            listDescriptionInput.text.toString(),
            privacy,
            numberedSwitch.isChecked,
            allowCommentsSwitch.isChecked
        )

        // Loading states are ignored; success and error both re-enable the inputs before showing a
        // toast.
        authViewModel.createList(userSlug, customList?.ids?.trakt.toString(), postBody)
            .observe(this) {
                when (it) {
                    is LoadingResource -> return@observe
                    is SuccessResource -> {
                        setInputsEnabled(true)
                        // Keeping the returned list means the next reset of the dialog shows the
                        // saved values, and later requests use its ids.
                        customList = it.data
                        supportActionBar?.setTitle(customList?.title)
                        MediaUtils.showShortToast(
                            this,
                            getString(R.string.list_update_success)
                        )
                    }
                    is ErrorResource -> {
                        setInputsEnabled(true)
                        MediaUtils.showShortToast(
                            this,
                            getString(R.string.something_went_wrong_please_try_again_later)
                        )
                    }
                }
            }
    }

    private fun recreateActivity() {
        this.recreate()
    }

    private fun populateDialogFields() {
        listNameInput.setText(customList?.title)
        listDescriptionInput.setText(customList?.description)
        // This mapping falls back the other way from saveCustomList: for example, a list whose
        // privacy is null opens with the friends radio checked.
        val privacy = when (customList?.privacy) {
            "private" -> R.id.mark_private
            "public" -> R.id.mark_public
            else -> R.id.mark_friends
        }
        privacyGroup.check(privacy)
        // Missing flags show as switched off.
        allowCommentsSwitch.isChecked = customList?.allow_comments ?: false
        numberedSwitch.isChecked = customList?.display_numbers ?: false
    }

    // Locks the text fields while a list request is running
    private fun setInputsEnabled(enabled: Boolean) {
        if (!enabled) {
            // With TYPE_NULL the fields accept no soft keyboard text input.
            listNameInput.inputType = InputType.TYPE_NULL
            listDescriptionInput.inputType = InputType.TYPE_NULL
        } else {
            // Re-enabling restores these fixed input types, not whatever types the layout
            // declared.
            listNameInput.inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            listDescriptionInput.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupCreateDialog() {
        createListDialog = Dialog(this)
        createListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        createListDialog.setContentView(R.layout.dialog_create_custom_list)
        createListDialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        createListDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Each lookup is asserted non-null, so a layout that lacks any of these ids throws here.
        listNameInput = createListDialog.findViewById<EditText>(R.id.list_name)!!
        listDescriptionInput = createListDialog.findViewById<EditText>(R.id.list_description)!!
        privacyGroup = createListDialog.findViewById<RadioGroup>(R.id.list_privacy_group)!!
        numberedSwitch = createListDialog.findViewById<SwitchMaterial>(R.id.list_numbered)!!
        allowCommentsSwitch = createListDialog.findViewById<SwitchMaterial>(R.id.allow_list_comments)!!
        cancelButton = createListDialog.findViewById<Button>(R.id.btn_create_list_cancel)!!
        saveButton = createListDialog.findViewById<Button>(R.id.btn_create_list_save)!!
        dialogHeader = createListDialog.findViewById<TextView>(R.id.create_custom_list_header)!!

        populateDialogFields()

        // Any dismiss, whether by cancel, save or a touch outside, resets the fields to customList
        // and discards unsaved edits.
        createListDialog.setOnDismissListener {
            populateDialogFields()
        }

        cancelButton.setOnClickListener {
            createListDialog.dismiss()
        }

        saveButton.setOnClickListener {
            saveCustomList()
        }
        // The header always reads as editing, whatever list is loaded.
        dialogHeader.text = getString(R.string.edit_custom_list)
    }


    private fun setupTabs() {
        val tabs = binding.tabLayout
        val pager2 = binding.viewPager
        // Tab titles are looked up in tabTypes by position, which matches the fragment order built
        // in setupViewPager; "person" and any other type get the people title.
        TabLayoutMediator(tabs, pager2) { tab, position ->
            tab.text = getString(
                when (tabTypes[position]) {
                    "movie" -> R.string.movies
                    "show" -> R.string.tv_shows
                    "season" -> R.string.seasons
                    "episode" -> R.string.episodes
                    else -> R.string.people
                }
            )
        }.attach()
    }

    private fun setupViewPager() {
        pagerAdapter = ReviewFragmentStateAdapter(this.supportFragmentManager, this.lifecycle)
        val fragList = ArrayList<Fragment>()
        // One fragment is built for each entry in tabTypes. Each gets the type, the owner slug, an
        // ownership flag and the list JSON, with a null slug or null JSON passed as an empty
        // string.
        tabTypes.forEach {
            fragList.add(
                CustomListItemsFragment.newInstance(
                    it,
                    userSlug ?: "",
                    userSlug == userSettings?.slug,
                    listItemJson ?: ""
                )
            )
        }
        pagerAdapter?.addFragments(fragList)
        binding.viewPager.apply {
            adapter = pagerAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeps up to three pages alive on each side of the current one. From the first tab,
            // tabs two to four stay loaded; from the middle tab, all five do.
            offscreenPageLimit = 3
            this.scaleViewPagerFling()
        }
        setupTabs()
    }

    /**
     * Initialized during construction, so it is ready before onCreate reaches setupViewPager.
     */
    private val tabTypes = listOf("movie", "show", "season", "episode", "person")

    private fun initialize() {
        // Registered here and unregistered in onDestroy.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        val drawfilter = ContextCompat.getDrawable(this, R.drawable.ic_sort_white_24dp)
        binding.toolbar.overflowIcon = drawfilter
        // The title is set here before setSupportActionBar; after a save it is updated through
        // supportActionBar instead.
        binding.toolbar.title = customList?.title
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white))
        // The dialog and its lateinit fields must exist before any menu action or onRefresh, since
        // those methods use them.
        setupCreateDialog()
        authViewModel =
            ViewModelProvider(this, ViewModelFactory.createSettingsViewModel(this)).get(
                TraktUserRepository::class.java
            )
        // The second block reads the settings entity on the IO dispatcher. The first compares it
        // with the owner's slug and builds the pager, so ownership only comes out true if the
        // settings are already loaded when the first block runs.
        ResourceLauncher.launch(
            {
                isOwner = userSettings?.slug == userSlug
                setupViewPager()
            },
            {
                withContext(Dispatchers.IO) {
                    userSettings = authViewModel.loadSettingsEntity()
                }
            },
            Dispatchers.Main,
            lifecycleScope
        )
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the app's locale before onCreate inflates any resources.
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The theme has to be applied before super.onCreate and setContentView so that the
        // inflated views use it.
        MediaUtils.applyTheme(this, sharedPreferences)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_list_item)
        val ft = supportFragmentManager
        var tr = ft.beginTransaction()
        viewLessMediaFragment =
            ft.findFragmentByTag("ViewLessMediaFragment") as? MediaActionsFragment
        // On recreation the tagged fragment is reused. Otherwise it is added and the transaction
        // is executed at once, so the fragment is attached before any menu action can use it.
        if (viewLessMediaFragment == null) {
            viewLessMediaFragment = MediaActionsFragment()
            tr.add(viewLessMediaFragment!!, "ViewLessMediaFragment")
            tr.commit()
            ft.executePendingTransactions()
        }
        // Extras are read before initialize, which needs customList's title and userSlug.
        readIntentExtras()
        initialize()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.custom_list_item_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                this.finish()
            }
            R.id.action_delete -> {
                onDeleteClicked()
            }
            R.id.action_edit -> {
                createListDialog.show()
            }
        }
        // Every selected item, home included, is marked checked before the default handling runs.
        item.isChecked = true
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val menuItem = menu?.findItem(R.id.action_delete)
        val menuItemEdit = menu?.findItem(R.id.action_edit)
        // Both checks are needed. With no settings loaded and no user_slug extra, isOwner is true
        // because null equals null, yet the entries stay hidden.
        val showOptions = (userSettings != null && isOwner)
        menuItem?.isVisible = showOptions
        menuItemEdit?.isVisible = showOptions
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Kotlin's equals on a nullable String is null-safe, so a null key simply does not match.
        if (key.equals(getString(R.string.pref_theme_key))) {
            recreateActivity()
        }
    }

    override fun onRefresh() {
        createListDialog.dismiss()
        // Follows the same observer pattern as saveCustomList's request, but success finishes the
        // activity instead of updating the list.
        authViewModel.unfollowUser(userSlug, customList?.ids?.trakt.toString()).observe(this) {
            when (it) {
                is LoadingResource -> return@observe
                is SuccessResource -> {
                    setInputsEnabled(true)
                    finish()
                }
                is ErrorResource -> {
                    setInputsEnabled(true)
                    MediaUtils.showShortToast(
                        this,
                        getString(R.string.something_went_wrong_please_try_again_later)
                    )
                }
            }
        }
    }
}
