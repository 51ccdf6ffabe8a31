/*
 * Hosts a real NavHost in a Robolectric ComponentActivity and navigates to the receipt route, with
 * arguments encoded by ParkingDirection.navigateSeasonalPaymentSuccessScreen;
 * SeasonalParkingReceiptDestination then decodes and shows them. There is no Compose test rule, so
 * the test walks the unmerged semantics tree itself. findRoot searches the view hierarchy for the
 * Compose RootForTest, nodes flattens its semantics, and subtree lets a clickable node be matched
 * by the text of its children. idle runs the main looper several times between steps so that
 * composition and navigation settle.
 */
package com.cysaria.parking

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
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.cysaria.common.dao.SeasonalParkingPaymentOptionArguments
import com.cysaria.navigation.ParkingDirection
import com.cysaria.rtadubai.SeasonalParkingReceiptDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The seasonal permit receipt as the NavHost opens it after a certified payment: the route argument
 * (the payment option arguments, encoded by the view model's navigate call) is decoded by the
 * NavHost's lambda and its permit number shown; Done opens the permits screen in its place.
 */
@RunWith(RobolectricTestRunner::class)
class SeasonalParkingReceiptTest {

    @Test
    fun receiptShowsThePaidPermitAndDoneOpensThePermits() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // lateinit because the controller is only created inside composition; it is read only
        // after idle has let the content compose.
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            // The start route is empty, so the receipt is entered through navigate, as it is after
            // a payment.
            NavHost(nav, startDestination = "start") {
                composable("start") {}
                composable(ParkingDirection.seasonalParkingReceiptSuccessRoute) {
                    // SeasonalParkingReceiptDestination(nav) returns a function, which is called
                    // with the back stack entry that carries the encoded argument.
                    SeasonalParkingReceiptDestination(nav)(it)
                }
                // Registered under the route pattern with its placeholder. The assertion below
                // compares against this pattern, which is what currentDestination.route reports.
                composable("seasonalParkingSwitchVehiclesPlates/{argument}") {}
            }
        }
        // The NavHost must have composed and set nav before navigate is called.
        idle()
        // Only category, fee and permit number are filled in, and the receipt is checked for the
        // category and the permit number.
        val paid = SeasonalParkingPaymentOptionArguments(category = "Zone A", cardFees = 700.0, permitNumber = "SP-4411")
        nav.navigate(ParkingDirection.navigateSeasonalPaymentSuccessScreen(paid).destination)
        idle()

        // Each Text value is a list of AnnotatedString; joinToString turns each node's text into
        // one string for comparison.
        val texts = nodes(activity).mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        // The collected texts serve as the failure message, so a miss prints what the screen
        // showed.
        assertTrue(texts.toString(), "SP-4411" in texts)
        assertTrue(texts.toString(), "Zone A" in texts)

        // In the unmerged tree the Done label is a child of the clickable node, so the clickable
        // node is found by searching its subtree for that text.
        val done = nodes(activity).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                subtree(n).any { c -> c.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Done" }
        }
        // Calls the OnClick action directly; action is nullable in the semantics API, hence the
        // !!.
        done.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals("seasonalParkingSwitchVehiclesPlates/{argument}", nav.currentDestination?.route)
        // The receipt is gone from the back stack, so back from the permits screen does not return
        // to it.
        assertEquals(false, nav.currentBackStack.value.any { it.destination.route == ParkingDirection.seasonalParkingReceiptSuccessRoute })
    }

    private fun idle() {
        // Five rounds of idling, each with a short sleep: a fixed amount of waiting rather than
        // waiting on a condition.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        // Throws a NullPointerException if the window holds no Compose root.
        val root = findRoot(activity.window.decorView)!!
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all.add(n); n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    private fun subtree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { subtree(it) }

    /**
     * Depth-first search of the view tree that returns the first RootForTest found, or null.
     */
    private fun findRoot(v: View): RootForTest? {
        if (v is RootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }
}
