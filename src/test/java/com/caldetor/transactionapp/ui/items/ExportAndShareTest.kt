/*
 * Checks CSV export and sharing from the items screen. Each test seeds one customer (id 1), with
 * or without two items, and opens it through the customer list. It then presses export or share,
 * and reads back the file written under TransactionApp on external storage and the intents the
 * activity started. Export needs both items and the write permission, and share from either screen
 * sends the store link.
 */
package com.caldetor.transactionapp.ui.items

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.caldetor.transactionapp.R
import com.caldetor.transactionapp.data.db.model.customer.Customer
import com.caldetor.transactionapp.data.db.model.item.Item
import com.caldetor.transactionapp.data.db.model.item.TransactionType
import com.caldetor.transactionapp.click
import com.caldetor.transactionapp.databinding.ListItemItemsBinding
import com.caldetor.transactionapp.rows
import com.caldetor.transactionapp.idle
import com.caldetor.transactionapp.insertCustomers
import com.caldetor.transactionapp.latestDialog
import com.caldetor.transactionapp.openCustomer
import com.caldetor.transactionapp.resetDatabase
import com.caldetor.transactionapp.startApp
import com.caldetor.transactionapp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.charset.Charset

@RunWith(RobolectricTestRunner::class)
class ExportAndShareTest {

    private val exportDir get() = File(Environment.getExternalStorageDirectory().toString() + "/TransactionApp")

    @Before
    fun freshDatabase() = resetDatabase()

    /**
     * Waits for two rows, or for the empty view when there are no items, so export runs on a
     * loaded list.
     */
    private fun openCustomer(withItems: Boolean): ItemsActivity {
        insertCustomers(
            Customer(name = "Ayşe Şahin", totalDept = "52.5", date = "01.06.2020 16:32:03"),
            items = if (!withItems) emptyList() else listOf(
                Item(name = "2 Ekmek, 1 Su", date = "07.06.2020 17:53:31", price = "14.00", customerId = 1),
                Item(name = "Ödeme", date = "09.06.2020 16:00:32", price = "1250.50", customerId = 1,
                    paymentType = TransactionType.PAYMENT)
            )
        )
        val screen = startApp().get().openCustomer("Ayşe Şahin").get()
        val root = screen.window.decorView
        waitUntil("the items") {
            if (withItems) root.rows<ListItemItemsBinding>().size == 2
            else root.findViewById<View>(R.id.parent_no_data_found).visibility == View.VISIBLE
        }
        return screen
    }

    private fun ItemsActivity.export() {
        window.decorView.click(R.id.export_main_bottom_bar)
    }

    @Test
    fun exportWritesTheCustomersCsvInCp1254AndSharesIt() {
        // Granted up front, so confirming goes straight to writing the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = openCustomer(withItems = true)
        screen.export()
        val confirm = latestDialog()
        assertEquals(screen.getString(R.string.export_confirm),
            confirm.findViewById<TextView>(R.id.dialog_title_export_csv).text.toString())
        confirm.findViewById<View>(R.id.dialog_btn_ok_export_csv).performClick()

        var chooser: Intent? = null
        // Polled inside the loop because nextStartedActivity takes the intent it returns off the
        // queue.
        waitUntil("the share chooser") { chooser = shadowOf(screen).nextStartedActivity; chooser != null }
        val file = exportDir.listFiles()!!.single()
        // The file name is the customer's name in capitals with the space turned into an
        // underscore, followed by an eight-digit and a four-digit stamp.
        assertTrue(file.name, Regex("AYŞE_ŞAHIN_\\d{8}_\\d{4}\\.csv").matches(file.name))
        // Fields are split by semicolons, so the comma in "2 Ekmek, 1 Su" needs no quoting.
        // Decimal points turn into commas (52.5 to 52,5, 1250.50 to 1250,50), and a blank line
        // separates the customer from the numbered items. The bytes decode as cp1254 to give back
        // the Turkish letters.
        assertEquals(
            "Customer name;Total debt\n" +
                "Ayşe Şahin;52,5\n" +
                "\n" +
                "No;Item;Date;Amount\n" +
                "1;2 Ekmek, 1 Su;07.06.2020 17:53:31;14,00\n" +
                "2;Ödeme;09.06.2020 16:00:32;1250,50\n",
            String(file.readBytes(), Charset.forName("cp1254"))
        )
        assertEquals("${file.name} created", ShadowToast.getTextOfLatestToast())
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The send intent streams the written file by its file Uri.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun exportWritesNothingWithoutItemsOrPermission() {
        // With no items, export stops at the export_failed_message snackbar and no file appears.
        val screen = openCustomer(withItems = false)
        screen.export()
        idle(100)
        assertEquals(screen.getString(R.string.export_failed_message),
            screen.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertFalse(exportDir.exists() && exportDir.list()!!.isNotEmpty())

        // Cleared again so the next seed gets id 1, which the items' customerId points to.
        resetDatabase()
        val withItems = openCustomer(withItems = true)
        withItems.export()
        latestDialog().findViewById<View>(R.id.dialog_btn_ok_export_csv).performClick()
        // Without the permission, confirming asks for WRITE_EXTERNAL_STORAGE only and still writes
        // nothing.
        waitUntil("the permission request") { shadowOf(withItems).lastRequestedPermission != null }
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            shadowOf(withItems).lastRequestedPermission.requestedPermissions.toList())
        assertFalse(exportDir.exists() && exportDir.list()!!.isNotEmpty())
    }

    /**
     * Takes the next started activity, checks that it is a chooser around an ACTION_SEND, and
     * returns the text it sends.
     */
    private fun sharedText(activity: Activity): String? {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getStringExtra(Intent.EXTRA_TEXT)
    }

    @Test
    fun bothShareIconsShareTheStoreLink() {
        insertCustomers(Customer(name = "Ali"))
        val customers = startApp().get()
        // The list's share icon and the items screen's share icon must both send this same link.
        val link = "https://play.google.com/store/apps/details?id=com.caldetor.transactionapp"
        customers.window.decorView.click(R.id.share_icon_acct_cust_toolbar)
        assertEquals(link, sharedText(customers))
        val items = customers.openCustomer("Ali").get()
        items.window.decorView.click(R.id.share_btn_main_toolbar)
        assertEquals(link, sharedText(items))
    }
}
