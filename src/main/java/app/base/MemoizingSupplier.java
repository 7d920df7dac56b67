/*
 * Serializable memoizing Supplier. get calls the delegate once, caches the result and afterwards
 * returns the cache, using double-checked locking on a volatile initialized flag. Only the
 * delegate is serialized, because the flag, lock and cached value are transient, so a deserialized
 * copy starts uninitialized and calls its delegate again.
 */
package app.base;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {
    public final Supplier delegate;
    public transient volatile boolean initialized;
    public transient Object lock = new Object();
    public transient Object value;

    public MemoizingSupplier(Supplier supplier) {
        delegate = supplier;
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // The transient lock is null after default deserialization, and synchronizing on null in
        // get would throw without this.
        lock = new Object();
    }

    @Override
    public final Object get() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    Object obj = delegate.get();
                    value = obj;
                    // The flag is written after value, so a thread that reads it as true through
                    // the volatile also sees the value.
                    initialized = true;
                    return obj;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        Object obj = this.delegate;
        // toString shows the cached result once initialized and the delegate before that.
        if (this.initialized) {
            StringBuilder sb2 = new StringBuilder("<supplier that returned ");
            sb2.append(this.value);
            sb2.append(">");
            obj = sb2.toString();
        }
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}
