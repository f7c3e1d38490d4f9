package com.caldetor.transactionapp

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.caldetor.transactionapp.data.db.AppDatabase
import com.caldetor.transactionapp.data.db.model.customer.Customer
import com.caldetor.transactionapp.data.db.model.item.Item
import com.caldetor.transactionapp.databinding.ListItemCustomerBinding
import com.caldetor.transactionapp.ui.customers.CustomersActivity
import com.caldetor.transactionapp.ui.items.ItemsActivity
import com.caldetor.transactionapp.ui.splash.SplashActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Room and Dispatchers.IO work on real threads and post back to the main looper, which Robolectric
 * pauses: let it run, a little at a time, until the screen shows what the test waits for.
 */
fun waitUntil(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        idle(20)
        Thread.sleep(10)
    }
}

fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/**
 * Robolectric keeps the app's statics from one test to the next: drop the database singleton, so
 * the app opens a new, empty database in this test's own files.
 */
fun resetDatabase() {
    AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/** Saves customers (ids 1, 2, ... in order) and items before the app starts, as an earlier run would have. */
fun insertCustomers(vararg customers: Customer, items: List<Item> = emptyList()) {
    val db = AppDatabase(RuntimeEnvironment.getApplication())
    thread { db.getCustomerDao().insertAll(customers.toList()); db.getItemDao().insertAll(items) }.join()
}

fun dateDaysAgo(days: Long): String =
    SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)))

/** Starts the app as a user does: the launcher splash, then its Start button. */
fun startApp(): ActivityController<CustomersActivity> {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    splash.findViewById<View>(R.id.start_text_splash).performClick()
    return Robolectric.buildActivity(CustomersActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
}

/** Taps the customer's row in the list and opens the items screen that it starts. */
fun CustomersActivity.openCustomer(name: String): ActivityController<ItemsActivity> {
    waitUntil("the row of $name") { window.decorView.rows<ListItemCustomerBinding>().any { it.customer?.name == name } }
    window.decorView.rows<ListItemCustomerBinding>().first { it.customer?.name == name }.root.performClick()
    val items = Robolectric.buildActivity(ItemsActivity::class.java, shadowOf(this).nextStartedActivity).setup()
    waitUntil("the items screen of $name") { items.get().window.decorView.text(R.id.title_main_toolbar) == name }
    return items
}

fun View.click(id: Int) = findViewById<View>(id).performClick()

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

fun Dialog.type(fieldId: Int, text: String) = findViewById<TextInputLayout>(fieldId).editText!!.setText(text)

/** The bindings of the rows the list shows now; none while the list is hidden. */
fun <B : ViewDataBinding> View.rows(): List<B> {
    val list = findViewById<RecyclerView>(R.id.recycler_view_base)
    if (list.visibility != View.VISIBLE) return emptyList()
    return (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<B>(list.getChildAt(it)) }
}
