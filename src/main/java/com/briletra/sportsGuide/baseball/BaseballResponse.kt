package com.briletra.sportsGuide.baseball

/**
 * The sports API's reply to games?date=YYYY-MM-DD: the day's games under "response".
 */
data class BaseballResponse(
    val response: List<BaseballResponseResponse>
)

/**
 * One game: its start time (HH:mm, UTC), its state, the two teams and their runs.
 */
data class BaseballResponseResponse(
    val time: String? = null,
    val status: BaseballResponseStatus? = null,
    val teams: BaseballResponseTeams,
    val scores: BaseballResponseScores? = null
)

/**
 * The game's state, e.g. long "Inning 3" with short "IN3", or "Not Started" with "NS".
 */
data class BaseballResponseStatus(
    val long: String? = null,
    val short: String? = null
)

data class BaseballResponseTeams(
    val home: BaseballResponseTeam,
    val away: BaseballResponseTeam
)

data class BaseballResponseTeam(
    val id: Int? = null,
    val name: String
)

data class BaseballResponseScores(
    val home: BaseballResponseScore? = null,
    val away: BaseballResponseScore? = null
)

/**
 * A team's runs so far; null before the game starts.
 */
data class BaseballResponseScore(
    val total: Int? = null
)
