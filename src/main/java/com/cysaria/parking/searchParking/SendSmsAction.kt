package com.cysaria.parking.searchParking

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cysaria.common.components.VehicleCategories

/**
 * Handles request to send the parking SMS
 *
 * @property openDialog               Used to trigger showing not permitted dialog if the selected vehicle is classic or consulate
 * @property viewState                Used to get user vehicle list
 * @property context                  Used for showing toast messages
 * @property viewModel                Used to make SMS text
 * @property sendSMSLauncher          Used to launch send SMS intent
 */
class SendSmsAction(
    private val openDialog: MutableState<Boolean>,
    private val sendSMSLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val viewState: State<SearchParkingState>,
    private val viewModel: ParkingMainViewModel
) : () -> Unit {
    override fun invoke() {
        // With no selected vehicle this is null, the category checks fail, and the SMS is still
        // sent.
        val currentActiveVehicle = viewState.value.userVehiclesList.firstOrNull { it.isSelected }
        // Classic and Consulate plates get the not-permitted dialog instead of an SMS.
        if ((currentActiveVehicle?.plateCategoryId == VehicleCategories.Classic.id)
            || (currentActiveVehicle?.plateCategoryId == VehicleCategories.Consulate.id)
        ) {
            openDialog.value = true
        } else {
            // The smsto scheme with ACTION_SENDTO restricts the chooser to messaging apps, with
            // the recipient prefilled.
            val smsUri = Uri.parse(SMS_URI)
            val intent = Intent(Intent.ACTION_SENDTO, smsUri)
            with(intent) {
                // The body text is built from the view model at tap time, so it reflects current
                // state.
                putExtra(SMS_TEXT, viewModel.makeSMSText())
            }
            // If no app can handle the intent, launching throws; it is caught here and a toast is
            // shown instead of crashing.
            try {
                sendSMSLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                context.toast("No default sms app found")
            }
        }
    }

    /**
     * The recipient number and the sms_body extra key the messaging app reads.
     */
    companion object {
        const val SMS_URI = "smsto:7275"
        const val SMS_TEXT = "sms_body"
    }
}
