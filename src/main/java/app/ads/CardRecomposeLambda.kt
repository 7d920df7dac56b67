package app.ads

import androidx.fragment.app.FragmentActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Success listener of ConsentRequestCoroutine's consent update: shows the consent form when one is
 * required; once it is dismissed (or none was needed) and ads can be requested, [onConsent] runs
 * with the activity (ResponseCallback kind 0, MobileAds.initialize), and [onDone] resumes the
 * consent request with the form's error as a Throwable, or null.
 */
class CardRecomposeLambda(
    val activity: FragmentActivity,
    val consentInfo: ConsentInformation,
    val onConsent: (Any?) -> Unit,
    val onDone: (Any?) -> Unit,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
            if (consentInfo.canRequestAds()) {
                onConsent(activity)
            }
            onDone(formError?.let { Throwable(it.message) })
        }
    }
}
