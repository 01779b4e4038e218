/*
 * A fragment with PlayerRepository and SettingsStore slots, each to be assigned before it is read.
 */
package com.alnoto.cotton.ui.fragment

import androidx.fragment.app.Fragment
import unnamed.PlayerRepository
import unnamed.SettingsStore

class LongMovieItemFragment : Fragment() {
    lateinit var playerRepository: PlayerRepository
    lateinit var settingsStore: SettingsStore
}
