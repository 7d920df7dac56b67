package digital.tail.sdk.tail_mobile_sdk;

/**
 * Interface to communicate the result of sending analytic events to the server.
 */
public interface ITSendEvents {
    /**
     * Notify observers of the analytic event send result.
     * @param didSucceed Did the send operation succeed?
     */
    public void sendEventsResults(boolean didSucceed);
}
