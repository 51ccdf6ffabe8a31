package com.cysaria.rtadubai.projectUtils.cashing_Utils;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.Watch_utils.WatchAPIConnector;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NolTags;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.license;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.traffics;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;
import org.joda.time.Days;

/**
 * Static helpers that keep app state as lists in named cache files. Every change reads the whole
 * list, edits it in memory and writes the whole list back, so two calls that overlap on the same
 * file can lose one of the updates.
 */
public class CashUtils {
	/**
	 * Adds a NOL card to "cache_file_nol" only when TileActivation is true, but always records its
	 * id in "cache_file_nol_tags". The refresh flag is only logged.
	 */
	public static void CacheNOL(NOLItem nolcard, boolean TileActivation,
			boolean refresh) {
		Log.i("CacheNOL", "TileActivation: " + TileActivation +" , refresh: " + refresh);
		System.out.println("nol cashing....");
		CacheUtils.configureCache(RTA.getContext());
		
		if (TileActivation) {

			List<NOLItem> myClassList = CacheUtils.readObjectFile(
					"cache_file_nol", new TypeToken<List<NOLItem>>() {
					}.getType());
			if (myClassList == null) {
				myClassList = new ArrayList<NOLItem>();
			}
			boolean found = false;
			// The loop does not break, so a card id that is stored twice still counts as found. A
			// null stored or incoming card id throws here.
			for (int i = 0; i < myClassList.size(); i++) {
				NOLItem temp = myClassList.get(i);
				if (temp.getCard_id().toString()
						.equals(nolcard.getCard_id().toString())) {
					found = true;
				}
			}
			if (!found) {
				myClassList.add(nolcard);
                // The file is only rewritten when a new card was appended, so calling this again
                // with a known id leaves the file as it is.
                CacheUtils.writeObjectFile("cache_file_nol", myClassList);
            }


            // This cast assumes the cache library hands back an ArrayList. The fallback on line 38
            // creates one, so that path is covered too.
            CheckAllNolCards((ArrayList<NOLItem>) myClassList);
			// When a card is added again, it has to leave the deleted list. Otherwise the card
			// would show as active and deleted at once.
			ArrayList<NOLItem> DeletedItem = GetDeletedNOL();
			if (DeletedItem.size() > 0) {
				int indexDeleted = -1;
				for (int i = 0; i < DeletedItem.size(); i++) {
					// Unlike the lookup above, this match ignores case. With several matches, only
					// the last one is removed.
					if (nolcard.getCard_id().equalsIgnoreCase(DeletedItem.get(i).getCard_id())) {
						indexDeleted = i;
					}
				}
				if (indexDeleted != -1) {
					DeletedItem.remove(indexDeleted);
					CacheUtils.writeObjectFile("cache_file_nol_deleted", DeletedItem);
				}
			}
			System.out.println("nol cashing... 2.");
			CacheUtils.configureCache(RTA.getContext());
			RTA.nol_card_found = true;
			RTA.edited = false;
			// The in-memory RTA.my_nols_cards list is replaced with the cached list, so the two
			// stay in step after each activation.
			RTA.my_nols_cards.clear();
			RTA.my_nols_cards.addAll(myClassList);

		}
		System.out.println("nol cashing...3.");
		List<NolTags> Tags = CacheUtils.readObjectFile("cache_file_nol_tags",
				new TypeToken<List<NolTags>>() {
				}.getType());
		if (Tags == null) {
			Tags = new ArrayList<NolTags>();
		}
		boolean found = false;
		for (int i = 0; i < Tags.size(); i++) {
			NolTags temp = Tags.get(i);
			if (temp.getTagID().toString()
					.equals(nolcard.getCard_id().toString())) {
				found = true;
			}
		}
		// Tags are only appended, never replaced. Card ids that differ only in case get separate
		// tag entries because equals is case-sensitive.
		if (!found) {
			Tags.add(new NolTags(nolcard.getCard_id()));
			CacheUtils.writeObjectFile("cache_file_nol_tags", Tags);
		}
		CacheUtils.configureCache(RTA.getContext());

	}



