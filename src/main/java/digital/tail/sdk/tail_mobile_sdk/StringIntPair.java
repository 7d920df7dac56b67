/*
 * Immutable pairing of a string key with an integer count, both fixed at construction.
 */
package digital.tail.sdk.tail_mobile_sdk;

public final class StringIntPair {
    public final String key;
    public final int count;

    public StringIntPair(String key, int count) {
        this.key = key;
        this.count = count;
    }
}
