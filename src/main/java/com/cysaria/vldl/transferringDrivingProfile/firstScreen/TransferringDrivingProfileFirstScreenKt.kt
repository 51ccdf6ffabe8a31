/*
 * Chooses which first-screen composable to show for a driving-profile transfer, based on the
 * runtime subtype of the active journey carried in the navigation extra. Every branch gets the
 * same navController, back callback and guest licensing auth. The two driver-license branches also
 * receive the current emirate. The learning-file-to-other-emirate branch also takes the reference
 * number and progress list from the journey itself. Any value that matches none of the four
 * subtypes falls to the empty else branch and renders nothing.
 */
@file:JvmName("TransferringDrivingProfileFirstScreenKt")

package com.cysaria.vldl.transferringDrivingProfile.firstScreen

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringDrivingProfileActiveJourneyResponse
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDrivingProfileFirstScreenExtra
import com.cysaria.vldl.transferringDrivingProfile.firstScreen.scenario.TransferringDriverLicenseToDubaiFirstScreen
import com.cysaria.vldl.transferringDrivingProfile.firstScreen.scenario.TransferringDriverLicenseToOtherEmirateFirstScreen
import com.cysaria.vldl.transferringDrivingProfile.firstScreen.scenario.TransferringLearningFileToDubaiFirstScreen
import com.cysaria.vldl.transferringDrivingProfile.firstScreen.scenario.TransferringLearningFileToOtherEmirateFirstScreen

@Composable
fun TransferringDrivingProfileFirstScreen(
    navController: NavController,
    onClickBackButton: () -> Unit,
    extra: TransferringDrivingProfileFirstScreenExtra,
) {
    val guestLicensingAuth = extra.guestLicensingAuth
    // Held in a local val so that the is-checks below smart-cast it, which lets the last branch
    // read referenceNo and learningFileProgressList directly.
    val activeJourney = extra.activeJourney
    when(activeJourney) {
        is TransferringDrivingProfileActiveJourneyResponse.TransferringDriverLicenseToEmiratesActiveJourneyResponse -> {
            TransferringDriverLicenseToOtherEmirateFirstScreen(
                navController = navController,
                onClickBackButton = onClickBackButton,
                guestLicensingAuth = guestLicensingAuth,
                currentEmirate = extra.currentEmirate
            )
        }
        is TransferringDrivingProfileActiveJourneyResponse.TransferringDriverLicenseToDubaiActiveJourneyResponse -> {
            TransferringDriverLicenseToDubaiFirstScreen(
                navController = navController,
                onClickBackButton = onClickBackButton,
                guestLicensingAuth = guestLicensingAuth,
                currentEmirate = extra.currentEmirate
            )
        }
        is TransferringDrivingProfileActiveJourneyResponse.TransferringLearningFileToDubaiActiveJourneyResponse -> {
            // This branch gets no current emirate. The auth is passed under the parameter name
            // auth.
            TransferringLearningFileToDubaiFirstScreen(
                navController = navController,
                onClickBackButton = onClickBackButton,
                auth = guestLicensingAuth
            )
        }
        is TransferringDrivingProfileActiveJourneyResponse.TransferringLearningFileToEmiratesActiveJourneyResponse -> {
            TransferringLearningFileToOtherEmirateFirstScreen(
                navController = navController,
                onClickBackButton = onClickBackButton,
                auth = guestLicensingAuth,
                referenceNo = activeJourney.referenceNo ?: "",
                learningFileProgressList = activeJourney.learningFileProgressList ?: emptyList()
            )
        }
        else -> {}
    }
}
