/*
 * Reads DVB subtitle data from transport stream PES packets and writes each packet as one sample
 * to one track per subtitle entry. createTracks must run first to fill outputs. packetStarted
 * opens a sample only for data-aligned packets, consume checks two header bytes and then copies
 * the payload to every output, and packetFinished commits the sample.
 */
package unnamed;

import android.media.MediaCodec;

import com.mbridge.msdk.playercommon.exoplayer2.Format;

import java.util.Collections;
import java.util.List;

public final class DvbSubtitleReader implements ElementaryStreamReader {

  public final List<PmtParser.SubtitleEntry> subtitleInfos;
  public final SampleSink[] outputs;

  public boolean writingPes;

  public int remainingHeaderChecks;
  public int totalBytesWritten;
  public long timeUs;

  public DvbSubtitleReader(List<PmtParser.SubtitleEntry> subtitleInfos) {
    this.subtitleInfos = subtitleInfos;
    this.outputs = new SampleSink[subtitleInfos.size()];
  }

  @Override
  public final void seek() {
    writingPes = false;
  }

  @Override
  public final void packetFinished() {
    if (writingPes) {
      for (SampleSink output : outputs) {
        // The sample size is totalBytesWritten, the bytes copied since packetStarted, and the
        // packet's start time is its timestamp.
        output.writeSampleMetadata(timeUs, MediaCodec.BUFFER_FLAG_KEY_FRAME, totalBytesWritten, 0, null);
      }
      writingPes = false;
    }
  }

  @Override
  public final void createTracks(ExtractorOutput extractorOutput, PmtParser.EsInfo esInfo) {
    for (int i = 0; i < outputs.length; i++) {
      PmtParser.SubtitleEntry subtitleInfo = subtitleInfos.get(i);
      esInfo.reset();
      SampleSink output = extractorOutput.track(esInfo.pid(), 3);
      output.setFormat(
          Format.createImageSampleFormat(
              esInfo.language(),
              "application/dvbsubs",
              null,
              -1,
              0,
              Collections.singletonList(subtitleInfo.initData),
              subtitleInfo.language,
              null));
      outputs[i] = output;
    }
  }

  @Override
  public final void packetStarted(long pesTimeUs, boolean dataAlignmentIndicator) {
    if (!dataAlignmentIndicator) {
      return;
    }
    writingPes = true;
    timeUs = pesTimeUs;
    totalBytesWritten = 0;
    // Two header bytes are checked before any payload is copied: the first must be 0x20 and the
    // second 0x00.
    remainingHeaderChecks = 2;
  }

  @Override
  public final void consume(ParsableBytes data) {
    if (writingPes) {
      // Each check consumes one byte. An empty chunk returns false without counting down, so the
      // check is retried on the next chunk, while a mismatch clears writingPes and drops the rest
      // of the packet.
      if (remainingHeaderChecks == 2 && !validatePesHeader(data, 0x20)) {
        return;
      }
      if (remainingHeaderChecks == 1 && !validatePesHeader(data, 0x00)) {
        return;
      }
      int position = data.getPosition();
      int bytesToWrite = data.bytesLeft();
      for (SampleSink output : outputs) {
        // Every output starts reading from the same position, so all tracks get identical bytes.
        data.setPosition(position);
        output.writeSampleData(data, bytesToWrite);
      }
      totalBytesWritten += bytesToWrite;
    }
  }

  /**
   * Validates the header of the current PES packet.
   *
   * @param data The data that may contain a PES header.
   * @param expectedStreamId The stream ID of the expected header.
   * @return True if the header is correct. False otherwise.
   */
  private boolean validatePesHeader(ParsableBytes data, int expectedStreamId) {
    if (data.bytesLeft() == 0) {
      return false;
    }
    if (data.readUnsignedByte() != expectedStreamId) {
      writingPes = false;
    }
    remainingHeaderChecks--;
    // Example: a chunk starting 0x20 0x00 passes both checks in one consume call, and the
    // remaining bytes are copied as payload.
    return writingPes;
  }

}
