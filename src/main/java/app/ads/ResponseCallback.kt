/*
 * Serves both as a small one-argument callback picked by kind and as an OkHttp Callback that links
 * an enqueued call to a waiting coroutine. Kind 0 initializes MobileAds once per AdManager, kind 1
 * cancels a Call, and any other kind runs a comparator on target and the argument. The OkHttp
 * methods treat target as the Continuation to resume.
 */
package app.ads

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.MobileAds
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import logging.AppLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ResponseCallback(
    val dispatchId:Any?,
    val target:Any?,
    val kind : Int
) : (Any?) -> Unit, Callback {
    override fun invoke(p1: Any?) {

        when(kind){
            0->{
                (dispatchId as AdManager).apply {
                    // getAndSet checks and marks in one atomic step, so repeated or concurrent
                    // calls initialize at most once.
                    if (!initialized.getAndSet(true)) {
                        AppLog.logInfo("Advertising", emptyArray(), "MobileAds.initialize")
                        MobileAds.initialize(target as FragmentActivity)
                    }
                }
            }
            1 ->(dispatchId as Call).apply {

                // Any exception from cancel is ignored.
                runCatching{
                    cancel()
                }
            }
            else-> {
                (dispatchId as Comparator<Any?>).compare(target, p1)
            }
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // When the call was cancelled, for example through kind 1, the IOException is not passed
        // on and the continuation is not resumed here.
        if(!call.isCanceled())
            (target as Continuation<Response>).resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        (target as Continuation<Response>).resume(response)
    }

}
