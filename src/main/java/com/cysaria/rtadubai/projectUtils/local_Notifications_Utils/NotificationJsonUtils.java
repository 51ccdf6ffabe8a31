/*
 * Converts several app items into small JSON envelopes and back, so they can be stored with local
 * notifications. Each Prepare method builds an outer object. Its "type" string names the kind of
 * item, and its "inner" object holds the item's fields. GetNotificationFormData splits a stored
 * envelope into that type and inner part, and the matching Get method rebuilds the item from the
 * inner part. Every method catches any exception, prints it and returns null, so callers must
 * check the result for null.
 */
package com.cysaria.rtadubai.projectUtils.local_Notifications_Utils;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_formData;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Holds only static methods and keeps no state, so the methods can be called in any order.
 */
public class NotificationJsonUtils {







    /**
     * All salik item methods
     */
    @Nullable
    public static JSONObject PrepareSalikJson(SalikItem salikCard){
        // Starts as null so that any failure leaves null to return. The catch sets it to null
        // again because the object may already have been created when the exception is thrown.
        JSONObject notificationObject=null;
        try{
            notificationObject=new JSONObject();
            JSONObject notificationInnerObj=new JSONObject();
            // This "type" string is what GetNotificationFormData reports as the notification type.
            // Changing it changes how stored notifications of this kind are labelled.
            notificationObject.put("type", "salik");
            // org.json's put removes the key when the value is null. A null number or pin is
            // therefore stored as a missing key, and GetSalikitem later fails on it and returns
            // null.
            notificationInnerObj.put("SalikNumber", salikCard.getSalik_number());
            notificationInnerObj.put("SalikPin", salikCard.getSalik_pin());
            notificationObject.put("inner",notificationInnerObj);
            System.out.println("L_Notification , Salik item : "+salikCard.getSalik_number());
        }catch (Exception e){
            e.printStackTrace();
            notificationObject=null;
        }
        return  notificationObject;
    }
    @Nullable
    public static SalikItem GetSalikitem(JSONObject salik_inner){
        SalikItem salikCard=null;
        try{
            salikCard=new SalikItem();
            salikCard.setSalik_pin(salik_inner.getString("SalikPin"));
            salikCard.setSalik_number(salik_inner.getString("SalikNumber"));

        }catch (Exception e){
            e.printStackTrace();
            salikCard=null;
        }
        return  salikCard;
    }



    /**
     * All nol item methods
     */
    @Nullable
    public static JSONObject PrepareNolObject(NOLItem card){
        JSONObject notificationObject=null;
        try{
            notificationObject=new JSONObject();
            JSONObject notificationInnerObj=new JSONObject();
            Gson gson = new Gson();

            notificationObject.put("type", "nol");
            // Gson turns the whole card into one JSON string stored under "tag", so every field
            // Gson sees is kept without being listed here. The value is a string, not a nested
            // object, which is why GetNOLitem parses it a second time.
            notificationInnerObj.put("tag", gson.toJson(card));
            notificationObject.put("inner",notificationInnerObj);
            System.out.println("L_Notification , nol item : "+notificationObject.toString());
        }catch (Exception e){
            e.printStackTrace();
            notificationObject=null;
        }
        return  notificationObject;
    }
    @Nullable
    public static NOLItem GetNOLitem(String salik_inner){
        NOLItem card=null;
        try{

            String cardJSON_STRING=(new JSONObject(salik_inner)).getString("tag");
            System.out.println("Notifications , Get nol 1");
            Gson gson = new Gson();
            card=gson.fromJson(cardJSON_STRING,NOLItem.class);
            // This line calls a method on the result of fromJson, so a null card makes it throw
            // and the method return null.
            System.out.println("Notifications , Get nol : "+card.getCard_id());

        }catch (Exception e){
            System.out.println("Notifications , Get nol 2 exxception");
            e.printStackTrace();
            card=null;
        }
        return  card;
    }


    @Nullable
    public static Notification_formData GetNotificationFormData(String json){
        Notification_formData Notification_formData=null;
        try{

            JSONObject notification_inner_object=new JSONObject(json);
            Notification_formData=new Notification_formData();
            Notification_formData.setInnerObject(notification_inner_object.getJSONObject("inner"));
            Notification_formData.setNotificationType(notification_inner_object.getString("type"));
            Notification_formData.setInnerObjectString(notification_inner_object.getJSONObject("inner").toString());
        }catch (Exception e){
            e.printStackTrace();
            Notification_formData=null;
        }
        return  Notification_formData;
    }




