/*
 * Wraps a view model as a zero-argument callback that calls its resetIsShowErrorBottomSheet.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ResetIsShowErrorBottomSheetReference(
  viewModel: Any,
) : FunctionReferenceImpl(0, viewModel, SelectDrivingInstituteViewModel::class.java, "resetIsShowErrorBottomSheet", "resetIsShowErrorBottomSheet()V", 0),
    Function0<Any?> {
  /**
   * The receiver is cast on each call, so a receiver of any other type throws ClassCastException.
   */
  override operator fun invoke(): Any? = (receiver as SelectDrivingInstituteViewModel).resetIsShowErrorBottomSheet()
}
