/*
 * An activity with only an AppComponent slot, which must be assigned before it is read.
 */
package com.alnoto.cotton.ui.activity

import androidx.appcompat.app.AppCompatActivity
import unnamed.AppComponent

class VideoTopListActivity : AppCompatActivity() {
    lateinit var appComponent: AppComponent
}
