package com.elterix.transit.rta

/**
 * What an uploaded image is for (TransitUploadImageRequest's category). The backend sends it by name.
 * The tree names none of its values, so none stand here: a name the backend sends reads as null.
 */
enum class TransitUploadImageCategory
