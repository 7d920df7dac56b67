/*
 * Base of the directory nodes that FileTreeIterator.newNode returns for either direction.
 */
package app.filewalk;

import java.io.File;

public abstract class BaseFileNode extends FileNode {
    public BaseFileNode(File file) {
        super(file);
    }
}
