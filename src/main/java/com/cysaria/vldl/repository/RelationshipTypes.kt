/*
 * Suspending PlatesRepository extension with no parameters that returns whatever
 * service.getRelationshipTypes yields.
 */
package com.cysaria.vldl.repository

suspend fun PlatesRepository.fetchRelationshipTypes() = service.getRelationshipTypes()
