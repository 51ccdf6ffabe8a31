/*
 * Turns UploadDocumentViewModel.onAttachedDocuments into a two-argument function value that
 * forwards a String key and an attachment list to the view model it holds.
 */
package com.cysaria.vldl.onboarding.rejecteddocument

import com.cysaria.common.components.document.AttachmentInfo
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2, the method name and the signature string all describe onAttachedDocuments and must
 * change with it.
 */
class OnAttachedDocumentsReference(self: UploadDocumentViewModel?) :
    FunctionReferenceImpl(2, self, UploadDocumentViewModel::class.java,
        "onAttachedDocuments",
        "onAttachedDocuments(Ljava/lang/String;Ljava/util/List;)V",
        0),
    Function2<String, List<AttachmentInfo>, Unit> {
    /**
     * The receiver is cast on each call, so a null view model given to the constructor fails here
     * rather than at construction.
     */
    override fun invoke(p1: String, p2: List<AttachmentInfo>) {
        (this.receiver as UploadDocumentViewModel).onAttachedDocuments(p1, p2)
    }
}
