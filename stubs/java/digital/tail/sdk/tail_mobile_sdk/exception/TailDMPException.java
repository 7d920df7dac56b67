// Stand-in for the Tail DMP SDK (tailtarget.com) exception class, which the first commit lacks and no
// registry serves: thrown by TailDMP when it is used before initialize() or given bad arguments.
package digital.tail.sdk.tail_mobile_sdk.exception;

public class TailDMPException extends Exception {
    public TailDMPException(String message) {
        super(message);
    }
}
