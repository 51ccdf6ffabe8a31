/*
 * Callback contract with five changeViewTo overloads, each taking an int ID first and told apart
 * by argument count and parameter types.
 */
package com.cysaria.rtadubai.Interfaces;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;

import java.util.ArrayList;

public interface ChangeVehicleView {

   void changeViewTo(int ID,String message,String code);

   /**
    * A call such as changeViewTo(1, null, null) is ambiguous against the String, String overload
    * and will not compile without a cast.
    */
   void changeViewTo(int ID, Boolean isSelected,Object item);

   void changeViewTo(int ID, String trafficFileNo, String amound,UserVehicleItem userVehicleItem);

   void changeViewTo(int ID, ArrayList<CorierItem> list_courier,
                        ArrayList<Collection_center> list_collectionn,
                        String fees, String ASSETID, String FORMID);

   /**
    * Differs from the other six-argument overload only in its second parameter, a String instead
    * of an ArrayList, so passing null there needs a cast.
    */
   void changeViewTo(int ID, String Amount, String TrafficFileNo,
                      String offenceId,String assetid,String formId);

}
