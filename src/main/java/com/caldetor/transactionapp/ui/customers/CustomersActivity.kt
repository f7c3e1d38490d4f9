/*
 * Runs the customers screen. onCreate looks up the toolbar views and wires the search, cancel and
 * share icons. It shows the small toolbar price once the app bar is more than 40% collapsed, and
 * schedules an interstitial ad after SHOW_AD_DELAY when a network is available. The toolbar
 * switches between a title layout and a search layout, and back closes the search first. The ad
 * Handler is kept in adHandler so that onStop can cancel the pending post.
 */
package com.caldetor.transactionapp.ui.customers

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.caldetor.transactionapp.R
import com.caldetor.transactionapp.SHOW_AD_DELAY
import com.caldetor.transactionapp.utils.isNetworkAvailable
import com.caldetor.transactionapp.utils.logd
import com.caldetor.transactionapp.utils.shareApp
import com.caldetor.transactionapp.utils.showInterstitialAd
import com.caldetor.transactionapp.utils.snackbar
import kotlinx.android.synthetic.main.activity_customers.*

class CustomersActivity : AppCompatActivity() {

    // Stays null until showAds schedules an ad. onStop clears its pending callbacks so the ad is
    // not shown after the activity stops.
    private var adHandler: Handler? = null

    var custToolbarPriceSmall: TextView? = null
    var custToolbarPriceBig: TextView? = null
    var searchView: AutoCompleteTextView? = null
    var custToolbarAddCustomer: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customers)
        // initViews runs first so the fields are set before the listeners registered next read
        // them.
        initViews()
        initToolbar()
        setMenuItemVisibility()
        showAds()

    }

    private fun showAds() {
        logd(this, "showAds() - called")
        if (!isNetworkAvailable() || baseContext == null) {
            logd(this, "showAds() - Cannot display ads, network is NOT available or baseContext is null.")
            return
        }
        logd(this, "showAds() - network is available, ad will be displayed.")
        // Handler() with no Looper argument binds to the current thread's looper, which is the
        // main thread here because showAds is called from onCreate.
        adHandler = Handler()
        adHandler?.postDelayed({ showInterstitialAd(this, null) }, SHOW_AD_DELAY)
    }

    override fun onBackPressed() {
        if (search_layout_customer_toolbar.visibility == View.VISIBLE) {
            searchView?.setText(null)
            parent_toolbar_customer.visibility = View.VISIBLE
            search_layout_customer_toolbar.visibility = View.GONE
        } else {
            // With the search closed, back does not leave at once. The default back handling runs
            // only from the lambda passed to snackbar.
            app_bar_layout_customers.snackbar(getString(R.string.exit_confirm)) {
                super.onBackPressed()
            }
        }
    }

    private fun initViews() {
        custToolbarAddCustomer = findViewById(R.id.add_cust_icon_acct_cust_toolbar)
        searchView = findViewById(R.id.tv_search_toolbar_acct_custs)
        custToolbarPriceBig = findViewById(R.id.price_acct_cust_title)
        custToolbarPriceSmall = findViewById(R.id.price_acct_cust_toolbar)
    }

    private fun setMenuItemVisibility() {
        app_bar_layout_customers.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val normalizedScroll =
                verticalOffset.toFloat() / appBarLayout.totalScrollRange.toFloat()
            // verticalOffset is 0 when expanded and negative while collapsing. For example, an
            // offset of -120 over a range of 200 gives -0.6, whose absolute value 0.6 exceeds 0.4,
            // so the small price is shown.
            if (kotlin.math.abs(normalizedScroll) > 0.4) {
                custToolbarPriceSmall?.visibility = View.VISIBLE
            } else {
                custToolbarPriceSmall?.visibility = View.GONE
            }
        }
    }

    private fun initToolbar() {
        search_icon_acct_cust_toolbar?.apply {
            setOnClickListener {
                parent_toolbar_customer.visibility = View.GONE
                search_layout_customer_toolbar.visibility = View.VISIBLE
            }
        }
        cancel_search_toolbar_acct_custs.setOnClickListener {
            parent_toolbar_customer.visibility = View.VISIBLE
            search_layout_customer_toolbar.visibility = View.GONE
        }
        title_acct_cust_toolbar.text = getString(R.string.customers)

        share_icon_acct_cust_toolbar.setOnClickListener { shareApp() }
    }

    override fun onStop() {
        super.onStop()
        adHandler?.removeCallbacksAndMessages(null)
    }
}
