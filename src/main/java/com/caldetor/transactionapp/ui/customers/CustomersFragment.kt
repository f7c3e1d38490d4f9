package com.caldetor.transactionapp.ui.customers

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.caldetor.transactionapp.R
import com.caldetor.transactionapp.data.db.model.customer.Customer
import com.caldetor.transactionapp.ui.internal.BaseFragment
import com.caldetor.transactionapp.ui.items.ItemsActivity
import com.caldetor.transactionapp.ui.viewmodel.AppViewModel
import com.caldetor.transactionapp.ui.viewmodel.AppViewModelFactory
import com.caldetor.transactionapp.utils.Coroutines
import com.caldetor.transactionapp.utils.formatPrice
import com.caldetor.transactionapp.utils.logd
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import org.kodein.di.generic.instance
import java.util.Locale

class CustomersFragment : BaseFragment<AppViewModel>() {

    private val factory: AppViewModelFactory by instance()


    private lateinit var mActivity: CustomersActivity

    private val customerAdapter : CustomerAdapter by lazy { CustomerAdapter() }

    // The search watcher of the latest list; replaced whenever the list is observed again.
    private var searchWatcher: TextWatcher? = null

    override val fragmentLayout: Int
        get() = R.layout.fragment_base_content

    override val viewModelClass: Class<AppViewModel> = AppViewModel::class.java

    override val viewModelFactory: AppViewModelFactory
        get() = factory


    override fun init() {
        // Throws ClassCastException unless the host is CustomersActivity, and the toolbar, price
        // and search views are read from it.
        mActivity = activity as CustomersActivity
        // add listener for add customer
        mActivity.custToolbarAddCustomer?.setOnClickListener {
            showAddCustomerDialog(null, viewModel)
        }
    }


    override suspend fun handleData() {
        try {
            // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed;
            // any failure while awaiting, except the cancellation when the view goes, shows the error
            // message instead of the list.
            viewModel.customers.await().also {
                it.observe(viewLifecycleOwner, Observer { customerList ->
                    // rebuild the list whenever new data is observed
                    initRecyclerView(customerList)
                })
            }
            // after every thing updates customer days
            updateCustomerDays()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            showContent(false, e.message)
            e.printStackTrace()
        }


    }

    /**
     * If not empty list get RecyclerView and pass list to adapter
     **/
    private fun initRecyclerView(customerList: List<Customer>) {
        logd(this, "Customer size: ${customerList.size}")


        // check if customerlist not empty before adding objcts to empty mutable list
        if (customerList.isNotEmpty()){
            customerAdapter.submitItems(customerList)
            setTotalPrice(customerList)
            // Search filters against this full copy, so narrowing the shown results never loses
            // customers from later searches.
            val list:MutableList<Customer> = mutableListOf()
            list.addAll(customerList)
            logd(this,"customerList objects added. Size: ${list.size}")
            showContent(true,null)

            // get recycler view and pass + adapter to it
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_base)
            recyclerView.adapter =customerAdapter
            customerAdapter.submitItems(list)

            customerAdapter.listener = { _, customer, _ ->
                // The id is saved before ItemsActivity starts.
                preferences.saveCustomerID(customer.id)
                startActivity(Intent(requireContext(), ItemsActivity::class.java))
            }


            // init SearchView
            searchView(list)

        }
        else {
            // With no customers, search is disabled and the toolbar total shows zero.
            searchView(null)
            setTotalPrice(null)
            showContent(false,getString(R.string.no_data_found))
        }

    }


    /**
     * Runs on the IO dispatcher; if viewModel.customerList is null, no customer is updated.
     */
    private fun updateCustomerDays(): Job = Coroutines.io {
        viewModel.customerList?.let { customers ->
            customers.forEach { customer ->
                updateCustomerDays(customer)
                // Each customer is recalculated first and then persisted.
                viewModel.updateCustomer(customer)
            }
        }
    }

    // Calculating total price amongst customers and showing to user
    private fun setTotalPrice(customers: List<Customer>?) {
        // For example, debts of 10.5, null and 4 sum to 14.5; a null or empty list gives 0.0,
        // which is still shown.
        var totalDept = 0.0
         customers?. forEach { customer ->
                logd(this,"setTotalPrice: customer name: ${customer.name} has total debt as : ${customer.totalDept}")
                // add 0.0 to avoid null crashes
                totalDept += (customer.totalDept?.toDouble() ?: 0.0)
        }

        logd(this,"initRecyclerView: totalDept: $totalDept")
        val formattedPrice= formatPrice(totalDept.toString())
        logd(this,"initRecyclerView: formattedPrice: $formattedPrice")
        val finalPrice = getString(R.string.format_price, formattedPrice)
        logd(this,"initRecyclerView: final price to view: $finalPrice")
        // Both toolbar price views get the same text, and either may be absent.
        mActivity.custToolbarPriceBig?.text = finalPrice
        mActivity.custToolbarPriceSmall?.text = finalPrice
    }

    // Handle search view
    private fun searchView(customerList: MutableList<Customer>?) {
        logd(this, "searchView() - called.")
        logd(this, "searchView() - customer list size: ${customerList?.size}")

        // get search text view
        val searchView = mActivity.searchView
        searchView?.removeTextChangedListener(searchWatcher)

        // searchView is disabled while there are no customers to search

        if (customerList == null || customerList.isEmpty()){
            // disabling view to be interacted with because customer is EMPTY
            searchView?.isEnabled = false
            searchView?.hint = getString(R.string.empty_list)
            return
        } else {
            // enable view because customer is NOT EMPTY
            searchView?.isEnabled = true
            // The hint switches between the empty and search strings, so it always matches the
            // enabled state.
            searchView?.hint = getString(R.string.search)
        }



        searchView?.apply {
            searchWatcher = object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    logd(this@apply, "text changed to " + this@apply.text)
                    // Both sides are lowercased with the default locale, so matching is a
                    // case-insensitive substring test.
                    val searchedText = this@apply.text.toString().toLowerCase(Locale.getDefault())
                    val filteredList: MutableList<Customer> = ArrayList()
                    // Clearing the text restores the full list rather than filtering by an empty
                    // string.
                    if (this@apply.text.length == 0) {
                        filteredList.addAll(customerList)
                    } else {
                        for (customer in customerList) {
                            if(customer.name.toLowerCase(Locale.getDefault()).contains(searchedText)) {
                                filteredList.add(customer)
                            }
                        }
                    }
                    logd(this@apply, "filteredList list size: " + filteredList.size)
                    // With no match the content is hidden with a message, and the adapter keeps
                    // its previous items.
                    if(filteredList.isEmpty()) {
                        val message ="No user found for Text: $searchedText"
                        showContent(false,message)
                    } else {
                        showContent(true,null)
                        customerAdapter.submitItems(filteredList)

                    }
                }
            }
            addTextChangedListener(searchWatcher)
        }


    }



    override fun goBackPreviousActivity() { }
}
