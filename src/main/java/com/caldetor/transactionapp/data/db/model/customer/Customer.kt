package com.caldetor.transactionapp.data.db.model.customer

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.caldetor.transactionapp.EMPTY_PRICE
import com.caldetor.transactionapp.utils.getCurrentDate

/**
 * Every column except name has a default, so a customer can be built from a name alone; id 0 lets
 * SQLite assign the key on insert, and the date default is computed at each construction.
 */
@Entity(tableName = "customers")
data class Customer (
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    var name: String,
    val phone: String? = "+90 1111",
    var lastPaid: String? = EMPTY_PRICE,
    var totalDept: String? = EMPTY_PRICE,
    var date: String? = getCurrentDate(),
    var days: String? = "0"
)
