/*
 * Shows one customer's debt and payment items in a list and keeps the customer's total debt in
 * step as items are added, edited or deleted and payments are recorded through dialogs. handleData
 * observes the items and the customer from the view model: items fill the recycler view and
 * itemList, and the customer fills the host activity's toolbar and mCustomer. Each change works
 * out the new item price and new total from mCustomer's current totalDept with
 * formatPriceAndGetDebt, saves the item, and writes the total back to the customer only after that
 * save job completes. Export builds semicolon-separated rows on an IO coroutine, writes them to a
 * file under external storage, then switches to the main thread to open a share chooser. init must
 * run before the toolbar is filled or back navigation is used, because both use the lateinit
 * mActivity.
 */
package com.caldetor.transactionapp.ui.items

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.caldetor.transactionapp.EMPTY_PRICE
import com.caldetor.transactionapp.R
import com.caldetor.transactionapp.data.db.model.customer.Customer
import com.caldetor.transactionapp.data.db.model.item.Item
import com.caldetor.transactionapp.data.db.model.item.TransactionType
import com.caldetor.transactionapp.ui.internal.BaseFragment
import com.caldetor.transactionapp.ui.viewmodel.AppViewModel
import com.caldetor.transactionapp.ui.viewmodel.AppViewModelFactory
import com.caldetor.transactionapp.utils.Coroutines
import com.caldetor.transactionapp.utils.afterTextChanged
import com.caldetor.transactionapp.utils.confirmDialog
import com.caldetor.transactionapp.utils.formatPrice
import com.caldetor.transactionapp.utils.getCurrentDate
import com.caldetor.transactionapp.utils.getCurrentDateCSV
import com.caldetor.transactionapp.utils.logd
import com.caldetor.transactionapp.utils.setDaysCircleColor
import com.caldetor.transactionapp.utils.snackbar
import com.caldetor.transactionapp.utils.toast
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.util.Locale

class ItemsFragment : BaseFragment<AppViewModel>() {

    /**
     * Injected through Kodein and handed to the base class through viewModelFactory below.
     */
    private val factory by instance<AppViewModelFactory>()
    private val itemsAdapter by lazy { ItemsAdapter() }
    /**
     * Replaced by the latest observed list on every emission; export reads it, so an export writes
     * the items as last shown.
     */
    private var itemList: MutableList<Item> = ArrayList()
    /**
     * Set in init from the host activity; every toolbar and bottom-bar view below is reached
     * through it.
     */
    private lateinit var mActivity: ItemsActivity

    /**
     * Null until the first non-null customer emission. While it is null, the dialogs save items
     * without updating the customer, and export returns at once.
     */
    private var mCustomer: Customer? = null

    /**
     * Connects the host activity's three actions; the FAB passes null so the item dialog opens in
     * add mode.
     */
    override fun init() {
        mActivity = activity as ItemsActivity
        mActivity.fabAddItem?.setOnClickListener {
            showAddItemDialog(null)
        }
        mActivity.addPaymentMainBottomBar?.setOnClickListener {
            showAddPaymentDialog()
        }
        mActivity.exportCSVMainBottomBar?.setOnClickListener {
            showExportToCSVDialog()
        }
    }

