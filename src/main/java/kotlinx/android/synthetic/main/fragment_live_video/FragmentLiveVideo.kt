/*
 * requireView throws while the fragment has no view, before onCreateView or after the view is
 * destroyed.
 */
package kotlinx.android.synthetic.main.fragment_live_video

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alnoto.cotton.R

val Fragment.relative_view get() = requireView().findViewById<RecyclerView>(R.id.relative_view)!!
