/*
 * Runs one of four unrelated callbacks, chosen by kind, with target and payload captured at
 * construction and cast to whatever that branch needs. Kinds 2 and 1 set the CastContext receiver
 * id and talk to the current cast session on a custom message namespace. Kind 0 fills an array of
 * CoroutineContext elements. Any other kind submits a signup profile. Arguments of the wrong type
 * for the chosen kind fail with ClassCastException.
 */
package app.cast

import android.content.Context
import app.account.ui.ForgotPasswordViewModel
import app.account.ui.SignupFragment
import app.binding2.TextFieldBinding
import app.binding2.TextInputBinding
import app.cast2.CastController
import app.cast2.CastMediaRequest
import app.ui2.CastMessageLogger
import app.ui2.StatusLogger
import app.cast2.Type
import app.data.User
import app.model.Movie
import app.ui2.showFragmentError
import app.analytics.Gender
import app.util.DateFactory
import app.util.doAsync
import com.google.android.gms.cast.framework.CastContext
import com.telsano.sydaro.R
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class ActionInvoker(
    private val target: Any?,
    private val payload: Any?,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {

  /**
   * The result is the chosen branch's last expression: for 2, Unit or null; for 1, the session or
   * null; otherwise Unit.
   */
  override operator fun invoke(p1: Any?, p2: Any?): Any? = when(kind) {
    2 -> {
      p1 as CastContext
      p2 as Context
      p1.setReceiverApplicationId((target as Context).getString(R.string.cast_id))
      // Both session steps are skipped when no cast session is active, so nothing is registered or
      // sent.
      p1.sessionManager.currentCastSession
          ?.let { session ->
            session.setMessageReceivedCallbacks("urn:x-cast:com.sydaro.castdata",
                CastMessageLogger())
          }
      p1.sessionManager.currentCastSession?.let {
        it.sendMessage("urn:x-cast:com.sydaro.castdata",
            """{"type":"SLIDE-SHOW", "value": "${payload as String}"}""")
            ?.setResultCallback(StatusLogger)
      }
    }
    1 -> {
      p1 as CastContext

      val context = (target as CastController).activity

      val viewModel = context.getCastViewModel()
      val movie = payload as Movie

      // The movie is recorded even when no session is active and no request goes out.
      viewModel.currentMovie = movie

      p1.setReceiverApplicationId(context.getString(R.string.cast_id))

      p1.sessionManager.currentCastSession?.let { session ->
        session.removeMessageReceivedCallbacks("urn:x-cast:com.sydaro.castdata")
        session.setMessageReceivedCallbacks("urn:x-cast:com.sydaro.castdata", target.callback)

        val pid = movie.pid
        val content = movie.media

        // The receiver's reply is passed to the controller's onCastResponse.
        CastController.sendRequest(session,
            CastMediaRequest(type = Type.VIDEO,
                id = pid,
                provider = content.provider,
                source = content.source)) { response -> target.onCastResponse(response) }
        session
      }
    }
    0 -> {
      // Stores each context element at the next free index of the array.
      val counter = payload as Ref.IntRef
      (target as Array<CoroutineContext>)[counter.element++] = p2 as CoroutineContext.Element
      Unit
    }
    else -> {
      p1 as ForgotPasswordViewModel
      p2 as User
      target as SignupFragment
      val emailField: TextFieldBinding = target.binding.email.field
      // Calling each field's focus listener with false makes it act as if the field just lost
      // focus.
      emailField.root.onFocusChangeListener.onFocusChange(emailField.root, false)
      val passwordField: TextInputBinding = target.binding.password.field
      passwordField.root.onFocusChangeListener.onFocusChange(passwordField.root, false)

      // The value parsed here is the view model's email property; when it is null, birthDay stays
      // null and control takes the error path.
      val birthDay: Long? = p1.email?.let { DateFactory.parse(it) }
      // A null or EMPTY gender becomes NOT_DECLARED; any other value is kept.
      val selected = p1.gender?.let { it.takeIf { gender ->
        gender != Gender.EMPTY
      } ?: Gender.NOT_DECLARED } ?: Gender.NOT_DECLARED
      val token = p1.token

      // Both values are required; otherwise nothing is saved, the payload BooleanRef is set false
      // for the caller and an error is shown.
      if (birthDay != null && token != null) {
        p1.doAsync {
          // Names are read when the async block runs and are joined by one space.
          val fullName = "${target.binding.firstName.value} ${target.binding.lastName.value}"

          target.showLoading()
          target.accountService.saveAccount(name = fullName,
              gender = selected,
              user = p2,
              token = token,
              birthday = birthDay)
        }
      } else {
        (payload as Ref.BooleanRef).element = false
        showFragmentError(target, Exception(target.getString(R.string.profile_user_error)))
      }
      Unit
    }
  }
}
