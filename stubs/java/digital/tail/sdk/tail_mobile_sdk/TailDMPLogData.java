// Stand-in for the Tail DMP SDK's stored log entry, which the first commit lacks: one row of
// tailtargeterror as TAsyncGenerateLogToSend reads it.
package digital.tail.sdk.tail_mobile_sdk;

class TailDMPLogData {
    String currentApp;
    String os;
    String brand;
    String sdkVersion;
    String accountID;
    String hashMessage;
    String logJSON;
}
