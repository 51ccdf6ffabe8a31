/*
 * Holds the state of a document-upload screen: error and loading flags, the current application
 * step and its title resource, the selected document, files queued for upload and the fetched
 * documents. New states come from build, which routes every value through a Builder.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

import com.cysaria.common.dao.CutosmerDocument
import com.cysaria.common.dao.ImageFile
import com.cysaria.parking.R
import com.cysaria.parking.utils.ApplyPodSteps

class DocumentsState(
    val isError: Boolean = false,
    var currentServiceStep: Int = ApplyPodSteps.SelectMainVehicle.step,
    var podServiceNextStepString: Int = R.string.apply_common_select_main_vh_step_title,
    var selectedImage: CutosmerDocument = CutosmerDocument(),
    var listFilesToUpload: ArrayList<ImageFile> = arrayListOf(),
    var confirmRequiredDocument: Boolean = false,
    var isLoading: Boolean = false,
    var listDocuments: List<CutosmerDocument> = emptyList(),
    var remoteErrorMessage: String = "",
) {
    /**
     * Seeds a Builder with this state's values, lets the block change any of them, then returns a
     * new DocumentsState; listFilesToUpload still points to the same ArrayList unless replaced, so
     * mutating it changes both states.
     */
    fun build(block: Builder.() -> Unit) = Builder(this).apply { block() }.build()

    class Builder(state: DocumentsState) {
        var isError: Boolean = state.isError
        var currentServiceStep: Int = state.currentServiceStep
        var podServiceNextStepString: Int = state.podServiceNextStepString
        var selectedImage: CutosmerDocument = state.selectedImage
        var listFilesToUpload: ArrayList<ImageFile> = state.listFilesToUpload
        var confirmRequiredDocument: Boolean = state.confirmRequiredDocument
        var isLoading: Boolean = state.isLoading
        var listDocuments: List<CutosmerDocument> = state.listDocuments
        var remoteErrorMessage: String = state.remoteErrorMessage


        fun build(): DocumentsState {
            // Arguments are positional, so their order must match the constructor's; a new field
            // needs both a Builder property and an argument here.
            return DocumentsState(
                isError, this.currentServiceStep, this.podServiceNextStepString,
                this.selectedImage, this.listFilesToUpload, this.confirmRequiredDocument,
                this.isLoading, listDocuments, remoteErrorMessage
            )
        }
    }
}
