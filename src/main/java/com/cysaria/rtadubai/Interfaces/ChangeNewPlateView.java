/*
 * Callback contract with five methods whose implementer receives lookup lists, search results, a
 * generic item, delivery option lists or payment values. The interface holds no fields, so every
 * value a step needs must travel as an argument of the call.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.EmirateItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCategoryItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateCodeItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateForSale;

import java.util.ArrayList;

public interface ChangeNewPlateView {

    /**
     * The final modifiers here bind no implementer, because final is not part of a method
     * signature.
     */
    void ChangeViewWithLookups(int ID, ArrayList<EmirateItem> emirateItems, ArrayList<PlateCodeItem> codeItems, ArrayList<PlateCategoryItem> cateoryItems, final String plateTypeId);

    void ChangeViewToResultScreen(int ID, ArrayList<PlateForSale> plateForSales, final String ROW_ID);

    void ChangeViewTo(int ID, boolean isListItemClicked, Object item);

    /**
     * Unlike the other methods it takes no int ID, and the two lists must be concrete ArrayLists.
     */
    void ChangeViewToDeleveryScreen(ArrayList<CorierItem> list_courier, ArrayList<Collection_center> list_collection, final String Amount, final String Asset_Id, String AuctionId);

    /**
     * After the int ID come five Strings in a fixed order, so swapping two of them still compiles
     * and only the argument order keeps them apart.
     */
    void ChangeViewToPayScreen(int ID, String Amount, String Asset_Id, String invoiveNo, String AuctionID, String Rowno);

}
