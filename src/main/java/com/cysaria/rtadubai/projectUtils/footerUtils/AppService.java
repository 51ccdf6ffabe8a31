/*
 * Maps the activity currently on screen to the name of an RTA_ServiceDetail constant and prints
 * each decision to standard output. The checks run top to bottom with instanceof, so the first
 * matching class decides the result; a class that extends two listed types gets the name of
 * whichever is checked first. A null activity and any unlisted activity both produce
 * MainDashboard. The result is the constant's toString(), which is its declared name, so renaming
 * a constant changes the string callers receive. The method is static and package-private, so only
 * classes in this package can call it.
 */
package com.cysaria.rtadubai.projectUtils.footerUtils;

import android.app.Activity;

import com.cysaria.rtadubai.projectUtils.Utils.RTA_webview;
import com.cysaria.rtadubai.serviceDashboard.Driver.Renew_license;
import com.cysaria.rtadubai.serviceDashboard.Driver.ReplaceDriverLicense.Replace_License;
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Find_Parking;
import com.cysaria.rtadubai.serviceDashboard.Parking.RememberMyLocation;
import com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.Seasonal_Parking;
import com.cysaria.rtadubai.serviceDashboard.Parking.Top_up_parking_account;
import com.cysaria.rtadubai.serviceDashboard.Parking.click_add;
import com.cysaria.rtadubai.serviceDashboard.Taxi.bookTaxi.BookTaxi;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.GreenPoint.green_point_calc;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.GreenPoint.green_points_view;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.NewDubaiPlate.Platenumber;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration.Renew_registration;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.ReplaceVehicleRegisteration.Replace_registeration;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.View_fines_pay;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Buy_plate;
import com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.PersonlizeNolCard;
import com.cysaria.rtadubai.serviceDashboard.public_transport.TopUpNol;
import com.cysaria.rtadubai.serviceDashboard.public_transport.nol_history;
import com.cysaria.rtadubai.serviceDashboard.public_transport.view_nol_balance;
import com.cysaria.rtadubai.serviceDashboard.salik.Check_balance.view_salik_balance;
import com.cysaria.rtadubai.serviceDashboard.salik.Top_up_salik;

public class AppService {




