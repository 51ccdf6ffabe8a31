/*
 * Tests GeneralFeedbackViewModel through the change events the feedback screen sends, against the
 * report endpoints part of BackendStandIn.shared(). Each test registers the category "Bus
 * services", clears the data store so the user is a guest, and builds the view model. It then
 * polls the main looper until the category list holds that category, whose object is passed back
 * in the selection event. The first test fills every field and submits, then checks the navigation
 * and the sent body. The second checks that a short message keeps isButtonEnabled false.
 */
package com.cysaria.alharees.screens.generalfeedback

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.alharees.network.ReportSuggestionService
import com.cysaria.alharees.repository.ReportSuggestionRepository
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.GeneralFeedbackKeys
import com.cysaria.common.network.ProfileService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.network.standInRetrofit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ReportEndpoints

/**
 * General feedback as a guest: the user picks a category of the report service's list, writes the message and
 * their contact details and submits; the feedback reaches the report service under the category's code, with the
 * name the guest typed, and the success screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class GeneralFeedbackViewModelTest {
    /**
     * Reset when the test instance is built and again after each test, so feedbacks() holds only
     * what this test sent.
     */
    private val reports = BackendStandIn.shared().part(ReportEndpoints::class.java).apply { reset() }

    @After
    fun clear() = reports.reset()

    /**
     * Polls done for up to 30 seconds, idling the main looper every 20 ms; it does not fail on
     * timeout, leaving that to the assertions after it.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun guestFeedbackIsSentUnderTheChosenCategory() {
        // Registered as code 9 with 3 as its second value; the sent body carries 9 as caseType and
        // "3" as the string caseOrigin.
        reports.addFeedbackCategory(9, 3, "Bus services")
        val app = RuntimeEnvironment.getApplication()
        // a guest: no profile that an earlier test of this JVM stored
        runBlocking { RtaDataStore(app).clearDataStore() }
        val retrofit = standInRetrofit()
        // The data store supplies the profile, the report repository the categories and the
        // submission; both repositories run over the Retrofit from standInRetrofit.
        val vm = GeneralFeedbackViewModel(
            RtaDataStore(app),
            ReportSuggestionRepository(retrofit.create(ReportSuggestionService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java))
        )
        // Both routes are needed, since a submit navigates from the main route to the success
        // route through this controller.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "generalFeedbackMainScreen") {
                composable("generalFeedbackMainScreen") {}
                composable("generalFeedbackSuccessScreen") {}
            }
        }
        vm.setController(nav)
        idleUntil { vm.uiState.value.feedbackCategories.orEmpty().any { it.label == "Bus services" } }

        val category = vm.uiState.value.feedbackCategories!!.first { it.label == "Bus services" }
        // The selected category is the object from the loaded list, found by its label, not a bare
        // label string.
        vm.handleChangeEvents(CommonEvent.FeedbackCategoryBottomSheetListSelected(BottomSheetEventKeys.SELECT_FEEDBACK_CATEGORY.name, category))
        fun changed(key: GeneralFeedbackKeys, value: String) = vm.handleChangeEvents(CommonEvent.ComponentChangedEvent(key.name, value))
        changed(GeneralFeedbackKeys.MessageChanged, "The evening buses on route 8 come late")
        changed(GeneralFeedbackKeys.FullNameChanged, "Sara Khalid")
        changed(GeneralFeedbackKeys.EmailChanged, "sara@mail.example")
        changed(GeneralFeedbackKeys.PhoneNumberChanged, "501234567")
        // Every field is filled by now, so the view model must have enabled the button before
        // submitFeedback is called directly.
        assertEquals(true, vm.uiState.value.isButtonEnabled)

        vm.submitFeedback()
        // Submission is asynchronous; leaving the main route marks its end.
        idleUntil { nav.currentDestination?.route != "generalFeedbackMainScreen" }

        assertEquals("generalFeedbackSuccessScreen", nav.currentDestination?.route)
        // single() also checks that one submit sent exactly one feedback.
        val sent = reports.feedbacks().single()
        assertEquals(9, sent.get("caseType").asInt)
        assertEquals("3", sent.get("caseOrigin").asString)
        assertEquals("The evening buses on route 8 come late", sent.get("description").asString)
        // The typed 501234567 is sent as 971501234567: the mobile number gains the prefix 971.
        assertEquals("971501234567", sent.get("mobileNumber").asString)
        // the guest's typed full name is sent (the request took the profile's names only, none for a guest)
        assertEquals("Sara Khalid", sent.get("firstName").asString)
    }

    @Test
    fun aMessageUnderTwentyCharactersKeepsSubmitDisabledAfterItsFieldIsFocusedAgain() {
        reports.addFeedbackCategory(9, 3, "Bus services")
        val app = RuntimeEnvironment.getApplication()
        runBlocking { RtaDataStore(app).clearDataStore() }
        val retrofit = standInRetrofit()
        // No controller is set: this test never submits, so nothing navigates.
        val vm = GeneralFeedbackViewModel(
            RtaDataStore(app),
            ReportSuggestionRepository(retrofit.create(ReportSuggestionService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java))
        )
        idleUntil { vm.uiState.value.feedbackCategories.orEmpty().any { it.label == "Bus services" } }

        val category = vm.uiState.value.feedbackCategories!!.first { it.label == "Bus services" }
        vm.handleChangeEvents(CommonEvent.FeedbackCategoryBottomSheetListSelected(BottomSheetEventKeys.SELECT_FEEDBACK_CATEGORY.name, category))
        fun changed(key: GeneralFeedbackKeys, value: String) = vm.handleChangeEvents(CommonEvent.ComponentChangedEvent(key.name, value))
        // "Buses are late" has 14 characters, under the twenty the test's name sets as the bar.
        changed(GeneralFeedbackKeys.MessageChanged, "Buses are late")
        // Focusing the message field again after the short text is typed must not re-enable the
        // button, even once the other fields are complete.
        vm.handleChangeEvents(CommonEvent.ComponentFocusedEvent(GeneralFeedbackKeys.MessageFocused.name, true))
        changed(GeneralFeedbackKeys.FullNameChanged, "Sara Khalid")
        changed(GeneralFeedbackKeys.EmailChanged, "sara@mail.example")
        changed(GeneralFeedbackKeys.PhoneNumberChanged, "501234567")

        // All other fields are valid, so the short message alone keeps the button disabled.
        assertFalse(vm.uiState.value.isButtonEnabled)
    }
}
