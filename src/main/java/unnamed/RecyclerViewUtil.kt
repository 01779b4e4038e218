package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtil {
    /** Lays the list out as a grid of spanCount columns and sets its adapter. */
    @JvmStatic
    fun init(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, spanCount: Int) {
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
        recyclerView.adapter = adapter
    }
}
