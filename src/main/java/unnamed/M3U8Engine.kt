package unnamed

import com.alnoto.cotton.down.LM3U8
import java.net.HttpURLConnection
import java.net.URL

class M3U8Task(var url: String, var state: Int = 0, var progress: Float = 0f, var speed: String = "")

object M3U8Parser {
    fun fetch(url: String, headers: Map<String, String>?): String {
        val c = URL(url).openConnection() as HttpURLConnection
        headers?.forEach { (k, v) -> c.setRequestProperty(k, v) }
        try {
            if (c.responseCode != 200) throw java.io.IOException("HTTP ${c.responseCode} for $url")
            return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        } finally { c.disconnect() }
    }

    /** Fetches and parses a playlist; a master playlist is followed to its first stream. */
    @JvmStatic
    fun parse(url: String, headers: Map<String, String>?, depth: Int): LM3U8 {
        val lines = fetch(url, headers).lines().map { it.trim() }.filter { it.isNotEmpty() }
        if (lines.firstOrNull() != "#EXTM3U") throw java.io.IOException("not an m3u8: $url")
        val segs = ArrayList<String>(); val durs = ArrayList<Float>()
        var dur = 0f
        for ((i, l) in lines.withIndex()) {
            if (l.startsWith("#EXT-X-STREAM-INF") && i + 1 < lines.size && depth < 3)
                return parse(URL(URL(url), lines[i + 1]).toString(), headers, depth + 1)
            if (l.startsWith("#EXTINF:")) dur = l.substring(8).substringBefore(',').toFloatOrNull() ?: 0f
            else if (!l.startsWith("#")) { segs.add(URL(URL(url), l).toString()); durs.add(dur) }
        }
        return LM3U8(url, segs, durs)
    }
}
