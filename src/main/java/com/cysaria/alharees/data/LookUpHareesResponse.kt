/*
 * A plain ArrayList of LookUpHareesResponseItem, adding no members of its own.
 */
package com.cysaria.alharees.data

import java.util.ArrayList

class LookUpHareesResponse : ArrayList<LookUpHareesResponseItem>()
