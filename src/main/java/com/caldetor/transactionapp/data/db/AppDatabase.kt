/*
 * Room database holding the customers and items tables, created at most once per process through a
 * double-checked singleton in the companion. Callers obtain it by invoking the companion as
 * AppDatabase(context) and reach each table through its DAO getter. Enum columns are converted by
 * the registered AppTypeConverters.
 */
package com.caldetor.transactionapp.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.caldetor.transactionapp.APP_DB_VERSION
import com.caldetor.transactionapp.data.db.model.customer.Customer
import com.caldetor.transactionapp.data.db.model.customer.CustomerDao
import com.caldetor.transactionapp.data.db.model.item.Item
import com.caldetor.transactionapp.data.db.model.item.ItemDao

@Database(
    entities = [Customer::class, Item::class],
    version = APP_DB_VERSION,
    exportSchema = false
)
@TypeConverters(AppTypeConverters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getCustomerDao(): CustomerDao
    abstract fun getItemDao(): ItemDao

    companion object{
        @Volatile private var instance: AppDatabase? = null
        private val LOCK = Any()

        /**
         * Reads the volatile field without locking, then checks again inside the lock, so two
         * threads racing on first use still build only one database.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            instance ?: buildDatabase(context).also { instance = it }
        }

        /**
         * The application context is used so the cached instance keeps no reference to an
         * activity.
         */
        private fun buildDatabase(context: Context) = Room.databaseBuilder(
            context.applicationContext,
            AppDatabase::class.java,
            "transaction_app.db"
        ).build()
    }
}
