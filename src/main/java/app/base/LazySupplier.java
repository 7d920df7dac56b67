/*
 * Memoizes a delegate Supplier. The first get calls the delegate once under a lock, stores the
 * result in value and replaces delegate with the shared SENTINEL_MARKER. After that, the sentinel
 * means the value is ready.
 */
package app.base;

import androidx.media3.exoplayer.analytics.x_2;

public final class LazySupplier implements Supplier {
    public Object value;
    public final Object lock = new Object();
    /**
     * Volatile so the unlocked check in get sees the sentinel, which is written only after value
     * is set.
     */
    public volatile Supplier delegate;
    public static final x_2 SENTINEL_MARKER = new x_2(1);

    public LazySupplier(Supplier supplier) {
        delegate = supplier;
    }

    @Override
    public final Object get() {
        if (delegate != SENTINEL_MARKER) {
            synchronized (lock) {
                // Checked again inside the lock so that concurrent first callers invoke the
                // delegate only once.
                if (delegate != SENTINEL_MARKER) {
                    Object obj = delegate.get();
                    value = obj;
                    delegate = SENTINEL_MARKER;
                    return obj;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        Object obj = delegate;
        // Once the sentinel is in place, toString shows the cached result rather than the
        // delegate.
        if (obj == SENTINEL_MARKER) {
            StringBuilder sb2 = new StringBuilder("<supplier that returned ");
            sb2.append(value);
            sb2.append(">");
            obj = sb2.toString();
        }
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}
