/*
 * Holds one user's green points figures, rank and score as an immutable data class; any field
 * typed with ? may be null.
 */
package com.cysaria.dashboard.more.greenpoints

data class GreenPointsResponse(
    val cardId: Any?,
    val co2Dt: Int,
    val co2Pt: Int,
    val envImpactDt: Any?,
    val envImpactPt: Int?,
    val happinessDt: Int,
    val happinessPt: Int,
    val moneyDt: Int,
    val moneyPt: Int,
    val rank: Int,
    val score: Int,
    val timeDt: Int,
    val timePt: Int,
    val userId: String?,
    val userName: Any?
)
