/*
 * Concatenates the string forms of list elements with a fixed separator between them. join creates
 * a StringBuilder and passes it with the list's iterator to appendTo, which writes the first
 * element and then separator-element pairs.
 */
package app.base;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class Joiner {
    public final String separator;

    public final void appendTo(StringBuilder sb, Iterator it) {
        try {
            if (it.hasNext()) {
                Object next = it.next();
                // A null element stops the join with NullPointerException. CharSequence elements
                // are appended directly and others via toString.
                Objects.requireNonNull(next);
                ((Appendable) sb).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                while (it.hasNext()) {
                    ((Appendable) sb).append(separator);
                    Object next2 = it.next();
                    Objects.requireNonNull(next2);
                    ((Appendable) sb).append(next2 instanceof CharSequence ? (CharSequence) next2 : next2.toString());
                }
            }
        } catch (IOException e) {
            // StringBuilder's append never throws IOException, so this branch is treated as
            // impossible.
            throw new AssertionError(e);
        }
    }

    public Joiner(String str) {
        Objects.requireNonNull(str);
        separator = str;
    }

    /**
     * For separator "," and [a, b, c] the result is a,b,c, while an empty list gives an empty
     * string.
     */
    public final String join(List list) {
        Iterator it = list.iterator();
        StringBuilder sb = new StringBuilder();
        appendTo(sb, it);
        return sb.toString();
    }
}
