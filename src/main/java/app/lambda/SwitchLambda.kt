/*
 * Packs many unrelated one-argument callbacks into one function type. Each instance pairs a
 * captured value with an integer kind, and invoke casts both the captured value and the argument
 * to the types that kind expects before running that branch. The caller must pair the kind with
 * matching values, or the cast fails with a ClassCastException when invoke runs. The branches
 * cover Koin startup, an OkHttp interceptor, form validation, view wiring once the activity is
 * available, ad loading with a delayed retry, image blurring and serialization descriptors. Some
 * branches build further SwitchLambda or SwitchAction instances, as kind 3 does with kind 2 and
 * kind 13 does with kind 9.
 */
package app.lambda

import account.AccountDialogClickListener
import account.AccountFragment
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavHostController
import auth.AuthFlow
import background.BackgroundCallback
import channels.ChannelsFragment
import collect.StateCollector
import com.google.android.material.button.MaterialButton
import com.google.android.renderscript.Toolkit
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.base.component.UserBirthdateRegisterComponent
import com.telsano.sydaro.base.component.UserEmailRegisterComponent
import com.telsano.sydaro.base.component.UserNameRegisterComponent
import com.telsano.sydaro.base.component.UserPasswordRegisterComponent
import com.telsano.sydaro.application.appModule
import com.telsano.sydaro.data.dataModule
import com.telsano.sydaro.domain.module.domainModules
import com.taboola.android.TBLClassicPage
import com.taboola.android.TBLClassicUnit
import common.ActivityClickListener
import dialog.DialogHandle
import dialog.DismissListener
import home.CastStatusListener
import home.HomeFragment
import home.HomeStateAction
import image.BlurredBitmap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import logging.AppLog
import app.account.ui.ForgotPasswordFragment
import login.LoginFragment
import com.telsano.sydaro.domain.model.AccessToken
import app.model.Channel
import model.Program
import okhttp3.CacheControl
import okhttp3.Interceptor
import options.OptionsViewModel
import org.koin.android.logger.AndroidLogger
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.EmptyLogger
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import timber.log.Timber
import kotlinx.serialization.descriptors.SerialDescriptor
import app.session.SessionRepository
import taboola.TaboolaUnitListener
import util.MainThread
import viewmodel.MainViewModel
import viewmodel.NavigationAction
import viewmodel.OptionTask
import viewmodel.SessionTask

/**
 * One function object shared by many small callbacks: [kind] selects the body
 * that runs on the [captured] value.
 */