    /**
     * Records a license as deleted, keyed by license number ignoring case. The file is rewritten
     * even when the license is already there.
     */
    public static void CashThisDeleted_License(DriverDetialsByTrafficNoEntity license) {
		CacheUtils.configureCache(RTA.getContext());
		ArrayList<DriverDetialsByTrafficNoEntity> DeletedItems = GetDeletedLicense();
		int index = -1;
		for (int i = 0; i < DeletedItems.size(); i++) {
			if (DeletedItems.get(i).getLicenseNo().equalsIgnoreCase(license.getLicenseNo())) {
				index = i;
			}
		}
		if (index == -1) {
			DeletedItems.add(license);
		}
		CacheUtils.writeObjectFile("cache_file_license_deleted", DeletedItems);
		CacheUtils.configureCache(RTA.getContext());
	}
	/**
	 * Never returns null. An absent file gives an empty list, so callers can loop over the result
	 * straight away.
	 */
	public static ArrayList<DriverDetialsByTrafficNoEntity> GetDeletedLicense() {
		CacheUtils.configureCache(RTA.getContext());
		List<DriverDetialsByTrafficNoEntity> User_vehicles = (List<DriverDetialsByTrafficNoEntity>) CacheUtils
				.readObjectFile("cache_file_license_deleted",
						new TypeToken<List<DriverDetialsByTrafficNoEntity>>() {
						}.getType());
		if (User_vehicles == null) {
			User_vehicles = new ArrayList<DriverDetialsByTrafficNoEntity>();
		}
		return (ArrayList<DriverDetialsByTrafficNoEntity>) User_vehicles;
	}

	/**
	 * Only when TileActivation is true does this update "cache_file_traffic", the watch and the
	 * expiry globals. The traffic number is always added to "cache_file_traffics_number". Refresh
	 * is not used.
	 */
	public static void CacheTraffic(DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity,
			boolean TileActivation, boolean Refresh) {

		CacheUtils.configureCache(RTA.getContext());
		

		if (TileActivation) {

			List<DriverDetialsByTrafficNoEntity> myClassList1 = CacheUtils
					.readObjectFile("cache_file_traffic",
							new TypeToken<List<DriverDetialsByTrafficNoEntity>>() {
							}.getType());
			if (myClassList1 == null) {
				myClassList1 = new ArrayList<>();
			}
			boolean found1 = false;
			for (int i = 0; i < myClassList1.size(); i++) {
				DriverDetialsByTrafficNoEntity temp = myClassList1.get(i);
				if (temp.getTrafficNo()
						.toString()
						.equals(driverDetialsByTrafficNoEntity.getTrafficNo().toString())) {
					found1 = true;
				}
			}
            Log.d("license", "send to wear");
            // The watch gets the list as it was before the new entry is appended, so a first-time
            // traffic number reaches the watch only on a later call.
            WatchAPIConnector.sendLicenses(myClassList1);
            if (!found1) {
                myClassList1.add(driverDetialsByTrafficNoEntity);
                CacheUtils.writeObjectFile("cache_file_traffic", myClassList1);
            }
            if (myClassList1.size() > 0) {
                RTA.driver_license_expire = true;
                RTA.edited = false;

                RTA.blackPoints.clear();
                RTA.blackPoints.addAll(myClassList1);

                // Expiry is taken from the last entry in the list. That is the one just added when
                // the number was new, but not when it already existed.
                Date expire_date = myClassList1.get(myClassList1.size() - 1).getExpiryDate();
                Calendar expire = DateToCalendar(expire_date);
                Calendar todayy = Calendar.getInstance();
                // Joda-Time needs its Android time-zone data before daysBetween, so this must run
                // before line 169.
                JodaTimeAndroid.init(RTA.getContext());
                // The arguments go expiry first, today second, so a past expiry gives a positive
                // count and a future one a negative count. Only the sign is dropped below. For
                // example, an expiry 10 days ahead gives -10, which is stored as 10 with
                // expire_future true.
                Days days = Days.daysBetween(CalendarToTime(expire), CalendarToTime(todayy));
                if (todayy.after(expire)) {
                    RTA.driver_license_expire_future = false;
                } else {
                    RTA.driver_license_expire_future = true;
                }
                RTA.driver_license_expire_days = AbsoluteValue(days.getDays());
            }
        }

        //This is for cashing the traffics numbers




        String new_traffic = driverDetialsByTrafficNoEntity.getTrafficNo();
		List<traffics> myClassList33 = CacheUtils.readObjectFile("cache_file_traffics_number",
						new TypeToken<List<traffics>>() {
						}.getType());
		if (myClassList33 == null) {
			myClassList33 = new ArrayList<>();
		}
		boolean found = false;
		for (int i = 0; i < myClassList33.size(); i++) {

			// Matching ignores case, so numbers that differ only in case share one entry. A null
			// stored number throws.
			if (myClassList33.get(i).getTraffic_number().equalsIgnoreCase(new_traffic)) {
				found = true;
			}
		}

		if (!found) {
			myClassList33.add(new traffics(new_traffic));
		}
		CacheUtils.writeObjectFile("cache_file_traffics_number", myClassList33);
		CacheUtils.configureCache(RTA.getContext());
	}


