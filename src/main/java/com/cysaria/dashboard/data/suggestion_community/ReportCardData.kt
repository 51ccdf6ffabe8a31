/*
 * Resource ids for one report or suggestion card, plus its action.
 */
package com.cysaria.dashboard.data.suggestion_community

data class ReportCardData(
    val icon: Int,
    val titleRes: Int,
    val descriptionRes: Int,
    val actionType: SuggestionReportActionType,
)
