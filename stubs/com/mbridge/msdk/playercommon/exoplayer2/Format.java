// Stand-in for the ad SDK's bundled ExoPlayer Format (not served): keeps what createImageSampleFormat is given.
package com.mbridge.msdk.playercommon.exoplayer2;

import java.util.List;

public final class Format {
  /**
   * ExoPlayer's Format keeps these fields final, but in this stub they can be reassigned after
   * creation.
   */
  public String id, sampleMimeType, codecs, language;
  public int bitrate, selectionFlags;
  public List<byte[]> initializationData;
  public Object drmInitData;

  public static Format createImageSampleFormat(String id, String sampleMimeType, String codecs,
      int bitrate, int selectionFlags, List<byte[]> initializationData, String language,
      Object drmInitData) {
    Format f = new Format();
    f.id = id; f.sampleMimeType = sampleMimeType; f.codecs = codecs; f.bitrate = bitrate;
    f.selectionFlags = selectionFlags; f.initializationData = initializationData;
    f.language = language; f.drmInitData = drmInitData;
    return f;
  }
}