	//Notifications
	public static void CachNotification(Notification_item notification_item) {
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = CacheUtils.readObjectFile("cache_file_notifications",
						new TypeToken<List<Notification_item>>() {
						}.getType());
		if (notifications == null) {
			notifications = new ArrayList<>();
		}
		notifications.add(notification_item);
		CacheUtils.writeObjectFile("cache_file_notifications", notifications);
		CacheUtils.configureCache(RTA.getContext());
	}
	public static void CloseNotification(Notification_item notification_item) {
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = CacheUtils.readObjectFile("cache_file_notifications",
						new TypeToken<List<Notification_item>>() {
						}.getType());
		if (notifications == null) {
			notifications = new ArrayList<>();
		}
		for (int i = 0; i < notifications.size(); i++) {
			// Every entry with a matching id is marked closed, not just the first one.
			if (notifications.get(i).getId().equalsIgnoreCase(notification_item.getId())) {
				notifications.get(i).setClosed(true);
			}
		}
		CacheUtils.writeObjectFile("cache_file_notifications", notifications);
		CacheUtils.configureCache(RTA.getContext());
	}




	//Notification only return new Items -- I mean that  I didn't read them befor by clicking on them
	public static ArrayList<Notification_item> GetNotificatios() {
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = CacheUtils.readObjectFile("cache_file_notifications",
						new TypeToken<List<Notification_item>>() {
						}.getType());

		if (notifications == null) {
			notifications = new ArrayList<>();
		}

		ArrayList<Notification_item> newitems = new ArrayList<>();
		for (int i = 0;i < notifications.size();i++) {
			try {
				if (!notifications.get(i).isShown()) {
					newitems.add(notifications.get(i));
				}
			} catch (Exception e) {
				//The old item
				newitems.add(notifications.get(i));
			}
		}
		System.out.println("push ,get New Notifications cashed size : " + newitems.size());
		return newitems;
	}


	//return all Notifications
	public static ArrayList<Notification_item> GetNotificatios_main() {
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = CacheUtils.readObjectFile("cache_file_notifications",
						new TypeToken<List<Notification_item>>() {
						}.getType());
		if (notifications == null) {
			notifications = new ArrayList<>();
		}
		System.out.println("push ,get cash  notification cashed size : " + notifications.size());
		return (ArrayList<Notification_item>) notifications;
	}


