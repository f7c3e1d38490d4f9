/*
 * Lets Room store TransactionType as its constant name and read it back; unknown names make
 * enumValueOf throw.
 */
package com.caldetor.transactionapp.data.db

import androidx.room.TypeConverter
import com.caldetor.transactionapp.data.db.model.item.TransactionType

class AppTypeConverters {
    @TypeConverter fun toTType(value: String) = enumValueOf<TransactionType>(value)
    @TypeConverter fun fromTType(value: TransactionType) = value.name

}
