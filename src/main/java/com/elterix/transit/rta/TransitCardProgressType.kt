package com.elterix.transit.rta

/**
 * The kind of a card application in progress as the backend reports it. The backend sends it by name.
 * The tree names none of its values, so none stand here: a name the backend sends reads as null.
 */
enum class TransitCardProgressType
