/*
 * Checks navigationOFReportSuggestionSection for the CommunityNeedRequest card taken from
 * ReportsChannelDataProvider. The third argument is false, which is the guest case in the test
 * name. The login sheet callback must be called with true, and the controller must stay on the
 * dashboard.
 */
package com.cysaria.dashboard.common

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.dashboard.data.suggestion_community.ReportsChannelDataProvider
import com.cysaria.dashboard.data.suggestion_community.SuggestionReportActionType
import com.cysaria.navigation.DashboardDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The dashboard's reports row: a tapped card opens its screen, or asks for a sign-in first. */
@RunWith(RobolectricTestRunner::class)
class ReportAndChannelLazyRowTest {
    @Test
    fun aGuestTappingTheCommunityNeedRequestIsAskedToSignInAndStays() {
        // The card's own destination is in the graph, so a wrong navigation would succeed and be
        // caught by the route check rather than throw.
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "dashboard") {
                composable("dashboard") {}
                composable(DashboardDirection.communityNeedRequestDestination.destination) {}
            }
        }
        // first throws if the provider has no CommunityNeedRequest card.
        val card = ReportsChannelDataProvider.getReportsAndSuggestionsList()
            .first { it.actionType == SuggestionReportActionType.CommunityNeedRequest }
        var loginSheet = false

        navigationOFReportSuggestionSection(nav, card, false, { loginSheet = it }, {})

        assertTrue(loginSheet)
        assertEquals("dashboard", nav.currentDestination?.route)
    }
}
