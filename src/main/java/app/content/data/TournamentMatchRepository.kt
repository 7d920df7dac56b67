/*
 * Fetches tournament matches for two integer arguments, which also form the key string "i | i2"
 * (for example "3 | 20"), and maps each TournamentMatchSource to its UI model.
 */
package app.content.data

import app.content.fetch.NonEmptyContentsFetcher
import app.content.fetch.ProviderHolder
import app.util.DateFactory
import com.telsano.sydaro.data.model.TournamentMatchSource

class TournamentMatchRepository(val api: ProviderHolder) {

    suspend fun getTournamentMatches(i: Int, i2: Int) =
        (DateFactory.observeForCommand(api.provider, "Couldn't get tournament match list", "$i | $i2", NonEmptyContentsFetcher(i, i2, null)) as Iterable<TournamentMatchSource>)
            .map { it.toUI() }
}
