/*
 * Builds FineMainViewModel on repositories whose services come from StandInRetrofit, then attaches
 * a NavHostController and ServicesFineMainScreenArguments through setController. The tests check
 * which fines load and where payment navigates. Navigation extras are read from the previous
 * back-stack entry's savedStateHandle, under the route name followed by _extra. The signed-in
 * tests set the logged-in flag in RtaDataStore before building the view model, and pass only
 * selectedFinesTab. The OTP test leaves the view model aside and calls OtpRepository with a bearer
 * header. idleUntil pumps the main looper for up to 30 seconds.
 */
package com.cysaria.services.fines.main

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.common.dao.SearchFineForGuest
import com.cysaria.common.dao.ServicesFineMainScreenArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FineMainScreenEvents
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.services.StandInRetrofit
import com.cysaria.services.fines.payment.summary.FinesPaymentSummaryScreenExtra
import com.cysaria.services.navigation.fines.payment.FinesPaymentSummaryScreenRoute
import com.cysaria.services.network.FinesService
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.FinesRepository
import com.cysaria.services.repository.SalikRepository
import dagger.Lazy
import org.junit.Assert.assertEquals
import com.cysaria.common.dao.FinesTab
import com.cysaria.services.fines.filter.SelectedFineFilter
import com.cysaria.services.fines.blackpoint.declare.DeclareWhoDrivingBlackPointsScreenExtra
import com.cysaria.services.navigation.fines.DeclareWhoDrivingBlackPointsScreenRoute
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.OtpService
import com.cysaria.common.otpverification.common.FeatureOtp
import com.cysaria.common.otpverification.common.OtpApiData
import com.cysaria.common.otpverification.common.OtpType
import com.cysaria.common.otpverification.common.request.LicensingOtpRequest
import com.cysaria.common.repository.OtpRepository
import com.cysaria.network.standInRetrofit
import kotlinx.coroutines.flow.first
import standin.backend.AccountEndpoints
import standin.backend.ProfileEndpoints
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/** Pay fines for others: the payable fines of the searched plate, one selected and sent to a payment journey. */
@RunWith(RobolectricTestRunner::class)
class FineMainViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aSelectedGuestFineOpensItsPaymentSummary() {
        BackendStandIn.shared()
        val salikService = StandInRetrofit.create(SalikService::class.java)
        val finesService = StandInRetrofit.create(FinesService::class.java)
        // FinesRepository and both of its services are wrapped in dagger Lazy.
        val vm = FineMainViewModel(
            app, SalikRepository(salikService), Lazy { FinesRepository(Lazy { finesService }, Lazy { salikService }) },
            SalikCommonRepository(StandInRetrofit.create(SalikCommonService::class.java)), RtaDataStore(app)
        )
        // setViewModelStore gives the controller a store. The graph holds only the start route and
        // the payment summary route that the pay click goes to.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            setViewModelStore(ViewModelStore())
            graph = createGraph(startDestination = "fines") {
                composable("fines") {}
                composable(FinesPaymentSummaryScreenRoute.destination) {}
            }
        }
        // The flow type and plate fields make the view model load the payable fines of this plate.
        // The count passed in is checked only after loading, against the loaded value.
        vm.setController(nav, ServicesFineMainScreenArguments(
            flowType = FineMainViewModel.GUEST_OR_PAY_FOR_OTHERS_FLOW_TYPE, searchFineType = SearchFineForGuest.ByPlateNumber,
            plateCategory = "1", plateNo = "12345", plateCode = "A", plateSourceCode = "DXB", plateSource = "DXB",
            finesCount = GetFinesCountResponse(1, 2, 800, 1)
        ))
        // Waits for both payable fines and for the loader to be off.
        idleUntil { vm.uiState.value.payAbleFinesList.size == 2 && !vm.uiState.value.loader }
        assertEquals(listOf(1001, 1002), vm.uiState.value.payAbleFinesList.map { it.trafficFineId })
        assertEquals(2, vm.uiState.value.finesCount.payableFines)

        // Selects fine 1001; the total then becomes that fine's 600.
        vm.handleCommonEventListener(CommonEvent.ComponentObjectChangedEvent(FineMainScreenEvents.OnSelectFine.name, vm.uiState.value.payAbleFinesList[0]))
        assertEquals(600, vm.uiState.value.totalPayableFinePrice)
        vm.handleCommonEventListener(CommonEvent.ComponentClickedEvent(FineMainScreenEvents.PayButtonOnClicked.name))
        idleUntil { nav.currentDestination?.route == FinesPaymentSummaryScreenRoute.destination }

        // The extra is stored on the entry navigated from, so it is read from
        // previousBackStackEntry under the route name plus _extra.
        val extra = nav.previousBackStackEntry!!.savedStateHandle.get<FinesPaymentSummaryScreenExtra>("FinesPaymentSummaryScreenRoute_extra")!!
        // The journey reference carries the selected fine's id.
        assertEquals("PFJ-1001", extra.appReferenceNo)
        assertEquals(false, extra.isBlackPointFines)
    }

    /** A signed-in user's fine with black points: its payment opens a black-points journey and asks who was driving. */
    @Test
    fun aSignedInFineWithBlackPointsOpensItsJourneysDriverDeclaration() {
        BackendStandIn.shared()
        // Runs in runBlocking because the call is made inside a coroutine. The flag is set before
        // the view model is created.
        runBlocking { RtaDataStore(app).setIsUserLoggedin(true) }
        val salikService = StandInRetrofit.create(SalikService::class.java)
        val finesService = StandInRetrofit.create(FinesService::class.java)
        val vm = FineMainViewModel(
            app, SalikRepository(salikService), Lazy { FinesRepository(Lazy { finesService }, Lazy { salikService }) },
            SalikCommonRepository(StandInRetrofit.create(SalikCommonService::class.java)), RtaDataStore(app)
        )
        // The graph holds the start route and the driver declaration route that PayBlackOnClick
        // opens.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            setViewModelStore(ViewModelStore())
            graph = createGraph(startDestination = "fines") {
                composable("fines") {}
                composable(DeclareWhoDrivingBlackPointsScreenRoute.destination) {}
            }
        }
        // Only the tab is given, with no plate, unlike the guest test.
        vm.setController(nav, ServicesFineMainScreenArguments(selectedFinesTab = FinesTab.BlackPointFine))
        idleUntil { vm.uiState.value.blackFineList.size == 1 && !vm.uiState.value.loader }

        vm.handleCommonEventListener(CommonEvent.ComponentObjectChangedEvent(FineMainScreenEvents.OnSelectFine.name, vm.uiState.value.blackFineList[0]))
        vm.handleCommonEventListener(CommonEvent.ComponentClickedEvent(FineMainScreenEvents.PayBlackOnClick.name))
        idleUntil { nav.currentDestination?.route == DeclareWhoDrivingBlackPointsScreenRoute.destination }

        val extra = nav.previousBackStackEntry!!.savedStateHandle.get<DeclareWhoDrivingBlackPointsScreenExtra>("DeclareWhoDrivingBlackPointsScreenRoute_extra")!!
        // Only the prefix with fine id 1004 is fixed; the rest of the reference is not compared.
        assertTrue(extra.appReferenceNo.startsWith("PCVJ-1004-"))
        // totalBlackPoint is carried as a String.
        assertEquals("12", extra.totalBlackPoint)
    }

    /** "I was driving" for a signed-in user: the OTP goes to the signed-in profile's mobile and its code verifies. */
    @Test
    fun aSignedInUsersOtpForIWasDrivingGoesToTheProfilesMobile() {
        val server = BackendStandIn.shared()
        server.part(ProfileEndpoints::class.java).signIn("finesu1", "Mr", "Omar", "Ali", "omar@mail.example", "971501112233")
        // Rebuilds the Retrofit with an OkHttp interceptor that adds the Authorization header to
        // every request, so the OTP calls go out with that session.
        val retrofit = standInRetrofit().let { r ->
            r.newBuilder().client((r.callFactory() as okhttp3.OkHttpClient).newBuilder()
                .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer fines-session").build()) }.build()).build()
        }
        // Uses the same mobile that was signed in above.
        val otp = LicensingOtpRequest(OtpRepository(retrofit.create(OtpService::class.java)), OtpType.Phone,
            OtpApiData(mobileNumber = "971501112233"), FeatureOtp.LicensingOtp.LICENSING_OTP_COMMON)

        assertTrue(runBlocking { otp.createSendOtpRequest().first() } is NetworkResult.Success)
        // Reads the code the backend recorded as sent to that number, so the verify step uses the
        // code that was really issued.
        val code = server.part(AccountEndpoints::class.java).lastOtpSentTo("971501112233")
        assertTrue(runBlocking { otp.createVerifyOtpRequest(code).first() } is NetworkResult.Success)
    }

    /** A signed-in user clears the payable tab's filter and moves to the non-payable tab before the payable page comes: the non-payable tab keeps its own fines. */
    @Test
    fun aPayablePageThatComesAfterTheUserLeftTheTabStaysOutOfTheNonPayableTab() {
        BackendStandIn.shared()
        runBlocking { RtaDataStore(app).setIsUserLoggedin(true) }
        val salikService = StandInRetrofit.create(SalikService::class.java)
        val finesService = StandInRetrofit.create(FinesService::class.java)
        val vm = FineMainViewModel(
            app, SalikRepository(salikService), Lazy { FinesRepository(Lazy { finesService }, Lazy { salikService }) },
            SalikCommonRepository(StandInRetrofit.create(SalikCommonService::class.java)), RtaDataStore(app)
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            setViewModelStore(ViewModelStore())
            graph = createGraph(startDestination = "fines") { composable("fines") {} }
        }
        vm.setController(nav, ServicesFineMainScreenArguments(selectedFinesTab = FinesTab.PayableFine))
        // The first visit to each tab loads its page: two payable fines, then the one non-payable
        // fine 1003.
        idleUntil { vm.uiState.value.payAbleFinesList.size == 2 && !vm.uiState.value.loader }
        vm.switchTab(1)
        idleUntil { vm.uiState.value.nonPayableFineList.size == 1 && !vm.uiState.value.loader }
        vm.switchTab(0)

        // Clearing the filter reloads the payable tab. Switching to tab 1 right away, without
        // waiting, lets that payable page arrive while tab 1 is shown.
        vm.updateSelectedFineFilter(SelectedFineFilter())
        vm.switchTab(1)
        idleUntil { !vm.uiState.value.loader }

        // After the late payable answer, the non-payable list must still hold only 1003.
        assertEquals(listOf(1003), vm.uiState.value.nonPayableFineList.map { it.trafficFineId })
    }

    /**
     * Pumps the main looper every 20 ms until done holds, for at most 30 seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
