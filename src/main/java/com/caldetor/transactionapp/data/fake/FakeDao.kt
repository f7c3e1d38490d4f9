package com.caldetor.transactionapp.data.fake

import androidx.lifecycle.LiveData
import com.caldetor.transactionapp.data.db.model.item.Item

/**
 * In-memory DAO to access the [Item] entity data.
 *
 */
interface FakeDao {

    fun addItem(item: Item)

    /**
     * Emits the full item list on each change rather than single items.
     */
    fun getItems(): LiveData<List<Item>>
}
