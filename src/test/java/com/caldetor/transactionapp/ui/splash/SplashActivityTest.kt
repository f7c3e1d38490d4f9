/*
 * Taps the splash screen's start view under Robolectric and checks two things: the recorded intent
 * names CustomersActivity, and the splash is finishing. It then builds CustomersActivity from that
 * intent and checks its title and empty-list message.
 */
package com.caldetor.transactionapp.ui.splash

import android.view.View
import android.widget.TextView
import com.caldetor.transactionapp.R
import com.caldetor.transactionapp.ui.customers.CustomersActivity
import com.caldetor.transactionapp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun startOpensTheCustomerListAndFinishesTheSplash() {
        // setup() takes the activity through its lifecycle up to resumed, so its layout exists
        // before the click.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.findViewById<View>(R.id.start_text_splash).performClick()

        // The shadow records the started intent instead of launching it, so the next activity has
        // to be built by hand.
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(CustomersActivity::class.java.name, started.component?.className)
        assertTrue(splash.isFinishing)

        // Passing the captured intent starts the customer list with whatever the splash put in it.
        val customers = Robolectric.buildActivity(CustomersActivity::class.java, started).setup().get()
        assertEquals("Customers", customers.findViewById<TextView>(R.id.title_acct_cust_toolbar).text)
        val noData = customers.findViewById<View>(R.id.parent_no_data_found)
        waitUntil("the empty customer list") { noData.visibility == View.VISIBLE }
        assertEquals("No data found", customers.findViewById<TextView>(R.id.no_data_found_text).text)
        println("Launched: SplashActivity -> Start -> CustomersActivity, showing the (empty) customer list")
    }
}
