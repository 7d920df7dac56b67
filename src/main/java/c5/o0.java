/*
 * Declares no members; implementing it adds only the type itself.
 */
package c5;

public interface o0 {}
