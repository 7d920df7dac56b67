/*
 * Handles the player WebView's load events. Page-progress callbacks are only logged. Errors are
 * logged, then posted through the main-thread dispatcher to the optional controller. Every
 * navigation the page attempts is sent to an external app instead of the WebView. The two generic
 * error callbacks are gated by API level, so on a given device only one of them forwards errors.
 */
package com.dailymotion.player.android.sdk.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import com.dailymotion.player.android.sdk.MainThreadDispatcher
import com.dailymotion.player.android.sdk.logError
import com.dailymotion.player.android.sdk.logVerbose
import com.dailymotion.player.android.sdk.webview.error.PlayerError

/**
 * Each error path posts its work on dispatchQueue rather than calling controller directly; a null
 * controller makes the posted task a no-op.
 */
@VisibleForTesting
internal class PlayerWebViewClient(
    private val dispatchQueue: MainThreadDispatcher,
    private val controller: WebViewCallbacks?
) : WebViewClient() {

  override fun onLoadResource(view: WebView?, url: String?) {
    super.onLoadResource(view, url)
    logVerbose("onLoadResource: url=$url")
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    super.onPageFinished(view, url)
    logVerbose("onPageFinished: url=$url")
  }

  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    logVerbose("onPageStarted: url=$url")
  }

  /**
   * Logs on every API level but forwards only below 23, because the WebResourceError overload
   * handles forwarding from 23 up.
   */
  @Suppress("Deprecation")
  @RequiresApi(api = 21)
  override fun onReceivedError(
      view: WebView?,
      errorCode: Int,
      description: String?,
      failingUrl: String?
  ) {
    super.onReceivedError(view, errorCode, description, failingUrl)

    val log = buildString {
      appendLine("onReceivedError (api < 23) {")
      appendLine("\terrorCode=$errorCode")
      appendLine("\tdescription=$description")
      appendLine("\tfailingUrl=$failingUrl")
      appendLine("}")
    }
    logVerbose(log)

    if (Build.VERSION.SDK_INT < 23) {
      dispatchQueue.post {
        controller?.let {
          // The integer code is sent as text, and a null description becomes an empty message.
          val playerError = PlayerError(
              code = errorCode.toString(),
              title = "Error while loading url: $failingUrl",
              message = description.orEmpty(),
          )
          logError("WebView received an error: $description")
          // The controller gets the built PlayerError; failingUrl appears only in its title, e.g.
          // a null failingUrl gives the title "Error while loading url: null".
          it.onReceivedError(playerError)
        }
      }
    }
  }

  /**
   * Forwarded on every API level with no filtering by status code or request; request and
   * errorResponse may be null and are passed on unchanged.
   */
  @RequiresApi(api = 21)
  override fun onReceivedHttpError(
      view: WebView?,
      request: WebResourceRequest?,
      errorResponse: WebResourceResponse?
  ) {
    super.onReceivedHttpError(view, request, errorResponse)

    val log = buildString {
      appendLine("onReceivedHttpError {")
      appendLine("\trequest=${request?.url}")
      appendLine("\terror_status_code=${errorResponse?.statusCode}")
      appendLine("\terror_reason_phrase=${errorResponse?.reasonPhrase}")
      appendLine("}")
    }
    logVerbose(log)

    dispatchQueue.post {
      controller?.onReceivedHttpError(request, errorResponse)
    }
  }

  /**
   * The default super implementation cancels the load; the handler is not used after that.
   */
  @SuppressLint("WebViewClientOnReceivedSslError")
  @RequiresApi(api = 21)
  override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
    super.onReceivedSslError(view, handler, error)

    @Suppress("Unused")
    buildString {
      appendLine("onReceivedSslError {")
      appendLine("\thandler=$handler")
      appendLine("\t\tprimaryError=${error?.primaryError}")
      appendLine("\t\turl=${error?.url}")
      appendLine("\t\tissuedTo=${error?.certificate?.issuedTo?.dName}")
      appendLine("\t\tissuedBy=${error?.certificate?.issuedBy?.dName}")
      append("}")
    }
    // Only the SslError reaches the controller; the handler stays here.
    dispatchQueue.post {
      controller?.onReceivedSslError(error)
    }
  }

  /**
   * Returning true keeps the WebView from loading the URL, even when view or url is null and
   * nothing is opened.
   */
  @Suppress("Deprecation")
  @RequiresApi(api = 24)
  override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
    logVerbose("shouldOverrideUrlLoading: url=$url")
    // The URL is opened externally, and the WebView never loads it itself.
    if (view != null && url != null) {
      openExternalUrl(view.context, url)
    }
    return true
  }

  /**
   * Same rule for the request-based overload, which passes the request's Uri through the uri
   * parameter instead of url.
   */
  override fun shouldOverrideUrlLoading(
      view: WebView?, request: WebResourceRequest?
  ): Boolean {
    logVerbose("shouldOverrideUrlLoading: request.url=${request?.url}")
    if (view != null && request != null) {
      openExternalUrl(view.context, uri = request.url)
    }
    return true
  }

  /**
   * Opens the given URL, or else the given URI, in an external app.
   */
  @Suppress("Deprecation")
  private fun openExternalUrl(context: Context, url: String? = null, uri: Uri? = null) {
    // Any exception from building or starting the intent is caught and logged, so a failed open
    // never escapes the WebView callback.
    try {
      val openExternalAppActionIntent = Intent(Intent.ACTION_VIEW)
      // A non-blank url wins over uri; if url is blank, e.g. " ", and uri is null, the intent is
      // started with no data.
      if (!url.isNullOrBlank() && url.isNotEmpty()) {
        openExternalAppActionIntent.data = Uri.parse(url)
      } else if (uri != null) {
        openExternalAppActionIntent.data = uri
      }
      // Lets startActivity work when context is not an Activity.
      openExternalAppActionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

      context.startActivity(openExternalAppActionIntent)
    } catch (activityNotFoundException: Exception) {
      logError("Failed to open due to reason=${activityNotFoundException.localizedMessage}")
    }
  }

  /**
   * Request-based error callback. The log always includes the request, but error fields are read
   * only on API 23+, where WebResourceError's getters exist.
   */
  override fun onReceivedError(
      view: WebView?,
      request: WebResourceRequest?,
      error: WebResourceError?
  ) {
    super.onReceivedError(view, request, error)
    val log = buildString {
      appendLine("onReceivedError (api >= 23) {")
      appendLine("\trequest {")
      appendLine("\t\turl=${request?.url}")
      appendLine("\t\tmethod=${request?.method}")
      appendLine("\t}")
      appendLine("\terror {")

      if (Build.VERSION.SDK_INT >= 23) {
        appendLine("\t\terrorCode=${error?.errorCode}")
        appendLine("\t\tdescription=${error?.description}")
      }

      appendLine("\t}")
      appendLine("}")
    }
    logVerbose(log)

    // Forwards the raw request and error only on API 23+, the counterpart of the below-23 check in
    // the string-based overload.
    if (Build.VERSION.SDK_INT >= 23) {
      dispatchQueue.post {
        controller?.onReceivedError(request, error)
      }
    }
  }
}
