package com.cysaria.services

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.ProfileService
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateMainScreenRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateSelectCertificateScreenExtra
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateSelectCertificateScreenRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The vehicle licence certificate option of a signed-in user opens the certificate choice with no list handed in
 * (the screen then loads the types itself, without a guest's licensing auth).
 */
@RunWith(RobolectricTestRunner::class)
class SignedInVehicleLicenseCertificateTest {
    private val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
        setViewModelStore(ViewModelStore())
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "services") {
            composable("services") {}
            composable(VehicleLicenseCertificateSelectCertificateScreenRoute.destination) {}
        }
    }

    private fun <T> none() = dagger.Lazy<T> { error("not opened by the certificate option") }

    @Test
    fun aSignedInUserGetsTheCertificateChoice() {
        val retrofit = standInRetrofit()
        val services = ServicesViewModel(
            RtaDataStore(RuntimeEnvironment.getApplication()), VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
            none(), none(), none(), none(), dagger.Lazy { VehicleLicenseCertificateMainScreenRoute },
            none(), none(), none(), none(), none(),
        )
        services.navController = nav
        services._uiState.value = services.uiState.value.copy(isUserLoggedIn = true)

        services.handleClickOnVehicleLicenseCertificateOption()

        assertEquals(VehicleLicenseCertificateSelectCertificateScreenRoute.destination, nav.currentDestination?.route)
        val extra = nav.previousBackStackEntry!!.savedStateHandle
            .get<VehicleLicenseCertificateSelectCertificateScreenExtra>("VehicleLicenseCertificateScreenSelectCertificateextra")!!
        assertTrue(extra.data.isEmpty())
        assertNull(extra.guestLicensingAuth)
    }
}
