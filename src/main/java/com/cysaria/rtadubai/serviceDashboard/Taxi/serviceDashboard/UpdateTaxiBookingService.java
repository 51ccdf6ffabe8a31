/*
 * Polls the status of cached taxi bookings on a fixed-rate timer and passes each returned booking
 * to a delegate. onStartCommand reads the polling interval, a delegate class name and an optional
 * JSON booking from the intent. It builds the delegate by reflection and starts a Timer only when
 * a class name is given. Each GetStatus tick prunes the CashUtils booking cache by age and status,
 * re-reads it, and asks GetBookingStatus for each booking that has a job number. The result
 * callback prunes the cache again, stores the updated booking, forwards it to the delegate and may
 * drop it with a popup, while onDestroy cancels the timer.
 */
package com.cysaria.rtadubai.serviceDashboard.Taxi.serviceDashboard;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.BookingStatus;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.backend.Model.taxi.GetBookingStatus;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

public class UpdateTaxiBookingService extends Service {
    /**
     * Intent extra key for the polling period in seconds; the value is multiplied by 1000 before
     * scheduling.
     */
    public static String TAG_INTERVAL = "interval";
    /**
     * Intent extra key for a fully qualified class name; the class must implement
     * OnBookingUpdateResult and have an accessible no-argument constructor, since it is created
     * through Class.newInstance.
     */
    public static String TAG_ACTIVITY_NAME = "activity_name";
    /**
     * Created in onStartCommand and left null when no class name arrives, so no ticks run in that
     * case.
     */
    private Timer mTimer = null;
    private int interval;
    private String activity_name;
    /**
     * Decoded from the "booking" extra; besides the log line below, nothing in this class reads
     * it.
     */
    private Taxi_Booking taxi_booking;
    /**
     * Notified on every successful status; if reflection fails it stays null, ticks still run, and
     * results are only logged.
     */
    private OnBookingUpdateResult _OnBookingUpdateResult;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // With a null intent the interval becomes 60 and the class name null, so the check below
        // schedules no timer.
        if (intent == null) {
            interval = 60;
            activity_name = null;
        } else {
            // When the extra is absent the interval defaults to 10 seconds.
            interval = intent.getIntExtra(TAG_INTERVAL, 10);
            activity_name = intent.getStringExtra(TAG_ACTIVITY_NAME);
            if (intent.hasExtra("booking")) {
                Gson gson = new Gson();
                String orderGson = intent.getStringExtra("booking");
                if (orderGson != null) {
                    // The JSON text is turned into a Taxi_Booking with Gson, and the null checks
                    // keep the log line from failing.
                    taxi_booking = gson.fromJson(orderGson, Taxi_Booking.class);
                    if (taxi_booking != null) {
                        System.out.println("taxi_status. TaxiPopUps.onCreate" + taxi_booking.getJobNumber());
                    }
                }
            }
        }

