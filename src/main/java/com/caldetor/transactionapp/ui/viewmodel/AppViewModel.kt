/*
 * Exposes the repository to the UI, with each member forwarding to AppRepository. customers and
 * items are held through lazyDeferred delegates, while the other getters and methods call through
 * on every use.
 */
package com.caldetor.transactionapp.ui.viewmodel

import androidx.lifecycle.ViewModel

import com.caldetor.transactionapp.data.db.model.customer.Customer
import com.caldetor.transactionapp.data.db.model.item.Item
import com.caldetor.transactionapp.data.repository.AppRepository
import com.caldetor.transactionapp.utils.lazyDeferred

class AppViewModel(private val repository: AppRepository) : ViewModel() {

    val customers by lazyDeferred { repository.getAllCustomers() }
    val items by lazyDeferred { repository.getAllItems() }

    /**
     * These are custom getters with no backing field, so every read calls the repository again
     * instead of keeping an earlier result.
     */
    val customer get() = repository.getCustomer()
    val customerList get() = repository.getCustomerList()

    fun saveCustomer(customer: Customer) = repository.saveCustomer(customer)
    fun deleteCustomer(customer: Customer) = repository.deleteCustomer(customer)
    fun updateCustomer(customer: Customer) = repository.updateCustomer(customer)


    fun getItem(itemId: Int) = repository.getItem(itemId)
    val itemList get() = repository.getItemList()

    fun saveItem(item: Item) = repository.saveItem(item)
    fun updateItem(item: Item) = repository.updateItem(item)
    fun deleteItem(item: Item) = repository.deleteItem(item)


}
