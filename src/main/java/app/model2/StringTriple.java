/*
 * Immutable holder for the first two strings passed to its constructor.
 */
package app.model2;

public final class StringTriple {
    public final String first;
    public final String second;

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
    }
}
