package com.alnoto.cotton.down

/** A parsed media playlist: its url, absolute segment urls and their durations. */
class LM3U8(val url: String, val tsList: List<String>, val durations: List<Float>)
