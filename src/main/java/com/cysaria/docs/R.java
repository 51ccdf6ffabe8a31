package com.cysaria.docs;

public final class R {
  private R() {
  }

  public static final class color {
    public static int black = 2131099681;

    public static int purple_200 = 2131100415;

    public static int purple_500 = 2131100416;

    public static int purple_700 = 2131100417;

    public static int teal_200 = 2131100773;

    public static int teal_700 = 2131100774;

    public static int white = 2131100779;

    private color() {
    }
  }

  public static final class drawable {
    public static int e_scooter_permit_icon = 2131231009;

    public static int ic_arrow_circle_try_again = 2131231306;

    public static int ic_parking = 2131231376;

    public static int img_certificate_thump = 2131231412;

    public static int img_driving_learning_permit_thump = 2131231416;

    public static int img_driving_license_tump = 2131231417;

    public static int img_parking_permits_tump = 2131231420;

    public static int img_plates_tump = 2131231421;

    public static int img_vehicles_license_tump = 2131231422;

    public static int license = 2131231440;

    public static int parking = 2131231562;

    public static int parking2 = 2131231563;

    public static int parking_img = 2131231564;

    public static int parking_tab = 2131231574;

    public static int plates_img = 2131231592;

    public static int vehicle = 2131231739;

    public static int vehicle_img = 2131231740;

    public static int vehicle_not_linked_icon = 2131231742;

    private drawable() {
    }
  }

  public static final class string {
    public static int my_docs_certificates_tab = 2131887727;

    public static int my_docs_e_scooter_title = 2131887728;

    public static int my_docs_error_message = 2131887729;

    public static int my_docs_escooter_tab = 2131887730;

    public static int my_docs_expires_at = 2131887731;

    public static int my_docs_files_nbr = 2131887732;

    public static int my_docs_issued_at = 2131887733;

    public static int my_docs_license_number_text = 2131887734;

    public static int my_docs_license_tab = 2131887735;

    public static int my_docs_license_tab_number = 2131887736;

    public static int my_docs_linked_account_serices = 2131887737;

    public static int my_docs_no_documents_message = 2131887738;

    public static int my_docs_no_documents_title = 2131887739;

    public static int my_docs_no_driver_license = 2131887740;

    public static int my_docs_no_parking = 2131887741;

    public static int my_docs_no_plate = 2131887742;

    public static int my_docs_no_veh_license = 2131887743;

    public static int my_docs_no_vehicles = 2131887744;

    public static int my_docs_not_linked = 2131887745;

    public static int my_docs_not_linked_message = 2131887746;

    public static int my_docs_parking_permit_number = 2131887747;

    public static int my_docs_parking_permit_title = 2131887748;

    public static int my_docs_parking_primary_vehicle = 2131887749;

    public static int my_docs_parking_tab = 2131887750;

    public static int my_docs_permitted_vehicule = 2131887751;

    public static int my_docs_plate_number_text = 2131887752;

    public static int my_docs_plate_owner_name = 2131887753;

    public static int my_docs_plates_tab = 2131887754;

    public static int my_docs_plates_tab_number = 2131887755;

    public static int my_docs_pod_parking_permit_title = 2131887756;

    public static int my_docs_seasonal_parking_permit_title = 2131887757;

    public static int my_docs_title = 2131887758;

    public static int my_docs_vehicles_tab = 2131887759;

    public static int my_docs_vehicles_tab_number = 2131887760;

    public static int my_docs_view_all = 2131887761;

    public static int special_driving_license_title = 2131888522;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_RtaOne = 2131952247;

    private style() {
    }
  }
}
