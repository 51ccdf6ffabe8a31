/*
 * Supplies the multipart part name and media type used for uploads, with Default giving fixed
 * values.
 */
package com.cysaria.common.repository

interface UploadConstants {
   val partName: String
   val mediaType: String

    object Default : UploadConstants {
        override val partName: String = "files"
        override val mediaType: String = "multipart/form-data"
    }
}
