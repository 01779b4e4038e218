package com.alnoto.cotton.down

/** A fetched m3u8 playlist: its url and its segment urls. */
class LM3U8(val url: String, val tsList: List<String>)
