/*
 * Room access interface for the items table, where most queries are scoped to one customer's id.
 */
package com.caldetor.transactionapp.data.db.model.item

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ItemDao {
	/**
	 * The LiveData emits null while no row has this id.
	 */
	@Query("SELECT * FROM items WHERE id = :itemId")
	fun getItem(itemId: Int): LiveData<Item>

	/**
	 * Same query as getAllItems, but blocking and returning a snapshot list rather than observing
	 * changes.
	 */
	@Query("SELECT * FROM items WHERE customerId = :custID")
	fun getCustomerItems(custID: Int): List<Item>

	@Query("SELECT * FROM items WHERE customerId = :custID")
	fun getAllItems(custID: Int): LiveData<List<Item>>

	@Query("SELECT COUNT(*) FROM items")
	fun getItemCount(): Int

	@Insert
	fun insert(item: Item)

	@Insert
	fun insertAll(items: List<Item>)

	@Delete
	fun delete(item: Item)

	/**
	 * Clears all of one customer's items in a single statement without deleting the customer.
	 */
	@Query("DELETE FROM items WHERE items.customerId =:custID")
	fun deleteCustomerItems(custID: Int)

	@Update
	fun update(item: Item)


}
