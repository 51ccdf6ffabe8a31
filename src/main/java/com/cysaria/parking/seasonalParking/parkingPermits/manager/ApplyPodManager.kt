/*
 * Keeps one process-wide ApplyPodManager whose three mutable lists hold upload data that callers
 * read and replace directly. Calling reset empties all three.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.manager

import com.cysaria.common.dao.Document
import com.cysaria.common.dao.ImageFile
import com.cysaria.common.dao.UploadDocumentResponse

class ApplyPodManager private constructor() {

    companion object {
        /**
         * JvmName renames this getter so it does not clash on the JVM with the explicit
         * getInstance function.
         */
        @get:JvmName("instanceValue")
        val instance: ApplyPodManager by lazy {
            Holder.INSTANCE
        }

        fun getInstance(): ApplyPodManager = instance
    }

    private object Holder {
        val INSTANCE = ApplyPodManager()
    }

    var listFileToUpload = arrayListOf<ImageFile>()
    var listDocumentUploaded: List<UploadDocumentResponse> = arrayListOf()
    var listDocument = arrayListOf<Document>()

    /**
     * Assigns new lists rather than clearing the old ones, so references taken earlier keep their
     * old contents.
     */
    fun reset() {
        listFileToUpload = arrayListOf()
        listDocumentUploaded = arrayListOf()
        listDocument = arrayListOf()
    }
}
