package unnamed

import com.alnoto.cotton.down.LM3U8
import java.net.HttpURLConnection
import java.net.URL

/** Fetches and parses an m3u8 playlist with the given headers; null when it cannot be had or is no playlist. */
object M3U8Parser {
    @JvmStatic
    fun parse(url: String, headers: Map<String, String>?, retry: Int): LM3U8? = try {
        parse(url, headers, retry, 0)
    } catch (e: Exception) {
        if (retry > 0) parse(url, headers, retry - 1) else null
    }

    /** A master playlist is followed to its first stream. */
    private fun parse(url: String, headers: Map<String, String>?, retry: Int, depth: Int): LM3U8? {
        val c = URL(url).openConnection() as HttpURLConnection
        headers?.forEach { (k, v) -> c.setRequestProperty(k, v) }
        val lines = try { c.inputStream.bufferedReader().use { it.readLines() } } finally { c.disconnect() }
            .map { it.trim() }.filter { it.isNotEmpty() }
        if (lines.firstOrNull() != "#EXTM3U") return null
        val segs = ArrayList<String>(); val durs = ArrayList<Float>()
        var dur = 0f
        for ((i, l) in lines.withIndex()) {
            if (l.startsWith("#EXT-X-STREAM-INF") && i + 1 < lines.size && depth < 3)
                return parse(URL(URL(url), lines[i + 1]).toString(), headers, retry, depth + 1)
            if (l.startsWith("#EXTINF:")) dur = l.substring(8).substringBefore(',').toFloatOrNull() ?: 0f
            else if (!l.startsWith("#")) { segs.add(URL(URL(url), l).toString()); durs.add(dur) }
        }
        return LM3U8(url, segs, durs)
    }
}
