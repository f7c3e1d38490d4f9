/*
 * Stores and reads the selected customer id in the default shared preferences, built from the
 * application context so no Activity is held.
 */
package com.caldetor.transactionapp.data.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.caldetor.transactionapp.INVALID_VALUE

class Preferences(context: Context) {

    private val appContext = context.applicationContext
    private val preference: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)

    fun getCustomerID(): Int {
        // Yields INVALID_VALUE when no id has been saved.
        return preference.getInt(KEY_CUST_ID, INVALID_VALUE)
    }

    fun saveCustomerID(id: Int) {
        preference.edit().putInt(KEY_CUST_ID, id).apply()
    }

    companion object {
        private const val KEY_CUST_ID = "com.caldetor.transactionapp.KEY_CUST_ID"
    }

}
