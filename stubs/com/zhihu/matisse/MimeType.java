// Stand-in for Matisse's MimeType (matisse is not served): the image and video type sets only.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
  JPEG, PNG, MP4;

  public static Set<MimeType> ofImage() {
    return EnumSet.of(JPEG, PNG);
  }

  public static Set<MimeType> ofVideo() {
    return EnumSet.of(MP4);
  }
}
