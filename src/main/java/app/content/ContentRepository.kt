/*
 * Loads content items, pages, FAQ categories and channel relations from a Retrofit content API,
 * and returns them as UI models or as ContentSource objects. Every fetch goes through
 * DateFactory.call or DateFactory.callOrDefault with a loader object and a debug string built from
 * the arguments. When login is required, single-item fetches apply user rights and then throw
 * GeoFilteredException if geo availability fails, while list fetches quietly drop the failing
 * items. getFullContents builds a whole channel by calling getContentSource and
 * getRecommendedContents once for each relation kind, and all of them share the one API instance
 * built in init.
 */
package app.content

import com.telsano.sydaro.domain.Backend
import app.geo.GeoFilteredException
import app.network.DateFactory
import app.rights.CacheStore
import app.rights.GeoAvailabilityChecker
import app.session.Api
import app.session.ContentDataSource
import com.google.gson.Gson
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.data.model.ContentSource
import kotlinx.coroutines.coroutineScope
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Several loaders receive the repository itself as an argument, so they can call back into its
 * methods.
 */
class ContentRepository(
    private val scopeProvider: Api,
    private val geoChecker: GeoAvailabilityChecker,
    val userRights: CacheStore
) : ContentDataSource {
    /**
     * Assigned only in init, and shared by every fetch method below.
     */
    private val api: ContentApi

    init {
        // The cache directory is taken from the application context once, when the repository is
        // constructed.
        val dataSourceContext = MyApplication.getInstance().applicationContext
        // 200 MiB disk cache for HTTP responses
        val cache = Cache(dataSourceContext.cacheDir, 209715200L)
        // The one-minute limit applies separately to connect, write and read.
        val timeoutInMinutes: Long = 1

        // Because retryOnConnectionFailure is false, OkHttp does not retry a failed connection on
        // its own, so the failure reaches the DateFactory call.
        val retrofit = Retrofit.Builder()
            .baseUrl(Backend.url("https://api.media.example/contentapi/"))
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(timeoutInMinutes, TimeUnit.MINUTES)
                    .writeTimeout(timeoutInMinutes, TimeUnit.MINUTES)
                    .readTimeout(timeoutInMinutes, TimeUnit.MINUTES)
                    .cache(cache)
                    .retryOnConnectionFailure(false)
                    .addInterceptor(LoggingInterceptor())
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()

        api = retrofit.create(ContentApi::class.java)
    }

    @Throws(GeoFilteredException::class)
    override suspend fun getContentUi(pid: String, isLoginRequired: Boolean): ContentUI {
        // Used only for debugging. For example, pid "P1" with login required gives "P1 | true".
        val contentSource = pid + " | " + isLoginRequired


        val content = DateFactory.call(
            api = api,
            debugName = "getContent",
            dataDetailsForDebug = contentSource,
            loader = FirstContentLoader(pid)
        )

        // Rights are applied before the geo check. When login is not required, neither step runs
        // and the content is mapped as loaded.
        if (isLoginRequired) {
            content.applyUserHasRights(userRights = userRights::getUserRights)
            if (!content.channelHasGeoAvailability(geoChecker)) {
                throw GeoFilteredException()
            }
        }
        return content.toContentUI()
    }

    /**
     * Follows the same flow as getContentUi but uses a different loader and returns the
     * ContentSource unmapped. Within getFullContents, a GeoFilteredException thrown here aborts
     * the whole channel build.
     */
    suspend fun getContentSource(pid: String, isLoginRequired: Boolean): ContentSource {
        val contentSource = pid + " | " + isLoginRequired

        val content = DateFactory.call(
            api = api,
            debugName = "getContentSource",
            dataDetailsForDebug = contentSource,
            loader = ContentFirstItemLoader(pid)
        )

        if (isLoginRequired) {
            content.applyUserHasRights(userRights = userRights::getUserRights)
            if (!content.channelHasGeoAvailability(geoChecker)) {
                throw GeoFilteredException()
            }
        }
        return content
    }

    override suspend fun fetchPage(
        pageId: String,
        previousPageSlug: String,
        breadcrumb: String
    ): List<CollectionPageUI> {
        // This fresh state goes to the mapper, while a separate empty list is passed as sor to
        // callOrDefault.
        val sor = scopeProvider.newEmptyState()

        // An empty list prints as "[]". So pageId "home", previous slug "root" and breadcrumb "b"
        // give the debug text "home | [] | root |  | b".
        val pageSlug = pageId + " | " + emptyList<Any>() + " | " + previousPageSlug + " | "
        val page = DateFactory.callOrDefault(
            api = api,
            sor = emptyList(),
            dataDetailsForDebug = pageSlug + emptyList<Any>().joinToString() + " | " + breadcrumb,
            loader = ContentUiMapper(pageId, breadcrumb, previousPageSlug, this, sor)
        )
        return page
    }

    override suspend fun getAllContents(): List<FaqCategoryDetailsUI> {
        // This always evaluates to "[]".
        val dataContext = emptyList<Any>().toString()
        val sor = emptyList<FaqCategoryDetailsUI>()
        val contents = DateFactory.callOrDefault(
            api = api,
            sor = sor,
            dataDetailsForDebug = dataContext,
            loader = FaqCategoryLoader(category = this)
        )
        return contents
    }

    override suspend fun getChannelContent(id: String): List<FaqCategoryDetailUI> {
        val sor = emptyList<FaqCategoryDetailUI>()
        val content = DateFactory.callOrDefault(
            api = api,
            sor = sor,
            dataDetailsForDebug = id,
            loader = FaqItemsLoader(id)
        )
        return content
    }

    override suspend fun getContentOrReport(
        pid: String,
        isLoginRequired: Boolean
    ): ContentUI {
        val dataDetails = pid + " | " + isLoginRequired
        // This method does no rights or geo step itself. It returns whatever DateFactory.call
        // yields from the loader.
        val contentUi = DateFactory.call(
            api = api,
            debugName = "Couldn't get content with pid",
            dataDetailsForDebug = dataDetails,
            loader = DestaqueContentLoader(api, pid, this, isLoginRequired)
        )

        return contentUi
    }

    suspend fun getRecommendedContents(
        channelPids: List<String>?,
        isLoginRequired: Boolean
    ): List<ContentSource> {
        val sor = scopeProvider.newEmptyState()

        // A null list gives the text "null | true", because the null joinToString result is
        // concatenated as "null".
        val dataDetailsForDebug = channelPids?.joinToString() + " | " + isLoginRequired

        val contents = DateFactory.callOrDefault(
            api = api,
            sor = emptyList(),
            dataDetailsForDebug = dataDetailsForDebug,
            loader = SourceBatchLauncher(
                category = this,
                contentIds = channelPids
            )
        )

        var returnValue = contents.toMutableList()
        // Example: for pids a, b and c where b fails or throws in the geo check, only a and c
        // remain, in their original order.
        if (isLoginRequired) {
            // Drop entries that are not available in the user's region or fail the check
            val relevantContent = mutableListOf<ContentSource>()
            for (element in returnValue) {
                val geoCheck = try {
                    if (element.channelHasGeoAvailability(geoChecker)) element else null
                } catch (e: Throwable) {
                    null
                }
                if (geoCheck != null) relevantContent.add(geoCheck)
            }
            returnValue = relevantContent.toMutableList()
        }
        val geoRelevantContent = returnValue

        // Rights are applied to every surviving item whatever the login flag is, using the state
        // from newEmptyState. The value returned by applyUserHasRights is what gets collected.
        val returnValue_1 = mutableListOf<ContentSource>()
        for (itemContentSource in geoRelevantContent) {
            returnValue_1.add(itemContentSource.applyUserHasRights(userRights, sor))
        }
        return returnValue_1.toMutableList()
    }

    suspend fun getChannelContents(
        sources: List<ContentSource>,
        isLoginRequired: Boolean
    ): ChannelUI {
        val sor = scopeProvider.newEmptyState()

        // first() throws NoSuchElementException on an empty list, and any sources after the first
        // are ignored.
        val s = sources.first()
        val channel = s
        // coroutineScope suspends until RelationsLoader and its child coroutines finish, so rights
        // are applied to the channel only after its relations are loaded.
        coroutineScope(
            RelationsLoader(channel, this, isLoginRequired)
        )

        channel.applyUserHasRights(userRights, sor)
        return channel.toChannelUI()
    }

    suspend fun getFullContents(
        sources: List<ContentSource>,
        inlinePromos: Boolean,
        isLoginRequired: Boolean
    ): ChannelUI {
        val sor = scopeProvider.newEmptyState()

        val s = sources.first()
        val channel: ContentSource = s

        // At most 200 related pids of each kind are requested
        val groupedC = channel.relationsSource?.childPids?.take(200)

        val groupedM = channel.relationsSource?.moviePids?.take(200)
        // Example: movie pids MOV_LIV1, M2 and MOV_LIV3 give one batch with MOV_LIV1 and MOV_LIV3
        // and another batch with M2. Each batch is a separate getRecommendedContents call.
        val livM = groupedM?.filter { it.startsWith("MOV_LIV") } ?: emptyList()

        val groupedP = channel.relationsSource?.dropPids?.take(200)
        val livP = groupedP?.filter { it.startsWith("MOV_LIV") } ?: emptyList()

        // The first child goes through getContentSource, which can throw. The rest go through
        // getRecommendedContents, which silently drops items that fail the geo check.
        channel.children =
            if (!groupedC.isNullOrEmpty()) mutableListOf(
                getContentSource(groupedC.first(), isLoginRequired),
                *getRecommendedContents(groupedC.drop(1), isLoginRequired).toTypedArray()
            )
            else mutableListOf()

        // Live entries come first, followed by all the others
        channel.movies =
            if (groupedM.isNullOrEmpty()) mutableListOf()
            else mutableListOf(
                *(if (livM.isEmpty()) emptyList() else getRecommendedContents(livM, isLoginRequired)).toTypedArray(),
                *getRecommendedContents(groupedM.filterNot { it.startsWith("MOV_LIV") }, isLoginRequired).toTypedArray()
            )

        // Drop pids follow the same live-first split as movies.
        channel.movieDrops =
            if (groupedP.isNullOrEmpty()) mutableListOf()
            else mutableListOf(
                *(if (livP.isEmpty()) emptyList() else getRecommendedContents(livP, isLoginRequired)).toTypedArray(),
                *getRecommendedContents(groupedP.filterNot { it.startsWith("MOV_LIV") }, isLoginRequired).toTypedArray()
            )

        // When inlinePromos is false, channel.songs is left untouched. A missing songPids list is
        // passed on as null contentIds.
        if (inlinePromos) {
            val groupedS = channel.relationsSource?.songPids?.take(200)
            channel.songs = getRecommendedContents(groupedS, isLoginRequired)
        }

        // Called only after every relation list is set, with a state that is separate from the
        // ones created inside the nested calls.
        channel.applyUserHasRights(userRights, sor)
        val channelUI = channel.toChannelUI()

        return channelUI
    }
}
