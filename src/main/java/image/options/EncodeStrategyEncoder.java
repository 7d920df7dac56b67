/*
 * File encoder that also reports an integer encode strategy chosen from the given options.
 */
package image.options;

public interface EncodeStrategyEncoder extends FileEncoder {
    int getEncodeStrategy(Options options);
}
