/*
 * Base for walk nodes, pairing a fixed file with successive files.
 */
package app.filewalk;

import java.io.File;

public abstract class FileNode {
    public final File file;
    public FileNode(File file) {
        this.file = file;
    }
    /**
     * Returns the next file from this node, or null when it is exhausted; FileTreeIterator then
     * pops the node.
     */
    public abstract File nextFile();
}
