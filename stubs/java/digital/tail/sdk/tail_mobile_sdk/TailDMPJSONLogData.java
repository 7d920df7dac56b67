// Stand-in for the Tail DMP SDK's log batch, which the first commit lacks: the JSON message
// TAsyncGenerateLogToSend builds for TAsyncSendLogsJSON and the hashes of the rows it holds.
package digital.tail.sdk.tail_mobile_sdk;

class TailDMPJSONLogData {
    String jsonMessage;
    String logHashes;
}
