package com.telsano.sydaro.domain.module

import com.telsano.sydaro.domain.usecase.GetHomeChannelCarouselsUseCase
import com.telsano.sydaro.domain.usecase.GetLiveChannelWithMediasUseCase
import com.telsano.sydaro.domain.usecase.GetMovieDetailsUseCase
import com.telsano.sydaro.domain.usecase.GetMovieWithMediaUseCase
import com.telsano.sydaro.domain.usecase.GetSignedMediaUseCase
import com.telsano.sydaro.domain.usecase.GetSongDetailsUseCase
import com.telsano.sydaro.domain.usecase.GetSongWithMediaUseCase
import com.telsano.sydaro.domain.usecase.LoadBitmapUseCase
import com.telsano.sydaro.domain.usecase.PrepareAppUseCase

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin modules providing the domain use cases, followed by the tournament,
 * player and Android TV modules.
 */
val domainModules: List<Module>
    get() = listOf(module {
        // factory builds a new use case on every injection, unlike the single entries below, which
        // share one instance.
        factory {
            GetHomeChannelCarouselsUseCase(
                get(),
                get(),
            )
        }
        factory {
            GetLiveChannelWithMediasUseCase(get(), get(), get())
        }
        single {
            GetSignedMediaUseCase(get())
        }
        single {
            GetMovieDetailsUseCase(get(), get(), get())
        }
        single {
            GetMovieWithMediaUseCase(get(), get())
        }
        single {
            GetSongDetailsUseCase(get())
        }
        single {
            GetSongWithMediaUseCase(get(), get())
        }
        single {
            PrepareAppUseCase(get(), get(), get(), get())
        }
        single {
            LoadBitmapUseCase()
        }
    }) + getTournamentModules() + getPlayerModules() +
        getAndroidTvModules()

/**
 * Retrieves the tournament modules using reflection, falling back to a default
 * implementation when the tournament module is not available.
 */
private fun getTournamentModules(): List<Module> {
    // Any Exception, including a missing class, a failed constructor or a failed cast, selects the
    // fallback instead of failing startup.
    val modules = try {
        val implClass =
            Class.forName("com.telsano.sydaro.tournament.module.TournamentModuleImpl")
        // Class.newInstance() needs an accessible no-argument constructor on the named class.
        implClass.newInstance() as TournamentModules
    } catch (e: Exception) {
        // The fallback overrides only the navigation getter, so allModules() comes from the
        // TournamentModules base class.
        DefaultTournamentModules()
    }
    return modules.allModules()
}

/**
 * Retrieves the player modules using reflection, falling back to a default
 * implementation when the player module is not available.
 */
private fun getPlayerModules(): List<Module> {
    val modules = try {
        val implClass = Class.forName("com.telsano.sydaro.player.module.PlayerModuleImpl")
        // The class must implement PlayerModules; otherwise the cast throws and the fallback is
        // used.
        implClass.newInstance() as PlayerModules
    } catch (e: Exception) {
        DefaultPlayerModules()
    }
    return modules.allModules()
}

/**
 * Retrieves the Android TV modules using reflection, falling back to a default
 * implementation when the Android TV module is not available.
 */
private fun getAndroidTvModules(): List<Module> {
    val modules = try {
        val implClass =
            Class.forName("com.telsano.sydaro.android_tv.module.AndroidTvModuleImpl")
        implClass.newInstance() as AndroidTvModules
    } catch (e: Exception) {
        // This fallback overrides nothing and relies entirely on the base class defaults.
        object : AndroidTvModules() {}
    }
    return modules.allModules()
}
