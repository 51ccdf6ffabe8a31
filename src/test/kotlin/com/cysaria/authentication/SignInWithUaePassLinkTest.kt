package com.cysaria.authentication

import ae.belvatro.libraryuaepass.UAEPassController
import ae.belvatro.libraryuaepass.business.profile.model.ProfileModel
import android.app.Activity
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.OtpService
import com.cysaria.common.network.ProfileService
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.uaepass.UAEPassRequiredData
import com.cysaria.common.uaepass.UaeHandler
import com.cysaria.common.utils.language.LanguageManager
import com.cysaria.dao.GetUaePassResponse
import com.cysaria.manager.LinkUaePassManager
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.network.AuthenticationService
import com.cysaria.network.standInRetrofit
import com.cysaria.repository.AuthenticationRepository
import com.cysaria.rtadubai.di.ModulesBuildConfigImpl
import com.cysaria.uaepass.UaePassViewModel
import com.onesignal.OneSignal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.AccountLinkEndpoints
import standin.backend.BackendStandIn
import standin.backend.ProfileEndpoints

/**
 * Sign in with UAE PASS as the sign-in screen's button starts it: the UAE PASS page answers with the app link that
 * MainActivity hands to UAEPassController.resume. rtadubai://failure (cancelled) leaves the user on the sign-in
 * screen; rtadubai://success sends the code to the backend, and a person with no RTA account goes on to link one.
 */
@RunWith(RobolectricTestRunner::class)
class SignInWithUaePassLinkTest {
    init {
        BackendStandIn.shared().apply { if (part(AccountLinkEndpoints::class.java) == null) install(AccountLinkEndpoints()) }
    }
    private val context = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup()

    @After
    fun clear() {
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        LinkUaePassManager.getInstance().uaePassToken = null
        UAEPassController.signedInUser = null
        BackendStandIn.shared().part(ProfileEndpoints::class.java)?.reset()
    }

    private val store = RtaDataStore(context)
    private val retrofit = standInRetrofit()
    private val vm = AuthenticationViewModel(
        { LanguageManager { store } }, ModulesBuildConfigImpl(),
        AuthenticationRepository(retrofit.create(AuthenticationService::class.java)), store,
        ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
        OtpRepository(retrofit.create(OtpService::class.java))
    )
    private val nav = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "authentication") {
            composable("authentication") {}
            composable(AuthenticationDirection.uaePassToLink.destination) {}
            composable(AuthenticationDirection.dashboard.destination) {}
        }
    }

    // HandleSignInWithUAEPassButton's tap
    private fun tapUaePass() = UaeHandler(
        UAEPassRequiredData(vm.uaePassClientId, vm.uaePassClientSecret, vm.uaePassRedirectUrl, vm.uaePassEnvironment),
        activity.get(), onAccessCodeReturnedCallBack = UaePassProfileHandler(vm)
    ).codeUaePass()

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theSuccessLinkOpensLinkingAndTheFailureLinkStays() {
        vm.setController(nav)
        UAEPassController.signedInUser = null

        tapUaePass()
        UAEPassController.resume("rtadubai://failure")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("authentication", nav.currentDestination?.route)

        tapUaePass()
        UAEPassController.resume("rtadubai://success")
        idleUntil { nav.currentDestination?.route != "authentication" }
        assertEquals(AuthenticationDirection.uaePassToLink.destination, nav.currentDestination?.route)
        assertTrue(LinkUaePassManager.getInstance().uaePassToken.orEmpty().isNotEmpty())

        // a new account linked to the person: its profile carries the UAE PASS person's name (services such as the
        // international licence take the applicant's names from it)
        val link = UaePassViewModel(AuthenticationRepository(retrofit.create(AuthenticationService::class.java)), store,
            OtpRepository(retrofit.create(OtpService::class.java))).apply { setController(nav) }
        OneSignal.initWithContext(context, "test-app") // as RTAOneApplication does; the link logs the account in to it
        LinkUaePassManager.getInstance().username = "uaepasslink1"
        link.linkUaeToRtaAccount("uaepasslink1", "Desert@2026", "NO_RTA_ACCOUNT")
        idleUntil { nav.currentDestination?.route == AuthenticationDirection.dashboard.destination }
        val profile = runBlocking { ProfileCommonRepository(retrofit.create(ProfileService::class.java)).getProfileUser().first() }
        assertEquals("Salem", (profile as NetworkResult.Success).data?.firstName)
        // and the UAE PASS person's e-mail, which later forms take
        assertTrue(profile.data?.email.orEmpty().contains("@"))
        // the link stores the profile's mobile number and e-mail, as the password sign-in does (change password's code
        // step offers them)
        assertEquals(profile.data?.mobileNumber, runBlocking { store.phoneNumber.first() })
        assertEquals(profile.data?.email, runBlocking { store.userEmail.first() })
    }

    /**
     * A person whose account is linked signs in with UAE PASS: the dashboard opens with the session stored. A
     * linked answer that carries no sign-in leaves the user on the sign-in screen.
     */
    @Test
    fun aLinkedPersonReachesTheDashboardSignedIn() {
        vm.setController(nav)
        runBlocking { UaePassProfileCollector(vm).emit(NetworkResult.Success(GetUaePassResponse(status = "USER_LINKED"))) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("authentication", nav.currentDestination?.route)

        UAEPassController.signedInUser = ProfileModel(uuid = "U-linked-2", idn = "784-1990-7654321-2",
            firstnameEN = "Mariam", email = "mariam@mail.example", mobile = "971507654321")
        tapUaePass()
        idleUntil { nav.currentDestination?.route == AuthenticationDirection.uaePassToLink.destination }
        OneSignal.initWithContext(context, "test-app")
        LinkUaePassManager.getInstance().username = "uaepasslink2"
        UaePassViewModel(AuthenticationRepository(retrofit.create(AuthenticationService::class.java)), store,
            OtpRepository(retrofit.create(OtpService::class.java))).apply { setController(nav) }
            .linkUaeToRtaAccount("uaepasslink2", "Desert@2026", "NO_RTA_ACCOUNT")
        idleUntil { nav.currentDestination?.route == AuthenticationDirection.dashboard.destination }
        // signed out, back on the sign-in screen
        nav.popBackStack("authentication", false)
        runBlocking { store.clearDataStore() }

        var signedInAtDashboard: Boolean? = null
        nav.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.route == AuthenticationDirection.dashboard.destination && signedInAtDashboard == null)
                signedInAtDashboard = runBlocking { store.isUserLoggedin.first() }
        }
        tapUaePass()
        idleUntil { signedInAtDashboard != null }
        assertEquals(true, signedInAtDashboard)
    }
}