    /**
     * All Guest fines methoids
     */
    @Nullable
    public static JSONObject PrepareUserFinesObject(Plate_fines plate_fines){
        JSONObject notificationObject=null;
        try{
            notificationObject=new JSONObject();
            JSONObject notificationInnerObj=new JSONObject();
            notificationObject.put("type", "fines_guest");
            // These keys must match the ones read in GetGuestFinesitem. The plate number is later
            // read back through Integer.valueOf, so its text must be a whole number.
            notificationInnerObj.put("platenumber", plate_fines.getPlateNo());
            notificationInnerObj.put("imeCode", plate_fines.getIme_code());
            notificationInnerObj.put("platetype", plate_fines.getPLate_type());
            notificationInnerObj.put("platecodeid", plate_fines.getPlateCodeId());
            notificationInnerObj.put("plateColorDesc", plate_fines.getPlateColorDescE());
            notificationObject.put("inner",notificationInnerObj);
            System.out.println("L_Notification , Guest fines item : "+notificationObject.toString());
        }catch (Exception e){
            e.printStackTrace();
            notificationObject=null;
        }
        return  notificationObject;
    }
    @Nullable
    public static Plate_fines GetGuestFinesitem(JSONObject GuestFines){
        Plate_fines plate_fines=null;
        try{
            plate_fines=new Plate_fines();
            plate_fines.setIme_code(GuestFines.getString("imeCode"));
            // For numeric values getString returns the number's text, and Integer.valueOf turns it
            // back into a number. Text such as "12A" throws NumberFormatException, and the method
            // returns null.
            plate_fines.setPlateNo(Integer.valueOf(GuestFines.getString("platenumber")));
            plate_fines.setPlateCodeId(GuestFines.getString("platecodeid"));
            plate_fines.setPlateColorDescE(GuestFines.getString("plateColorDesc"));
            plate_fines.setPLate_type(GuestFines.getString("platetype"));
        }catch (Exception e){
            e.printStackTrace();
            plate_fines=null;
        }
        return  plate_fines;
    }



    /**
     * All loggedin fines methoids
     */
    @Nullable
    public static JSONObject PrepareLoggedinFines(Integer PlateNo){
        JSONObject notificationObject=null;
        try{
            notificationObject=new JSONObject();
            JSONObject notificationInnerObj=new JSONObject();
            notificationObject.put("type", "loggedin_fines");
            // Joining with an empty string stores the number as text, so GetLoggedInFinesitem
            // reads it with getString. A null PlateNo is stored as the text "null", for example.
            notificationInnerObj.put("traffic", ""+PlateNo);
            notificationObject.put("inner",notificationInnerObj);
            System.out.println("L_Notification , User fines item : "+notificationObject.toString());
        }catch (Exception e){
            e.printStackTrace();
            notificationObject=null;
        }
        return  notificationObject;
    }
    @Nullable
    public static String GetLoggedInFinesitem(JSONObject UserFines){
        String plate_fines=null;
        try{
            plate_fines=UserFines.getString("traffic");
        }catch (Exception e){
            e.printStackTrace();
            plate_fines=null;
        }
        return  plate_fines;
    }





    /**
     * User vehicle
     */
    @Nullable
    public static JSONObject PrepareUserVehicle(UserVehicleItem userVehicleItem){
        JSONObject notificationObject=null;
        try{
            notificationObject=new JSONObject();
            JSONObject notificationInnerObj=new JSONObject();

            // The inner layout is identical to PrepareGuestVehicle's, so only the "type" value
            // tells a user vehicle from a guest vehicle.
            notificationObject.put("type", "uservehicle");
            notificationInnerObj.put("plateNo", userVehicleItem.getPlateNumber());
            notificationInnerObj.put("plateCode", userVehicleItem.getPlate_code());
            notificationInnerObj.put("plateType", userVehicleItem.getPlateType());
            notificationInnerObj.put("tfn", userVehicleItem.getTNF());
            notificationObject.put("inner",notificationInnerObj);
            System.out.println("L_Notification , user vehicle item : "+notificationObject.toString());
        }catch (Exception e){
            e.printStackTrace();
            notificationObject=null;
        }
        return  notificationObject;
    }
    @Nullable
    public static UserVehicleItem GetLoggdinVehicle(JSONObject vehicle){
        UserVehicleItem userVehicleItem=null;
        try{
            userVehicleItem=new UserVehicleItem();
            userVehicleItem.setPlateNumber(vehicle.getString("plateNo"));
            userVehicleItem.setPlate_code(vehicle.getString("plateCode"));
            userVehicleItem.setPlateType(vehicle.getString("plateType"));
            // Unlike GetGuestVehicle, "tfn" is required here, so an inner object without it yields
            // null.
            userVehicleItem.setTNF(vehicle.getString("tfn"));

        }catch (Exception e){
            e.printStackTrace();
            userVehicleItem=null;
        }
        return  userVehicleItem;
    }



