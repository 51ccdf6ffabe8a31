/*
 * Copies each login-state value it receives into the owner's isUserLoggedIn flag.
 */
package com.cysaria.vldl.onboarding.common

import kotlinx.coroutines.flow.FlowCollector

internal class UserLoggedInCollector(
   private val owner: OnBoardingCommonHelperImpl
) : FlowCollector<Boolean> {
   override suspend fun emit(value: Boolean) {
      owner.isUserLoggedIn = value
   }
}
