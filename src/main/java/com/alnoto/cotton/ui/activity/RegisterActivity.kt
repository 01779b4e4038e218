/*
 * An activity with only a public RegisterPresenter slot, which must be assigned before it is read.
 */
package com.alnoto.cotton.ui.activity

import androidx.appcompat.app.AppCompatActivity
import unnamed.RegisterPresenter

class RegisterActivity : AppCompatActivity() {
    lateinit var presenter: RegisterPresenter
}
