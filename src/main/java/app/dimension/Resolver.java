/*
 * Contract that turns a ResolveRequest into a result returned as Object.
 */
package app.dimension;

import request.ResolveRequest;

public interface Resolver {
    Object resolve(ResolveRequest size);
}
