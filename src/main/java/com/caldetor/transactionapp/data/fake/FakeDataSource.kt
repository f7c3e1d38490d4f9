/*
 * Supplies fixed sample customers and items as new read-only lists on each call, with amounts and
 * timestamps kept as strings in day.month.year hour:minute:second form.
 */
package com.caldetor.transactionapp.data.fake

import com.caldetor.transactionapp.data.db.model.customer.Customer
import com.caldetor.transactionapp.data.db.model.item.Item

object FakeDataSource {

    /**
     * Returns seven customers, all with id 0 and the same phone number; the two amount fields are
     * decimal strings with two places, such as 68940.00.
     */
    internal fun getCustomerList(): List<Customer> {
        return listOf(
            Customer(0, "Ahmet Demir", "+905550000000", "100.00", "100.00", "29.05.2020 16:32:03", "0"),
            Customer(0, "Mehmet Kaya", "+905550000000", "200.00", "100.00", "29.06.2020 16:32:03", "0"),
            Customer(0, "Ay\u015fe \u015eahin", "+905550000000", "300.00", "100.00", "01.06.2020 16:32:03", "0"),
            Customer(0, "Fatma \u00c7elik", "+905550000000", "640.00", "100.00", "06.06.2020 16:32:03", "0"),
            Customer(0, "Hasan Demir", "+905550000000", "1640.00", "100.00", "09.06.2020 16:32:03", "0"),
            Customer(0, "Mustafa Ayd\u0131n", "+905550000000", "68940.00", "100.00", "29.04.2020 16:32:03", "0"),
            Customer(0, "Emre Ayd\u0131n", "+905550000000", "40.00", "100.00", "29.02.2020 16:32:03", "0")
        )
    }

    /**
     * Returns seven items whose customerId is 1 or 7 and which include repeated entries; no
     * customer here has either id, since all carry 0.
     */
    internal fun getItemList(): List<Item> {
        return listOf(
            Item(0, "2 Ekmek", "16.05.2020 17:43:32", "5.65", "3", customerId = 1),
            Item(0, "1 Eti Puf", "29.06.2020 17:43:32", "12.65", "1", customerId = 7),
            Item(0, "2 Ekmek, 1 Su", "07.06.2020 17:53:31", "14.00", "0", customerId = 7),
            Item(0, "Vodka 1lt", "09.06.2020 16:00:32", "240.00", "0", customerId = 7),
            Item(0, "6 li Eti puf", "28.05.2020 16:01:32", "8.00", "1", customerId = 1),
            Item(0, "1 Eti Puf", "29.06.2020 17:43:32", "12.65", "1", customerId = 7),
            Item(0, "6 li Eti puf", "28.05.2020 16:01:32", "8.00", "1", customerId = 7)
        )
    }

}
