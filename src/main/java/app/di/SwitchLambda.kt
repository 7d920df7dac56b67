/*
 * Routes many small callbacks through one ClickHandler: the constructor fixes caseIndex, and each
 * invoke call runs only the body that index selects, usually after casting its single argument to
 * the type that body expects. Cases 2, 8 and 26 fill a MappingIndex with AdUnit definitions,
 * wrapping each one in a SingletonHolder or FactoryHolder to match its DefinitionKind. Other cases
 * set navigation builders, read fields off Content or Channel, or only type-check the argument and
 * return Unit. The instance holds nothing but caseIndex, so the same object gives the same
 * behaviour on every call.
 */
package app.di

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.savedstate.serialization.SavedStateConfig_androidKt
import app.account.AccountCache
import app.account.AccountDataSource
import app.account.AccountDetailsViewModel
import app.account.AccountFormViewModel
import app.account.AccountMapper
import app.account.AccountRepository
import app.account.AccountService
import app.account.AccountStore
import app.account.AccountViewModel
import app.api.ApiResponse
import app.content.AuthRepository
import app.live.channel.ChannelRepository
import app.channel.ChannelViewModel
import app.channel.Navigator2
import app.live.channel.ConfigRepository
import app.content.fetch.RelatedContentLoader
import app.content.fetch.SessionInvoker
import app.ui.details.DetailsViewModel
import app.device.DeviceInfo
import app.ui.TailEventDisposer
import app.events.EventTracker
import app.functions.ClickHandler
import app.home.HomeViewModel
import app.instance.FactoryHolder
import app.instance.SingletonHolder
import app.items.ItemImageUpdater
import app.ui.live.LiveViewModel
import app.logging.Logger
import app.login.LoginResult
import app.model.Channel
import app.model.Content
import app.model.LiveContent
import app.mapping.MappingIndex
import app.navigation.NavigationActions
import app.network.ClientConfig
import app.network.ClientFactory
import app.account.ui.ForgotPasswordViewModel
import app.playback.PlaybackRepository
import app.playlist.PlaylistDetailsViewModel
import app.playlist.PlaylistViewModel
import app.preferences.PreferencesStore
import app.push.PushSetup
import app.qualifier.NameQualifier
import app.reflect.ClassNames
import app.session.Api
import app.remote.RemoteClient
import app.remote.RemoteDataSource
import app.session.SessionRepository
import app.routes.Routes
import app.runtime.ContextElement
import app.runtime.DefinitionLambda
import app.scope.RootScope
import app.search.SearchViewModel
import app.data.DefinitionDispatcher
import app.setup.Qualifiers
import app.stream.StreamViewModel
import app.tasks.JobElement
import app.tokens.TokenProvider
import app.tokens.TokenStore
import com.google.android.gms.common.api.Status
import com.telsano.sydaro.R
import com.telsano.sydaro.application.MyFirebaseMessagingService
import com.telsano.sydaro.base.MainActivity
import kotlin.reflect.KClass

/**
 * One function object for several small bodies; [caseIndex] selects which body runs
 * (dependency module setup, navigation options and simple accessors).
 */