    /**
     * Awaits the deferred items LiveData before observing it, then observes the customer; both
     * observers use viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override suspend fun handleData() {
        try {
            // Failures from awaiting the items or from observing them replace the content with the
            // error message; the cancellation when the view goes ends the load.
            viewModel.items.await().observe(viewLifecycleOwner, Observer {
                initRecyclerView(it)
            })
            viewModel.customer.observe(viewLifecycleOwner, Observer { customer ->
                setToolbarContent(customer)
            })
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation keeps propagating instead of being turned into an
            // error message.
            if (e is CancellationException) throw e
            showContent(false, e.message)
            e.printStackTrace()
        }
    }


    /**
     * Runs on every items emission, so the adapter and click listener are set again each time. An
     * empty list hides the list and shows the no-data message instead.
     */
    private fun initRecyclerView(items: List<Item>) {
        logd(this, "Items size: " + items.size)
        itemList = items as MutableList<Item>
        if (items.isNotEmpty()) {
            showContent(true, null)
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_base)
            recyclerView.adapter = itemsAdapter
            // tell the adapter to submit the items list
            itemsAdapter.submitItems(items)
            // Tapping a row reopens the item dialog in edit mode for that item; the first and
            // third lambda arguments are ignored.
            itemsAdapter.listener = { _, mItem, _ ->
                showAddItemDialog(mItem)
            }

        } else {
            showContent(false, getString(R.string.no_data_found))
        }
    }

    /**
     * A null customer is ignored, so mCustomer keeps its previous value. The total is parsed with
     * formatNumber, which strips commas, then reformatted, e.g. "1,250.5" parses to 1250.5 before
     * formatPrice and the format_price string are applied.
     */
    private fun setToolbarContent(customer: Customer?) {
        if (customer == null) return
        mCustomer = customer
        // set price title
        val originPrice = formatNumber(customer.totalDept ?: EMPTY_PRICE).toString()
        val formattedPrice = getString(R.string.format_price, formatPrice(originPrice))
        logd(this, "setToolbarContent: final price to view: $formattedPrice")

        mActivity.priceMainTitle?.text = formattedPrice
        mActivity.priceMainToolbar?.text = formattedPrice
        mActivity.titleMainToolbar?.text = customer.name
        mActivity.daysMainTitle?.text = getString(R.string.format_days, customer.days)
        mActivity.daysColorMainTitle?.background?.setDaysCircleColor(requireContext(), customer.days)
        // Reads mCustomer when clicked rather than the customer captured here, so the edit dialog
        // gets the latest emitted customer.
        mActivity.editBtnMainToolbar?.setOnClickListener {
            showAddCustomerDialog(mCustomer, viewModel)
        }

    }

    override fun goBackPreviousActivity() {
        // Runs the activity's back navigation from a coroutine tied to this fragment's lifecycle.
        lifecycleScope.launch {
            mActivity.onBackPressed()
        }
    }

    // dialogs
    private fun showAddItemDialog(item: Item?) {
        // With a null item the dialog adds a new debt item; with an item it edits that item and
        // also shows the delete button. The layout is inflated with no parent because the dialog
        // supplies its own window.
        val mDialogView =
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_add_item, null)
        val fieldName = mDialogView.findViewById<TextInputLayout>(R.id.dialog_field_name_add_item)
        val fieldNameEditText = fieldName.editText
        val fieldPrice = mDialogView.findViewById<TextInputLayout>(R.id.dialog_field_price_add_item)
        val fieldPriceEditText = fieldPrice.editText
        val fieldNote = mDialogView.findViewById<EditText>(R.id.dialog_field_note_add_item)

        // Stops before any dialog is shown if the layout lacks one of the three inputs.
        if (fieldNameEditText == null || fieldPriceEditText == null || fieldNote == null) {
            logd(
                this,
                "showAddItemDialog: name price or note field is null, please check dialog_add_item layout"
            )
            return
        }

        // set item details to fields
        fieldNameEditText.setText(item?.name ?: "")
        fieldPriceEditText.setText(item?.price ?: "")
        fieldNote.setText(item?.note ?: "")

        val mBuilder = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
            .setView(mDialogView)
        val mAlertDialog = mBuilder.create()
        mAlertDialog.show()

        mDialogView.findViewById<ImageView>(R.id.dialog_btn_cancel_add_item).setOnClickListener {
            mAlertDialog.dismiss()
        }
        // The delete button stays hidden in add mode and is shown only when editing.
        if (item != null) {
            val deleteBtn = mDialogView.findViewById<ImageView>(R.id.dialog_btn_delete_add_item)
            deleteBtn.visibility = View.VISIBLE

            // The delete type mirrors the item's type so the total reverses the item's effect:
            // deleting a payment adds its amount back, and deleting a debt subtracts it.
            val deleteTransactionType = if (item.paymentType == TransactionType.PAYMENT) {
                TransactionType.PAYMENT_DELETE
            } else {
                TransactionType.DEBT_DELETE
            }

            // Worked out when the dialog opens, from the total at that moment; e.g. total 100 and
            // a debt item of 30 give a new total of 70 on delete.
            val deletedItemFormatValues = formatPriceAndGetDebt(
                formatNumber(item.price ?: EMPTY_PRICE),
                paymentType = deleteTransactionType
            )
            deleteBtn.setOnClickListener {
                // confirm delete and then delete the item
                confirmDialog(requireContext(), getString(R.string.delete_confirm)) {
                    // The dialog closes and the customer's total is written only after the delete
                    // job finishes; the customer's date is also cleared.
                    viewModel.deleteItem(item).invokeOnCompletion {
                        mAlertDialog.dismiss()
                        // update customer
                        mCustomer?.let { customer ->
                            customer.totalDept = deletedItemFormatValues.second
                            customer.date = null
                            viewModel.updateCustomer(customer)
                        }
                    }
                }
            }
        }

        // get dialog ok button
        val okButton = mDialogView.findViewById<MaterialButton>(R.id.dialog_btn_ok_add_item)
        // Validates the name first, then the price; on failure it marks the field, shows a toast
        // and leaves the dialog open so the user can correct it.
        okButton.setOnClickListener {
            val name: String
            val price: String
            val note: String

            val editName = fieldNameEditText.text.toString()
            logd(this, "showAddItemDialog() - content: $editName")
            // A null text falls back to EMPTY_PRICE before validation.
            val editPrice = fieldPriceEditText.text?.toString() ?: EMPTY_PRICE
            logd(this, "showAddItemDialog() - price: $editPrice")
            if (!isTextValid(editName)) {
                fieldNameEditText.error = getString(R.string.invalid_item_name)
                requireContext().toast(getString(R.string.invalid_item_name))
                return@setOnClickListener
            }
            name = editName
            if (!isPaymentValid(editPrice)) {
                fieldPriceEditText.error = getString(R.string.invalid_payment)
                requireContext().toast(getString(R.string.invalid_payment))
                return@setOnClickListener
            }
            note = fieldNote.text?.toString() ?: ""

            var updatedDebtAfterNewItemAdd = ""
            // Editing reverses the old price and applies the new one. For a debt item with total
            // 100, old price 30 and new price 50, the new total is 100 − 30 + 50 = 120. For a
            // payment item with total 100, old 20 and new 50, it is 100 + 20 − 50 = 70.
            val jobFinished = if (item != null) {
                // if item isn't null check the item transaction type
                val revertTransactionType =
                    if (item.paymentType == TransactionType.PAYMENT) TransactionType.PAYMENT_REVERT else TransactionType.DEBT_REVERT
                val formattedValues = formatPriceAndGetDebt(
                    formatNumber(editPrice),
                    formatNumber(item.price ?: EMPTY_PRICE),
                    revertTransactionType
                )
                updatedDebtAfterNewItemAdd = formattedValues.second
                item.name = name
                // Stored in formatted form; the item's paymentType is kept, so a payment stays a
                // payment.
                item.price = formattedValues.first
                item.note = note
                viewModel.updateItem(item)
            } else {
                // Items created here are always debts; payments come only from the payment dialog.
                val formattedValues = formatPriceAndGetDebt(
                    formatNumber(editPrice),
                    paymentType = TransactionType.DEBT
                )
                updatedDebtAfterNewItemAdd = formattedValues.second
                val mItem = Item(
                    name = name,
                    price = formattedValues.first,
                    note = note,
                    customerId = preferences.getCustomerID()
                )
                viewModel.saveItem(mItem)
            }

            // update ui
            jobFinished.invokeOnCompletion {
                mAlertDialog.dismiss()
                // update customer
                mCustomer?.let { customer ->
                    customer.totalDept = updatedDebtAfterNewItemAdd
                    viewModel.updateCustomer(customer)
                }
            }
        }
        // add text changed listeners to clear errors
        fieldNameEditText.afterTextChanged {
            if (isTextValid(it)) {
                fieldNameEditText.error = null
            } else {
                fieldNameEditText.error = getString(R.string.invalid_item_name)
            }
        }

        fieldPriceEditText.afterTextChanged {
            if (isPaymentValid(it)) {
                fieldPriceEditText.error = null
            } else {
                fieldPriceEditText.error = getString(R.string.invalid_payment)
            }
        }

    }

    /**
     * Records a payment as an item named by payment_received, with PAYMENT type, and lowers the
     * customer's total by its amount.
     */
    private fun showAddPaymentDialog() {
        val mDialogView =
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_add_payment, null)

        val paymentField = mDialogView.findViewById<TextInputLayout>(R.id.dialog_price_filed_add_payment)

        val paymentEditText = paymentField.editText
        if (paymentEditText == null) {
            logd(
                this,
                "showAddPaymentDialog: price field is null, please check dialog_add_payment layout"
            )
            return
        }
        val mBuilder = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
            .setView(mDialogView)
        val mAlertDialog = mBuilder.create()
        mAlertDialog.show()

        mDialogView.findViewById<ImageView>(R.id.dialog_btn_cancel_add_payment).setOnClickListener {
            mAlertDialog.dismiss()
        }

        val okButton = mDialogView.findViewById<MaterialButton>(R.id.dialog_btn_ok_add_payment)
        okButton.setOnClickListener {

            val editPrice = paymentEditText.text?.toString() ?: EMPTY_PRICE
            logd(this, "showAddPaymentDialog() - price: $editPrice")
            if (!isPaymentValid(editPrice)) {
                paymentEditText.error = getString(R.string.invalid_payment)
                requireContext().toast(getString(R.string.invalid_payment))
                return@setOnClickListener
            }
            // E.g. a total of 100 and a payment of 40 give a new total of 60; the first value is
            // the formatted payment amount.
            val formattedValues = formatPriceAndGetDebt(formatNumber(editPrice),
                paymentType = TransactionType.PAYMENT
            )
            val finalPrice = formattedValues.first
            val finalDebt = formattedValues.second

            val mItem = Item(
                name = getString(R.string.payment_received),
                price = finalPrice,
                customerId = preferences.getCustomerID(),
                paymentType = TransactionType.PAYMENT
            )
            // After the save, the customer gets the new total, today's date and the last paid
            // amount; updateCustomerDays runs before the customer is saved, so the saved record
            // includes its result.
            viewModel.saveItem(mItem).invokeOnCompletion {
                mAlertDialog.dismiss()
                // update customer
                mCustomer?.let { customer ->
                    customer.totalDept = finalDebt // update totalDebt
                    customer.date = getCurrentDate() // current date
                    customer.lastPaid = finalPrice // last Paid
                    updateCustomerDays(customer)
                    viewModel.updateCustomer(customer)
                }
            }
        }

        // add text changed listeners to clear errors

        paymentEditText.afterTextChanged {
            if (isPaymentValid(it)) {
                paymentEditText.error = null
            } else {
                paymentEditText.error = getString(R.string.invalid_payment)
            }
        }

    }

    /**
     * Removes every comma, then parses, so commas are treated as grouping marks: "1,234.50"
     * becomes 1234.5. Any text that still fails to parse, including an empty string, gives 0.0
     * instead of throwing.
     */
    private fun formatNumber(price: String) = try {
        if (price.contains(",")) {
            price.replace(",", "").toDouble()
        } else price.toDouble()
    } catch (e: Exception) {
        0.0
    }

    /**
     * Export Data to CSV show dialog confirmation
     * then create a CSV file and set the content
     */

    private fun showExportToCSVDialog() {
        // Export needs a loaded customer. With no items it shows a snackbar, and only a non-empty
        // list reaches the confirmation dialog.
        if (mCustomer == null) return

        if (itemList.isEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.parent_content_base_fragment)
                .snackbar(getString(R.string.export_failed_message))
            logd(this, getString(R.string.export_failed_message))
        } else {
            confirmDialog(requireContext(), getString(R.string.export_confirm)) {
                writeDataToFile()
            }
        }
    }

    /**
     * An existing file with the same name is reused and not recreated. It returns null only when a
     * new file cannot be created.
     */
    private fun createCSVFile(dir: File): File? {
        val fileName = getCSVFileName()
        val csvFile = File(dir, fileName)
        if (!csvFile.exists()) {
            if (csvFile.createNewFile()) {
                logd(this, "createCSVFile: A new FILE created in sd card as: ${csvFile.name}")
                logd(this, "createCSVFile: File path: ${csvFile.path}")
            } else {
                logd(this, "createCSVFile: CANNOT create a new FILE in sd card!")
                return null
            }
        }
        return csvFile
    }

    // Responsible to write content to CSV file
    private fun writeDataToFile(): Job = Coroutines.io {
        if (!isPermissionGranted()) return@io
        val sdCardDir = File(getCSVFilePath())
        logd(this@ItemsFragment, "sdcard Dir:  $sdCardDir")
        // A failed mkdirs is only logged; a later failure to create the file is then handled by
        // the null check or the IOException catch.
        if (!sdCardDir.exists()) {
            if (sdCardDir.mkdirs()) {
                logd(this@ItemsFragment, "writeDataToFile: A new directory created in sd card as: ${sdCardDir.name}")
            } else {
                logd(this@ItemsFragment, "writeDataToFile: CANNOT create a new directory in sd card!")
            }
        }
        try {
            val csvFile = createCSVFile(sdCardDir)
            if (csvFile == null) return@io

            // create content
            val contentBuilder = StringBuilder()

            // The first two rows hold the customer summary. Dots in the total become commas, so a
            // total of 1250.5 is written as "1250,5".
            writeContent(
                listOf(getString(R.string.customer_name), getString(R.string.total_debt)),
                contentBuilder
            )
            writeContent(
                listOf(mCustomer!!.name, mCustomer!!.totalDept!!.replace(".", ",")),
                contentBuilder
            )
            // An empty list writes only the line break, leaving a blank line between the summary
            // and the item table.
            writeContent(emptyList(), contentBuilder)
            writeContent(
                listOf(
                    getString(R.string.id), getString(R.string.item),
                    getString(R.string.date), getString(R.string.miktar)
                ), contentBuilder
            )
            // Rows are numbered from 1 in list order, and each price has its dot replaced by a
            // comma, as in the summary row.
            itemList.forEachIndexed { index, item ->
                val content = listOf((index + 1).toString(), item.name, item.date.toString(), item.price!!.replace(".", ","))
                logd(this@ItemsFragment, "Written content: $content")
                writeContent(content, contentBuilder)
            }
            // cp1254 is the Windows Turkish code page, so characters outside it can't be encoded
            // as written.
            // use closes the writer even when writing or flushing fails.
            OutputStreamWriter(FileOutputStream(csvFile), Charset.forName("cp1254")).use { writer ->
                writer.write(contentBuilder.toString())
                logd(this@ItemsFragment, "All data written to file.")
                writer.flush()
            }
            shareFileIntent(csvFile)
        } catch (sd: IOException) {
            sd.printStackTrace()
            logd(this@ItemsFragment, sd.message.toString())
        }
    }

    private fun shareFileIntent(file: File) = Coroutines.main {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        requireContext().apply {
            toast(getString(R.string.action_file_created, file.name))
            val subject = String.format(
                getString(R.string.action_share_file_subject),
                getString(R.string.app_name)
            )
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "*/*"
                // Rebuilds the path from getCSVFilePath and the file name, which points to the
                // same file that writeDataToFile created.
                val uri = Uri.fromFile(File(getCSVFilePath() + "/" + file.name))
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            startActivity(Intent.createChooser(intent, getString(R.string.share)))
        }
    }

    /**
     * The root of external storage joined directly to the csv_file_path resource, with no
     * separator added between them.
     */
    private fun getCSVFilePath(): String {
        val path =
            Environment.getExternalStorageDirectory().toString() + getString(R.string.csv_file_path)
        logd(this, "getCSVFilePath: path: $path")
        return path
    }

    /**
     * Returns false right after sending the request, without waiting for the user's answer; the
     * request code is 1.
     */
    private fun isPermissionGranted(): Boolean {
        // check If permission is granted or not
        return if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            // ask for Permission
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
            false
        }
    }


    /**
     * Joins the values with ";" and ends the row with "\n", e.g. ["A", "B"] becomes "A;B\n". An
     * empty list adds only the line break.
     */
    private fun writeContent(headers: List<String>, builder: StringBuilder) {
        for ((index, item) in headers.withIndex()) {
            builder.append(item)
            if (index != headers.lastIndex) builder.append(";")
        }
        builder.append("\n")
    }

    // get file name based on customerName and current date
    private fun getCSVFileName(): String {
        // Built from the upper-cased customer name with underscores and the current date, so a
        // second export of the same customer on the same date, if getCurrentDateCSV gives the same
        // text, reuses and overwrites the same file.
        return getString(R.string.csv_file_name_format, getCustomerName(), getCurrentDateCSV())
    }

    /**
     * - get customer name by replace space between names to _ and convert all letters to upper case
     * - E.g: "John Doe" will return as "JOHN_DOE"
     */
    private fun getCustomerName() = mCustomer!!.name.uppercase(Locale.getDefault()).replace(" ", "_")


    /**
     * Returns the formatted new item price and the formatted new customer total. It starts from
     * mCustomer's totalDept, which falls back to EMPTY_PRICE when missing and parses to 0.0 when
     * invalid. oldPrice is used only by the two REVERT types.
     */
    private fun formatPriceAndGetDebt(
        newPrice: Double,
        oldPrice: Double? = 0.0,
        paymentType: TransactionType
    ): Pair<String, String> {
        logd(this, "formatPriceAndGetDebt() - Transaction type: ${paymentType.name}")
        logd(this, "formatPriceAndGetDebt() - newPrice: $newPrice")
        logd(this, "formatPriceAndGetDebt() - oldPrice: $oldPrice")

        // get total dept
        val mTotalDept = mCustomer?.totalDept ?: EMPTY_PRICE
        var custCurrentDebt = formatNumber(mTotalDept)
        logd(this, "formatPriceAndGetDebt() - custCurrentDebt: $custCurrentDebt")

        val updatedDebt: Double
        // Debt and payment-delete add newPrice; payment and debt-delete subtract it. The revert
        // types first undo oldPrice in the opposite direction, then apply newPrice.
        when (paymentType) {
            TransactionType.DEBT_REVERT -> {
                custCurrentDebt -= oldPrice!!
                updatedDebt = custCurrentDebt + newPrice
            }
            TransactionType.DEBT -> {
                updatedDebt = custCurrentDebt + newPrice
            }
            TransactionType.PAYMENT_REVERT -> {
                custCurrentDebt += oldPrice!!
                updatedDebt = custCurrentDebt - newPrice
            }
            TransactionType.PAYMENT -> {
                updatedDebt = custCurrentDebt - newPrice
            }
            TransactionType.PAYMENT_DELETE -> {
                updatedDebt = custCurrentDebt + newPrice
            }
            TransactionType.DEBT_DELETE -> {
                updatedDebt = custCurrentDebt - newPrice
            }
        }
        logd(this, "formatPriceAndGetDebt() - updatedDebt: $updatedDebt")
        // format the new item price and total debt
        val finalPrice = formatPrice(newPrice.toString())
        val totalDept = formatPrice(updatedDebt.toString())
        return Pair(finalPrice, totalDept)
    }

    /**
     * Hooks for BaseFragment: the view model class, the injected factory, and the layout it
     * inflates.
     */
    override val viewModelClass: Class<AppViewModel>
        get() = AppViewModel::class.java
    override val viewModelFactory: AppViewModelFactory
        get() = factory
    override val fragmentLayout: Int
        get() = R.layout.fragment_base_content
}
