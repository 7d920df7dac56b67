/*
 * Supplier that always returns the object given at construction. Equality compares that object
 * through ResultHelper.equal, and the hash comes from Arrays.hashCode over a one-element array.
 */
package app.base;

import carouselflags.ResultHelper;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements Supplier, Serializable {
    public final Object instance;

    public ConstantSupplier(Object obj) {
        instance = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ConstantSupplier) {
            return ResultHelper.equal(instance, ((ConstantSupplier) obj).instance);
        }
        return false;
    }

    @Override
    public final Object get() {
        return instance;
    }

    @Override
    public final int hashCode() {
        // Wrapping the instance in an array lets a null instance hash to a fixed value (31)
        // instead of throwing.
        return Arrays.hashCode(new Object[]{instance});
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Suppliers.ofInstance(");
        Object obj = this.instance;
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}
