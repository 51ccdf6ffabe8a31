/*
 * Closed set of actions that a suggestion or report entry can trigger, so a when over it can cover
 * every case without an else branch.
 */
package com.cysaria.dashboard.data.suggestion_community

import com.cysaria.common.AppConstants

sealed class SuggestionReportActionType {
    data object CommunityNeedRequest: SuggestionReportActionType()
    /**
     * Only this case and ShareFeedback carry a url, and each has a default: this one takes
     * AppConstants.MADINATI_LINK.
     */
    data class RTACommunity(val url: String = AppConstants.MADINATI_LINK): SuggestionReportActionType()
    data object MadinaTi: SuggestionReportActionType()
    data object AlHarees: SuggestionReportActionType()
    data object GeneralFeedback: SuggestionReportActionType()
    data object SuggestRoute: SuggestionReportActionType()
    data class ShareFeedback(val url: String = "https://04.gov.ae/"): SuggestionReportActionType()
}
