/*
 * Drives the customers screen as a user does. Each test drops the database singleton, may seed
 * rows with insertCustomers, and starts from the splash. It then runs the paused main looper
 * through waitUntil or idle until the asynchronous loads show, and only then reads the views. Rows
 * are read through their data bindings, dialogs through the latest one shown, and ads through log
 * lines. Timing checks rely on idle advancing Robolectric's clock, so each delay is measured in
 * looper time, not wall time.
 */
package com.caldetor.transactionapp.ui.customers

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.caldetor.transactionapp.R
import com.caldetor.transactionapp.data.db.AppDatabase
import com.caldetor.transactionapp.data.db.model.customer.Customer
import com.caldetor.transactionapp.databinding.ListItemCustomerBinding
import com.caldetor.transactionapp.click
import com.caldetor.transactionapp.dateDaysAgo
import com.caldetor.transactionapp.idle
import com.caldetor.transactionapp.insertCustomers
import com.caldetor.transactionapp.latestDialog
import com.caldetor.transactionapp.openCustomer
import com.caldetor.transactionapp.resetDatabase
import com.caldetor.transactionapp.rows
import com.caldetor.transactionapp.startApp
import com.caldetor.transactionapp.text
import com.caldetor.transactionapp.type
import com.caldetor.transactionapp.waitUntil
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class CustomersScreenTest {

    @Before
    fun freshDatabase() = resetDatabase()

    /**
     * Reads the names the rows display rather than their bound Customer, so the check covers what
     * the user sees.
     */
    private fun CustomersActivity.names() =
        window.decorView.rows<ListItemCustomerBinding>().map { it.listItemContentName.text.toString() }

    @Test
    fun customerAddedThroughTheDialogIsListed() {
        val screen = startApp().get()
        val root = screen.window.decorView
        // The empty view appears only once the load posts back, so the test waits for it rather
        // than checking at once.
        waitUntil("the empty list") { root.findViewById<View>(R.id.parent_no_data_found).visibility == View.VISIBLE }
        assertEquals("No data found", root.text(R.id.no_data_found_text))
        val search = root.findViewById<AutoCompleteTextView>(R.id.tv_search_toolbar_acct_custs)
        // With no customers the search field is disabled, and its hint says the list is empty.
        assertFalse(search.isEnabled)
        assertEquals(screen.getString(R.string.empty_list), search.hint)

        root.click(R.id.add_cust_icon_acct_cust_toolbar)
        val dialog = latestDialog()
        val ok = dialog.findViewById<Button>(R.id.dialog_btn_ok_add_cust)
        // Each setText fires the dialog's checks. One letter sets invalid_customer_name on the
        // field and disables OK, and a full name enables it again.
        dialog.type(R.id.dialog_name_field_add_cust, "A")
        val name = dialog.findViewById<TextInputLayout>(R.id.dialog_name_field_add_cust).editText!!
        assertEquals(screen.getString(R.string.invalid_customer_name), name.error)
        assertFalse(ok.isEnabled)
        dialog.type(R.id.dialog_name_field_add_cust, "Ali Veli")
        assertTrue(ok.isEnabled)
        ok.performClick()

        waitUntil("the new row") { screen.names() == listOf("Ali Veli") }
        assertFalse(dialog.isShowing)
        val row = root.rows<ListItemCustomerBinding>().single()
        // A new customer shows 0 days and zero for last payment and debt. Rows print the number as
        // 0.0 with ₺ attached, while the header total has two decimals and a space. The date
        // column shows the stored date text unchanged.
        assertEquals("0 days", row.listItemContentDate.text.toString())
        assertEquals("0.0₺", row.listItemContentDate3.text.toString())
        assertEquals("0.0₺", row.listItemContentPrice.text.toString())
        assertEquals(row.customer!!.date, row.listItemContentDate2.text.toString())
        assertEquals("0.00 ₺", root.text(R.id.price_acct_cust_title))
        assertTrue(search.isEnabled)
    }

    @Test
    fun daysAreRecomputedOnLoadAndDebtsSummed() {
        // The customers are stored with dates 40 and 45 days back but with no days value, so the
        // days shown must be worked out when the list loads.
        insertCustomers(
            Customer(name = "Old Debt", totalDept = "10.5", date = dateDaysAgo(40)),
            Customer(name = "Older Debt", totalDept = "4", date = dateDaysAgo(45))
        )
        val screen = startApp().get()
        val root = screen.window.decorView
        waitUntil("the recomputed days") {
            root.rows<ListItemCustomerBinding>().map { it.listItemContentDate.text.toString() } == listOf("40 days", "45 days")
        }
        // 10.5 + 4 = 14.5, shown with two decimals.
        assertEquals("14.50 ₺", root.text(R.id.price_acct_cust_title))
        // At over 30 days, the first row's circle takes days_color_bigger_than_30.
        val circle = root.rows<ListItemCustomerBinding>()[0].daysColorCustListItem.background as GradientDrawable
        assertEquals(ContextCompat.getColor(screen, R.color.days_color_bigger_than_30), circle.color!!.defaultColor)

        // The recomputed days are also written back to the database, as bare numbers.
        var saved = emptyList<String?>()
        val dao = AppDatabase(screen).getCustomerDao()
        thread { saved = dao.getCustomerList().map { it.days } }.join()
        assertEquals(listOf("40", "45"), saved)
    }

    @Test
    fun searchFiltersByNameAndBackClosesIt() {
        insertCustomers(Customer(name = "Ayşe Şahin"), Customer(name = "Mehmet Kaya"), Customer(name = "Emre Aydın"))
        val screen = startApp().get()
        val root = screen.window.decorView
        waitUntil("three rows") { screen.names().size == 3 }
        val toolbar = root.findViewById<View>(R.id.parent_toolbar_customer)
        val searchBar = root.findViewById<View>(R.id.search_layout_customer_toolbar)
        val search = root.findViewById<AutoCompleteTextView>(R.id.tv_search_toolbar_acct_custs)

        root.click(R.id.search_icon_acct_cust_toolbar)
        assertEquals(View.GONE, toolbar.visibility)
        assertEquals(View.VISIBLE, searchBar.visibility)
        // AYD finds Aydın, so the match ignores case for these letters.
        search.setText("AYD")
        waitUntil("the filtered rows") { screen.names() == listOf("Emre Aydın") }
        // A query with no match shows the empty view with the query in its message, and this
        // already holds right after setText, with no wait.
        search.setText("zzz")
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.parent_no_data_found).visibility)
        assertEquals("No user found for Text: zzz", root.text(R.id.no_data_found_text))

        root.click(R.id.cancel_search_toolbar_acct_custs)
        assertEquals(View.VISIBLE, toolbar.visibility)
        assertEquals(View.GONE, searchBar.visibility)

        // Back while searching closes the search and clears its text instead of leaving the
        // screen.
        root.click(R.id.search_icon_acct_cust_toolbar)
        screen.onBackPressed()
        assertEquals(View.VISIBLE, toolbar.visibility)
        assertEquals(View.GONE, searchBar.visibility)
        assertEquals("", search.text.toString())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun searchForgetsACustomerDeletedSinceTheListLoaded() {
        insertCustomers(Customer(name = "Ali"))
        val screen = startApp().get()
        val root = screen.window.decorView
        // Search is open when Ali is deleted from the items screen, so closing it afterwards must
        // not bring back the rows it was showing.
        root.click(R.id.search_icon_acct_cust_toolbar)
        val items = screen.openCustomer("Ali").get()
        items.window.decorView.click(R.id.edit_btn_main_toolbar)
        // Deleting asks for confirmation, and that dialog's OK button has the id
        // dialog_btn_ok_export_csv.
        latestDialog().findViewById<View>(R.id.dialog_btn_delete_add_cust).performClick()
        latestDialog().findViewById<View>(R.id.dialog_btn_ok_export_csv).performClick()
        waitUntil("the empty list") { root.findViewById<View>(R.id.parent_no_data_found).visibility == View.VISIBLE }

        screen.onBackPressed()
        // Gives any reload posted by the back press time to run before the list is checked.
        idle(100)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.parent_no_data_found).visibility)
        assertEquals(emptyList<String>(), screen.names())
    }

    @Test
    fun turningTheScreenWhileTheListLoadsKeepsTheAppRunning() {
        insertCustomers(Customer(name = "Ali"))
        var crash: Throwable? = null
        val mainThread = Thread.currentThread()
        val previous = mainThread.uncaughtExceptionHandler
        // An exception that reaches the main thread's uncaught handler is kept in crash, and the
        // old handler is put back in finally so later tests keep it.
        mainThread.setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            // resume() leaves the load queued, so recreate() destroys the first view before it runs.
            val screen = Robolectric.buildActivity(CustomersActivity::class.java).create().start().resume()
            screen.recreate()
            // The recreated instance must still load and show Ali.
            waitUntil("the list") { screen.get().names() == listOf("Ali") }
        } finally {
            mainThread.uncaughtExceptionHandler = previous
        }
        assertEquals(null, crash)
    }

    @Test
    fun backLeavesOnlyWhenTheSnackbarIsConfirmed() {
        val screen = startApp().get()
        // The first back only shows the exit_confirm snackbar, and the activity finishes only when
        // its action is tapped.
        screen.onBackPressed()
        idle(100)
        val root = screen.window.decorView
        assertEquals(screen.getString(R.string.exit_confirm),
            root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertFalse(screen.isFinishing)
        root.click(com.google.android.material.R.id.snackbar_action)
        assertTrue(screen.isFinishing)
    }

    /**
     * An ad counts as shown when any log line appears under the tag InterstitialAd, which
     * ShadowLog records.
     */
    private fun adShown() = ShadowLog.getLogsForTag("InterstitialAd").isNotEmpty()

    @Test
    fun interstitialShowsSevenSecondsAfterStartWhenOnline() {
        startApp()
        // At 6.9 s of looper time nothing is logged, and by 7.1 s something is, which pins the
        // delay between the two.
        idle(6_900)
        assertFalse(adShown())
        idle(200)
        assertTrue(adShown())
    }

    @Test
    fun interstitialIsCancelledByStopAndNotScheduledOffline() {
        // Stopping before the delay passes means nothing shows, even 8 s later.
        startApp().pause().stop()
        idle(8_000)
        assertFalse(adShown())

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With the default network inactive and no active network info, a second start logs no ad
        // within 8 s.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        startApp()
        idle(8_000)
        assertFalse(adShown())
    }

    @Test
    fun collapsingTheAppBarShowsTheSmallPrice() {
        val root = startApp().get().window.decorView
        val appBar = root.findViewById<AppBarLayout>(R.id.app_bar_layout_customers)
        val smallPrice = root.findViewById<View>(R.id.price_acct_cust_toolbar)
        // setExpanded with animate set to false moves the bar at once, and idle lets the offset
        // listener toggle the small price.
        appBar.setExpanded(false, false)
        idle(100)
        assertEquals(View.VISIBLE, smallPrice.visibility)
        appBar.setExpanded(true, false)
        idle(100)
        assertEquals(View.GONE, smallPrice.visibility)
    }
}
