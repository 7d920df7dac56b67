/*
 * Decodes a source object into a resource at a requested width and height. handles reports whether
 * a source and options are accepted.
 */
package image.options;

import resource.Resource;

import java.io.IOException;

public interface ResourceDecoder {
    Resource decode(Object obj, int width, int height, Options options) throws IOException;

    boolean handles(Object obj, Options options) throws IOException;
}
