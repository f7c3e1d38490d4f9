/*
 * Binds Item rows from the base adapter's mutableList into list_item_items bindings and forwards a
 * long press on a row to the base adapter's optional listener.
 */
package com.caldetor.transactionapp.ui.items

import com.caldetor.transactionapp.R
import com.caldetor.transactionapp.data.db.model.item.Item
import com.caldetor.transactionapp.databinding.ListItemItemsBinding
import com.caldetor.transactionapp.ui.internal.BaseRecyclerViewAdapter

class ItemsAdapter :
    BaseRecyclerViewAdapter<Item, ListItemItemsBinding>() {
    override val layout: Int
        get() = R.layout.list_item_items

    override fun onBindViewHolder(holder: BaseViewHolder<ListItemItemsBinding>, position: Int) {
        val currentItem = mutableList.get(position)
        holder.binding.item = currentItem
        // The position passed on is the one captured at bind time. Returning true consumes the
        // long press, even when no listener is set.
        holder.binding.root.setOnLongClickListener {
            listener?.invoke(
                it,
                currentItem,
                position
            )

            true
        }
    }
}
