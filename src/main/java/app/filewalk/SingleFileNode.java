/*
 * Leaf node for a start path that is a plain file, so the walk yields only that file.
 */
package app.filewalk;

import java.io.File;

public final class SingleFileNode extends FileNode {
    /**
     * Set on the first nextFile call.
     */
    public boolean visited;

    public SingleFileNode(File file) {
        super(file);
    }

    // Yields the file once, then null.
    @Override
    public final File nextFile() {
        if (this.visited) {
            return null;
        }
        this.visited = true;
        return this.file;
    }
}
