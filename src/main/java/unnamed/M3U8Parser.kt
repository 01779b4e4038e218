package unnamed

import com.alnoto.cotton.down.LM3U8
import java.net.HttpURLConnection
import java.net.URL

/** Fetches an m3u8 playlist with the given headers; null when it cannot be had or is no playlist. */
object M3U8Parser {
    @JvmStatic
    fun parse(url: String, headers: Map<String, String>, retry: Int): LM3U8? = try {
        val c = URL(url).openConnection() as HttpURLConnection
        headers.forEach { (k, v) -> c.setRequestProperty(k, v) }
        val lines = c.inputStream.bufferedReader().use { it.readLines() }
        if (lines.firstOrNull()?.trim() != "#EXTM3U") null
        else LM3U8(url, lines.filter { it.isNotBlank() && !it.startsWith("#") }.map { URL(URL(url), it.trim()).toString() })
    } catch (e: Exception) {
        if (retry > 0) parse(url, headers, retry - 1) else null
    }
}
