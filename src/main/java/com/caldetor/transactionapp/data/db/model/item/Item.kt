/*
 * Room entity for one transaction line of a customer; customerId must name an existing customer
 * row, and that customer's deletion cascades to its items.
 */
package com.caldetor.transactionapp.data.db.model.item

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.caldetor.transactionapp.EMPTY_PRICE
import com.caldetor.transactionapp.data.db.model.customer.Customer
import com.caldetor.transactionapp.utils.getCurrentDate

@Entity(
	tableName = "items",
	foreignKeys = [
		ForeignKey(
			entity = Customer::class,
			parentColumns = ["id"],
			childColumns = ["customerId"],
			onDelete = ForeignKey.CASCADE
		)]
)
/**
 * id 0 lets SQLite generate the key, and paymentType defaults to DEBT, stored as its name through
 * AppTypeConverters.
 */
data class Item (
	@PrimaryKey(autoGenerate = true)
	val id: Int = 0,
	var name: String,
	val date: String? = getCurrentDate(),
	var price: String? = EMPTY_PRICE,
	val more: String? = "0",
	var note: String? = "...",
	val customerId: Int,
	val paymentType: TransactionType = TransactionType.DEBT
)