	//set the cashed notification set the readed to readed --- I mean set the isShown to true
	public static void setOldNotifications() {
		//Reading the notifications
		List<Notification_item> notifications = CashUtils.GetNotificatios_main();
		for (int i = 0; i < notifications.size(); i++) {
			notifications.get(i).setShown(true);
		}
		System.out.println("push ,get set all to readed size : " + notifications.size());
		//caching the list
		CacheUtils.configureCache(RTA.getContext());
		CacheUtils.writeObjectFile("cache_file_notifications", notifications);
		CacheUtils.configureCache(RTA.getContext());
	}
	public static void DeleteNotificationItem(Notification_item notification_item) {
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = CacheUtils.readObjectFile("cache_file_notifications",
						new TypeToken<List<Notification_item>>() {
						}.getType());
		if (notifications == null) {
			notifications = new ArrayList<>();
		}
		int index = -1;
		for (int i = 0; i < notifications.size(); i++) {
			Notification_item temp = notifications.get(i);
			// With duplicate ids, only the last matching entry is removed. Any earlier ones stay
			// in the list.
			if (temp.getId().equalsIgnoreCase(notification_item.getId()))
				index = i;
		}

		if (index != -1) {
			notifications.remove(index);
		}
		CacheUtils.writeObjectFile("cache_file_notifications", notifications);
		CacheUtils.configureCache(RTA.getContext());
	}
	public static void setNotificationAsClosed(Notification_item notification_item) {
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = CacheUtils.readObjectFile("cache_file_notifications",
						new TypeToken<List<Notification_item>>() {
						}.getType());
		if (notifications == null) {
			notifications = new ArrayList<>();
		}
		System.out.println("Dash push ,parking cash notification cashed size : " + notifications.size());
		int index = -1;
		for (int i = 0; i < notifications.size(); i++) {
			Notification_item temp = notifications.get(i);
			if (temp.getId().equalsIgnoreCase(notification_item.getId())) {
				index = i;
				System.out.println("Dash push ,parking cash notification found ....");
			}
		}
		if (index != -1) {
			notifications.get(index).setClosed(true);
			System.out.println("Dash push ,parking cash notification removed ....");
		} else {
			System.out.println("Dash push ,it's not found and we need.");
		}

		System.out.println("Dash push ,parking cash notification cashed size after checking : " + notifications.size());
		CacheUtils.writeObjectFile("cache_file_notifications", notifications);
		CacheUtils.configureCache(RTA.getContext());
	}

	/**
	 * Same as the overload above, but the Integer id is compared through its toString form. A null
	 * argument throws.
	 */
	public static void DeleteNotificationItem(Integer notification_item) {
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = CacheUtils.readObjectFile("cache_file_notifications",
						new TypeToken<List<Notification_item>>() {
						}.getType());
		if (notifications == null) {
			notifications = new ArrayList<>();
		}
		System.out.println("push ,parking cash notification cashed size : " + notifications.size());
		int index = -1;
		for (int i = 0; i < notifications.size(); i++) {
			Notification_item temp = notifications.get(i);
			if (temp.getId().equalsIgnoreCase(notification_item.toString())) {
				index = i;
				System.out.println("push ,parking cash notification found ....");
			}
		}
		if (index != -1) {
			notifications.remove(index);
			System.out.println("push ,parking cash notification removed ....");
		}
		System.out.println("push ,parking cash notification cashed size after checking : " + notifications.size());
		CacheUtils.writeObjectFile("cache_file_notifications", notifications);
		CacheUtils.configureCache(RTA.getContext());
	}
	/**
	 * Returns the first entry whose id matches ignoring case, or null when there is none.
	 */
	public static Notification_item GETNotificationItem(String id) {
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = CacheUtils.readObjectFile("cache_file_notifications",
						new TypeToken<List<Notification_item>>() {
						}.getType());
		if (notifications == null) {
			notifications = new ArrayList<>();
		}

		for (int i = 0; i < notifications.size(); i++) {
			Notification_item temp = notifications.get(i);
			if (temp.getId().equalsIgnoreCase(id))
				return temp;
		}
		return null;
	}
	public static void DeleteAllNotificationItem() {
		CacheUtils.configureCache(RTA.getContext());
		List<Notification_item> notifications = new ArrayList<>();
		CacheUtils.writeObjectFile("cache_file_notifications", notifications);
		CacheUtils.configureCache(RTA.getContext());
	}
	//Notifications



	//license section - licenses

