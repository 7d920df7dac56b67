/*
 * Walks a file tree depth-first using a stack of nodes and yields one file per computeNext call.
 * The constructor seeds the stack from config.start: a directory gets a direction-specific node,
 * and a plain file gets a SingleFileNode. Any other path leaves the stack empty and sets state to
 * 2, the same value computeNext sets once the stack runs dry. computeNext pulls files from the top
 * node, pushes a node for each subdirectory and pops exhausted nodes.
 */
package app.filewalk;

import app.errors.IllegalStateError;
import app.lambda.BaseIterator;

import java.io.File;
import java.util.ArrayDeque;

public final class FileTreeIterator extends BaseIterator {
    public final FileWalkConfig config;

    public final ArrayDeque stack;
    public FileTreeIterator(final FileWalkConfig config) {
        this.config = config;
        final ArrayDeque arrayDeque = new ArrayDeque();
        this.stack = arrayDeque;
        if (((File) config.start).isDirectory()) {
            arrayDeque.push(newNode((File) config.start));
        } else if (((File) config.start).isFile()) {
            arrayDeque.push(new SingleFileNode((File) config.start));
        } else {
            this.state = 2;
        }
    }
    @Override
    public final void computeNext() {
        ArrayDeque arrayDeque;
        File file;
        while (true) {
            arrayDeque = this.stack;
            final FileNode fileNode = (FileNode) arrayDeque.peek();
            if (fileNode == null) {
                file = null;
                break;
            }
            file = fileNode.nextFile();
            if (file == null) {
                arrayDeque.pop();
            } else {
                // A file is yielded when it is the node's own directory or is not a directory;
                // otherwise a node is pushed for it so its contents get walked.
                if (file.equals(fileNode.file) || !file.isDirectory() || arrayDeque.size() >= Integer.MAX_VALUE) {
                    break;
                }
                arrayDeque.push(newNode(file));
            }
        }
        if (file != null) {
            this.next = file;
            this.state = 1;
        } else {
            this.state = 2;
        }
    }
    public final BaseFileNode newNode(File file) {
        // Ordinal 0 selects BottomUpFileNode and ordinal 1 selects TopDownFileNode; any other
        // direction throws IllegalStateError.
        final int ordinal = ((WalkDirection) this.config.direction).ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return new TopDownFileNode(this, file);
            }
            throw new IllegalStateError(0);
        }
        return new BottomUpFileNode(this, file);
    }
}
