/*
 * Mutable pair of strings with null-safe value equality and a hash that XORs the two strings'
 * hashes.
 */
package app.model2;

public final class MutablePair {
    /**
     * Changing either field changes hashCode, so a pair must not be mutated while it sits in a
     * hash-based collection.
     */
    public String first;
    public String second;

    public final boolean equals(Object o) {
        boolean z;
        if (!(o instanceof MutablePair)) {
            return false;
        }
        MutablePair pair = (MutablePair) o;
        Object obj = pair.first;
        String str = this.first;
        if (obj == str || (obj != null && obj.equals(str))) {
            Object obj2 = pair.second;
            String str2 = this.second;
            if (obj2 == str2) {
                z = true;
            } else if (obj2 == null) {
                z = false;
            } else {
                z = obj2.equals(str2);
            }
            if (z) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null field counts as 0. XOR makes order irrelevant and lets equal halves cancel: ("a","b")
     * and ("b","a") share a hash, and ("x","x") hashes to 0.
     */
    public final int hashCode() {
        String str = this.first;
        int i = 0;
        int hashCode;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        String str2 = this.second;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode ^ i;
    }

    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
