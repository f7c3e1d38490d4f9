/*
 * Checks the fake data layer with Robolectric. The first test checks that the fake repository's
 * item LiveData publishes on each add without any waiting. The second checks that the sample
 * customers and items carry dates that parse, and that all of them land in a fresh Room database.
 */
package com.caldetor.transactionapp.data.fake

import com.caldetor.transactionapp.data.db.AppDatabase
import com.caldetor.transactionapp.data.db.model.item.Item
import com.caldetor.transactionapp.insertCustomers
import com.caldetor.transactionapp.resetDatabase
import com.caldetor.transactionapp.utils.getDateInFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class FakesTest {

    @Test
    fun fakeRepositoryPublishesTheEmptyListThenEachAddedItem() {
        val repository = FakeRepositoryImpl(FakeDaoImpl())
        val published = mutableListOf<List<String>>()
        // observeForever needs no lifecycle and hands over the current value first, so the empty
        // starting list is recorded before any add.
        repository.getItems().observeForever { items -> published.add(items.map { it.name }) }
        repository.addItem(Item(name = "Bread", customerId = 1))
        repository.addItem(Item(name = "Milk", customerId = 1))
        assertEquals(listOf(emptyList(), listOf("Bread"), listOf("Bread", "Milk")), published)
    }

    @Test
    fun sampleCustomersAndItemsGoIntoTheDatabase() {
        resetDatabase()
        val customers = FakeDataSource.getCustomerList()
        val items = FakeDataSource.getItemList()
        // A null date fails this too, since it?.getDateInFormat() then yields null.
        assertTrue((customers.map { it.date } + items.map { it.date }).all { it?.getDateInFormat() != null })
        insertCustomers(*customers.toTypedArray(), items = items)
        val db = AppDatabase(RuntimeEnvironment.getApplication())
        var counts = 0 to 0
        // Room rejects queries on the main thread, so both counts are read on a worker thread that
        // the test joins.
        thread { counts = db.getCustomerDao().getCustomerCount() to db.getItemDao().getItemCount() }.join()
        assertEquals(customers.size to items.size, counts)
    }
}
