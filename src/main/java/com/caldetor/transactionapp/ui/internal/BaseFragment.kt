/*
 * Base for fragments that get their view model from a subclass factory, inflate the subclass
 * layout, then run `init` and start a coroutine that shows the loading spinner and calls
 * `handleData`. The subclass's `handleData` is expected to end by calling `showContent`, which
 * hides the spinner and switches between the recycler view and the no-data panel, found by fixed
 * ids in the inflated layout. The load job is kept in `dataJob` and cancelled when the view is
 * destroyed. It also offers a customer add/edit/delete dialog and a helper that stores a
 * customer's elapsed day count.
 */
package com.caldetor.transactionapp.ui.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.caldetor.transactionapp.R
import com.caldetor.transactionapp.data.db.model.customer.Customer
import com.caldetor.transactionapp.data.prefs.Preferences
import com.caldetor.transactionapp.ui.viewmodel.AppViewModel
import com.caldetor.transactionapp.utils.Coroutines
import com.caldetor.transactionapp.utils.afterTextChanged
import com.caldetor.transactionapp.utils.confirmDialog
import com.caldetor.transactionapp.utils.getDateInFormat
import com.caldetor.transactionapp.utils.hide
import com.caldetor.transactionapp.utils.logd
import com.caldetor.transactionapp.utils.show
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class BaseFragment<VM: ViewModel> : Fragment(), KodeinAware {

    override val kodein by closestKodein()
    val preferences: Preferences by instance()
    lateinit var viewModel: VM
        protected set
    abstract val fragmentLayout: Int
    abstract val viewModelClass: Class<VM>
    abstract fun goBackPreviousActivity()
    abstract fun init()

    // looked up once the fragment's view exists
    private var progressBar: ProgressBar? = null
    // The load started for the current view; cancelled when that view is destroyed.
    private var dataJob: Job? = null

    abstract suspend fun handleData()

    abstract val viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before any other hook runs, so `init` and `handleData` can use it; scoped to
        // this fragment, so a recreated view gets the same instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(viewModelClass)
        return inflater.inflate(fragmentLayout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Null when the layout has no view with this id; the show and hide calls below are
        // null-safe, so the spinner is then skipped.
        progressBar = view?.findViewById(R.id.progress_bar_loading_base)
        init()
        // `init` runs first, so anything it sets up is ready before `handleData` starts.
        dataJob = bindUI()
    }

    override fun onDestroyView() {
        // Stops a load still running for the old view, so it cannot reach `showContent`, whose
        // `requireView` would throw once the view is gone.
        dataJob?.cancel()
        super.onDestroyView()
    }

    /**
     * The spinner stays up until showContent is called; an exception from handleData is shown as
     * the no-data message, except the cancellation that ends the load when the view goes.
     */
    private fun bindUI(): Job = Coroutines.main {
        progressBar?.show()
        try {
            handleData()
        } catch (e: Exception) {
            // Rethrown so a cancelled load ends as cancelled instead of writing a message into a
            // view that no longer exists.
            if (e is CancellationException) throw e
            showContent(false, e.message)
        }
    }

    /**
     * Must be called while the view exists, because `requireView` throws otherwise. A null message
     * keeps the text already in the no-data panel.
     */
    fun showContent(dataExist: Boolean, message: String?) {
        logd(this, "show content boolean: $dataExist")
        logd(this, "show content msg: $message")
        progressBar?.hide()
        if (dataExist) {
            this.requireView().findViewById<RecyclerView>(R.id.recycler_view_base)?.visibility = View.VISIBLE
            this.requireView().findViewById<ConstraintLayout>(R.id.parent_no_data_found)?.visibility = View.GONE
        } else {
            this.requireView().findViewById<RecyclerView>(R.id.recycler_view_base)?.visibility = View.GONE
            this.requireView().findViewById<ConstraintLayout>(R.id.parent_no_data_found)?.visibility = View.VISIBLE
            if (message != null) {
                this.requireView().findViewById<TextView>(R.id.no_data_found_text)?.text = message
            }
        }
    }

    fun isTextValid(text: String): Boolean {
        // Needs at least two characters: "A" fails and "Al" passes.
        return text.length > 1
    }

    fun isPaymentValid(price: String): Boolean {
        return price.isNotEmpty()
    }

    /**
     * With a null customer, OK saves a new one. Otherwise it renames and updates that customer and
     * also offers delete. It works on the `AppViewModel` passed in, not on this fragment's
     * `viewModel`.
     */
    fun showAddCustomerDialog(customer: Customer?, viewModel: AppViewModel) {
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_add_customer, null)
        val dialogNameField: TextInputLayout = dialogView.findViewById(R.id.dialog_name_field_add_cust)
        // If the layout's field has no EditText, the dialog is never shown.
        val nameEditText = dialogNameField.editText ?: run {
            logd(this,"showAddCustomerDialog: name field is null, please check dialog_add_customer layout")
            return
        }
        nameEditText.setText(customer?.name ?: "")

        val builder = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
            .setView(dialogView)
        val dialog = builder.create()
        dialog.show()

        val okBtn: MaterialButton = dialogView.findViewById(R.id.dialog_btn_ok_add_cust)
        // Both branches return a Job, so the dialog is dismissed only after the save or update
        // finishes. The existing customer object is renamed in place before the update.
        okBtn.setOnClickListener {
            val customerName = nameEditText.text.toString()
            logd(this, "showAddCustomerDialog() - customerName: $customerName")
            if (customer != null) {
                customer.name = customerName
                viewModel.updateCustomer(customer)
            } else {
                viewModel.saveCustomer(Customer(name = customerName))
            }.invokeOnCompletion {
                dialog.dismiss()
            }
        }

        // Attached after the prefilled text is set, so the OK button and error message reflect
        // validation only once the user edits the name.
        nameEditText.afterTextChanged {
            if(isTextValid(it)) {
                okBtn.isEnabled = true
                nameEditText.error = null
            } else {
                okBtn.isEnabled = false
                nameEditText.error = getString(R.string.invalid_customer_name)
            }
        }

        val cancelBtn: ImageView = dialogView.findViewById(R.id.dialog_btn_cancel_add_cust)
        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }

        // show delete button if dialog opened for update
        if (customer != null) {
            val deleteBtn: ImageView = dialogView.findViewById(R.id.dialog_btn_delete_add_cust)
            deleteBtn.visibility = View.VISIBLE
            deleteBtn.setOnClickListener {
                confirmDialog(requireContext(), getString(R.string.delete_confirm)) {
                    // After the delete finishes, the dialog is closed and the screen is left
                    // through `goBackPreviousActivity`.
                    viewModel.deleteCustomer(customer).invokeOnCompletion {
                        dialog.dismiss()
                        goBackPreviousActivity()
                    }
                }
            }
        }
    }

    /**
     * A negative count comes from a date in the future and leaves `days` unchanged. For example, a
     * date 36 hours ago gives 129,600,000 ms, which is stored as "1".
     */
    fun updateCustomerDays(customer: Customer) {
        val days = getCustomerDays(customer)
        if (days >= 0) {
            logd(this, "updateItemDays: Update item with name ${customer.name} for days: $days")
            customer.days = days.toString()
        }
    }

    private fun getCustomerDays(customer: Customer): Long {
        val savedDate = customer.date?.getDateInFormat()
        // When the date is null or `getDateInFormat` yields null, the difference is measured from
        // epoch 0, which gives a very large day count.
        val diff = (Date().time) - (savedDate?.time ?: 0L)
        // Truncates toward zero, so anything under 24 hours, even in the future, counts as 0 days.
        val days = TimeUnit.MILLISECONDS.toDays(diff)
        logd(this, "getCustomerDays() - days: $days")
        return days
    }
}
