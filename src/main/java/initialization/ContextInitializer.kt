package initialization

import android.content.Context
import org.threeten.bp.zone.TzdbZoneRulesProvider
import org.threeten.bp.zone.ZoneRulesInitializer
import org.threeten.bp.zone.ZoneRulesProvider

/** Loads ThreeTen's time-zone database (TZDB.dat) through the app's context, on first use of a zone. */
class ContextInitializer(private val context: Context) : ZoneRulesInitializer() {

    override fun initializeProviders() {
        val stream = context.classLoader.getResourceAsStream(TZDB) ?: context.assets.open(TZDB)
        stream.use { ZoneRulesProvider.registerProvider(TzdbZoneRulesProvider(it)) }
    }

    private companion object {
        const val TZDB = "org/threeten/bp/TZDB.dat"
    }
}
