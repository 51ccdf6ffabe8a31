/*
 * Lookup response that is itself a mutable list of case type items.
 */
package com.cysaria.alharees.data

class CaseTypeLookupResponse : ArrayList<CaseTypeLookupResponseItem>()
