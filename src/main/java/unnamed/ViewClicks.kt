/*
 * Adds three click-listener extensions on View, and the two aliases delegate to onClick.
 */
package unnamed

import android.view.View

fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }
fun View.setOnViewClick(action: (View) -> Unit) = onClick(action)
fun View.setClickAction(action: (View) -> Unit) = onClick(action)
