package app.ads

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * Failure listener of ConsentRequestCoroutine's consent update ([kind] 0): the consent request
 * resumes with the error as a Throwable, and MobileAds is not initialized.
 */
class ConsentFailureListener(
    val onDone: (Any?) -> Unit,
    val kind: Int,
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        onDone(Throwable(error.message))
    }
}
