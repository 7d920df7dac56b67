/*
 * Matches a path of string keys against nested element names, level by level. "*" matches any
 * single key and "**" matches any run of levels, while the name "__container" passes matchesKey,
 * matchDepth and isPartialMatch whatever the keys are. resolvedElement carries the element the
 * path resolved to. The copy constructor gives the copy its own key list but shares that element
 * reference.
 */
package app.model2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class KeyPath {
    public final List keys;
    public Object resolvedElement;

    public KeyPath(String... keys2) {
        this.keys = Arrays.asList(keys2);
    }

    /**
     * True when the entry at level matches and nothing but a trailing "**" follows it; a "**"
     * elsewhere needs the next entry to equal key, and a trailing one matches anything. Example:
     * with keys [a, **, c], fullyMatches(1, "c") sees "**", finds "c" next and level equal to
     * size-2, so it returns true.
     */
    public final boolean fullyMatches(int level, String key) {
        boolean matched;
        boolean z;
        List list = this.keys;
        if (level >= list.size()) {
            return false;
        }
        if (level == list.size() - 1) {
            z = true;
        } else {
            z = false;
        }
        String str = (String) list.get(level);
        if (str.equals("**")) {
            return (z || ((String) list.get(level + 1)).equals(key)) && (z || (level == list.size() - 2 || (level == list.size() - 3 && ((String) list.get(list.size() - 1)).equals("**"))));
        }
        if (str.equals(key) || str.equals("*")) {
            matched = true;
        } else {
            matched = false;
        }
        if (z || (level == list.size() - 2 && ((String) list.get(list.size() - 1)).equals("**"))) {
            return matched;
        }
        return false;
    }

    /**
     * Returns 0 for "__container", 1 for any non-"**" entry, 2 when a "**" is directly followed by
     * key, and 0 otherwise. i must be a valid index.
     */
    public final int matchDepth(int i, String key) {
        if ("__container".equals(key)) {
            return 0;
        }
        List list = this.keys;
        if (!((String) list.get(i)).equals("**")) {
            return 1;
        }
        if (i == list.size() - 1 || !((String) list.get(i + 1)).equals(key)) {
            return 0;
        }
        return 2;
    }

    public final boolean matchesKey(int i, String str) {
        if ("__container".equals(str)) {
            return true;
        }
        List list = this.keys;
        if (i >= list.size()) {
            return false;
        }
        if (((String) list.get(i)).equals(str) || ((String) list.get(i)).equals("**") || ((String) list.get(i)).equals("*")) {
            return true;
        }
        return false;
    }

    public final boolean isPartialMatch(int i, String str) {
        if ("__container".equals(str)) {
            return true;
        }
        List list = this.keys;
        if (i < list.size() - 1 || ((String) list.get(i)).equals("**")) {
            return true;
        }
        return false;
    }

    public final String toString() {
        return androidx.activity.a_2.m(new StringBuilder("KeyPath{keys=").append(this.keys).append(",resolved="), this.resolvedElement != null, '}');
    }

    public KeyPath(KeyPath keyPath) {
        this.keys = new ArrayList(keyPath.keys);
        this.resolvedElement = keyPath.resolvedElement;
    }
}