class SwitchLambda(val caseIndex: Int) : ClickHandler {
    /**
     * The result type depends on the case: Unit for setup and builder bodies, Boolean for cases 13
     * and 18, and a field, iterator or object for the accessors. For example,
     * SwitchLambda(13).invoke(someLiveContent) returns true. For the casting bodies, an argument
     * of the wrong type throws ClassCastException before anything else runs.
     */
    override fun invoke(paramObj: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // The cast is non-null, so passing null here throws instead of returning a name.
                val kClass = paramObj as KClass<*>
                ClassNames.fullName(kClass)
            }
            1 -> {
                val activity = paramObj as MainActivity
                // Goes through the activity's navigation controller to Routes.target, so the
                // activity must already have that controller set up.
                NavigationActions.navigate(activity.getNavigateController().navigate, Routes.target)
                Unit
            }
            2 -> {
                // Every definition below uses RootScope.rootQualifier as its scope. Each
                // DefinitionKind.Singleton entry goes into a SingletonHolder and each
                // DefinitionKind.Factory entry into a FactoryHolder, and a new line must keep that
                // pairing.
                val module = paramObj as MappingIndex
                val remote = NameQualifier("remote")
                // Within this case, only RemoteClient is registered under a name qualifier
                // ("remote"); every other entry passes null.
                var v = AdUnit(RootScope.rootQualifier, RemoteClient::class, remote, DefinitionLambda(12), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                // The variable v is reused for each definition; each new AdUnit is wrapped and
                // registered right away, so reassigning it does not affect entries already
                // registered.
                v = AdUnit(RootScope.rootQualifier, RemoteDataSource::class, null, DefinitionLambda(3), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, AuthRepository::class, null, DefinitionLambda(4), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, SessionRepository::class, null, DefinitionLambda(5), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, Api::class, null, DefinitionLambda(6), DefinitionKind.Factory)
                module.register(FactoryHolder(v))
                v = AdUnit(RootScope.rootQualifier, ChannelRepository::class, null, DefinitionLambda(7), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, ChannelViewModel::class, null, DefinitionLambda(8), DefinitionKind.Factory)
                module.register(FactoryHolder(v))
                v = AdUnit(RootScope.rootQualifier, SearchViewModel::class, null, DefinitionLambda(9), DefinitionKind.Factory)
                module.register(FactoryHolder(v))
                v = AdUnit(RootScope.rootQualifier, PlaylistViewModel::class, null, DefinitionLambda(10), DefinitionKind.Factory)
                module.register(FactoryHolder(v))
                v = AdUnit(RootScope.rootQualifier, PlaylistDetailsViewModel::class, null, DefinitionLambda(11), DefinitionKind.Factory)
                module.register(FactoryHolder(v))
                v = AdUnit(RootScope.rootQualifier, DetailsViewModel::class, null, DefinitionLambda(13), DefinitionKind.Factory)
                module.register(FactoryHolder(v))
                v = AdUnit(RootScope.rootQualifier, HomeViewModel::class, null, DefinitionLambda(14), DefinitionKind.Factory)
                module.register(FactoryHolder(v))
                v = AdUnit(RootScope.rootQualifier, ForgotPasswordViewModel::class, null, DefinitionLambda(15), DefinitionKind.Factory)
                module.register(FactoryHolder(v))
                v = AdUnit(RootScope.rootQualifier, LiveViewModel::class, null, DefinitionLambda(16), DefinitionKind.Factory)
                module.register(FactoryHolder(v))
                v = AdUnit(RootScope.rootQualifier, Navigator2::class, null, DefinitionLambda(17), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, PreferencesStore::class, null, DefinitionLambda(18), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, LoginResult::class, null, DefinitionLambda(19), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, EventTracker::class, null, DefinitionLambda(20), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                // ConfigRepository is registered last, although its DefinitionLambda index is
                // lower than those above; the index and the position in this list are set
                // independently.
                v = AdUnit(RootScope.rootQualifier, ConfigRepository::class, null, DefinitionLambda(2), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                Unit
            }
            3 -> {
                paramObj as Void?
                val counter = MyFirebaseMessagingService.counter
                Logger.instance.tag("FIREBASE_FCM")
                PushSetup.register()
                Unit
            }
            4 -> {
                paramObj as Void?
                Logger.instance.tag("FIREBASE_FCM")
                PushSetup.register()
                Unit
            }
            5 -> {
                // A nullable cast, so both null and any String pass; the body then does nothing
                // and returns Unit.
                paramObj as String?
                Unit
            }
            6 -> {
                val view = paramObj as View
                // findViewById may return null when the view has no such child, which is why the
                // title is only set inside the null check.
                val tvTitle = view.findViewById<TextView>(R.id.rtv_error)
                if (tvTitle != null) {
                    tvTitle.setText(R.string.no_internet_title)
                }
                Unit
            }
            7 -> {
                // Only type-checks the Status; a non-Status argument throws, and a valid one
                // returns Unit.
                paramObj as Status
                Unit
            }
            8 -> {
                val module = paramObj as MappingIndex
                // Registers a second batch of root-scope definitions in the same way as case 2,
                // keeping the same Singleton/SingletonHolder and Factory/FactoryHolder pairing.
                var v = AdUnit(RootScope.rootQualifier, StreamViewModel::class, null, DefinitionLambda(22), DefinitionKind.Factory)
                module.register(FactoryHolder(v))
                v = AdUnit(RootScope.rootQualifier, TokenStore::class, null, DefinitionLambda(23), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, RelatedContentLoader::class, null, DefinitionLambda(24), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, PlaybackRepository::class, null, DefinitionLambda(25), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, TokenProvider::class, null, DefinitionLambda(26), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, SessionInvoker::class, null, DefinitionLambda(27), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, ClientFactory::class, null, DefinitionLambda(28), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                // String is registered as a factory under Qualifiers.stringQualifier, which keeps
                // this entry separate from any unqualified String definition.
                v = AdUnit(RootScope.rootQualifier, String::class, Qualifiers.stringQualifier, DefinitionLambda(29), DefinitionKind.Factory)
                module.register(FactoryHolder(v))
                // DeviceInfo is built by a DefinitionDispatcher rather than a DefinitionLambda,
                // unlike the rest of this batch.
                v = AdUnit(RootScope.rootQualifier, DeviceInfo::class, null, DefinitionDispatcher(0), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, ClientConfig::class, null, DefinitionLambda(21), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                Unit
            }
            // Forwards the nullable list and returns whatever that call returns, so this case may
            // return a non-Unit value.
            9 -> SavedStateConfig_androidKt.a(paramObj as List<*>?)
            10 -> {
                paramObj as Fragment
                Unit
            }
            11 -> {
                paramObj as DrawScope
                Unit
            }
            // Cases 12, 14 and 15 all return the Content's pid, so callers that use different
            // indices still get the same value.
            12 -> (paramObj as Content).pid
            13 -> {
                val content = paramObj as Content
                // Returns true only for LiveContent; a plain Content gives false, and null throws
                // at the cast.
                content is LiveContent
            }
            14 -> (paramObj as Content).pid
            15 -> (paramObj as Content).pid
            // Returns a fresh iterator from the updater on each call and does not advance it.
            16 -> (paramObj as ItemImageUpdater).iterator()
            // An identity function that returns the argument unchanged, including null, with no
            // cast.
            17 -> paramObj
            // Has no cast, so it accepts any argument and gives true only for null.
            18 -> paramObj == null
            19 -> {
                val builder = paramObj as NavOptionsBuilder
                // With launchSingleTop set, navigating to a destination that is already on top of
                // the back stack reuses it instead of stacking another copy.
                builder.launchSingleTop = true
                Unit
            }
            // Cases 20 and 21 read two different Channel fields, pid2 and ads2, and return them as
            // they are.
            20 -> (paramObj as Channel).pid2
            21 -> (paramObj as Channel).ads2
            22 -> {
                paramObj as DisposableEffectScope
                // Builds a new TailEventDisposer on every call; the scope argument is only
                // type-checked.
                TailEventDisposer()
            }
            23 -> {
                val element = paramObj as ContextElement?
                element as? JobElement
            }
            24 -> {
                paramObj as ApiResponse
                Unit
            }
            25 -> {
                paramObj as Channel
                Unit
            }
            26 -> {
                val module = paramObj as MappingIndex
                // Registers the account definitions, each built by a DefinitionDispatcher; the
                // view models are factories and the data and service types are singletons.
                var v = AdUnit(RootScope.rootQualifier, AccountViewModel::class, null, DefinitionDispatcher(6), DefinitionKind.Factory)
                module.register(FactoryHolder(v))
                v = AdUnit(RootScope.rootQualifier, AccountDetailsViewModel::class, null, DefinitionDispatcher(7), DefinitionKind.Factory)
                module.register(FactoryHolder(v))
                v = AdUnit(RootScope.rootQualifier, AccountRepository::class, null, DefinitionDispatcher(8), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, AccountDataSource::class, null, DefinitionDispatcher(9), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, AccountService::class, null, DefinitionDispatcher(10), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, AccountCache::class, null, DefinitionDispatcher(11), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, AccountMapper::class, null, DefinitionDispatcher(12), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, AccountStore::class, null, DefinitionDispatcher(13), DefinitionKind.Singleton)
                module.register(SingletonHolder(v))
                v = AdUnit(RootScope.rootQualifier, AccountFormViewModel::class, null, DefinitionDispatcher(14), DefinitionKind.Factory)
                module.register(FactoryHolder(v))
                Unit
            }
            27 -> {
                val builder = paramObj as NavArgumentBuilder
                // Giving the argument a default value lets navigation omit it; the type is set to
                // string to match that default.
                builder.defaultValue = ""
                builder.type = NavType.StringType
                Unit
            }
            28 -> {
                // Case 28 duplicates case 27 exactly.
                val builder = paramObj as NavArgumentBuilder
                builder.defaultValue = ""
                builder.type = NavType.StringType
                Unit
            }
            else -> {
                // Every caseIndex not matched above, including negative values and values above
                // 28, runs this same string-argument setup, so an unexpected index fails only if
                // the argument is not a NavArgumentBuilder.
                val builder = paramObj as NavArgumentBuilder
                builder.defaultValue = ""
                builder.type = NavType.StringType
                Unit
            }
        }
    }

    /**
     * The label is accepted but dropped; only caseIndex is kept, so two instances with different
     * labels but the same index behave the same.
     */
    constructor(label: String?, caseIndex: Int) : this(caseIndex)
}
