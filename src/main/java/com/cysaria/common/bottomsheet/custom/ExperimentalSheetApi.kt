/*
 * Internal marker annotation whose runtime retention leaves it visible to reflection.
 */
package com.cysaria.common.bottomsheet.custom

@Retention(AnnotationRetention.RUNTIME)
internal annotation class ExperimentalSheetApi
