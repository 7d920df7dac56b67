/*
 * Chains several transformations into one. transform feeds each step's output into the next step
 * and recycles intermediate results. Equality, hashing and the disk cache key all come from the
 * ordered list, so the same transformations in a different order are not equal and produce a
 * different digest.
 */
package image.options;

import android.content.Context;

import resource.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTransformation implements Transformation {
    public final List transformations;
    public MultiTransformation(Transformation... multi) {
        // An empty argument is rejected, so the loop in transform runs at least once.
        if (multi.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        // Arrays.asList gives a fixed-size list backed by the argument array.
        transformations = (List) Arrays.asList(multi);
    }

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        Iterator iterator = transformations.iterator();
        Resource out = resource;
        while (iterator.hasNext()) {
            Resource resource2 = (Resource) out;
            Resource result = ((Transformation) iterator.next()).transform(context, resource2, outWidth, outHeight);
            // Recycles the previous output only when it is neither the caller's input nor returned
            // unchanged by this step. For steps A then B, A's output is recycled once B returns a
            // different resource, but the original input never is.
            if (resource2 != null && !resource2.equals(resource) && !resource2.equals(result)) {
                resource2.recycle();
            }
            out = result;
        }
        // Because there is at least one step, this is the last step's result, which may be the
        // input itself.
        return out;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            return transformations.equals(((MultiTransformation) o).transformations);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return transformations.hashCode();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each transformation adds to the digest in list order.
        Iterator iterator = transformations.iterator();
        while (iterator.hasNext()) {
            ((Transformation) iterator.next()).updateDiskCacheKey(messageDigest);
        }
    }
}
