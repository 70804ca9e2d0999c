/*
 * A RecyclerView adapter over a mutable item list. Each item's layout resource id doubles as its
 * view type, onCreateViewHolder inflates that layout through DataBindingUtil, and the bind lambda
 * fills the binding's variables for the row.
 */
package com.pridalin.deedmarket.adapters

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

/** Rows of data-binding layouts: layoutOf picks an item's layout, bind sets its variables. */
open class RowsAdapter<T>(private val layoutOf: (T) -> Int, private val bind: (ViewDataBinding, T) -> Unit) :
        RecyclerView.Adapter<RowsAdapter.Holder>() {

    val items = mutableListOf<T>()

    /**
     * Replaces the whole list, then notifyDataSetChanged rebinds every visible row.
     */
    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The returned layout id arrives as viewType in onCreateViewHolder, where it is inflated
     * directly. Different layouts can therefore share one adapter.
     */
    override fun getItemViewType(position: Int) = layoutOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        bind(holder.binding, items[position])
        // Applies the variables now rather than on the next frame, so the row's views hold the new
        // values before layout.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = items.size

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
