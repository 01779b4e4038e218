/* Small types that the network pieces in this package (SocketTarget, MethodTag, SiteRegistry,
 * HeaderFilteringRequest, SizeLimitedRequest, ObjectSerializer, Executor, LatencyStats, FileLoader) name. */
package unnamed

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import rxhttp.wrapper.param.Method
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL

interface Endpoint {
    fun getAddress(): InetAddress
    fun getPort(): Int
    fun getBufferSize(): Int
}

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class Meta

interface VideoSite

class BiliSite private constructor() : VideoSite {
    companion object { @JvmStatic val instance = BiliSite() }
}

class AcfunSite private constructor() : VideoSite {
    companion object { @JvmStatic val instance = AcfunSite() }
}

enum class Mode { GET, HEAD, POST }

/** A request on HttpURLConnection, opened with the method the Mode names; addHeader sets a request header. */
open class HttpRequest @Throws(IOException::class) constructor(url: URL, mode: Mode) {
    val connection: HttpURLConnection = (url.openConnection() as HttpURLConnection).apply { requestMethod = mode.name }

    @Throws(IOException::class) constructor(url: String, mode: Mode) : this(URL(url), mode)
    @Throws(IOException::class) constructor(url: String) : this(url, Mode.GET)

    open fun addHeader(name: String?, value: String?) = connection.setRequestProperty(name, value)
}

abstract class BaseRequest<P : BaseRequest<P>>(val url: String, val method: Method?) {
    abstract fun buildRequestBody(): RequestBody
    open fun getRequestBody(): RequestBody = buildRequestBody()
}

fun interface BodyEncryptor {
    fun encrypt(bytes: ByteArray): ByteArray
}

/** The wrapped body's bytes, passed through the encryptor once and then sent. */
class EncryptedRequestBody(private val body: RequestBody, private val encryptor: BodyEncryptor) : RequestBody() {
    private val bytes by lazy { encryptor.encrypt(Buffer().also { body.writeTo(it) }.readByteArray()) }
    override fun contentType(): MediaType? = body.contentType()
    override fun contentLength(): Long = bytes.size.toLong()
    override fun writeTo(sink: BufferedSink) { sink.write(bytes) }
}

interface JsonOutput
interface Session
interface Request
interface Response
interface FileCallback<T>
interface FileProgressListener<T>
