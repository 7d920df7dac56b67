// Stand-in for the Tail DMP SDK's task-completion callback, which the first commit lacks
// (TAsyncGenerateLogToSend implements it).
package digital.tail.sdk.tail_mobile_sdk;

interface IOntaskcompleteListener {
    void onTaskCompleted(String success);
}
