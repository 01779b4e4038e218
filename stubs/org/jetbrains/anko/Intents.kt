/* Stand-in for the anko library's startActivity, which is not served: the one function the screens call. */
package org.jetbrains.anko

import android.content.Context
import android.content.Intent

inline fun <reified T : Any> Context.startActivity() = startActivity(Intent(this, T::class.java))
