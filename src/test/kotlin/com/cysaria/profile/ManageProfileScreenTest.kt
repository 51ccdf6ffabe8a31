/*
 * Renders the manage-profile screen in a NavHost on a Robolectric activity, with a view model
 * whose repositories reach the backend held in profiles, and edits it only through semantics
 * actions. Every lookup helper goes through nodes, a preorder list of the window's unmerged
 * semantics tree, so each query sees the screen as it is at that moment. idleUntil runs the main
 * looper and sleeps between polls so network and store work can finish. The test waits on the
 * backend, the view model, the screen and the data store in turn before each check.
 */
package com.cysaria.profile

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
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.OtpService
import com.cysaria.common.network.ProfileService
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.profile.manageprofile.MainManageProfileViewModel
import com.cysaria.profile.manageprofile.ManageProfileMainScreen
import com.cysaria.profile.repository.ProfileRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ProfileEndpoints

/**
 * The manage-profile screen of the NavHost's root route: it shows the signed-in user's names, e-mail and number;
 * Save updates stays off until a name changes; typing a new last name and saving stores it at the backend and shows
 * the success banner.
 */
@RunWith(RobolectricTestRunner::class)
class ManageProfileScreenTest {
    /**
     * Reset when the test class is built and again after each test, so seeded sign-ins never carry
     * into another test.
     */
    private val profiles = BackendStandIn.shared().part(ProfileEndpoints::class.java).apply { reset() }

    @After
    fun clear() = profiles.reset()

    @Test
    fun aNewLastNameTypedOnTheScreenIsSaved() {
        // Seeds the signed-in user whose profile the screen loads.
        profiles.signIn("ahmedk1", "Mr", "Ahmed", "Khalid", "ahmed@mail.example", "971501234567")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val store = RtaDataStore(activity)
        val retrofit = standInRetrofit()
        val vm = MainManageProfileViewModel(
            store,
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            ProfileRepository(retrofit.create(com.cysaria.profile.network.ProfileService::class.java)),
            OtpRepository(retrofit.create(OtpService::class.java))
        )
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "root") {
                composable("root") { ManageProfileMainScreen(vm, nav, isPhoneNumberUpdated = false, runUpdateApi = false) }
            }
        }
        // Waits for both the e-mail as text and a field holding the last name, since the two may
        // appear at different times.
        idleUntil { texts(activity).contains("ahmed@mail.example") && field(activity, "Khalid") != null }
        // The loaded profile's own store write lands first, so it cannot overwrite the saved one later.
        idleUntil { runBlocking { store.getUserProfile().first()?.lastName } == "Khalid" }
        assertTrue(texts(activity).toString(), "Ahmed" in editables(activity))
        // The Disabled property being present means Save updates is off before any name has
        // changed.
        assertEquals(false, save(activity).config.getOrNull(SemanticsProperties.Disabled) == null)

        // SetText replaces the whole field value, as typing would, and triggers the screen's
        // change handling.
        field(activity, "Khalid")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Khaled"))
        // The button turns on once Disabled disappears; clicking before that would do nothing.
        idleUntil { save(activity).config.getOrNull(SemanticsProperties.Disabled) == null }
        save(activity).config[SemanticsActions.OnClick].action!!.invoke()
        // Both the backend field and the view model's success flag must hold, so the assertions
        // below do not race the response.
        idleUntil { profiles.field("lastName") == "Khaled" && vm.uiState.value.showSuccessMessage }

        assertEquals("Khaled", profiles.field("lastName"))
        // The untouched first name is sent back unchanged.
        assertEquals("Ahmed", profiles.field("firstName"))
        idleUntil { texts(activity).contains("Your profile was updated successfully.") }
        assertTrue(texts(activity).toString(), "Your profile was updated successfully." in texts(activity))
        // Waits for the saved last name to reach the data store before the activity is dropped.
        idleUntil { runBlocking { store.getUserProfile().first()?.lastName } == "Khaled" }
    }

    /**
     * Preorder means the first match is the outermost clickable node whose subtree holds the text;
     * first throws if no such node exists.
     */
    private fun save(activity: ComponentActivity) = nodes(activity).first { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null &&
            subtree(n).any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Save updates" }
    }

    /**
     * Matches the whole field value exactly, and returns null when no field holds it.
     */
    private fun field(activity: ComponentActivity, value: String) =
        nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == value }

    private fun editables(activity: ComponentActivity) =
        nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    /**
     * A node's text list is joined with ", ", so a node with one text yields it unchanged.
     */
    private fun texts(activity: ComponentActivity) =
        nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        // idle runs only tasks already due, without moving the looper clock; the 20 ms sleep lets
        // background threads post results, and wall time caps the wait at 30 s.
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle runs whatever the final poll posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        val root = findRoot(activity.window.decorView) ?: return emptyList()
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all.add(n); n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    /**
     * The node first, then each child's subtree in order.
     */
    private fun subtree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { subtree(it) }

    private fun findRoot(v: View): RootForTest? {
        if (v is RootForTest) return v
        // Depth-first over the view tree; the first Compose root found wins.
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }
}
