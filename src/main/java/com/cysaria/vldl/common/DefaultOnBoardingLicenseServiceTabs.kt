package com.cysaria.vldl.common

/**
 * The identity-verification tabs that onboarding offers when its caller names none: Emirates ID for
 * residents, passport for visitors. Two tabs, so the onboarding screen lays them out fixed.
 */
val defaultOnBoardingLicenseServiceTabsList: List<LicenseServiceTabMethodType> = listOf(
    LicenseServiceTabMethodType.EMIRATES_ID,
    LicenseServiceTabMethodType.PASSPORT,
)
