/*
 * Builds the Koin module for the data layer: a Retrofit factory keyed by a cache flag, the content
 * and user API services made from it, their remote data sources and repositories, and a location
 * repository backed by SharedPreferences. Each Retrofit gets its own OkHttp client. That client's
 * interceptor logs the URL, then either adds an auth header or allows five minutes of staleness.
 * The content API is built with the disk cache and the user API without it. The token source is
 * resolved inside the interceptor on every request, not when the client is built.
 */
package com.telsano.sydaro.data

import com.telsano.sydaro.domain.Backend
import android.app.Application
import android.content.Context
import com.google.gson.GsonBuilder
import com.telsano.sydaro.data.api.ContentAPI
import com.telsano.sydaro.data.api.UserAPI
import com.telsano.sydaro.data.local.UserLocationLocalDataSource
import com.telsano.sydaro.data.remote.ContentRemoteDataSource
import com.telsano.sydaro.data.remote.UserRemoteDataSource
import com.telsano.sydaro.data.repository.ContentRepositoryImpl
import com.telsano.sydaro.data.repository.UserLocationRepositoryImpl
import com.telsano.sydaro.data.repository.UserRepositoryImpl
import com.telsano.sydaro.domain.repository.ContentRepository
import com.telsano.sydaro.domain.repository.UserLocationRepository
import com.telsano.sydaro.domain.repository.UserRepository
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * This one qualifier both registers and looks up the preferences file name, so both sides must
 * share this value.
 */
val KeyUserLocationPreferences = named("KeyUserLocationPreferences")

/**
 * The lambda runs as an OkHttp interceptor on every call, and it must call proceed to send the
 * request on.
 */
fun getRetrofit(
    application: Application,
    withCache: Boolean,
    addInterceptor: (Interceptor.Chain.() -> Response)
): Retrofit {
    val builder = Retrofit.Builder().baseUrl(Backend.url("https://api.streaming.example/"))

    val clientBuilder = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.MINUTES)
        .writeTimeout(1, TimeUnit.MINUTES)
        .readTimeout(1, TimeUnit.MINUTES)
        .apply {
            // The cache is attached only when requested: 200 * 1024 * 1024 = 209,715,200 bytes
            // under the app's cache directory.
            if (withCache) {
                val cacheDir = application.cacheDir
                val cacheSize = 200L * 1024L * 1024L // 200MB

                cache(Cache(cacheDir, cacheSize))
            }
        }
        .retryOnConnectionFailure(false)
        .addInterceptor(addInterceptor)
        .build()

    // Lenient Gson lets responses with loosely formed JSON parse rather than fail.
    return builder.client(clientBuilder)
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().setLenient().create()
            )
        )
        .build()
}

val dataModule: Module
    get() = module {
        // Because this is a factory, each lookup builds a new client, and withCache comes from the
        // caller's parametersOf.
        factory { (withCache: Boolean) ->
            getRetrofit(get(), withCache) {
                val request = request()

                Timber.tag("DataModuleRequest").d(request.url.toString())

                val xSydaro = request.header("x-telsano-sydaro")
                val newRequestBuilder = request.newBuilder()

                if (xSydaro == "authenticated") {
                    val dataModuleRequestToken = get<UserRepository.LegacyCompat>().headerToken()

                    // When headerToken returns null, the request is sent without an auth header.
                    dataModuleRequestToken?.let { dataModuleRequestToken ->
                        newRequestBuilder.addHeader(
                            dataModuleRequestToken.name,
                            dataModuleRequestToken.value
                        )
                    }
                } else {
                    // Every other request loses its server no-cache directives, and max-stale of
                    // 300 seconds lets the cache serve a response up to five minutes past expiry.
                    newRequestBuilder
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .cacheControl(
                            CacheControl.Builder().maxStale(5, TimeUnit.MINUTES).build()
                        )
                }

                proceed(newRequestBuilder.build())
            }
        }

        single {
            // The content API uses the cached client, so the max-stale rule above can serve it
            // from disk.
            get<Retrofit> { parametersOf(true) }
                .create(ContentAPI::class.java)
        }

        single { ContentRemoteDataSource(get()) }
        single<ContentRepository> { ContentRepositoryImpl(get(), get(), get(), get()) }

        single {
            // The user API gets no disk cache, so max-stale has nothing to read from on these
            // calls.
            get<Retrofit> { parametersOf(false) }
                .create(UserAPI::class.java)
        }

        single { UserRemoteDataSource(get()) }
        single<UserRepository> { UserRepositoryImpl(get(), get()) }

        // This is a factory, so the name is read from resources each time it is requested.
        factory(KeyUserLocationPreferences) {
            androidContext().getString(R.string.key_user_location_preferences)
        }
        // The file is opened in private mode under the qualified name, and one shared instance
        // serves the repository below.
        single {
            UserLocationLocalDataSource(
                androidContext().getSharedPreferences(
                    get<String>(KeyUserLocationPreferences),
                    Context.MODE_PRIVATE
                )
            )
        }
        single<UserLocationRepository> { UserLocationRepositoryImpl(get()) }
    }
