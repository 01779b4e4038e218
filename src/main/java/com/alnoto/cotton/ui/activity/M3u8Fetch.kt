/*
 * Both functions pass a URL and request headers to M3U8Parser.parse with a final argument of 0 and
 * return its LM3U8 result. The first takes its headers from the video activity.
 */
package com.alnoto.cotton.ui.activity

import android.util.Log
import com.alnoto.cotton.down.LM3U8
import unnamed.M3U8Parser

fun fetchM3u8(currentUrl:String,activity: VideoDisplayActivity): LM3U8? {
    Log.e("获取m3u8", "开始获取")
    return M3U8Parser.parse(
        currentUrl, activity.getHeaders(),
        0
    )
}

fun fetchM3u8WithHeaders(
    currentUrl:String,
    headers: HashMap<String, String>,
): LM3U8? {
    Log.e("获取m3u8", "开始获取")
    return M3U8Parser.parse(
        currentUrl,
        headers,
        0
    )
}
