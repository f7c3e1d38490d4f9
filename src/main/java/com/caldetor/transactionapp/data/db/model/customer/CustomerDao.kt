/*
 * Room access interface for the customers table, offering LiveData reads that update and plain
 * blocking reads and writes.
 */
package com.caldetor.transactionapp.data.db.model.customer

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface CustomerDao {
    @Query("SELECT * FROM customers")
    fun getAllCustomer(): LiveData<List<Customer>>
    /**
     * Blocking read; since the builder does not allow main-thread queries, Room throws if this
     * runs on the main thread.
     */
    @Query("SELECT * FROM customers")
    fun getCustomerList(): List<Customer>
    @Query("SELECT * FROM customers WHERE id = :id")
    fun getCustomer(id: Int): LiveData<Customer>
    @Query("SELECT COUNT(*) FROM customers")
    fun getCustomerCount(): Int
    @Insert
    fun insert(customer: Customer)
    @Insert
    fun insertAll(customers: List<Customer>)
    /**
     * Deleting a customer also removes its items through the cascade declared on Item.
     */
    @Delete
    fun delete(customer: Customer)
    @Update
    fun update(customer: Customer)
}
