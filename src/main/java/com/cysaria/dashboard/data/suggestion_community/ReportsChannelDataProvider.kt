/*
 * Builds the fixed card lists for reports and suggestions and for more channels. Both builders sit
 * in a companion object, so callers use them without an instance. Each call creates new lists and
 * new card objects. Resource ids come from two R classes: this module's R for its strings and some
 * icons, and the common module's R, aliased as CommonR, for shared icons. Each card's actionType
 * is what callers branch on to know which action the card stands for.
 */
package com.cysaria.dashboard.data.suggestion_community

import com.cysaria.dashboard.R
import com.cysaria.common.R as CommonR

class ReportsChannelDataProvider {
    companion object {
        /**
         * Returns seven cards in a fixed order. Only the first two actions, ShareFeedback and
         * RTACommunity, are constructed on each call. The other five are referenced directly
         * without a constructor call.
         */
        fun getReportsAndSuggestionsList(): List<ReportCardData> {
            // The icon for each card comes from CommonR or from this module's R, depending on
            // which class holds that drawable, while every title and description comes from this
            // module's R.
            return listOf(
                ReportCardData(
                    icon = CommonR.drawable.share_feedback_icon,
                    titleRes = R.string.share_community_feedback_title,
                    descriptionRes = R.string.share_community_feedback_subtitle,
                    actionType = SuggestionReportActionType.ShareFeedback()
                ),
                ReportCardData(
                    icon = R.drawable.ic_community,
                    titleRes = R.string.spr_open_webview,
                    descriptionRes = R.string.spr_open_webview_desp,
                    actionType = SuggestionReportActionType.RTACommunity()
                ),
                ReportCardData(
                    icon = R.drawable.ic_community_icon,
                    titleRes = R.string.spr_community_need_request,
                    descriptionRes = R.string.spr_community_need_request_descp,
                    actionType = SuggestionReportActionType.CommunityNeedRequest
                ),
                ReportCardData(
                    icon = CommonR.drawable.al_harees_icon,
                    titleRes = R.string.home_alharees,
                    descriptionRes = R.string.home_alharees_desc,
                    actionType = SuggestionReportActionType.AlHarees
                ),
                ReportCardData(
                    icon = CommonR.drawable.madination_info_icon,
                    titleRes = R.string.home_madinati,
                    descriptionRes = R.string.home_madinati_desc,
                    actionType = SuggestionReportActionType.MadinaTi
                ),
                ReportCardData(
                    icon = CommonR.drawable.ic_suggestion_feedback,
                    titleRes = R.string.dashboard_feedback,
                    descriptionRes = R.string.feedback_description,
                    actionType = SuggestionReportActionType.GeneralFeedback
                ),
                ReportCardData(
                    icon = R.drawable.ic_suggestaroute_white,
                    titleRes = R.string.reports_suggest_route_card_title,
                    descriptionRes = R.string.reports_suggest_route_card_message,
                    actionType = SuggestionReportActionType.SuggestRoute
                )
            )
        }

        /**
         * Returns two cards, WhatsApp first and then Shail. Both actions use only their default
         * arguments, so the WhatsApp number, the Shail package name and the fallback link all come
         * from the defaults declared in MoreChannelType.
         */
        fun getChannelsList(): List<MoreChannelCardData> {
            // The trailing comma after the last card is allowed in Kotlin argument lists and has
            // no effect.
            return listOf(
                MoreChannelCardData(
                    icon = CommonR.drawable.whatsapp_icon,
                    titleRes = R.string.home_whatsapp,
                    descriptionRes = R.string.home_whatsapp_desc,
                    actionType = MoreChannelType.WhatsApp()
                ),
                MoreChannelCardData(
                    icon = CommonR.drawable.shail_image,
                    titleRes = R.string.home_shail,
                    descriptionRes = R.string.home_shail_desc,
                    actionType = MoreChannelType.Shail()
                ),
            )
        }
    }
}
