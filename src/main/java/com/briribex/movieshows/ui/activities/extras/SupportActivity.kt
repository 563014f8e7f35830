package com.briribex.movieshows.ui.activities.extras

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.briribex.movieshows.R
import com.briribex.movieshows.adapter.SkuAdapter
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.databinding.ActivitySupportBinding
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.callbacks.show
import com.briribex.movieshows.callbacks.showToast
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A simple [AppCompatActivity] subclass acting as "Support" section.
 * It is responsible for allowing the user to support the development of the app
 */
class SupportActivity : AppCompatActivity(), HideListener{
    /** The billing client used to process in-app purchases */
    private var billingClient: BillingClient? = null

    /** The latest billing result returned from a billing operation */
    private var lastBillingResult: BillingResult? = null

    /** The list of available SKU details for in-app products */
    private var skuDetailsList: List<SkuDetails> = emptyList()

    /** Shared preferences for accessing and modifying app settings */
    private lateinit var mSharedPreferences: SharedPreferences

    /** Data binding object for the activity's layout */
    private lateinit var binding: ActivitySupportBinding

    /**
     * Purchase updates listener associated with support activity
     */
    private val purchasesListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            onPurchasesUpdated(billingResult, purchases)
        }

    /** Called when consume result has been received. */
    private fun onAcknowledgeResult(billingResult: BillingResult, outToken: String) {
        // Only a successful consume thanks the user. Any other response code ends here without a
        // message.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            this@SupportActivity.showToast(getString(R.string.thanks_for_supporting))
        }
    }

    /** Called when purchases have been updated. */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // purchases can be null even when the code is OK. The safe call below then consumes
        // nothing.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                MediaUtils.logSelectContent(MediaUtils
                        .analyticsBundle("BILLING",
                                null,
                                "purchase success"), this@SupportActivity)
                // Every returned purchase is consumed, so the same product can be bought again
                // later.
                purchases?.forEach { purchase ->
                    handlePurchase(purchase)
                }
            }
            // A cancellation is only logged, so the user sees no error toast for their own choice.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                MediaUtils.logSelectContent(MediaUtils
                        .analyticsBundle("BILLING",
                                null,
                                "purchase cancelled by user"), this@SupportActivity)
            }
            else -> {
                MediaUtils.logSelectContent(MediaUtils
                        .analyticsBundle("BILLING",
                                null,
                                "purchase failed"), this@SupportActivity)
                // Every code other than OK and USER_CANCELED shows the same generic message.
                this@SupportActivity.showToast(getString(R.string.something_went_wrong_please_try_again_later))
                /** Handle any other error codes */
            }
        }
    }

    /**
     * Loads the SKU details for the specified IAPs and updates the [skuDetailsList] property
     * with the loaded data, then shows them in the list.
     * Shows an error message if the query returned no result.
     * */
    private suspend fun querySkuDetails() {
        // These product IDs must match the in-app products set up in the store. IDs the store does
        // not know return no details, so they never appear in the list.
        val skuList = listOf(
            "supporter_1_multiple",
            "supporter_2_multiple",
            "supporter_3_multiple",
            "supporter_4_multiple",
            "supporter_5_multiple"
        )
        // apply returns the builder, not the params. build() is called when the query runs.
        val params = SkuDetailsParams.newBuilder().apply {
            setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        }
        // The query runs on the IO dispatcher. The result is null only when billingClient is null,
        // because of the safe call.
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient?.querySkuDetails(params.build())
        }
        // The progress indicator is hidden here because showSkuList, which normally hides it, is
        // skipped.
        if (skuDetailsResult == null) {
            binding.progress.hide()
            this@SupportActivity.showToast(getString(R.string.something_went_wrong_please_try_again_later))
        } else {
            // A null list from the library becomes empty, so an empty list is shown rather than an
            // error.
            skuDetailsList = skuDetailsResult.skuDetailsList ?: emptyList()
            // Keeps the response of the latest product query.
            lastBillingResult = skuDetailsResult.billingResult
            showSkuList(skuDetailsList)
        }
    }

    /**
     * Sets up and connects the billing client.
     * Once the setup succeeds, starts the coroutine responsible to load
     * the in-app products.
     * */
    private fun setupBillingClient() {
        /**
         * Add a [PurchasesUpdatedListener] to the [BillingClient] builder
         */
        billingClient = BillingClient.newBuilder(this)
            /** Update the listener */
            .setListener(purchasesListener)
            /** Allow pending purchases */
            .enablePendingPurchases()
            .build()

        // The connection is asynchronous. Products are only loaded from the OK branch of the
        // callback below.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                /** Log the setup result and load the products once the client is ready */
                when (billingResult.responseCode) {
                    // Failure codes are only logged and no products are loaded for them. Codes not
                    // listed in this when fall through without any action.
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                        MediaUtils.logSelectContent(MediaUtils
                                .analyticsBundle("BILLING",
                                        null,
                                        "billing unavailable"), this@SupportActivity)
                    }
                    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                        MediaUtils.logSelectContent(MediaUtils
                                .analyticsBundle("BILLING",
                                        null,
                                        "developer error"), this@SupportActivity)
                    }
                    BillingClient.BillingResponseCode.ERROR -> {
                        MediaUtils.logSelectContent(MediaUtils
                                .analyticsBundle("BILLING",
                                        null,
                                        "error"), this@SupportActivity)
                    }
                    // Launched in lifecycleScope, so the query is cancelled if the activity is
                    // destroyed before it finishes.
                    BillingClient.BillingResponseCode.OK -> {
                        /** Billing Client ready */
                        MediaUtils.logSelectContent(MediaUtils
                                .analyticsBundle("BILLING",
                                        null,
                                        "billing client setup success"), this@SupportActivity)

                        /** Load the details of the in-app products */
                        lifecycleScope.launch {
                            querySkuDetails()
                        }
                    }
                    BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                        MediaUtils.logSelectContent(
                            MediaUtils
                                .analyticsBundle("BILLING",
                                null,
                                "service timeout"), this@SupportActivity)
                    }
                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                        MediaUtils.logSelectContent(MediaUtils
                                .analyticsBundle("BILLING",
                                        null,
                                        "service disconnected"), this@SupportActivity)
                    }
                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        MediaUtils.logSelectContent(MediaUtils
                                .analyticsBundle("BILLING",
                                        null,
                                        "purchase cancelled by user"), this@SupportActivity)
                    }
                }
            }
            // No reconnect is attempted. Only the progress indicator is hidden, and any purchase
            // calls after this go to a disconnected client.
            override fun onBillingServiceDisconnected() {
                /**
                 * Hide the progress indicator
                 */
                binding.progress.hide()
            }
        })
    }

    /** Shows the given SKU details in the list */
    private fun showSkuList(skuDetailsList: List<SkuDetails>) {
        // The indicator is hidden before the list is shown, so the two never appear at the same
        // time.
        binding.progress.hide()
        binding.recyclerView.show()
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@SupportActivity,
                    LinearLayoutManager.VERTICAL,
                    false)
            // The activity is the click listener, so a tap on a product comes back through
            // onHidden with its position.
            adapter = SkuAdapter(
                    skuDetailsList,
                    this@SupportActivity)
            // Item changes do not resize the RecyclerView itself.
            setHasFixedSize(true)
        }
    }

    /** Consumes the given purchase */
    private fun handlePurchase(purchase: Purchase) {
        // A purchase is consumed by its token, which identifies it to the billing service.
        val consumeParams =
                ConsumeParams.newBuilder().apply {
                            setPurchaseToken(purchase.purchaseToken)
                }
        // If billingClient is null, nothing is consumed and onAcknowledgeResult is never called.
        billingClient?.consumeAsync(consumeParams.build()
        ) { billingResult, outToken ->
            onAcknowledgeResult(billingResult, outToken)
        }
    }

    /**
     * Called when a user has clicked on an item from the list of items
     */
    override fun onHidden(position: Int) {
        // Only a position accepted by isValidIndex for skuDetailsList starts a purchase; otherwise
        // the click is ignored.
        if (isValidIndex(position, skuDetailsList)) {
            val skuDetails = skuDetailsList[position]
            val billingFlowParams = BillingFlowParams.newBuilder().apply {
                setSkuDetails(skuDetails)
            }.build()
            // The outcome of the flow arrives later through purchasesListener, not from this call.
            billingClient?.launchBillingFlow(
                    this@SupportActivity,
                    billingFlowParams)
        }
    }

    /** Localizes the context and attaches it to the top of the stack for this theme. */
    override fun attachBaseContext(newBase: Context?) {
        // The context is localized before it is attached, so resources load in the chosen locale.
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        /** Retrieve the default shared preferences for the application. */
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        /** Set the theme for the support activity based on the user settings */
        MediaUtils.applyTheme(this, mSharedPreferences)
        // The theme is applied before super.onCreate, so it is in place before any view is
        // inflated.
        super.onCreate(savedInstanceState)
        /** Bind to this layout and inflate elements */
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_support)
        /** Set the toolbar and enable back navigation using up button */
        setSupportActionBar(binding.toolbar)
        // The up button is handled in onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        /** Track for analytics */
        MediaUtils.logSelectContent(MediaUtils
                .analyticsBundle("BILLING",
                        null,
                        "start support activity"), this@SupportActivity)
        /**
         * Start setting up the BillingClient for billing operation during the activity creation.
         */
        setupBillingClient()
    }

    /**
     * Dynamically handles options item selection.
     *
     * @param item The MenuItem that was selected.
     * @return True if the item was successfully handled, false otherwise.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up behaves like Back and returns to the previous screen.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
