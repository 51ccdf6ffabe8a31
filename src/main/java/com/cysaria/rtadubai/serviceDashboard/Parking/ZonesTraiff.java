/*
 * Looks up the AED parking charge for zone codes A to H and a duration code. It also holds a plain
 * bean with a zone category, tariff text and start and end timings. GetZoneTraiff matches both
 * strings case-insensitively and adds 0.3 to any matched amount when paying by SMS. Any zone or
 * duration code not listed gives 0. The bean fields are not read by the tariff lookup.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking;

public class ZonesTraiff {


    public static final String ZONE_A = "A";
    public static final String ZONE_B = "B";
    public static final String ZONE_C = "C";
    public static final String ZONE_D = "D";

    public static final String ZONE_E = "E";
    public static final String ZONE_F = "F";
    public static final String ZONE_G = "G";
    public static final String ZONE_H = "H";






    /**
     * Both arguments must be non-null, since equalsIgnoreCase is called on them. Duration codes
     * are compared as exact strings, so "01" or " 1" match nothing and return 0.
     */
    public static double GetZoneTraiff(String ZoneCategorie,String ParkingHours,boolean Sms){
        // Stays 0 for every unmatched zone and duration pair.
        double AED=0;

        // Zones A and E use identical tables. Example: zone A, code "2" with SMS gives 8.3.
        if(ZoneCategorie.equalsIgnoreCase(ZONE_A)) {
            if(ParkingHours.equalsIgnoreCase("30")){
            AED=Sms?2.3:2.0;
            }else if(ParkingHours.equalsIgnoreCase("1")){
            AED=Sms?4.3:4;
            }else if(ParkingHours.equalsIgnoreCase("2")){
            AED=Sms?8.3:8;
            }
            else if(ParkingHours.equalsIgnoreCase("3")){
                AED=Sms?12.3:12;
            }
            else if(ParkingHours.equalsIgnoreCase("4")){
                AED=Sms?16.3:16;
            }



        }
        else if(ZoneCategorie.equalsIgnoreCase(ZONE_B)){

            // Zone B is linear at 3 per hour up to "5" and also accepts the code "14", which gives
            // 20, or 20.3 by SMS.
            if(ParkingHours.equalsIgnoreCase("1")){
                AED=Sms?3.3:3;
            }
            else if(ParkingHours.equalsIgnoreCase("2")){
                AED=Sms?6.3:6;
            }
            else if(ParkingHours.equalsIgnoreCase("3")){
                AED=Sms?9.3:9;
            }
            else if(ParkingHours.equalsIgnoreCase("4")){
                AED=Sms?12.3:12;
            }
            else if(ParkingHours.equalsIgnoreCase("5")){
                AED=Sms?15.3:15;
            }
            else if(ParkingHours.equalsIgnoreCase("14")){
                AED=Sms?20.3:20;
            }

        }
        else if(ZoneCategorie.equalsIgnoreCase(ZONE_C)){
            // Zones C and F share this table, which rises by 3 after the first step: 2, 5, 8, 11.
            if(ParkingHours.equalsIgnoreCase("1")){
                AED=Sms?2.3:2;
            }
            else if(ParkingHours.equalsIgnoreCase("2")){
                AED=Sms?5.3:5;
            }
            else if(ParkingHours.equalsIgnoreCase("3")){
                AED=Sms?8.3:8;
            }
            else if(ParkingHours.equalsIgnoreCase("4")){
                AED=Sms?11.3:11;
            }



        }
        else if(ZoneCategorie.equalsIgnoreCase(ZONE_D)){


            // Zone D does not rise evenly (2, 4, 5, 7) and also accepts "14" at 10.
            if(ParkingHours.equalsIgnoreCase("1")){
                AED=Sms?2.3:2;
            }
            else if(ParkingHours.equalsIgnoreCase("2")){
                AED=Sms?4.3:4;
            }
            else if(ParkingHours.equalsIgnoreCase("3")){
                AED=Sms?5.3:5;
            }
            else if(ParkingHours.equalsIgnoreCase("4")){
                AED=Sms?7.3:7;
            }
            else if(ParkingHours.equalsIgnoreCase("14")){
                AED=Sms?10.3:10;
            }



        }
        else if(ZoneCategorie.equalsIgnoreCase(ZONE_E)){

            if(ParkingHours.equalsIgnoreCase("30")){
                AED=Sms?2.3:2.0;
            }else if(ParkingHours.equalsIgnoreCase("1")){
                AED=Sms?4.3:4;
            }else if(ParkingHours.equalsIgnoreCase("2")){
                AED=Sms?8.3:8;
            }
            else if(ParkingHours.equalsIgnoreCase("3")){
                AED=Sms?12.3:12;
            }
            else if(ParkingHours.equalsIgnoreCase("4")){
                AED=Sms?16.3:16;
            }

        }
        else if(ZoneCategorie.equalsIgnoreCase(ZONE_F)){
            if(ParkingHours.equalsIgnoreCase("1")){
                AED=Sms?2.3:2;
            }
            else if(ParkingHours.equalsIgnoreCase("2")){
                AED=Sms?5.3:5;
            }
            else if(ParkingHours.equalsIgnoreCase("3")){
                AED=Sms?8.3:8;
            }
            else if(ParkingHours.equalsIgnoreCase("4")){
                AED=Sms?11.3:11;
            }



        }
        else if(ZoneCategorie.equalsIgnoreCase(ZONE_G)){

            // Zone G matches zone A without the "30" code.
            if(ParkingHours.equalsIgnoreCase("1")){
                AED=Sms?4.3:4;
            }else if(ParkingHours.equalsIgnoreCase("2")){
                AED=Sms?8.3:8;
            }
            else if(ParkingHours.equalsIgnoreCase("3")){
                AED=Sms?12.3:12;
            }
            else if(ParkingHours.equalsIgnoreCase("4")){
                AED=Sms?16.3:16;
            }
        }
        else if(ZoneCategorie.equalsIgnoreCase(ZONE_H)){
            // Zone H has a fixed "30" charge. Any other integer code is charged at 4 per hour with
            // no upper limit, so "6" by SMS gives 0.3+24 = 24.3.
            if(ParkingHours.equalsIgnoreCase("30")){
                AED=Sms?2.3:2.0;
            }

            else{
                try {
                    Integer Hours=Integer.parseInt(ParkingHours);
                    AED=Sms?(0.3+(Hours*4)):(Hours*4);
                }catch(Exception aq){
                    aq.printStackTrace();
                    AED=0;
                }
            }



        }

        return AED;
    }




    /**
     * Package-private bean state with accessors below. The tariff is kept as text, not as a
     * number.
     */
    String ZoneCategory;
    String ZoneTriff;
    Integer StartTiming;
    Integer EnDTiming;


    public String getZoneCategory() {
        return ZoneCategory;
    }

    public void setZoneCategory(String zoneCategory) {
        ZoneCategory = zoneCategory;
    }

    public String getZoneTriff() {
        return ZoneTriff;
    }

    public void setZoneTriff(String zoneTriff) {
        ZoneTriff = zoneTriff;
    }

    public Integer getStartTiming() {
        return StartTiming;
    }

    public void setStartTiming(Integer startTiming) {
        StartTiming = startTiming;
    }

    public Integer getEnDTiming() {
        return EnDTiming;
    }

    public void setEnDTiming(Integer enDTiming) {
        EnDTiming = enDTiming;
    }
}
