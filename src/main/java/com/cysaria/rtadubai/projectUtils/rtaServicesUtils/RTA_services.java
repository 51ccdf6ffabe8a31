/*
 * Loads the service list JSON asset into RTA_service_item objects and publishes them through the
 * static UserActivity.All_service_items field, which later calls check to skip reloading.
 */
package com.cysaria.rtadubai.projectUtils.rtaServicesUtils;

import com.cysaria.rtadubai.otherProjectScreens.user_activities.UserActivity;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RTA_services {

    // Parses the bundled service list once and keeps it in UserActivity.All_service_items
    public static void GetAllServices(){
        // An empty list counts as not yet parsed, so it triggers a reload.
        if(UserActivity.All_service_items !=null && UserActivity.All_service_items.size()>0){
            System.out.println("transcation , it's already parsed");
        }else{
            try{
                JSONArray All_serviceArray = new JSONArray(CashUtils.loadJSONfileAsset("allservice.json"));

                if(All_serviceArray!=null && All_serviceArray.length()>0)
                {
                    ArrayList<RTA_service_item> allitems = new ArrayList<>();
                    // Every element needs an int serviceID and both name strings; a missing key
                    // throws and ends the loop.
                    for (int i=0 ; i<All_serviceArray.length();i++){
                        RTA_service_item tempitem = new RTA_service_item();
                        JSONObject tempJsonObject = All_serviceArray.getJSONObject(i);
                        tempitem.setServiceID(tempJsonObject.getInt("serviceID"));
                        tempitem.setServiceName_EN(tempJsonObject.getString("serviceName_EN"));
                        tempitem.setServiceName_AR(tempJsonObject.getString("serviceName_AR"));
                        allitems.add(tempitem);
                    }
                    // Assigned only after all elements parse, so a midway failure never leaves a
                    // partial list.
                    UserActivity.All_service_items = allitems;
                }else{
                    System.out.println("transaction , it's null here , problem with parsing ...");
                }

            } catch (Exception ex) {
                // Failures are only printed; the field keeps its previous value.
                ex.printStackTrace();
            }

        }
    }
}
