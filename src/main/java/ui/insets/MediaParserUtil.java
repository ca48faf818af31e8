/*
 * Static wrappers that forward to android.media.MediaParser, which exists only from API level 30.
 */
package ui.insets;

import android.media.MediaParser;

import io.bidmachine.media3.exoplayer.source.mediaparser.InputReaderAdapterV30;

import java.io.IOException;

public final class MediaParserUtil {
  public static void advance(MediaParser mediaParser, InputReaderAdapterV30 inputReader)
      throws IOException {
    mediaParser.advance(inputReader);
  }

  public static void setExposeCaptionFormats(MediaParser mediaParser, Object value) {
    mediaParser.setParameter(MediaParser.PARAMETER_EXPOSE_CAPTION_FORMATS, value);
  }
}
