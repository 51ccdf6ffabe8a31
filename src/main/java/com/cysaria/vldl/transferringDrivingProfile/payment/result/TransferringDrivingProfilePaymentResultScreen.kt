/*
 * Chooses which success screen to show after a driving-profile transfer payment, based on the
 * runtime type of the extra. Each branch forwards the same onDoneClicked callback, and every
 * branch except learning-file-to-Dubai also forwards navController. The function holds no state of
 * its own.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.result

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDrivingProfilePaymentResultScreenExtra
import com.cysaria.vldl.transferringDrivingProfile.payment.result.scenario.TransferringDriverLicenseToDubaiSuccessResultScreen
import com.cysaria.vldl.transferringDrivingProfile.payment.result.scenario.TransferringDriverLicenseToOtherEmirateSuccessResultScreen
import com.cysaria.vldl.transferringDrivingProfile.payment.result.scenario.TransferringLearningFileToDubaiSuccessResultScreen
import com.cysaria.vldl.transferringDrivingProfile.payment.result.scenario.TransferringLearningFileToOtherEmirateSuccessResultScreen

/**
 * This function only routes; navigation and completion are handled by the screen it picks.
 */
@Composable
fun TransferringDrivingProfilePaymentResultScreen(
    navController: NavController,
    extra: TransferringDrivingProfilePaymentResultScreenExtra,
    onDoneClicked: () -> Unit,
) {
    // Each is-check smart-casts extra, so the chosen screen receives its own subtype rather than
    // the base type. An extra that matches none of the four cases reaches the empty else branch
    // and composes nothing.
    when (extra) {
        is TransferringDrivingProfilePaymentResultScreenExtra.TransferringDriverLicenseToOtherEmirateExtra ->
            TransferringDriverLicenseToOtherEmirateSuccessResultScreen(
                navController,
                extra,
                onDoneClicked,
            )

        is TransferringDrivingProfilePaymentResultScreenExtra.TransferringDriverLicenseToDubaiExtra ->
            TransferringDriverLicenseToDubaiSuccessResultScreen(
                navController,
                extra,
                onDoneClicked,
            )

        is TransferringDrivingProfilePaymentResultScreenExtra.TransferringLearningFileToOtherEmirateExtra ->
            TransferringLearningFileToOtherEmirateSuccessResultScreen(
                navController,
                extra,
                onDoneClicked,
            )

        is TransferringDrivingProfilePaymentResultScreenExtra.TransferringLearningFileToDubaiExtra ->
            TransferringLearningFileToDubaiSuccessResultScreen(
                extra,
                onDoneClicked
            )

        else -> {

        }
    }
}
