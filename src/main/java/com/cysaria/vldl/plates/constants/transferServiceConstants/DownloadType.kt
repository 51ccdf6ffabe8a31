package com.cysaria.vldl.plates.constants.transferServiceConstants

/** Which file a receipt screen's download link fetches. */
enum class DownloadType {
    Receipt,
    Certificate,
    Document
}
