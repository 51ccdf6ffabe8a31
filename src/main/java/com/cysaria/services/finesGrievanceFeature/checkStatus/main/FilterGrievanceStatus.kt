package com.cysaria.services.finesGrievanceFeature.checkStatus.main

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_FD7022
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.utils.color_4FAE5E

/**
 * Enum representing the various statuses available for filtering in
 * the Check Status Grievance screen’s filter bottom sheet.
 *
 * Each status is linked to a localized label (`titleResourceId`) and a
 * color used for UI representation, ensuring both design consistency
 * and multi-language support.
 *
 * This enum is used by the **Filter Bottom Sheet** to allow users to
 * filter grievances by their current status (e.g., In Progress, Approved,
 * Rejected, etc.).
 */
enum class FilterGrievanceStatus(
    val titleResourceId: Int,
    val color: Color
) {

    /**
     * Grievance or request is still in progress or under processing.
     */
    IN_PROGRESS(
        titleResourceId = R.string.label_in_progress,
        color = color_E71425
    ),

    /** Grievance has been rejected or denied. */
    REJECTED(
        titleResourceId = com.cysaria.services.R.string.sv_rejected,
        color = color_E71425
    ),

    /** Refund process is completed and case is closed. */
    REFUNDED_CLOSED(
        titleResourceId = R.string.grievance_status_closed_title,
        color = color_4FAE5E
    ),

    /** Request or grievance has been successfully approved. */
    APPROVED(
        titleResourceId = R.string.transfer_plate_Approved,
        color = color_4FAE5E
    ),

    /** Grievance or application is currently pending review. */
    PENDING(
        titleResourceId = R.string.label_pending,
        color = color_E71425
    ),

    /** Refund process initiated. */
    REFUND_INITIATED(
        titleResourceId = R.string.grievance_status_initiated_title,
        color = color_black
    ),

    /** Grievance is waiting for MES approval. */
    PENDING_MES_APPROVAL(
        titleResourceId = R.string.grievance_status_pending_mes_title,
        color = color_black
    ),

    /** Transfer or grievance is ready for next step. */
    READY(
        titleResourceId = R.string.grievance_status_ready_title,
        color = color_black
    ),

    /** Grievance was partially approved. */
    PARTIALLY_REJECTED(
        titleResourceId = R.string.partially_approved_filter_label,
        color = color_FD7022
    );

    /**
     * Backend values are matched by enum name, so the entry names act as the contract with the
     * server and must keep that spelling.
     */
    companion object {
        /**
         * Converts backend status string (e.g., "refund_initiated")
         * to the corresponding FilterGrievanceStatus enum.
         * Returns null if no match is found.
         */
        fun fromBackendStatus(status: String?): FilterGrievanceStatus? {
            // Camel case is split before upper-casing, so "refundInitiated" becomes
            // "refund_Initiated" and then "REFUND_INITIATED"; dashes become underscores, so
            // "pending-mes-approval" maps to PENDING_MES_APPROVAL. Matching against the name is
            // exact and the input is not trimmed, so a stray space yields null.
            return status?.replace("([a-z])([A-Z])".toRegex(), "$1_$2")
                ?.replace("-", "_")
                ?.uppercase()
                ?.let { normalized ->
                    entries.firstOrNull { it.name == normalized }
                }
        }

        /**
         * Returns the localized title string for a given backend status.
         * If no matching enum is found, returns the raw status string.
         */
        fun getLocalizedTitle(context: Context, status: String): String {
            // Falls back to the raw backend text, so an unknown or newly added status still shows
            // something instead of an empty label. Any rename of an enum entry changes which
            // backend strings match.
            return fromBackendStatus(status)?.let { context.getString(it.titleResourceId) } ?: status
        }
    }
}