	public static void CheckLoggedInLicenseAndUpdate(DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity) {

		List<DriverDetialsByTrafficNoEntity> myClassList = CacheUtils
				.readObjectFile("cache_file_license",
						new TypeToken<List<DriverDetialsByTrafficNoEntity>>() {
						}.getType());
		if (myClassList == null) {
			myClassList = new ArrayList<>();
		}
		boolean found = false;
		int index = -1;
		for (int i = 0; i < myClassList.size(); i++) {
			DriverDetialsByTrafficNoEntity temp = myClassList.get(i);
			if (temp.getLicenseNo()
					.toString()
					.equals(driverDetialsByTrafficNoEntity.getLicenseNo().toString())) {
				found = true;
				index = i;
			}
		}
		if (!found) {
			myClassList.add(driverDetialsByTrafficNoEntity);
			CacheUtils.writeObjectFile("cache_file_license", myClassList);
		} else if (index != -1) {
			myClassList.remove(index);
			myClassList.add(driverDetialsByTrafficNoEntity);
			System.out.println("DeviceCal : the old item is removed and added .... ");
			CacheUtils.writeObjectFile("cache_file_license", myClassList);
		} else {
			System.out.println("DeviceCal : the index is -1 ");
		}
	}

	/**
	 * Returns true only when a cached license flagged AddEventOnRefresh has the same number as the
	 * argument. In that case the flag is carried onto the new object before it is stored.
	 */
	public static boolean CachLicenseInfo(DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity,
										  boolean tileactivation,boolean Refresh) {

		CacheUtils.configureCache(RTA.getContext());



		boolean returedValue = false;

		DriverDetialsByTrafficNoEntity ReadyForCalendarSchedualingLicense = null;
		Boolean found = false;
		ArrayList<DriverDetialsByTrafficNoEntity> old_license = Get_Caced_License();

		if (old_license != null && old_license.size() > 0) {
			// With several flagged licenses, the last one wins.
			for (int i = 0; i < old_license.size(); i++) {
				if (old_license.get(i).getAddEventOnRefresh() != null && old_license.get(i).getAddEventOnRefresh()) {
					System.out.println("DeviceCAl , found here 1377");
					found = true;
					ReadyForCalendarSchedualingLicense = old_license.get(i);
				}
			}
		} else {
			System.out.println("DeviceCAl ,null ot zero size  here 1383");
			found = false;
			ReadyForCalendarSchedualingLicense = null;
		}
		if (found && ReadyForCalendarSchedualingLicense != null) {
			System.out.println("DeviceCAl ,null at zero size  here 1409");
			if (ReadyForCalendarSchedualingLicense.getLicenseNo().equalsIgnoreCase(driverDetialsByTrafficNoEntity.getLicenseNo())) {
				System.out.println("DeviceCAl ,the wanted vehicle is found at the response here 1411");
				returedValue = true;
				driverDetialsByTrafficNoEntity.setAddEventOnRefresh(true);
			}
		} else {
			System.out.println("DeviceCAl ,the License is not found  1418");
		}



		if (tileactivation) {
			List<DriverDetialsByTrafficNoEntity> myClassList = CacheUtils
					.readObjectFile("cache_file_license",
							new TypeToken<List<DriverDetialsByTrafficNoEntity>>() {
							}.getType());
			if (myClassList == null) {
				myClassList = new ArrayList<>();
			}
			boolean found1 = false;
			int index = -1;
			for (int i = 0; i < myClassList.size(); i++) {
				DriverDetialsByTrafficNoEntity temp = myClassList.get(i);
				if (temp.getLicenseNo()
						.toString()
						.equals(driverDetialsByTrafficNoEntity.getLicenseNo().toString())) {
					found1 = true;
					index = i;
				}
			}
			if (!found1) {
				myClassList.add(driverDetialsByTrafficNoEntity);
				CacheUtils.writeObjectFile("cache_file_license", myClassList);

			} else if (index != -1) {
				myClassList.remove(index);
				myClassList.add(driverDetialsByTrafficNoEntity);
				System.out.println("DeviceCal : the old item is removed and added .... ");
				CacheUtils.writeObjectFile("cache_file_license", myClassList);

			} else {
				System.out.println("DeviceCal : the index is -1 ");
			}
		}

		// This runs whether or not tileactivation is set.
		cash_this_license(driverDetialsByTrafficNoEntity.getLicenseNo());
		return returedValue;

	}
	public static ArrayList<DriverDetialsByTrafficNoEntity> GetLicenses() {
		CacheUtils.configureCache(RTA.getContext());
		List<DriverDetialsByTrafficNoEntity> myClassList = CacheUtils
				.readObjectFile("cache_file_license",
						new TypeToken<List<DriverDetialsByTrafficNoEntity>>() {
						}.getType());
		if (myClassList == null) {
			myClassList = new ArrayList<>();
		}
		return (ArrayList<DriverDetialsByTrafficNoEntity>) myClassList;
	}
	/**
	 * Does nothing when the cache is empty. Otherwise it clears the expiry globals and updates the
	 * watch even if no license matched.
	 */
	public static void DeleteLicense(DriverDetialsByTrafficNoEntity License) {
		CacheUtils.configureCache(RTA.getContext());
		ArrayList<DriverDetialsByTrafficNoEntity> CashedLicense = GetLicenses();
        if (CashedLicense.size() > 0) {
            int index = -1;
            for (int i = 0; i < CashedLicense.size(); i++) {
                if (CashedLicense.get(i).getLicenseNo().equalsIgnoreCase(License.getLicenseNo())) {
                    index = i;
                }
            }
            if (index != -1) {
                CashedLicense.remove(index);
                // The license is remembered as deleted only for a logged-in user.
                if (RTA.loggedin) {
                    CashThisDeleted_License(License);
                }
            }
            CacheUtils.writeObjectFile("cache_file_license", CashedLicense);
            CacheUtils.configureCache(RTA.getContext());
            Log.d("license", "send to wear");
            WatchAPIConnector.sendLicenses(CashedLicense);
            RTA.driver_license_expire = false;
            RTA.driver_license_expire_days = 0;
            RTA.driver_license_expire_future = false;
            RTA.edited = false;
        }
    }

