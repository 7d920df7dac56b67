// Stand-in for the Tail DMP SDK (tailtarget.com) activity comparator, which the first commit lacks and
// no registry serves: orders detected activities by confidence, highest first, so
// TailDMPActivityTrackerIntentService can take the first one as the user's activity.
package comparators;

import java.util.Comparator;

import digital.tail.sdk.tail_mobile_sdk.StringIntPair;

public final class ActivityComparator implements Comparator<StringIntPair> {

    private final int kind;

    public ActivityComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(StringIntPair a, StringIntPair b) {
        return Integer.compare(b.count, a.count);
    }
}