        if (activity_name != null) {
            // the delegate is created reflectively from the class name passed by the caller
            try {
                try {
                    // A class that does not implement the interface throws ClassCastException,
                    // which only the outer catch handles, leaving the delegate null.
                    _OnBookingUpdateResult = (OnBookingUpdateResult) Class.forName(activity_name).newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mTimer = new Timer();
            // The first tick runs at once (delay 0), then one runs every interval * 1000 ms; for
            // example, an interval of 10 gives 10000 ms. GetStatus.run executes on the Timer's
            // background thread.
            mTimer.scheduleAtFixedRate(new GetStatus(), 0, interval * 1000);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        try {
            // Cancelling the timer stops future ticks; a tick already running is allowed to
            // finish.
            mTimer.cancel();
            super.onDestroy();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The delegate contract; the success method receives the booking after it has been written to
     * the cache.
     */
    public interface OnBookingUpdateResult {
        void OnBookingUpdateSuccess(Taxi_Booking updated);

        void OnBookingUpdateFailure(Taxi_Booking updated, String Error_message);
    }

    /**
     * One poll per timer tick: prune the cache, then request a status for each remaining booking.
     */
    class GetStatus extends TimerTask {
        @Override
        public void run() {

            // Without an application context the whole tick is skipped, and the next tick tries
            // again.
            if (RTA.getContext() != null) {
                GetBookingStatus model = new GetBookingStatus(RTA.getContext(), new GetBookingStatus.OnGetBookingStatusResult() {
                    @Override
                    public void OnStatusResultSuccess(Taxi_Booking taxi_booked) {
                        System.out.println("taxi_status OnStatusResultSuccess  .");


                        // The callback reads the cache afresh, so it sees any removals that run
                        // made before the requests.
                        ArrayList<Taxi_Booking> all_Booking = CashUtils.GetTaxiBookingArrayList();
                        if (all_Booking == null) {
                            all_Booking = new ArrayList<>();
                        }


                        for (int i = 0; i < all_Booking.size(); i++) {
                            // A booking with no pickup time is stamped with the current time, so
                            // its age counts from the first scan that finds it and the age
                            // computation below always has a value.
                            if (all_Booking.get(i) != null && (all_Booking.get(i).getDateTimePickedUp_() == null || all_Booking.get(i).getDateTimePickedUp_().getTime() == null)) {
                                all_Booking.get(i).setDateTimePickedUp_(Calendar.getInstance());
                                System.out.println("Taxi_status vv: the status is null and we need to update it's value ... ");
                            } else {
                                System.out.println("Taxi_status vv: the status is good no need to update it's value  GetStatus.run ");
                            }

                            // drop cached bookings older than a day
                            DateTime dateTime1 = new DateTime(all_Booking.get(i).getDateTimePickedUp_().getTime());
                            DateTime dateTime2 = new DateTime(Calendar.getInstance().getTime());
                            Minutes mins = Minutes.minutesBetween(dateTime1, dateTime2);
                            int minDiff = mins.getMinutes();
                            // 24 * 60 = 1440 minutes; a booking is dropped once at least a full
                            // day has passed since its pickup time.
                            if (minDiff >= 24 * 60) {
                                CashUtils.RemoveCashTaxiBooking_item(all_Booking.get(i));
                                System.out.println("GetStatus.run vv, Taxi_status , here to remove the item ... ");
                            } else {
                                System.out.println("GetStatus.run vv, Taxi_status , no need to remove it ");
                            }

                        }


                        // A null result leaves the cache and the delegate untouched.
                        if (taxi_booked != null) {
                            System.out.println("taxi_status,  taxi_fra.OnStatusResultSuccess != null ");
                            // The cache is updated before the delegate is called, so the delegate
                            // runs when the cache already holds the new status.
                            CashUtils.UpdateCashTaxiBooking_item(taxi_booked);

                            // Gives the age check below a time to measure from when the server
                            // result has no pickup time.
                            if (taxi_booked.getDateTimePickedUp_() == null) {
                                taxi_booked.setDateTimePickedUp_(Calendar.getInstance());
                            }

                            if (_OnBookingUpdateResult != null) {
                                System.out.println("taxi_status,  taxi_fra.OnStatusResultSuccess , Here to Go to Dashboard 1 ");
                                _OnBookingUpdateResult.OnBookingUpdateSuccess(taxi_booked);
                            } else {
                                System.out.println("taxi_status,  some thing wrong here, th delegate instance is null ... ");
                            }

                            //removing item because of as cancelled status ..
                            if ((taxi_booked.getStatus() != null) && ((taxi_booked.getStatus() == BookingStatus.Job_Cancelled) || (taxi_booked.getStatus() == BookingStatus.Invalid_Job_Number) || (taxi_booked.getStatus() == BookingStatus.Job_is_Dropped_Off)
                                    || (taxi_booked.getStatus() == BookingStatus.Job_is_null) || (taxi_booked.getStatus() == BookingStatus.Not_Dispatched) || (taxi_booked.getStatus() == BookingStatus.Job_is_Dispatching) )) {

                                System.out.println("taxi_status , GetStatus.OnStatusResultSuccess , here to remove the item .... ");

                                // The six listed statuses, including Not_Dispatched and
                                // Job_is_Dispatching, are removed only once 4 or more minutes have
                                // passed since the pickup time. For example, a cancelled booking
                                // stamped 3 minutes ago stays cached and is polled again on the
                                // next tick.
                                try {
                                    Minutes mins;
                                    DateTime dateTime1 = new DateTime(taxi_booked.getDateTimePickedUp_().getTime());
                                    DateTime dateTime2 = new DateTime(Calendar.getInstance().getTime());
                                    mins = Minutes.minutesBetween(dateTime1, dateTime2);
                                    int minDiff = mins.getMinutes();
                                    System.out.println("taxi_status_minDiff,  minDiff: " + minDiff);


                                    // When minDiff is below 4 the booking stays cached and nothing
                                    // is shown.
                                    if (minDiff >= 4) {
                                        CashUtils.RemoveCashTaxiBooking_item(taxi_booked);
                                        System.out.println("taxi , GetStatus.OnStatusResultSuccess here to remove the value ....");
                                        // The popup appears only when the dashboard activity
                                        // reference is set and the booking has a job number; if
                                        // showing it throws, the removal still stands.
                                        if (RTA.dashboard1Activity != null && taxi_booked.getJobNumber() != null) {
                                            try {
                                                PopUp.uiShowError_Portraite(RTA.dashboard1Activity, getResources().getString(R.string.your_taxi_booking), getResources().getString(R.string.your_bbooking));
                                                System.out.println("Taxi_status ,  GetStatus.OnStatusResultSuccess removed with Popup . . . ");
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                                System.out.println("Taxi_status ,  GetStatus.OnStatusResultSuccess removed but with out  popup becuas of exceptoin ..");
                                            }
                                        } else {
                                            System.out.println("Taxi_status ,  GetStatus.OnStatusResultSuccess removed but with out  popup ... ");
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            } else {
                                System.out.println("taxi_status , GetStatus.OnStatusResultSuccess ,  no need to remove the item ...");
                            }

                        } else {
                            System.out.println("taxi_status,  taxi_fra.OnStatusResultSuccess == null ");
                        }

                    }

                    @Override
                    public void OnStatusResultFailler(GetBookingStatus.StatusErrorType errorType, String error) {
                        // Failures are only logged, so the booking stays cached and is requested
                        // again on the next tick.
                        System.out.println("taxi_status OnStatusResultFailler  ,  " + errorType.toString() + ", error : " + error);
                    }
                });
                // The same pruning runs before any request, so old or finished bookings are
                // dropped before a status is asked for them.
                ArrayList<Taxi_Booking> all_Booking = CashUtils.GetTaxiBookingArrayList();
                if (all_Booking == null) {
                    all_Booking = new ArrayList<>();
                }
                for (int i = 0; i < all_Booking.size(); i++) {
                    if (all_Booking.get(i) != null && (all_Booking.get(i).getDateTimePickedUp_() == null || all_Booking.get(i).getDateTimePickedUp_().getTime() == null)) {
                        all_Booking.get(i).setDateTimePickedUp_(Calendar.getInstance());
                        System.out.println("Taxi_status : the status is null and we need to update it's value ... ");
                    } else {
                        System.out.println("Taxi_status : the status is good no need to update it's value  GetStatus.run ");
                    }

                    DateTime dateTime1 = new DateTime(all_Booking.get(i).getDateTimePickedUp_().getTime());
                    DateTime dateTime2 = new DateTime(Calendar.getInstance().getTime());
                    Minutes mins = Minutes.minutesBetween(dateTime1, dateTime2);
                    int minDiff = mins.getMinutes();

                    // This check uses 1439 minutes, one minute below the callback's threshold, so
                    // here a booking is dropped after 23 hours 59 minutes.
                    if (minDiff >= 24 * 60 - 1) {
                        CashUtils.RemoveCashTaxiBooking_item(all_Booking.get(i));
                        System.out.println("GetStatus.run , Taxi_status , here to remove the item ... ");
                    } else {
                        System.out.println("GetStatus.run , Taxi_status , no need to remove it ");
                    }

                    // Only four statuses are removed here, whatever the booking's age;
                    // Not_Dispatched and Job_is_Dispatching bookings are kept and polled, and are
                    // left to the callback's 4-minute rule.
                    if ((all_Booking.get(i).getStatus() != null) && ((all_Booking.get(i).getStatus() == BookingStatus.Job_Cancelled) || (all_Booking.get(i).getStatus() == BookingStatus.Invalid_Job_Number) || (all_Booking.get(i).getStatus() == BookingStatus.Job_is_Dropped_Off)
                            || (all_Booking.get(i).getStatus() == BookingStatus.Job_is_null))) {

                        CashUtils.RemoveCashTaxiBooking_item(all_Booking.get(i));
                        System.out.println("GetStatus.run xxs, Taxi_status , here to remove the item ... ");
                    } else {
                        System.out.println("GetStatus.run xxsee, Taxi_status , here to remove the item ... ");
                    }


                }

                // The cache is read again after the removals above, so the loop below works from
                // the current cached list.
                all_Booking = CashUtils.GetTaxiBookingArrayList();

                if (all_Booking != null && all_Booking != null && all_Booking.size() > 0) {
                    for (int i = 0; i < all_Booking.size(); i++) {
                        if (all_Booking.get(i) != null && all_Booking.get(i).getJobNumber() != null) {
                            // One request goes out per booking with a job number; each result that
                            // reaches the callback makes it scan the whole cache again.
                            model.GetBookingStatus(all_Booking.get(i));
                        }
                    }

                }

            } else {
                System.out.println("taxi_status , GetStatus.run , RTA.getContext is null ... ");
            }

        }
    }
}