class SwitchLambda(val captured: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Wraps a no-argument block as kind 15, so invoke ignores its argument and returns whatever
     * the block returns.
     */
    constructor(block: () -> Any?) : this(block, 15)

    /**
     * Returns the branch's own value. Branches run only for their effects return Unit, so callers
     * that need a real result must use kinds 0, 1, 11, 12, 13, 17, 24 or the else branch, or kinds
     * 5 to 8, 15 and 16, which pass on what they call.
     */
    @OptIn(InternalSerializationApi::class, KoinInternalApi::class)
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Renders one element for a collection's text form. An element that is the collection
        // itself prints as a placeholder, which stops endless recursion, and a null element prints
        // as "null".
        0 -> if (arg === captured) "(this Collection)" else arg.toString()
        1 -> {
            // Applies the same self-reference guard as kind 0 to key and value separately. For
            // example, key "a" whose value is the map itself yields a=(this Map).
            val entry = arg as Map.Entry<*, *>
            val key = entry.key
            val value = entry.value
            StringBuilder()
                .append(if (key === captured) "(this Map)" else key.toString())
                .append('=')
                .append(if (value !== captured) value.toString() else "(this Map)")
                .toString()
        }
        2 -> {
            // Registers the captured context as a Koin singleton in the given module. An
            // Application is also bound as Context, so it resolves by either type; any other
            // context resolves only as Context.
            val module = arg as Module
            val context = captured as Context
            if (context is Application) {
                module.single<Application> { context } bind Context::class
            } else {
                module.single<Context> { context }
            }
            Unit
        }
        3 -> {
            // Koin startup for the captured MyApplication. The order matters: the logger is
            // installed first, then the context module so later definitions can resolve Context,
            // then the domain modules, then the app and data modules.
            val koinApplication = arg as KoinApplication
            val logger = AndroidLogger(Level.ERROR)
            val koin = koinApplication.koin
            if (koin.logger !is EmptyLogger) {
                // Only an empty logger may be replaced, so this body can install its logger once
                // per KoinApplication.
                throw IllegalStateException(
                    "Trying to register Koin logger '" + logger + "' but " + koin.logger + " is already registered!"
                )
            }
            koin.setupLogger(logger)
            val application = captured as MyApplication
            // The logger was created at ERROR level above, so this check is false and the INFO
            // line is not shown.
            if (logger.level <= Level.INFO) {
                koin.logger.display(Level.INFO, "[init] declare Android Context")
            }
            val contextModule = Module()
            // Runs kind 2 directly on a fresh module, which is then loaded with the flag passed as
            // true.
            SwitchLambda(application, 2).invoke(contextModule)
            koin.loadModules(listOf(contextModule), true)

            val modules = ArrayList<Module>()
            // The app.di.SwitchLambda kinds 26 and 8 this called are renamed copies of the domain
            // use-case module (first of domainModules) and of dataModule; kind 2 is appModule.
            // The readable modules are loaded in their place.
            // The optional tournament, player and Android TV modules are looked up by class name,
            // with the default fallbacks, once, in domainModules.
            modules.addAll(domainModules)
            koinApplication.modules(modules)

            // The app module and the data module are registered after every feature module.
            koinApplication.modules(listOf(appModule, dataModule))
            Unit
        }
        4 -> {
            // Takes a (Program, Channel) selection from the channels list; null is ignored.
            val selection = arg as Pair<*, *>?
            if (selection != null) {
                val fragment = captured as ChannelsFragment
                fragment.navigationViewModel.openGenericContent(selection.second as Channel, selection.first as Program)
                // Clears the selection and drops this fragment's observers, so later emissions no
                // longer reach this view lifecycle after the content opens.
                fragment.channelsViewModel.clearSelection()
                fragment.channelsViewModel.selection.removeObservers(fragment.viewLifecycleOwner)
            }
            Unit
        }
        // Kinds 5 to 8 pass the entered text to the matching register component's validator and
        // return its result unchanged.
        5 -> UserBirthdateRegisterComponent.validate(captured as UserBirthdateRegisterComponent, arg as String)
        6 -> UserEmailRegisterComponent.validate(captured as UserEmailRegisterComponent, arg as String)
        7 -> UserNameRegisterComponent.validate(captured as UserNameRegisterComponent, arg as String)
        8 -> UserPasswordRegisterComponent.validate(captured as UserPasswordRegisterComponent, arg as String)
        9 -> {
            // Handles a failed ad unit: logs the reason, then posts SwitchAction kind 4 on the
            // captured listener to the main thread.
            val message = "Taboola | Failed: " + (arg as String)
            AppLog.logError("Advertising", Throwable(message))
            val listener = captured as TaboolaUnitListener
            // Retry loading the unit after five seconds.
            MainThread.postDelayed(5000L, SwitchAction(listener, 4))
            Unit
        }
        10 -> {
            // Calls updateDialog only while the state says no dialog is showing, and does nothing
            // when the host has no view model.
            val viewModel = (captured as CastStatusListener).host.mainViewModel
            if (viewModel != null && !viewModel.uiState.value.isShowingDialog) {
                viewModel.updateDialog(false, true)
            }
            Unit
        }
        11 -> {
            // Wires the home header buttons to activity actions 2 to 5, then starts collecting the
            // activity's UI state. The StateCollector is the value returned.
            val activity = arg as MainActivity
            val fragment = captured as HomeFragment
            fragment.binding.menuButton.setOnClickListener(ActivityClickListener(activity, 2))
            fragment.binding.searchButton.setOnClickListener(ActivityClickListener(activity, 3))
            fragment.binding.homeButton.setOnClickListener(ActivityClickListener(activity, 4))
            fragment.binding.profileButton.setOnClickListener(ActivityClickListener(activity, 5))
            val uiState = activity.mainViewModel.uiState
            StateCollector(fragment, uiState, HomeStateAction(activity, fragment, null))
        }
        12 -> {
            // OkHttp interceptor: logs each request URL, then treats the request according to its
            // auth-type header.
            val chain = arg as Interceptor.Chain
            val request = chain.request()
            Timber.tag("DataModuleRequest")
                .d(request.url.toString())
            val authType = request.header("x-telsano-sydaro")
            val builder = request.newBuilder()
            // Only the exact value "authenticated" gets a bearer token. With no logged-in user or
            // no token, the request goes out without an authorization header.
            if (authType == "authenticated") {
                var authHeader: AccessToken? = null
                val session = (captured as Scope).get<SessionRepository>().getLoggedUser()
                if (session != null) {
                    val token = session.second
                    if (token != null) {
                        authHeader = AccessToken(token.accessToken)
                    }
                }
                if (authHeader != null) {
                    builder.addHeader(authHeader.name, "Bearer " + authHeader.token)
                }
            } else {
                // Unauthenticated responses may be served from cache for up to five minutes.
                builder.removeHeader("Pragma").removeHeader("Cache-Control")
                    .cacheControl(CacheControl.Builder().maxStale(5, TimeUnit.MINUTES).build())
            }
            chain.proceed(builder.build())
        }
        13 -> {
            // Builds a full-size container for one ad unit and returns it even when building
            // throws, in which case it stays empty.
            val taboola = (captured as MainActivity).taboolaImpl
            val layout = FrameLayout(taboola.context as Context)
            layout.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            runCatching {
                // fetch starts as a placeholder until the unit exists. onFailed ends up as kind 9
                // bound to this same listener, so a failure logs and schedules a retry.
                val listener = TaboolaUnitListener()
                listener.fetch = { null }
                listener.onFailed = { _: Any? -> Unit }
                listener.onFailed = SwitchLambda(listener, 9)
                val unit: TBLClassicUnit = (taboola.page as TBLClassicPage)
                    .build(taboola.context as Context, "Mid Article Thumbnails", "thumbnails-a", 0, listener)
                unit.setUnitExtraProperties(mapOf("darkMode" to "true"))
                layout.addView(unit)
                // The same fetch action is stored on the listener and run once now, so the
                // listener keeps a handle that reloads this unit.
                val fetch = SwitchAction(unit, 3)
                listener.fetch = fetch
                fetch.invoke()
                AppLog.logInfo("Advertising", arrayOf<String>(), "Taboola | Loaded")
            }.onFailure { e ->
                AppLog.logFailure("Advertising", "Taboola | Failed - " + e.message, e)
            }
            layout
        }
        14 -> {
            // Treats a null visibility as false, which hides the cast button.
            val visible = arg as Boolean?
            val button = captured as MediaRouteButton
            button.visibility = if (visible ?: false) View.VISIBLE else View.GONE
            Unit
        }
        // Kinds 15 and 16 adapt plain Kotlin functions; kind 16 needs an Int argument.
        15 -> (captured as () -> Any?).invoke()
        16 -> (captured as (Int) -> Any?).invoke(arg as Int)
        17 -> {
            // Launches the option task for the given type, then reads the state straight away. The
            // result is true only when that state is neither loading nor saving.
            val optionType = arg as String
            val viewModel = captured as OptionsViewModel
            viewModel.viewModelScope.launch(block = OptionTask(optionType, null, 2))
            val state = viewModel.uiState.value
            !(state.isLoading || state.isSaving)
        }
        18 -> {
            // launchSingleTop stops a repeated navigate to the route already on top from stacking
            // a second copy.
            val route = arg as String
            (captured as NavHostController).navigate(route) { launchSingleTop = true }
            Unit
        }
        19 -> {
            // update applies the copy atomically and keeps every other player-state field.
            val channel = arg as Channel
            val viewModel = captured as MainViewModel
            viewModel.playerState.update { it.copy(selectedChannel = channel) }
            Unit
        }
        20 -> {
            // Shows the account dialog only when the argument is true. The handle groups the
            // dialog, its context and the dismiss listener, and the two buttons share it with
            // actions 0 and 1.
            if (arg as Boolean) {
                val fragment = captured as AccountFragment
                val inflater = fragment.context?.getSystemService("layout_inflater") as LayoutInflater
                val view = inflater.inflate(2131558469, null)
                val context = fragment.requireContext()
                val builder = AlertDialog.Builder(context)
                builder.setView(view)
                val dismissListener = DismissListener(fragment, 2)
                builder.setOnDismissListener(dismissListener)
                val dialog = builder.create()
                val dialogHandle = DialogHandle(dialog, context, dismissListener)
                view.findViewById<ImageButton>(2131361875)!!
                    .setOnClickListener(AccountDialogClickListener(dialogHandle, fragment, 0))
                view.findViewById<MaterialButton>(2131361873)!!
                    .setOnClickListener(AccountDialogClickListener(dialogHandle, fragment, 1))
                dialogHandle.show()
            }
            Unit
        }
        21 -> {
            (captured as kotlin.jvm.internal.Ref.BooleanRef).element = true
            Unit
        }
        22 -> {
            // Only a BitmapDrawable can be blurred; any other drawable gives the callback null. If
            // blurring throws, the callback still gets the original bitmap, paired with a null
            // blurred one.
            val drawable = arg as Drawable
            val bitmap = (drawable as? BitmapDrawable)?.bitmap
            val callback = captured as BackgroundCallback
            if (bitmap == null) {
                callback.invoke(null)
            } else {
                var blurred: Bitmap? = null
                try {
                    blurred = Toolkit.blur(bitmap, 25)
                } catch (e: Throwable) {
                }
                callback.invoke(BlurredBitmap(bitmap, blurred))
            }
            Unit
        }
        23 -> {
            // Describes a polymorphic value with two elements: a string type name, then a
            // contextual value named after the base class. For example, base class Animal gives
            // kotlinx.serialization.Polymorphic<Animal>.
            val builder = arg as ClassSerialDescriptorBuilder
            builder.element("type", String.serializer().descriptor)
            val serialName =
                "kotlinx.serialization.Polymorphic<" + (captured as PolymorphicSerializer<*>).baseClass.simpleName + ">"
            builder.element("value", buildSerialDescriptor(serialName, SerialKind.CONTEXTUAL))
            Unit
        }
        24 -> {
            // Example: element 0 named id whose descriptor is kotlin.Int yields "id: kotlin.Int".
            val index = arg as Int
            val descriptor = captured as SerialDescriptor
            // Builds a "name: ..." label for the element at the given index. The index must be
            // within range of the descriptor's elements.
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        25 -> {
            // Wires the login, register and close buttons to activity actions 8, 9 and 10.
            val activity = arg as MainActivity
            val fragment = captured as LoginFragment
            fragment.binding.loginButton.setOnClickListener(ActivityClickListener(activity, 8))
            fragment.binding.registerButton.setOnClickListener(ActivityClickListener(activity, 9))
            fragment.binding.closeButton.setOnClickListener(ActivityClickListener(activity, 10))
            Unit
        }
        26 -> {
            // Reads the email field when invoke runs, so the value passed on is the text present
            // at that moment.
            val activity = arg as MainActivity
            val navigationViewModel = activity.navigationCallbacks
            val email = (captured as ForgotPasswordFragment).emailEditText.text.toString()
            navigationViewModel.navigateToPasswordSuccess(email)
            Unit
        }
        27 -> {
            // Pops the current screen and launches the session task before routing. Sign-up flows
            // go to login with follow-up action 6; every other flow goes home.
            val activity = arg as MainActivity
            activity.navigationCallbacks.popBackStack()
            activity.mainViewModel.viewModelScope.launch(block = SessionTask(true, activity, null))
            if ((captured as AuthFlow).isSignUp()) {
                activity.navigationCallbacks.navigateToLogin(NavigationAction(activity, 6))
            } else {
                activity.navigationCallbacks.navigateToHome()
            }
            Unit
        }
        28 -> {
            captured
            Unit
        }
        else -> {
            // Any kind outside 0 to 28 lands here, and expects an Int index and a captured
            // descriptor.
            val index = arg as Int
            val descriptor = captured as SerialDescriptor
            // Builds the same "name: ..." label as kind 24.
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
    }
}
