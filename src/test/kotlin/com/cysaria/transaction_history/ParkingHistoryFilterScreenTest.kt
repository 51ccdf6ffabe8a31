package com.cysaria.transaction_history

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.dao.arguments.FilterTypes
import com.cysaria.common.dao.arguments.FiltersBackStackEntry
import com.cysaria.common.dao.arguments.ParkingFilterData
import com.cysaria.common.dao.arguments.ParkingHistoryType
import com.cysaria.common.dao.transactionHistory.TransactionHistoryFilterArguments
import com.cysaria.network.standInRetrofit
import com.cysaria.transaction_history.network.TransactionHistoryService
import com.cysaria.transaction_history.parking.filter.ParkingHistoryFilterScreen
import com.cysaria.transaction_history.parking.filter.ParkingHistoryFilterViewModel
import com.cysaria.transaction_history.repository.TransactionHistoryRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The parking history filter screen, opened from the activity history: the user changes the vehicle in its sheet,
 * picks the last two weeks and the WhatsApp channel and applies; the history gets that vehicle, the dates and the
 * channel, and the filter closes.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingHistoryFilterScreenTest {
    private val vehicles = listOf(
        GetUserVehicleResponse("Work", "Dubai", 1, "Private", 1, "K", 5, "11111"),
        GetUserVehicleResponse("Family", "Dubai", 1, "Private", 1, "L", 7, "22222", isSelected = true),
    )

    @Test
    fun vehicleDatesAndChannelChosenOnTheScreenReachTheHistory() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = ParkingHistoryFilterViewModel(
            TransactionHistoryRepository(standInRetrofit().create(TransactionHistoryService::class.java))
        )
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "history") {
                composable("history") {}
                composable("filter") { entry ->
                    ParkingHistoryFilterScreen(vm, nav, TransactionHistoryFilterArguments(userVehicleList = vehicles), entry)
                }
            }
        }
        idle()
        val history = nav.getBackStackEntry("history")
        history.savedStateHandle["detailArgument"] =
            FiltersBackStackEntry(FilterTypes.Parking, ParkingFilterData(vehicles, parkingHistoryType = ParkingHistoryType.Activity))
        nav.navigate("filter")
        idle()

        val screenApply = clickables(activity, "Apply").single()
        click(clickables(activity, "Family").first())
        click(clickables(activity, "Work").first())
        click(clickables(activity, "Apply").first { it.id != screenApply.id })
        assertEquals("Work", vm.uiState.value.selectedVehicle?.nickName)

        click(clickables(activity, "Transaction filter last two weeks").first())
        val all = nodes(activity)
        val label = all.indexOfFirst { text(it) == "Channel WhatsApp" }
        assertTrue(label > 0)
        click(all.subList(0, label).last { it.config.getOrNull(SemanticsProperties.ToggleableState) != null })
        assertEquals(ToggleableState.On, nodes(activity).let { n ->
            n.subList(0, n.indexOfFirst { text(it) == "Channel WhatsApp" })
                .last { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
                .config[SemanticsProperties.ToggleableState]
        })
        click(nodes(activity).first { it.id == screenApply.id })

        val sent = history.savedStateHandle.get<FiltersBackStackEntry>("filterBackStackKey")
        assertNotNull(sent)
        assertEquals(listOf("Work"), sent!!.parkingFilterData?.userVehicleList?.filter { it.isSelected }?.map { it.nickName })
        assertEquals(listOf(9), sent.parkingFilterData?.filterChannelId)
        assertEquals(daysAgo(14), sent.parkingFilterData?.dateFrom)
        assertEquals(daysAgo(0), sent.parkingFilterData?.dateTo)
        assertEquals("history", nav.currentDestination?.route)
    }

    private fun daysAgo(days: Int) = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -days) }.time)

    private fun click(n: SemanticsNode) {
        n.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString()

    /** Nodes that can be clicked and show the text themselves or below them. */
    private fun clickables(activity: ComponentActivity, label: String): List<SemanticsNode> {
        fun find() = nodes(activity).filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && subtree(n).any { text(it) == label }
        }
        // a loaded machine may need more than one round of idling before the screen shows the label
        repeat(50) { if (find().isNotEmpty()) return find(); idle() }
        return find().also { assertTrue("no clickable '$label'", it.isNotEmpty()) }
    }

    private fun idle() {
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        val root = findRoot(activity.window.decorView)!!
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all.add(n); n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    private fun subtree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { subtree(it) }

    private fun findRoot(v: View): RootForTest? {
        if (v is RootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }
}
