/*
 * Forwards both FakeDao calls unchanged to a FakeDaoImpl, so it shares that DAO's list and
 * LiveData.
 */
package com.caldetor.transactionapp.data.fake

import androidx.lifecycle.LiveData
import com.caldetor.transactionapp.data.db.model.item.Item

class FakeRepositoryImpl(
    private val dao: FakeDaoImpl
): FakeDao {

    override fun addItem(item: Item) {
        return dao.addItem(item)
    }

    override fun getItems(): LiveData<List<Item>> {
        return dao.getItems()
    }

}
