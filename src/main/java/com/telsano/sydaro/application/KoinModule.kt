/*
 * Declares the Koin module that builds the app's object graph: remote data sources feed
 * repositories, and repositories and managers reach view models and navigation through constructor
 * get() calls resolved by type. Services are singletons, while each view model is created through
 * Koin's viewModel scope. The content data source is registered under the "remote" qualifier, so
 * any lookup of it must use that name. It also supplies a date helper that turns epoch seconds
 * into Portuguese relative text or a formatted date.
 */
package com.telsano.sydaro.application

import app.ads.AdManager
import com.github.kevinsawicki.timeago.TimeAgo
import com.telsano.sydaro.analytics.AnalyticsManagerImpl
import com.telsano.sydaro.base.DebugInformation
import com.telsano.sydaro.base.DebugInformationImpl
import com.telsano.sydaro.base.MainNavigationImpl
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.base.dialog.DialogManager
import com.telsano.sydaro.base.dialog.DialogManagerImpl
import com.telsano.sydaro.data.source.ContentDataSource
import com.telsano.sydaro.data.source.ContentRepository
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.data.source.remote.ContentRemoteDataSource
import com.telsano.sydaro.data.source.remote.UserRemoteDataSource
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.extension.getFormattedDate
import com.telsano.sydaro.domain.model.GetVerboseDate
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.login.LoginViewModel
import com.telsano.sydaro.search.SearchViewModel
import com.telsano.sydaro.ui.detail.details_screen.DetailsScreenViewModel
import com.telsano.sydaro.ui.home.live.LiveScreenViewModel
import com.telsano.sydaro.user.AvatarViewModel
import com.telsano.sydaro.user.help.ContactViewModel
import com.telsano.sydaro.user.help.HelpViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val appModule = module {

    // Because this definition is named, an unqualified request for ContentDataSource will not find
    // it; the repository below asks for it by the same qualifier.
    single<ContentDataSource>(named("remote")) { ContentRemoteDataSource(get(), get(), get()) }
    single<ContentRepository> { ContentRepository(get(named("remote"))) }

    single<UserRemoteDataSource> { UserRemoteDataSource() }
    single<UserRepository> { UserRepository(get(), get()) }
    // Callers asking for LegacyCompat get the UserRepository singleton itself, so the factory
    // creates no new object on each lookup.
    factory<com.telsano.sydaro.domain.repository.UserRepository.LegacyCompat> { get<UserRepository>() }

    // DebugInformationImpl is referenced without a constructor call, so this single returns that
    // object instance.
    single<DebugInformation> { DebugInformationImpl }

    //region ViewModel
    viewModel<MainViewModel> { MainViewModel(get(), get(), get(), get<UserRepository>(), get(), get()) }

    viewModel<SearchViewModel>() { SearchViewModel() }
    viewModel<HelpViewModel>() { HelpViewModel() }
    viewModel<ContactViewModel>() { ContactViewModel() }
    viewModel<DetailsScreenViewModel>() { DetailsScreenViewModel(get(), get(), get()) }

    viewModel<AvatarViewModel>() { AvatarViewModel() }

    viewModel<LoginViewModel>() { LoginViewModel(get(), get()) }
    viewModel<LiveScreenViewModel>() { LiveScreenViewModel(get(), get(), get(), get()) }
    //end region

    single<MainNavigation> {
        // Both dependencies are resolved by type from the definitions in this module.
        MainNavigationImpl(
            get(),
            get()
        )
    }

    single<AnalyticsManager> { AnalyticsManagerImpl }
    single<DialogManager> { DialogManagerImpl() }
    // The run's ad consent and MobileAds initialization (asked once, at MainActivity's start).
    single<AdManager> { AdManager() }

    single<GetVerboseDate> {
        object : GetVerboseDate {
            @Deprecated("Remove this")
            override fun getVerboseDate(time: Long?): String {
                if (time != null) {
                    // Input is in seconds; for example 1700000000 becomes 1700000000000
                    // milliseconds, the unit the cutoff check and TimeAgo use.
                    val timeMillis = time * 1000
                    // Relative text for dates within the last 52 weeks, formatted date otherwise
                    val newDate = if (timeMillis > System.currentTimeMillis() - 31449600000L) {
                        // A fresh TimeAgo is configured on every call; the {0} placeholders
                        // receive the computed count.
                        TimeAgo().apply {
                            setDay("um dia")
                            setDays("{0} dias")
                            setHour("hora")
                            setHours("{0} horas")
                            setMinute("um minuto")
                            setMinutes("{0} minutos")
                            setMonth("um mês")
                            setMonths("{0} meses")
                            setYear("um ano")
                            setYears("{0} anos")
                            setPrefixAgo("Há")
                            setSuffixAgo("atrás")
                            setSeconds("segundos")
                        }.timeAgo(timeMillis)
                    } else {
                        // Older dates are formatted from the original seconds value, not from
                        // timeMillis.
                        time.getFormattedDate()
                    }
                    // The formatted branch can yield null, which falls through to the empty-string
                    // return.
                    if (newDate != null) {
                        return newDate
                    }
                }
                // Reached when time is null or no text was produced, so callers always get a
                // non-null string.
                return ""
            }
        }
    }
}
