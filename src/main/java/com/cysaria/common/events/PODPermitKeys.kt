/*
 * Plain enum of three permit selection and document-removal keys.
 */
package com.cysaria.common.events

enum class PODPermitKeys {
    PermitTypeSelected,
    PermitDurationSelected,
    RemoveDocument
}
