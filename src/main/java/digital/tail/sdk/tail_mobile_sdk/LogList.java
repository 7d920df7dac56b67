/*
 * An ArrayList of strings under its own type name, adding no members.
 */
package digital.tail.sdk.tail_mobile_sdk;

import java.util.ArrayList;

public final class LogList extends ArrayList<String> {
}
