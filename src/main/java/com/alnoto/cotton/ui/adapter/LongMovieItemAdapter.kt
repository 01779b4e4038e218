/*
 * A grid adapter whose span count, data and repository come through setters. It draws each
 * position as a padded TextView showing the item's name.
 */
package com.alnoto.cotton.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnoto.cotton.data.bean.Item
import unnamed.PlayerRepository

/** Shows each item as one cell with its name, cellCount cells to a row of the grid. */
class LongMovieItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var cellCount = 0
    private var presenter: PlayerRepository? = null
    private var dataList: List<Any> = emptyList()

    fun setCellCount(count: Int) {
        cellCount = count
    }

    fun getCellCount(): Int = cellCount

    fun setPresenter(presenter: PlayerRepository) {
        this.presenter = presenter
    }

    /**
     * Takes the list as is and notifies nothing, so a list set after the first layout isn't drawn
     * until a notify call.
     */
    fun setDataList(list: List<Any>) {
        dataList = list
    }

    /**
     * The span count is applied only on attach, so setCellCount has to come first.
     * GridLayoutManager rejects a count below 1, so the default 0 throws here, and other layout
     * managers are left alone.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? GridLayoutManager)?.spanCount = cellCount
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell = TextView(parent.context)
        cell.setPadding(24, 24, 24, 24)
        return object : RecyclerView.ViewHolder(cell) {}
    }

    /**
     * Entries that aren't Item show empty text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = (dataList[position] as? Item)?.name
    }
}
