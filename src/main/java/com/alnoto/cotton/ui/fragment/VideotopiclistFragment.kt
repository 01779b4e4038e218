/*
 * A fragment with only an AppComponent slot, which must be assigned before it is read.
 */
package com.alnoto.cotton.ui.fragment

import androidx.fragment.app.Fragment
import unnamed.AppComponent

class VideotopiclistFragment : Fragment() {
    lateinit var appComponent: AppComponent
}
