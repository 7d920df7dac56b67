/*
 * Writes data to a file under the given options and reports the outcome as a boolean.
 */
package image.options;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object data, File file, Options options);
}
