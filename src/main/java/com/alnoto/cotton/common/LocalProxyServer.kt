/*
 * Rewrites a remote m3u8 playlist so each segment line points at seg/N.ts on a loopback socket. It
 * then prefetches every segment into an in-memory cache on a daemon thread while the player reads
 * through the server. proxy fetches the playlist synchronously, so it has to be called off the
 * main thread. Each call replaces the headers, segment list, playlist and cache, so the singleton
 * serves one stream at a time. A request for a segment that is not yet cached fetches it on the
 * request's own thread and stores it in the same cache.
 */
package com.alnoto.cotton.common

import android.os.Handler
import android.os.Looper
import unnamed.BaseCallback
import unnamed.CallbackResult
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/**
 * A small HTTP server on 127.0.0.1 serving one m3u8 playlist and its segments under a local url.
 * The segments are fetched with the given headers, and the share fetched so far is reported.
 */
class LocalProxyServer private constructor() {
    private val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    @Volatile private var playlist = ""
    @Volatile private var segments = listOf<String>()
    @Volatile private var headers = mapOf<String, String>()
    private val cache = ConcurrentHashMap<Int, ByteArray>()

    init {
        // The accept loop runs for the life of the process on a daemon thread, and each client
        // gets its own thread, so a slow segment fetch doesn't hold up other requests.
        thread(isDaemon = true) { while (true) server.accept().let { s -> thread(isDaemon = true) { serve(s) } } }
    }

    /** Fetches the playlist (off the main thread) and returns the local url that serves it. */
    fun proxy(url: String, headers: Map<String, String>, progress: (Int) -> Unit, callback: BaseCallback?): String {
        this.headers = headers
        val segs = mutableListOf<String>()
        val text = String(fetch(url)).lines().joinToString("\n") { l ->
            if (l.isBlank() || l.startsWith("#")) l else { segs.add(URL(URL(url), l.trim()).toString()); "seg/${segs.size - 1}.ts" }
        }
        // Cache entries are keyed by index only, so they are dropped before the new segment list
        // and playlist take over.
        cache.clear(); segments = segs; playlist = text
        val main = Handler(Looper.getMainLooper())
        thread(isDaemon = true) {
            var error: String? = null
            // An empty playlist reports 100 at once, since the loop below posts nothing.
            if (segs.isEmpty()) main.post { progress(100) }
            // A failing segment records its error and the loop moves on, so only the last error is
            // kept.
            segs.indices.forEach { i ->
                try { segment(i) } catch (e: Exception) { error = e.toString() }
                // Integer percent of segments attempted: with 3 segments the posts are 33, 66 and
                // 100.
                main.post { progress((i + 1) * 100 / segs.size) }
            }
            // Posted after every progress post, so it reaches the main thread last; success means
            // no segment failed, and the message is the last error or else the playlist url.
            main.post { callback?.onCallback(CallbackResult(error == null, error ?: url)) }
        }
        return "http://127.0.0.1:${server.localPort}/index.m3u8"
    }

    /**
     * Serves from the cache or fetches and stores the bytes; an index outside segments throws,
     * which serve answers with 502.
     */
    private fun segment(i: Int) = cache.getOrPut(i) { fetch(segments[i]) }

    /**
     * Uses the headers from the latest proxy call; a status of 400 or more makes inputStream throw
     * to the caller.
     */
    private fun fetch(url: String): ByteArray {
        val c = URL(url).openConnection() as HttpURLConnection
        headers.forEach { (k, v) -> c.setRequestProperty(k, v) }
        return c.inputStream.use { it.readBytes() }
    }

    private fun serve(s: Socket) = s.use {
        // Reads only the request line, such as GET /seg/2.ts HTTP/1.1, and takes its second token
        // as the path; a connection that sends nothing is closed without a reply.
        val path = s.getInputStream().bufferedReader().readLine()?.split(" ")?.getOrNull(1) ?: return
        var code = "200 OK"
        var type = "video/mp2t"
        val body = try {
            when {
                path == "/index.m3u8" -> { type = "application/vnd.apple.mpegurl"; playlist.toByteArray() }
                // Keeps the text before the first dot, so /seg/2.ts serves segment 2, and a
                // non-number such as /seg/x.ts throws into the 502 branch.
                path.startsWith("/seg/") -> segment(path.removePrefix("/seg/").substringBefore('.').toInt())
                else -> { code = "404 Not Found"; ByteArray(0) }
            }
        } catch (e: Exception) {
            code = "502 Bad Gateway"; ByteArray(0)
        }
        val out = s.getOutputStream()
        // Connection: close with an exact Content-Length means one request per socket; use then
        // closes it.
        out.write("HTTP/1.1 $code\r\nContent-Type: $type\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n".toByteArray())
        out.write(body)
        out.flush()
    }

    companion object {
        private val server by lazy { LocalProxyServer() }

        @JvmStatic
        fun getInstance() = server
    }
}
