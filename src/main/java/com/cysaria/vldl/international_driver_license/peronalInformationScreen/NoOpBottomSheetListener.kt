package com.cysaria.vldl.international_driver_license.peronalInformationScreen

/** provides no-op actions for bottom sheet consumption. */
val NoOpBottomSheetListener = { _: InternationalDrivingBottomSheetScreen -> }