   /**
    * Every branch assigns screenName, including the final else, so the empty initial value is
    * never returned. For example, an instance of view_salik_balance yields the string
    * "SalikCheckBalance".
    */
   static String GetCurrentSeriveDetails(Activity CurrentActivity)
    {
       String  screenName = "";
       // A null activity is treated as being on the main dashboard rather than raising an error.
       if(CurrentActivity==null)
       {
           System.out.println("AppService.GetCurrentSeriveDetails :  service is = MainDashboard ...");
           screenName=RTA_ServiceDetail.MainDashboard.toString();
       }

       else if(CurrentActivity instanceof view_salik_balance)
        {
            // Salik screens map to SalikCheckBalance and SalikTopUp, not to the similarly named
            // CheckSalikBalance and TopUpSalik constants.
            System.out.println("AppService.GetCurrentSeriveDetails :  service is = SalikCheckBalance");
            screenName=RTA_ServiceDetail.SalikCheckBalance.toString();
        }
        else if(CurrentActivity instanceof Top_up_salik)
       {
           System.out.println("AppService.GetCurrentSeriveDetails :  service is = SalikTopUp");
           screenName=RTA_ServiceDetail.SalikTopUp.toString();
       }
        else if(CurrentActivity instanceof click_add)
       {
           // A click_add screen is reported as PayForParking.
           System.out.println("AppService.GetCurrentSeriveDetails :  service is = PayForParking");
           screenName=RTA_ServiceDetail.PayForParking.toString();
       }
        else if(CurrentActivity instanceof RememberMyLocation)
       {
           System.out.println("AppService.GetCurrentSeriveDetails :  service is = RememberMyLocation");
           screenName=RTA_ServiceDetail.RememberMyLocation.toString();
       }
        else if(CurrentActivity instanceof Top_up_parking_account)
       {
           // Parking top-up uses ParkingAccountTopUp; the TopUpParkingAccount constant is not
           // produced here.
           System.out.println("AppService.GetCurrentSeriveDetails :  service is = ParkingAccountTopUp");
           screenName=RTA_ServiceDetail.ParkingAccountTopUp.toString();
       }
       else if(CurrentActivity instanceof Find_Parking)
       {
           System.out.println("AppService.GetCurrentSeriveDetails :  service is = FindParking");
           screenName=RTA_ServiceDetail.FindParking.toString();
       }

       else if(CurrentActivity instanceof Seasonal_Parking)
       {
           System.out.println("AppService.GetCurrentSeriveDetails :  service is = ApplyForSeasonalParkingPermit");
           screenName=RTA_ServiceDetail.ApplyForSeasonalParkingPermit.toString();
       }
       else if(CurrentActivity instanceof green_point_calc)
       {
           // Both green point screens, the calculator and the viewer, report the same
           // GreenPointViewer name, so a caller cannot tell them apart by this value.
           System.out.println("AppService.GetCurrentSeriveDetails :  service is = GreenPointViewer");
           screenName=RTA_ServiceDetail.GreenPointViewer.toString();
       }
        else if(CurrentActivity instanceof green_points_view)
       {
           System.out.println("AppService.GetCurrentSeriveDetails :  service is = GreenPointViewer");
           screenName=RTA_ServiceDetail.GreenPointViewer.toString();
       }
       else if(CurrentActivity instanceof RTA_webview)
            {
            // Any RTA_webview instance is reported as PracticeTheoryTest, whatever page it is
            // actually showing. Because this check comes before the licence checks, a web view
            // subclass never reaches them.
            System.out.println("AppService.GetCurrentSeriveDetails :  service is = PracticeTheoryTest");
            screenName=RTA_ServiceDetail.PracticeTheoryTest.toString();
        }
       else if(CurrentActivity instanceof Renew_license)
       {
           System.out.println("AppService.GetCurrentSeriveDetails :  service is = RenewDriversLicense");
           screenName=RTA_ServiceDetail.RenewDriversLicense.toString();
       }
       else if(CurrentActivity instanceof Replace_License)
       {
           System.out.println("AppService.GetCurrentSeriveDetails :  service is = ReplaceDriversLicense");
           screenName=RTA_ServiceDetail.ReplaceDriversLicense.toString();
       }

       else if(CurrentActivity instanceof view_nol_balance)
       {
           // Nol screens map to CheckNolBalance and NolBalanceTopUp rather than
           // CheckYourNolBalance and TopUpNolBalance.
           System.out.println("AppService.GetCurrentSeriveDetails :  service is = CheckNolBalance");
           screenName=RTA_ServiceDetail.CheckNolBalance.toString();
       }
       else if(CurrentActivity instanceof TopUpNol)
       {
           System.out.println("AppService.GetCurrentSeriveDetails :  service is = NolBalanceTopUp");
           screenName=RTA_ServiceDetail.NolBalanceTopUp.toString();
       }
       else if(CurrentActivity instanceof nol_history)
       {
           System.out.println("AppService.GetCurrentSeriveDetails :  service is = ViewPastTransactionsAndTrips");
           screenName=RTA_ServiceDetail.ViewPastTransactionsAndTrips.toString();
       }
       else if(CurrentActivity instanceof PersonlizeNolCard)
       {
           System.out.println("AppService.GetCurrentSeriveDetails :  service is = PersonalizeNolCard");
           screenName=RTA_ServiceDetail.PersonalizeNolCard.toString();
       }

       else if(CurrentActivity instanceof BookTaxi)
       {
           // Taxi booking uses TaxiBooking; BookATaxi is not produced here.
           System.out.println("AppService.GetCurrentSeriveDetails :  service is = TaxiBooking");
           screenName=RTA_ServiceDetail.TaxiBooking.toString();
       }

        else if(CurrentActivity instanceof View_fines_pay)
        {
            System.out.println("AppService.GetCurrentSeriveDetails :  service is = ViewFinesAndPay");
            screenName=RTA_ServiceDetail.ViewFinesAndPay.toString();
        }

       else if(CurrentActivity instanceof Renew_registration)
        {
            System.out.println("AppService.GetCurrentSeriveDetails :  service is = RenewVehicleRegistration");
            screenName=RTA_ServiceDetail.RenewVehicleRegistration.toString();
        }

       else if(CurrentActivity instanceof Platenumber)
        {
            System.out.println("AppService.GetCurrentSeriveDetails :  service is = GetNewDubaiLogoPlateNumber");
            screenName=RTA_ServiceDetail.GetNewDubaiLogoPlateNumber.toString();
        }

       else if(CurrentActivity instanceof Replace_registeration)
        {
            System.out.println("AppService.GetCurrentSeriveDetails :  service is = ReplaceVehicleRegistrationCard");
            screenName=RTA_ServiceDetail.ReplaceVehicleRegistrationCard.toString();
        }

       else if(CurrentActivity instanceof Buy_plate)
        {
            System.out.println("AppService.GetCurrentSeriveDetails :  service is = BuyDistingueshedPlateNumber");
            screenName=RTA_ServiceDetail.BuyDistingueshedPlateNumber.toString();
        }

       else
       {
           // Any activity not matched above falls back to the dashboard, the same as a null input.
           System.out.println("AppService.GetCurrentSeriveDetails :  service is = other service ... so use maindashboard ..");
           screenName=RTA_ServiceDetail.MainDashboard.toString();
       }

       return screenName;
    }
}