    /**
     * Guest vehicle
     */
    @Nullable
    public static JSONObject PrepareGuestVehicle(UserVehicleItem userVehicleItem){
        JSONObject notificationObject=null;
        try{
            notificationObject=new JSONObject();
            JSONObject notificationInnerObj=new JSONObject();

            notificationObject.put("type", "guestvehicle");
            notificationInnerObj.put("plateNo", userVehicleItem.getPlateNumber());
            notificationInnerObj.put("plateCode", userVehicleItem.getPlate_code());
            notificationInnerObj.put("plateType", userVehicleItem.getPlateType());
            notificationInnerObj.put("tfn", userVehicleItem.getTNF());
            notificationObject.put("inner",notificationInnerObj);
            System.out.println("L_Notification , Guest vehicle item : "+notificationObject.toString());
        }catch (Exception e){
            e.printStackTrace();
            notificationObject=null;
        }
        return  notificationObject;
    }
    @Nullable
    public static UserVehicleItem GetGuestVehicle(JSONObject vehicle){
        UserVehicleItem userVehicleItem=null;
        try{
            userVehicleItem=new UserVehicleItem();
            userVehicleItem.setPlateNumber(vehicle.getString("plateNo"));
            userVehicleItem.setPlate_code(vehicle.getString("plateCode"));
            userVehicleItem.setPlateType(vehicle.getString("plateType"));
            // A missing "tfn" is allowed for guest vehicles and simply leaves that field unset on
            // the new item.
            if (vehicle.has("tfn")) userVehicleItem.setTNF(vehicle.getString("tfn"));

        }catch (Exception e){
            e.printStackTrace();
            userVehicleItem=null;
        }
        return  userVehicleItem;
    }



    /**
     * license
     */
    @Nullable
    public static JSONObject PrepareLicense(DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity){
        JSONObject notificationObject=null;
        try{
            notificationObject=new JSONObject();
            JSONObject notificationInnerObj=new JSONObject();

            notificationObject.put("type", "license");
            // Both dates are stored as epoch milliseconds through Calendar. A null issue date or
            // birth date makes setTime throw, so the whole envelope comes back null.
            Calendar cal= Calendar.getInstance();
            cal.setTime(driverDetialsByTrafficNoEntity.getIssueDate());
            Calendar calbirth= Calendar.getInstance();
            calbirth .setTime(driverDetialsByTrafficNoEntity.getBirthDate());

            // "birthyear" holds the full birth date in milliseconds, not only the year. GetLicense
            // reads it with getLong, so a stored 631152000000 is set back as the same instant.
            notificationInnerObj.put("birthyear", calbirth.getTimeInMillis());
            notificationInnerObj.put("issueDate", cal.getTimeInMillis());
            notificationInnerObj.put("license", driverDetialsByTrafficNoEntity.getLicenseNo());
            notificationInnerObj.put("traffic", driverDetialsByTrafficNoEntity.getTrafficNo());
            notificationObject.put("inner",notificationInnerObj);
            System.out.println("L_Notification , License item : "+notificationObject.toString());
        }catch (Exception e){
            e.printStackTrace();
            notificationObject=null;
        }
        return  notificationObject;
    }
    @Nullable
    public static DriverDetialsByTrafficNoEntity GetLicense(JSONObject license){
        DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity=null;
        try{
            driverDetialsByTrafficNoEntity=new DriverDetialsByTrafficNoEntity();
            Calendar calbirth= Calendar.getInstance();
            // The Calendar objects only carry each millisecond value into a Date. A missing or
            // non-numeric value makes getLong throw, and the method returns null.
            calbirth.setTimeInMillis(license.getLong("birthyear"));
            Calendar Cal= Calendar.getInstance();
            Cal.setTimeInMillis(license.getLong("issueDate"));

            driverDetialsByTrafficNoEntity.setBirthDate(calbirth.getTime());
            driverDetialsByTrafficNoEntity.setIssueDate(Cal.getTime());
            driverDetialsByTrafficNoEntity.setLicenseNo(license.getString("license"));
            driverDetialsByTrafficNoEntity.setTrafficNo(license.getString("traffic"));

        }catch (Exception e){
            e.printStackTrace();
            driverDetialsByTrafficNoEntity=null;
        }
        return  driverDetialsByTrafficNoEntity;
    }


    /**
     * All parking methods
     */
    @Nullable
    public static JSONObject PrepareParkingObject(parking_vehicle my_content){
        JSONObject notificationObject=null;
        try{
            notificationObject=new JSONObject();
            JSONObject notificationInnerObj=new JSONObject();
            Gson gson = new Gson();
            notificationObject.put("type", "parking");
            // As with the NOL card, Gson turns the whole parking object into one string stored
            // under "obj" inside the inner object.
            notificationInnerObj.put("obj", gson.toJson(my_content));
            notificationObject.put("inner",notificationInnerObj);
            System.out.println("L_Notification , License item : "+notificationObject.toString());
        }catch (Exception e){
            e.printStackTrace();
            notificationObject=null;
        }
        return  notificationObject;
    }
    @Nullable
    public static parking_vehicle GetParkng(String parking){
        parking_vehicle card=null;
        try{

            String cardJSON_STRING=(new JSONObject(parking)).getString("obj");
            Gson gson = new Gson();
            card=gson.fromJson(cardJSON_STRING,parking_vehicle.class);
            System.out.println("Notifications , Get nol : "+card.getZone_selected());

        }catch (Exception e){
            System.out.println("Notifications , Get nol 2 exxception");
            e.printStackTrace();
            card=null;
        }
        return  card;
    }
}
