package tournament

/** The match status is the domain model's schedule enum (PAST, TODAY, FUTURE, NONE). */
typealias MatchStatus = com.telsano.sydaro.domain.model.tournament.TournamentMatch.MatchSchedule
