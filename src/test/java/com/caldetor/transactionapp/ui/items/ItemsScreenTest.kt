/*
 * Drives the items screen opened from the customer list. Each test drops the database, seeds Ali
 * and Veli with openAli, and reads rows and the header through their views. The debt checks show
 * that adding, editing, deleting and paying shift the customer's stored total by the amount of the
 * change. Several tests also wait for the customers activity, still alive behind, to show the new
 * values.
 */
package com.caldetor.transactionapp.ui.items

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.caldetor.transactionapp.R
import com.caldetor.transactionapp.data.db.model.customer.Customer
import com.caldetor.transactionapp.data.db.model.item.Item
import com.caldetor.transactionapp.data.db.model.item.TransactionType
import com.caldetor.transactionapp.databinding.ListItemCustomerBinding
import com.caldetor.transactionapp.databinding.ListItemItemsBinding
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
import com.caldetor.transactionapp.ui.customers.CustomersActivity
import com.caldetor.transactionapp.waitUntil
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ItemsScreenTest {

    /**
     * Kept so tests can check that the list behind the items screen follows the changes made here.
     */
    private lateinit var customers: CustomersActivity
    private lateinit var screen: ItemsActivity
    private val root get() = screen.window.decorView

    @Before
    fun freshDatabase() = resetDatabase()

    /** Ali (id 1) owes 100 and has a debt of 30 and a payment of 20; Veli (id 2) has one item. */
    private fun openAli(debt: String = "100", days: Long = 0) {
        // totalDept is stored as given, not taken from the items, and each expected total below
        // follows from that starting debt and the change made.
        insertCustomers(
            Customer(name = "Ali", totalDept = debt, date = dateDaysAgo(days)),
            Customer(name = "Veli", date = dateDaysAgo(days)),
            items = listOf(
                Item(name = "Bread", price = "30.00", customerId = 1),
                Item(name = "Payment received", price = "20.00", customerId = 1, paymentType = TransactionType.PAYMENT),
                Item(name = "Milk", price = "5.00", customerId = 2)
            )
        )
        customers = startApp().get()
        screen = customers.openCustomer("Ali").get()
    }

    private fun names() = root.rows<ListItemItemsBinding>().map { it.listItemContentName.text.toString() }
    private fun prices() = root.rows<ListItemItemsBinding>().map { it.listItemItemsContentPrice.text.toString() }
    /**
     * Finds a row by its bound item name and returns its root view, the one that takes clicks.
     */
    private fun row(name: String) = root.rows<ListItemItemsBinding>().first { it.item?.name == name }.root
    private fun waitForDebt(price: String) = waitUntil("the debt $price") { root.text(R.id.price_main_title) == price }
    /**
     * Ali's row in the customers activity, found by id 1.
     */
    private fun customerRow() = customers.window.decorView.rows<ListItemCustomerBinding>().first { it.customer?.id == 1 }

    @Test
    fun openingACustomerShowsItsOwnItems() {
        openAli(debt = "37.5", days = 35)
        // Veli's Milk must not show, so the list holds only the items whose customerId is 1.
        waitUntil("Ali's items") { names() == listOf("Bread", "Payment received") }
        // 37.5 shows as 37.50 ₺, and 35 days is past the 30 that selects
        // days_color_bigger_than_30.
        assertEquals("37.50 ₺", root.text(R.id.price_main_title))
        assertEquals("35 days", root.text(R.id.days_main_title))
        val circle = root.findViewById<ImageView>(R.id.days_color_main_title).background as GradientDrawable
        assertEquals(ContextCompat.getColor(screen, R.color.days_color_bigger_than_30), circle.color!!.defaultColor)
        val colours = root.rows<ListItemItemsBinding>().map { it.listItemItemsContentPrice.currentTextColor }
        // A debt item's price takes item_color_debt and a payment's price takes
        // item_color_payment, compared as resolved colours.
        assertEquals(listOf(R.color.item_color_debt, R.color.item_color_payment).map { ContextCompat.getColor(screen, it) }, colours)
        assertEquals(listOf("30.00 ₺", "20.00 ₺"), prices())
    }

    @Test
    fun addingAnItemRaisesTheDebt() {
        openAli(debt = "10")
        root.click(R.id.fab_add_main)
        val dialog = latestDialog()
        // A one-letter name fails with invalid_item_name, then a good name with an empty price
        // fails with invalid_payment. Each failure shows a toast and an error on its field, and
        // the dialog stays open.
        dialog.type(R.id.dialog_field_name_add_item, "B")
        dialog.type(R.id.dialog_field_price_add_item, "12.5")
        dialog.findViewById<View>(R.id.dialog_btn_ok_add_item).performClick()
        assertEquals(screen.getString(R.string.invalid_item_name), ShadowToast.getTextOfLatestToast())
        assertEquals(screen.getString(R.string.invalid_item_name),
            dialog.findViewById<TextInputLayout>(R.id.dialog_field_name_add_item).editText!!.error)
        dialog.type(R.id.dialog_field_name_add_item, "Cheese")
        dialog.type(R.id.dialog_field_price_add_item, "")
        dialog.findViewById<View>(R.id.dialog_btn_ok_add_item).performClick()
        assertEquals(screen.getString(R.string.invalid_payment), ShadowToast.getTextOfLatestToast())
        assertEquals(screen.getString(R.string.invalid_payment),
            dialog.findViewById<TextInputLayout>(R.id.dialog_field_price_add_item).editText!!.error)
        assertTrue(dialog.isShowing)

        dialog.type(R.id.dialog_field_price_add_item, "12.5")
        dialog.findViewById<View>(R.id.dialog_btn_ok_add_item).performClick()
        waitUntil("the new row") { names().contains("Cheese") }
        assertEquals("12.50 ₺", prices()[names().indexOf("Cheese")])
        // 10 + 12.5 = 22.50 in the header, and the list row behind shows 22.50₺ with no space.
        waitForDebt("22.50 ₺")
        waitUntil("the customer list's debt") { customerRow().listItemContentPrice.text.toString() == "22.50₺" }
    }

    @Test
    fun editingAnItemReworksTheDebt() {
        openAli()
        waitUntil("Ali's items") { names().size == 2 }
        // A long press opens the item dialog filled with the item's stored name and price.
        row("Bread").performLongClick()
        var dialog = latestDialog()
        assertEquals("Bread", dialog.findViewById<TextInputLayout>(R.id.dialog_field_name_add_item).editText!!.text.toString())
        assertEquals("30.00", dialog.findViewById<TextInputLayout>(R.id.dialog_field_price_add_item).editText!!.text.toString())
        // The grouping comma is dropped, so 1,250.5 reads as 1250.5, and the debt goes 100 - 30 +
        // 1250.5 = 1320.50.
        dialog.type(R.id.dialog_field_price_add_item, "1,250.5")
        dialog.findViewById<View>(R.id.dialog_btn_ok_add_item).performClick()
        waitForDebt("1320.50 ₺")

        row("Payment received").performLongClick()
        dialog = latestDialog()
        // Raising the payment from 20 to 50 lowers the debt by 30 more: 1320.5 - 30 = 1290.50.
        dialog.type(R.id.dialog_field_price_add_item, "50")
        dialog.findViewById<View>(R.id.dialog_btn_ok_add_item).performClick()
        waitForDebt("1290.50 ₺")
        waitUntil("the edited prices") { prices() == listOf("1250.50 ₺", "50.00 ₺") }
    }

    @Test
    fun deletingAnItemAdjustsTheDebt() {
        openAli()
        waitUntil("Ali's items") { names().size == 2 }
        // Deleting Bread takes its 30 off (100 to 70), and deleting the 20 payment puts it back
        // (70 to 90). The confirm button carries the dialog_btn_ok_export_csv id.
        for ((name, debt) in listOf("Bread" to "70.00 ₺", "Payment received" to "90.00 ₺")) {
            row(name).performLongClick()
            latestDialog().findViewById<View>(R.id.dialog_btn_delete_add_item).performClick()
            latestDialog().findViewById<View>(R.id.dialog_btn_ok_export_csv).performClick()
            waitForDebt(debt)
            waitUntil("$name to go") { !names().contains(name) }
        }
    }

    @Test
    fun paymentLowersTheDebtAndResetsTheDays() {
        openAli(days = 40)
        waitUntil("the days") { root.text(R.id.days_main_title) == "40 days" }
        root.click(R.id.add_payment_main_bottom_bar)
        val dialog = latestDialog()
        // An empty amount gives invalid_payment and keeps the dialog open.
        dialog.findViewById<View>(R.id.dialog_btn_ok_add_payment).performClick()
        assertEquals(screen.getString(R.string.invalid_payment), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        dialog.type(R.id.dialog_price_filed_add_payment, "30")
        dialog.findViewById<View>(R.id.dialog_btn_ok_add_payment).performClick()

        // A 30 payment takes 100 to 70, adds a third row named Payment received, and resets days
        // to 0. The customer list then shows 30.00₺ as last paid.
        waitForDebt("70.00 ₺")
        waitUntil("the payment row") { names() == listOf("Bread", "Payment received", "Payment received") }
        assertEquals("30.00 ₺", prices()[2])
        assertEquals("0 days", root.text(R.id.days_main_title))
        waitUntil("last paid in the customer list") { customerRow().listItemContentDate3.text.toString() == "30.00₺" }
        assertEquals("0 days", customerRow().listItemContentDate.text.toString())
    }

    @Test
    fun renamingTheCustomer() {
        openAli()
        root.click(R.id.edit_btn_main_toolbar)
        val dialog = latestDialog()
        val name = dialog.findViewById<TextInputLayout>(R.id.dialog_name_field_add_cust).editText!!
        assertEquals("Ali", name.text.toString())
        // The name is set straight on the field, and then both the toolbar title and the list row
        // must take it.
        name.setText("Ali Can")
        dialog.findViewById<View>(R.id.dialog_btn_ok_add_cust).performClick()
        waitUntil("the new name") { root.text(R.id.title_main_toolbar) == "Ali Can" }
        waitUntil("the new name in the list") { customerRow().listItemContentName.text.toString() == "Ali Can" }
    }

    @Test
    fun deletingTheCustomerReturnsToTheList() {
        openAli()
        root.click(R.id.edit_btn_main_toolbar)
        latestDialog().findViewById<View>(R.id.dialog_btn_delete_add_cust).performClick()
        latestDialog().findViewById<View>(R.id.dialog_btn_ok_export_csv).performClick()
        // Deleting the customer finishes the items screen and leaves Veli alone in the list.
        waitUntil("the items screen to close") { screen.isFinishing }
        waitUntil("Ali to leave the list") {
            customers.window.decorView.rows<ListItemCustomerBinding>().map { it.customer?.name } == listOf("Veli")
        }
    }

    @Test
    fun collapsingTheAppBarAndTheBackButton() {
        openAli()
        val appBar = root.findViewById<AppBarLayout>(R.id.app_bar_layout_main)
        appBar.setExpanded(false, false)
        // Half a second of looper time lets the offset listener and the FAB's hide run.
        idle(500)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.price_main_toolbar).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.main_bottom_bar).visibility)
        // isOrWillBeHidden also counts a hide that is still animating.
        assertTrue(root.findViewById<FloatingActionButton>(R.id.fab_add_main).isOrWillBeHidden)
        appBar.setExpanded(true, false)
        idle(500)
        assertEquals(View.GONE, root.findViewById<View>(R.id.price_main_toolbar).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.main_bottom_bar).visibility)
        assertTrue(root.findViewById<FloatingActionButton>(R.id.fab_add_main).isOrWillBeShown)
        // The toolbar's back button finishes the items screen.
        root.click(R.id.back_btn_main_toolbar)
        assertTrue(screen.isFinishing)
    }
}
