/*
 * Logs the user out on the main thread. It resets the shared in-memory UAE Pass code and the user
 * manager, wipes the persisted data store, then writes guest, logged-out state, and may open the
 * login destination afterwards.
 */
package com.cysaria.manager

import androidx.navigation.NavController
import com.cysaria.common.authentication.AuthenticationCommonHelper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.manager.CommonManager
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.navigation.MainDirection
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthenticationCommonHelperImpl @Inject constructor(
    private val rtaDataStore: Lazy<RtaDataStore>
) : AuthenticationCommonHelper {

    override suspend fun logoutUser(
        navController: NavController,
        navigateToAuthenticationScreen: Boolean,
        callSignInWithUaePassAfterOpeningAuthenticationScreen: Boolean
    ) {
        // Dispatchers.Main.immediate skips redispatching when already on the main thread, where
        // navigate has to run.
        withContext(Dispatchers.Main.immediate) {
            CommonManager.instance.codeUaePass = ""
            UserManager.initUserManager()

            // The store is cleared first so that the guest and logged-out flags written next are
            // not wiped.
            rtaDataStore.get().clearDataStore()
            rtaDataStore.get().setUserType(UserType.GUEST.name)
            rtaDataStore.get().setIsUaPassLogin(false)
            rtaDataStore.get().setIsUserLoggedin(false)

            if (navigateToAuthenticationScreen) {
                if (callSignInWithUaePassAfterOpeningAuthenticationScreen) {
                    // The flag is written only when navigating, and before navigate is called, so
                    // the login screen can act on it.
                    rtaDataStore.get().setIsCallSignInWithUaePassAfterOpeningAuthenticationScreen(true)
                }
                navController.navigate(MainDirection.login.destination)
            }
        }
    }
}
