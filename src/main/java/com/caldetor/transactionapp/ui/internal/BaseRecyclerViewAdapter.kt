/*
 * Base adapter that inflates a subclass-given data-binding layout for each row and holds the item
 * list. Row binding is left to subclasses through `onBindViewHolder`. `listener` carries the
 * clicked view, the item and the position.
 */
package com.caldetor.transactionapp.ui.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T, VB : ViewDataBinding> : RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder<VB>>() {
    var mutableList: MutableList<T> = mutableListOf()
    abstract val layout: Int
    var listener: ((View, T, Int) -> Unit)? = null

    fun submitItems(items: List<T>) {
        // Keeps the caller's list object without copying it, then redraws every row.
        mutableList = items as MutableList<T>
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<VB> {
        val binding = DataBindingUtil.inflate<VB>(LayoutInflater.from(parent.context), layout, parent, false)
        return BaseViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    /**
     * Keeps the binding so subclasses can fill the row's views directly.
     */
    open class BaseViewHolder<VB : ViewDataBinding>(var binding: VB) : RecyclerView.ViewHolder(binding.root)
}
