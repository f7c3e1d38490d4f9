/*
 * Wraps AppDatabase DAOs and the Preferences customer id: writes are launched through
 * Coroutines.io and return its Job, while reads return LiveData or plain lists. Customer-scoped
 * reads use the id saved in preferences, so saveCustomerID must come before them.
 */
package com.caldetor.transactionapp.data.repository

import androidx.lifecycle.LiveData
import com.caldetor.transactionapp.data.db.AppDatabase
import com.caldetor.transactionapp.data.db.model.customer.Customer
import com.caldetor.transactionapp.data.db.model.item.Item
import com.caldetor.transactionapp.data.prefs.Preferences
import com.caldetor.transactionapp.utils.Coroutines
import com.caldetor.transactionapp.utils.logd
import kotlinx.coroutines.Job

/**
 * Repository class to access data from database & preferences.
 *
 */
class AppRepository(
    private val db: AppDatabase,
    private val prefs: Preferences
) {

//    Customer Methods
    fun getAllCustomers() : LiveData<List<Customer>> {
        logd(this, "getAllCustomers() - called.")
        db.getCustomerDao().getCustomerCount()
        return db.getCustomerDao().getAllCustomer()
    }

    fun saveCustomer(customer: Customer): Job = Coroutines.io {
        db.getCustomerDao().insert(customer)
    }

    fun updateCustomer(customer: Customer): Job = Coroutines.io {
        db.getCustomerDao().update(customer)
    }

    fun deleteCustomer(customer: Customer): Job = Coroutines.io {
        // The customer's items are deleted before the customer row, both inside the same Job.
        db.getItemDao().deleteCustomerItems(customer.id)
        db.getCustomerDao().delete(customer)
    }

    fun getCustomer(): LiveData<Customer> {
        // The id is read once per call, so a later saveCustomerID does not redirect an already
        // returned LiveData.
        return db.getCustomerDao().getCustomer(prefs.getCustomerID())
    }

    /**
     * Runs synchronously on the caller's thread, unlike the writes.
     */
    fun getCustomerList(): List<Customer> {
        return db.getCustomerDao().getCustomerList()
    }

//    Item Methods
    fun getAllItems() : LiveData<List<Item>> {
        logd(this, "getAllItems() - called.")
        db.getItemDao().getItemCount()
        // Filtered by the saved customer id; when none is saved the query receives INVALID_VALUE.
        return db.getItemDao().getAllItems(prefs.getCustomerID())
    }

    fun saveItem(item: Item): Job = Coroutines.io {
        db.getItemDao().insert(item)
    }

    fun updateItem(item: Item): Job = Coroutines.io {
        db.getItemDao().update(item)
    }

    fun deleteItem(item: Item): Job = Coroutines.io {
        db.getItemDao().delete(item)
    }

    fun getItem(itemId: Int): LiveData<Item> {
        return db.getItemDao().getItem(itemId)
    }

    fun getItemList(): List<Item> {
        // Synchronous like getCustomerList, reading the saved customer's items at call time.
        return db.getItemDao().getCustomerItems(prefs.getCustomerID())
    }

}
