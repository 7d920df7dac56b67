/*
 * Reads image headers to find the image type, from either a stream or a byte buffer. It also reads
 * the orientation from a stream, which needs a ByteArrayPool. Every method may throw IOException.
 */
package image.options;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import pool.ByteArrayPool;

public interface ImageHeaderParser {
    int getOrientation(InputStream is, ByteArrayPool byteArrayPool) throws IOException;
    ImageHeaderParser$ImageType getType(InputStream is) throws IOException;
    ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) throws IOException;
}
