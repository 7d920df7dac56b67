/*
 * Lazily produces the pieces of an input split at every character matched by the owner's
 * separatorMatcher. hasNext computes the next piece and caches it in nextElement. next hands that
 * piece out and resets the state so the following hasNext scans again. offset is the scan
 * position, or -1 once the end of input has been passed. limit counts the pieces still allowed
 * before the rest of the input comes back as one piece.
 */
package app.base;

import analytics.AnalyticsKt;

import app.auth.Crashlytics;

import enumhelpers.EnumOrdinals;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplittingIterator implements Iterator {
    public int offset;
    public int limit;
    // 1: element ready, 2: not yet computed, 3: done, 4: failed
    public int state;
    public final Crashlytics owner;
    public final CharSequence input;
    public String nextElement;
    public final BeaconLifecycleCallbacks trimmer;

    @Override
    public final boolean hasNext() {
        int state = this.state;
        if (state == 4) {
            throw new IllegalStateException();
        }
        // A zero ordinal returns true without scanning and ordinal 2 returns false. Any other
        // ordinal computes the next piece.
        int ordinal = EnumOrdinals.ordinalOf(state);
        if (ordinal != 0) {
            if (ordinal != 2) {
                // Marked failed while computing, so an exception thrown during the scan leaves the
                // iterator rejecting further calls with IllegalStateException.
                this.state = 4;
                int start = this.offset;
                String result;
                while (true) {
                    int end = this.offset;
                    // An offset of -1 means the previous piece reached the end of input, so
                    // iteration finishes with no element.
                    if (end == -1) {
                        this.state = 3;
                        result = null;
                        break;
                    }
                    // separatorMatcher must be a CharMatcherIs, or this cast fails.
                    CharMatcherIs separator = (CharMatcherIs) owner.separatorMatcher;
                    CharSequence input = this.input;
                    int length = input.length();
                    AnalyticsKt.checkPositionIndex(end, length);
                    // Scans forward from offset for the first separator. end becomes its index, or
                    // -1 when none remains.
                    while (true) {
                        if (end >= length) {
                            end = -1;
                            break;
                        }
                        if (separator.matches(input.charAt(end))) {
                            break;
                        }
                        end++;
                    }
                    // Without a separator, the piece runs to the end of input and offset becomes
                    // -1. Otherwise the next scan starts just past the separator.
                    if (end == -1) {
                        end = input.length();
                        this.offset = -1;
                    } else {
                        this.offset = end + 1;
                    }
                    int nextOffset = this.offset;
                    if (nextOffset == start) {
                        nextOffset++;
                        this.offset = nextOffset;
                        if (nextOffset > input.length()) {
                            this.offset = -1;
                        }
                        continue;
                    }
                    BeaconLifecycleCallbacks trimmer = this.trimmer;
                    if (start < end) {
                        input.charAt(start);
                        trimmer.getClass();
                    }
                    if (end > start) {
                        input.charAt(end - 1);
                        trimmer.getClass();
                    }
                    int limit = this.limit;
                    // On the last allowed piece, everything from start to the end of input is
                    // returned whole, separators included, and offset -1 ends iteration after it.
                    if (limit == 1) {
                        end = input.length();
                        this.offset = -1;
                        if (end > start) {
                            input.charAt(end - 1);
                            trimmer.getClass();
                        }
                    } else {
                        this.limit = limit - 1;
                    }
                    // For input a,,b with separator ',' the pieces are a, an empty string and b.
                    // An empty input yields one empty piece, and a trailing separator yields a
                    // final empty piece.
                    result = input.subSequence(start, end).toString();
                    break;
                }
                this.nextElement = result;
                // State 3 is set only by the end-of-input branch. Otherwise the piece is cached
                // and marked ready.
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        // hasNext both computes and caches, so next works without a prior hasNext call.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // State 2 makes the following hasNext scan for a new piece instead of reusing this one.
        this.state = 2;
        String str = this.nextElement;
        this.nextElement = null;
        return str;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Starts at offset 0 in state 2 with trimmer and limit copied from the splitter. The separator
     * matcher is read from the Crashlytics owner on each scan.
     */
    public SplittingIterator(Crashlytics crashlytics, Splitter splitter, CharSequence charSequence) {
        this.owner = crashlytics;
        this.state = 2;
        this.offset = 0;
        this.trimmer = splitter.trimmer;
        this.limit = splitter.limit;
        this.input = charSequence;
    }
}
