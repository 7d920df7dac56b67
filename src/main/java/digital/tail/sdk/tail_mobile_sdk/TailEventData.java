package digital.tail.sdk.tail_mobile_sdk;

import java.util.List;
import java.util.Map;

/**
 * Structure to hold device and analytic data for communication with
 * the server.
 */
class TailEventData
{
    private String accountID;
    private String advertisingId;
    private Map<String, List<String>> event;
    private String timezone;

    /**
     * Any argument may be null; nothing here checks.
     */
    TailEventData(String pAccountID, String pAdvertisingId, Map<String, List<String>> pEvent, String pTimezone)
    {
        this.accountID = pAccountID;
        this.advertisingId = pAdvertisingId;
        // The map is kept by reference, not copied, so changes the caller makes afterwards show up
        // in this object.
        this.event = pEvent;
        this.timezone = pTimezone;
    }
}
