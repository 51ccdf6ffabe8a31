/*
 * Declares one empty private object with no members or uses.
 */
package com.cysaria.services.fines.blackpoint.received.accept

private object ToBeRemoved