    public static void ClearAllLicense() {
        CacheUtils.configureCache(RTA.getContext());
        ArrayList<DriverDetialsByTrafficNoEntity> CashedLicense = new ArrayList<>();
        CacheUtils.writeObjectFile("cache_file_license", CashedLicense);
        CacheUtils.configureCache(RTA.getContext());
    }


	/**
	 * Besides reading, this replaces RTA.blackPoints with the cached list whenever it is
	 * non-empty. Callers that only mean to read still change that global.
	 */
	public static ArrayList<DriverDetialsByTrafficNoEntity> Get_Caced_License() {
		CacheUtils.configureCache(RTA.getContext());
		List<DriverDetialsByTrafficNoEntity> Cashed_License = CacheUtils
				.readObjectFile("cache_file_license",
						new TypeToken<List<DriverDetialsByTrafficNoEntity>>() {
						}.getType());
		if (Cashed_License == null) {
			Cashed_License = new ArrayList<DriverDetialsByTrafficNoEntity>();
		}
		if (Cashed_License.size() > 0) {
			RTA.blackPoints = (ArrayList<DriverDetialsByTrafficNoEntity>) Cashed_License;
		}
		return (ArrayList<DriverDetialsByTrafficNoEntity>) Cashed_License;
	}

	/**
	 * Returns the last license added or refreshed, or null when none is cached.
	 */
	public static DriverDetialsByTrafficNoEntity GetUserLastLicense() {
		ArrayList<DriverDetialsByTrafficNoEntity> All_license = Get_Caced_License();
		if (All_license.size() > 0) {
			return All_license.get(All_license.size() - 1);
		}
		return null;
	}



	//salik section
	public static ArrayList<SalikItem> GetSalikList() {


		// cash_saliks
		CacheUtils.configureCache(RTA.getContext());
		List<SalikItem> myClassList = CacheUtils
				.readObjectFile("cash_file_saliks",
						new TypeToken<List<SalikItem>>() {
						}.getType());
		if (myClassList == null) {
			myClassList = new ArrayList<>();
		} else if (myClassList.size() > 0) {
            CacheUtils.configureCache(RTA.getContext());
            RTA.salik_balanse_found = true;
            RTA.salik_items_list = myClassList;
            RTA.salik_item = myClassList.get(myClassList.size() - 1);
            RTA.edited = false;
        }
		return (ArrayList<SalikItem>) myClassList;
	}
}
