/*
 * Binds each Customer from the base adapter's list into a list_item_customer row, forwards taps on
 * the row to the base adapter's listener, and colours the row's days circle from the customer's
 * days value.
 */
package com.caldetor.transactionapp.ui.customers

import android.widget.ImageView
import com.caldetor.transactionapp.R
import com.caldetor.transactionapp.data.db.model.customer.Customer
import com.caldetor.transactionapp.databinding.ListItemCustomerBinding
import com.caldetor.transactionapp.ui.internal.BaseRecyclerViewAdapter
import com.caldetor.transactionapp.utils.setDaysCircleColor

class CustomerAdapter : BaseRecyclerViewAdapter<Customer, ListItemCustomerBinding>() {

    override val layout: Int
        get() = R.layout.list_item_customer

    override fun onBindViewHolder(holder: BaseViewHolder<ListItemCustomerBinding>, position: Int) {
        val currentItem = mutableList[position]
        holder.binding.customer = currentItem
        holder.binding.root.setOnClickListener {
            listener?.invoke(it, currentItem, position)
        }
        // Looks the circle up by id on the row root and passes its background drawable, with the
        // row's context, to setDaysCircleColor.
        val daysCircle = holder.binding.root
            .findViewById<ImageView>(R.id.days_color_cust_list_item).background
        daysCircle.setDaysCircleColor(holder.binding.root.context, currentItem.days)
    }

}
