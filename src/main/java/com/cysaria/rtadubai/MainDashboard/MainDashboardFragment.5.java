package com.cysaria.rtadubai.MainDashboard;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.Interfaces.FragmentSelected;
import com.cysaria.rtadubai.Interfaces.NearbyStationDelegate;
import com.cysaria.rtadubai.Interfaces.PayForParkingDelegate;
import com.cysaria.rtadubai.Interfaces.RegisteredCardsDelegate;
import com.cysaria.rtadubai.Interfaces.SalikBalanceDelegate;
import com.cysaria.rtadubai.Interfaces.endanimation;
import com.cysaria.rtadubai.Interfaces.getProfile_finesDelegate;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.interfaces.CallbackItemTouch;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_formData;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.NotificationJsonUtils;
import com.cysaria.rtadubai.serviceDashboard.Driver.Renew_license;
import com.cysaria.rtadubai.serviceDashboard.Parking.click_add;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration.Renew_registration;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.View_fines_pay;
import com.cysaria.rtadubai.serviceDashboard.public_transport.TopUpNol;
import com.cysaria.rtadubai.serviceDashboard.salik.Top_up_salik;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;
import java.util.ArrayList;

public class MainDashboardFragment extends Fragment implements View.OnClickListener,
        NearbyStationDelegate, ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate, VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate, SalikBalanceDelegate, GetVehicle_model.ParkingVehicles_Delegate, GetActiveTickets_Model.GetActiveTickets, DrivingLicenseInfoService.DrivingLicenseInfoDelegate, FineNumberDelegate, FindParkingModel.FindParking_Delegate, RegisteredCardsDelegate, RTA_messageVersionInfo.Version_Delegate, FragmentSelected, endanimation, PayForParkingModel.GetBalance_delegate, PayForParkingDelegate, CallbackItemTouch {

    ///////NOTIFICATION_STUFF////////
    private ImageView notification_icon;
    private CustomFontTextView notification_text;
    private ArrayList<Integer> index = new ArrayList<>();


    private boolean NotificationExpanded = false;


    // Shows the notification's localized text and icon, bolds the appended action text,
    // expands the container and opens the matching screen when the text is tapped.
    public void Show_Notification(final Notification_item current_Notification) {
        try {
            // A notification that is already open is collapsed first, and the new content is
            // filled in only after a 600 ms delay. This keeps the old text and icon visible while
            // the container closes, instead of swapping them mid-animation.
            if(NotificationExpanded) {
                System.out.println("notification , notification is expanded and we will collapse then expand");
                collapseNotification();
                // The Handler is created on the calling thread, so this must be called from the
                // main thread for the Runnable to touch the views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The locale is read again inside the delayed Runnable, so a locale change
                        // during the 600 ms delay is picked up. Any locale other than the listed
                        // ones falls through to the Arabic message.
                        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")) {
                            notification_text.setText(current_Notification.getMessageEn());
                        } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            notification_text.setText(current_Notification.getMessageHi());
                        } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("Ru")) {
                            notification_text.setText(current_Notification.getMessageRu());
                        } else {
                            notification_text.setText(current_Notification.getMessageAr());
                        }

                        // This records where the appended action text will start, before any
                        // append. The bold span covers the text from here to the end. For example,
                        // a 20-character message plus " " and a 7-character action gives a span
                        // start of 20.
                        int index = notification_text.getText().length();

                        // A null type skips the switch entirely. The message is still shown and
                        // expanded with no icon change and no action text.
                        if (current_Notification.getType() != null) {

                            switch (current_Notification.getType()) {
                                case 0:
                                    try {
                                        notification_icon.setImageResource(R.drawable.alert_icon);
                                        // Only the alert icon gets a white tint. The other icons
                                        // keep whatever colour filter the view already has,
                                        // including a white one left by an earlier alert.
                                        notification_icon.setColorFilter(Color.parseColor("#ffffff"));
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    break;
                                case 1:
                                    try {
                                        notification_icon.setImageResource(R.drawable.ic_public_transport);
                                        notification_text.append(" " + getResources().getString(R.string.noti_topup_now));

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    break;
                                case 2:

                                    try {
                                        notification_icon.setImageResource(R.drawable.ic_vehicles_fines);
                                        // For type 2, vehicle_type 1 adds the pay action and
                                        // vehicle_type 2 adds the renew action. Any other value
                                        // adds no action text, so the bold span starts at the end
                                        // of the text.
                                        if (current_Notification.getVehicle_type() == 1) {
                                            notification_text.append(" " + getResources().getString(R.string.noti_pay_now));
                                        } else {
                                            if (current_Notification.getVehicle_type() == 2) {
                                                notification_text.append(" " + getResources().getString(R.string.noti_renew_now));
                                            }

                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    break;
                                case 3:
                                    try {
                                        notification_icon.setImageResource(R.drawable.ic_driver_licensing);
                                        notification_text.append(" " + getResources().getString(R.string.noti_renew_now));

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    break;
                                case 4:
                                    try {
                                        notification_icon.setImageResource(R.drawable.ic_salik);
                                        notification_text.append(" " + getResources().getString(R.string.noti_recharg_now));

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    break;
                                case 5:
                                    try {
                                        Log.d("MainDashboardFragment:", "run: R.drawable.ic_parking 222222");
                                        notification_icon.setImageResource(R.drawable.ic_parking);
                                        // The form data is parsed here only to decide whether the
                                        // extend action applies. A parse failure or a null result
                                        // throws and is caught below, which leaves the parking
                                        // icon set with no action text.
                                        Notification_formData data = NotificationJsonUtils.GetNotificationFormData(current_Notification.getFormData());
                                        parking_vehicle vehicle=NotificationJsonUtils.GetParkng(data.getInnerObjectString());
                                        // The extend action is offered only when the vehicle has
                                        // at least one available zone. The tap handler below uses
                                        // the same test to decide whether to open the parking
                                        // screen.
                                        if(vehicle.getAvailableZones()!=null && vehicle.getAvailableZones().size()!=0) {
                                            notification_text.append(" " + getResources().getString(R.string.noti_extend_now));

                                        }

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    break;
                                default:
                                    break;
                            }
                        }

                        try {
                            // The text is rebuilt as a plain SpannableString so that the span
                            // covers exactly the appended action. If the message is empty and
                            // nothing was appended, the range is invalid and the exception is
                            // swallowed, leaving the text unstyled.
                            Spannable wordtoSpan = new SpannableString(notification_text.getText().toString());
                            // The end is length - 1 with SPAN_EXCLUSIVE_EXCLUSIVE. For example,
                            // for text of length 28 with the action starting at 20, characters 20
                            // through 26 are styled.
                            wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), index, notification_text.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            notification_text.setText(wordtoSpan);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        expandNotificationContainer();
                    }
                }, 600);
            }
            else {
                // This is the immediate path for when nothing is expanded. It is the same content
                // logic as the delayed path, run without a collapse first.
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")) {
                    notification_text.setText(current_Notification.getMessageEn());
                } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    notification_text.setText(current_Notification.getMessageHi());
                } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
                    notification_text.setText(current_Notification.getMessageRu());
                } else {
                    notification_text.setText(current_Notification.getMessageAr());
                }

                // This is the start offset of the action text, taken before the switch appends
                // anything. It is the start of the bold span below.
                int index = notification_text.getText().length();

                if (current_Notification.getType() != null) {

                    switch (current_Notification.getType()) {
                        case 0:
                            try {
                                notification_icon.setImageResource(R.drawable.alert_icon);
                                notification_icon.setColorFilter(Color.parseColor("#ffffff"));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            break;
                        case 1:
                            try {
                                notification_icon.setImageResource(R.drawable.ic_public_transport);
                                notification_text.append(" " + getResources().getString(R.string.noti_topup_now));

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            break;
                        case 2:

                            try {
                                notification_icon.setImageResource(R.drawable.ic_vehicles_fines);
                                if (current_Notification.getVehicle_type() == 1) {
                                    notification_text.append(" " + getResources().getString(R.string.noti_pay_now));
                                } else {
                                    if (current_Notification.getVehicle_type() == 2) {
                                        notification_text.append(" " + getResources().getString(R.string.noti_renew_now));
                                    }

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            break;
                        case 3:
                            try {
                                notification_icon.setImageResource(R.drawable.ic_driver_licensing);
                                notification_text.append(" " + getResources().getString(R.string.noti_renew_now));

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            break;
                        case 4:
                            try {
                                notification_icon.setImageResource(R.drawable.ic_salik);
                                notification_text.append(" " + getResources().getString(R.string.noti_recharg_now));

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            break;
                        case 5:
                            try {
                                // On this path the parking icon is set only when zones are
                                // available. With no zones, the icon keeps whatever the previous
                                // notification left.
                                Notification_formData data = NotificationJsonUtils.GetNotificationFormData(current_Notification.getFormData());
                                parking_vehicle vehicle=NotificationJsonUtils.GetParkng(data.getInnerObjectString());
                                if(vehicle.getAvailableZones()!=null && vehicle.getAvailableZones().size()!=0) {
                                    Log.d("MainDashboardFragment:", "Show_Notification: R.drawable.ic_parking 11111");
                                    notification_icon.setImageResource(R.drawable.ic_parking);
                                    notification_text.append(" " + getResources().getString(R.string.noti_extend_now));

                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            break;
                        default:
                            break;
                    }


                }

                // Styling failures are caught separately so that the container still expands with
                // the plain text.
                try {
                    Spannable wordtoSpan = new SpannableString(notification_text.getText().toString());
                    wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), index, notification_text.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    notification_text.setText(wordtoSpan);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                expandNotificationContainer();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The listener is attached on every call and replaces the previous one. A tap always acts
        // on the most recently shown notification, even while the delayed fill-in on the expanded
        // path is still pending.
        notification_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on notifications with null or empty form data do nothing except log.
                if (current_Notification.getFormData() != null && !current_Notification.getFormData().isEmpty()) {
                    Notification_formData data = NotificationJsonUtils.GetNotificationFormData(current_Notification.getFormData());
                    if (data != null) {
                        System.out.println("Notification , the notification type " + data.getNotificationType() + " , data is : " + data.getInnerObject());
                        // The notificationType string picks the target screen. Each screen
                        // receives the inner object as a JSON string under its own extra key, so
                        // the key names here must match what each screen reads.
                        if (data.getNotificationType().equalsIgnoreCase("nol")) {
                            //public transport
                            Intent i = new Intent(getActivity(), TopUpNol.class);
                            // TopUpNol reads its form from "notificationForm", while Top_up_salik
                            // below reads "salik_form".
                            i.putExtra("notificationForm", data.getInnerObjectString());
                            startActivity(i);

                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        } else if (data.getNotificationType().equalsIgnoreCase("salik")) {
                            //salik
                            Intent i = new Intent(getActivity(), Top_up_salik.class);
                            i.putExtra("salik_form", data.getInnerObjectString());
                            startActivity(i);

                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        } else if (data.getNotificationType().equalsIgnoreCase("fines_guest")) {
                            Intent i = new Intent(getActivity(), View_fines_pay.class);
                            i.putExtra("notificationForm", data.getInnerObjectString());
                            // The "plate" flag tells View_fines_pay which kind of fines lookup
                            // this is. It is true for guest fines and false for logged-in fines.
                            i.putExtra("plate", true);
                            startActivity(i);

                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        } else if (data.getNotificationType().equalsIgnoreCase("loggedin_fines")) {
                            Intent i = new Intent(getActivity(), View_fines_pay.class);
                            i.putExtra("notificationForm", data.getInnerObjectString());
                            i.putExtra("plate", false);
                            startActivity(i);

                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        } else if (data.getNotificationType().equalsIgnoreCase("uservehicle")) {
                            // User and guest vehicle notifications open the same renewal screen
                            // with the same extra. Any difference between them lies in the inner
                            // object.
                            Intent i = new Intent(getActivity(), Renew_registration.class);
                            i.putExtra("notificationForm", data.getInnerObjectString());
                            startActivity(i);

                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        } else if (data.getNotificationType().equalsIgnoreCase("guestvehicle")) {
                            Intent i = new Intent(getActivity(), Renew_registration.class);
                            i.putExtra("notificationForm", data.getInnerObjectString());
                            startActivity(i);

                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        } else if (data.getNotificationType().equalsIgnoreCase("license")) {
                            Intent i = new Intent(getActivity(), Renew_license.class);
                            i.putExtra("notificationForm", data.getInnerObjectString());
                            startActivity(i);

                            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                        } else if (data.getNotificationType().equalsIgnoreCase("parking")) {
                            // This is the same zone test used when the text was built. With zones
                            // available, the parking screen opens in extend mode using the plate
                            // number and plate source.
                            parking_vehicle vehicle=NotificationJsonUtils.GetParkng(data.getInnerObjectString());
                            if(vehicle.getAvailableZones()!=null && vehicle.getAvailableZones().size()!=0) {

                                System.out.println("SD_nearest , here 5");

                                Intent i = new Intent(getActivity(), click_add.class);
                                System.out.println("CLick add , palte is "+ vehicle.getPlate_number());
                                i.putExtra("extend", vehicle.getPlate_number());
                                i.putExtra("extend_source", vehicle.getPLateSourceid());
                                startActivity(i);

                                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);


                            }   else{
                                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")) {
                                    notification_text.setText(current_Notification.getMessageEn());
                                } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                                    notification_text.setText(current_Notification.getMessageHi());
                                } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
                                    notification_text.setText(current_Notification.getMessageRu());
                                } else {
                                    notification_text.setText(current_Notification.getMessageAr());
                                }
                            }
                        }

                        // Every tap that parses valid form data marks the notification closed,
                        // even when the type matches no branch and nothing opens.
                        if(current_Notification!=null){
                            CashUtils.setNotificationAsClosed(current_Notification);
                        }
                    } else {
                        System.out.println("notification item form data is null ");
                    }

                } else {
                    System.out.println("notification item , intent data is null ");
                }
            }
        });


    }
    /**
     * This method has no body; calling it has no effect.
     */
    public void change_green_title()
    {

    }

}
