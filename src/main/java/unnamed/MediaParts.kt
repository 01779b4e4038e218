package unnamed

/** Flags shared by buffers; clear drops them all. */
open class BaseBuffer {
    @JvmField var flags = 0

    fun hasFlag(flag: Int) = flags and flag == flag

    open fun clear() {
        flags = 0
    }
}

class FormatHolder

interface ExtractorInput

interface ExtractorOutput {
    fun track(id: Int, type: Int): SampleSink
}

interface ElementaryStreamReader {
    fun seek()
    fun createTracks(extractorOutput: ExtractorOutput, esInfo: PmtParser.EsInfo)
    fun packetStarted(pesTimeUs: Long, dataAlignmentIndicator: Boolean)
    fun consume(data: ParsableBytes)
    fun packetFinished()
}

/** Reads a byte array from a movable position. */
class ParsableBytes(@JvmField val data: ByteArray) {
    var position = 0

    fun bytesLeft() = data.size - position

    fun readUnsignedByte() = data[position++].toInt() and 0xFF
}

class PmtParser {
    class SubtitleEntry(@JvmField val language: String?, @JvmField val initData: ByteArray)

    /** An elementary stream's language and its track ids: each reset moves to the next pid from firstPid. */
    class EsInfo(private val firstPid: Int, private val language: String?) {
        private var pid = -1

        fun reset() {
            pid = if (pid == -1) firstPid else pid + 1
        }

        fun pid() = pid

        fun language() = language
    }
}

object StyleChecks {
    @JvmStatic
    fun requireNoParent(noParent: Boolean) {
        if (!noParent) throw IllegalStateException()
    }
}
