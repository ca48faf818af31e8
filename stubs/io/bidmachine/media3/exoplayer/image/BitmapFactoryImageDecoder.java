// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here.
package io.bidmachine.media3.exoplayer.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.media3.exoplayer.image.ImageDecoderException;

public class BitmapFactoryImageDecoder {
    public interface BitmapDecoder {
        Bitmap decode(byte[] data, int length) throws ImageDecoderException;
    }

    public static final class Factory {
        /** Decodes the first length bytes as an image. */
        public static Bitmap a(int length, byte[] data) throws ImageDecoderException {
            // Only decodes here, while media3's own decoder also rotates the bitmap to match the
            // image's EXIF orientation.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length);
            if (bitmap == null) {
                throw new ImageDecoderException("Could not decode image data");
            }
            return bitmap;
        }
    }
}
