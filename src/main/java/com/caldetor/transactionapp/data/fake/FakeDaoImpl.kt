/*
 * Holds items in a list and republishes it through LiveData at construction and after each add, so
 * getItems observers see every insertion.
 */
package com.caldetor.transactionapp.data.fake

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.caldetor.transactionapp.data.db.model.item.Item

class FakeDaoImpl: FakeDao {

    private val itemList: MutableList<Item> = mutableListOf()
    private val items = MutableLiveData<List<Item>>()

    init {
        updateItems()
    }

    override fun addItem(item: Item) {
        itemList.add(item)
        updateItems()
    }

    private fun updateItems() {
        // LiveData.setValue must run on the main thread, so addItem does too.
        items.value = itemList
    }

    override fun getItems(): LiveData<List<Item>> {
        return items
    }

}
