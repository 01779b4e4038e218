/*
 * Holds the names of the download message events and the download record. The record's six
 * constructor fields are the columns of the down table. isSelect and isSelectVideo sit outside the
 * constructor, so they are neither stored nor part of equals or copy.
 */
package com.alnoto.cotton.data.bean

class MessageEvent(var message: String?, var option: Any? = null) {
    companion object {
        const val DOWNLOADING = "DOWNLOADING"
        const val DOWNLOADINGSCUSS = "DOWNLOADINGSCUSS"
        const val DOWNLOADINGPending = "DOWNLOADINGPending"
        const val DOWNLOADINGPause = "DOWNLOADINGPause"
    }
}

/** The one download record type; the screens read it under three names. */
data class DownModule(var play_url: String = "", var state: Int = 0, var progress: String = "",
                      var videoId: Long = 0, var position: Int = 0, var name: String = "") {
    var isSelect = false
    var isSelectVideo = false
}
typealias DownLoaingBean = DownModule
typealias DownloadingModule = DownModule
