/*
 * Lookup contract whose only method returns an NOLItem for the number string it is given.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;

public interface NOLDelegate {

    NOLItem getNOLItem(String nolNumber);

}
