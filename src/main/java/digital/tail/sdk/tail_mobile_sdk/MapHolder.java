/*
 * Holds one raw, untyped Map in a final field set at construction.
 */
package digital.tail.sdk.tail_mobile_sdk;

import java.util.Map;

public final class MapHolder {
    public final Map data;

    public MapHolder(Map data) {
        this.data = data;
    }
}
