/*
 * Key that maps a resource to another resource for a target width and height.
 */
package image.options;

import android.content.Context;

import resource.Resource;

public interface Transformation extends Key {
    Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
