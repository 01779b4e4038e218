package com.alnoto.cotton.down

/** A parsed media playlist: absolute segment urls with their durations. */
class LM3U8(val url: String, val segments: List<String>, val durations: List<Float>)
