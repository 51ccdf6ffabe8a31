/*
 * Declares an empty class with no fields, methods or supertype beyond Object.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class PossessionCertificateInfoItem {
}
