/*
 * Empty base class that declares the Resolver contract without adding behaviour.
 */
package app.dimension;

public abstract class AbstractResolver implements Resolver {
}
