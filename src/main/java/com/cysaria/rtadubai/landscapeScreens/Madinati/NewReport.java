/*
 * The report being written lives in the static RTA.madinatiForm, and the draft it came from lives
 * in the static draft and draftIndex, so the drafts page and this page share one form. read()
 * copies the fields into that form before every save or send. Sending is a chain of MadinatiModel
 * requests that each answer through onSuccess: the step field records which request is
 * outstanding. The order is token, then node, then a file and an attach for each photo, and
 * finally the history and draft caches are updated.
 */
package com.cysaria.rtadubai.landscapeScreens.Madinati;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.MadinatiForm;
import com.cysaria.rtadubai.backend.Model.MadinatiModel;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Madinati "new report" page: what the problem is, where (the street, and the device's position), who reports
 * it (names, mobile, e-mail) and up to three photos kept with a draft. "Save as draft" keeps the report in the
 * drafts cache (replacing the draft it was opened from); "Send" asks the Madinati portal for a token, creates
 * the case node, uploads the photos, then keeps the sent report in the history cache (and drops its draft).
 */
public class NewReport extends Fragment implements ViewDelegate {

    /** Set by the drafts page when a draft is opened here; draftIndex is its place in the drafts cache. */
    public static boolean draft = false;
    /**
     * -1 means the report did not come from a draft; every use checks the index against the
     * current list size first.
     */
    public static int draftIndex = -1;

    /**
     * Which MadinatiModel request onSuccess is answering.
     */
    private static final int STEP_TOKEN = 0, STEP_NODE = 1, STEP_FILE = 2, STEP_ATTACH = 3;

    private EditText specify, firstName, lastName, mobile, email, street;
    private TextView status;
    private MadinatiModel model;
    /**
     * Set before each model request, so that the shared onSuccess callback can pick the next step.
     */
    private int step;
    /**
     * Filled by submit, then taken from the front one path per upload until it is empty.
     */
    private final List<String> photosToSend = new ArrayList<>();

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(android.net.Uri uri);
    }

    public static NewReport newInstance(String param1, String param2) {
        NewReport fragment = new NewReport();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /** Forgets the report being written (and which draft it came from). */
    public static void clearData() {
        // A new form object replaces the old one, so the next read() starts from empty fields and
        // takes a fresh position.
        RTA.madinatiForm = new MadinatiForm();
        draft = false;
        draftIndex = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_madinati_new_report, container, false);
        specify = (EditText) v.findViewById(R.id.madinati_specify);
        firstName = (EditText) v.findViewById(R.id.madinati_first_name);
        lastName = (EditText) v.findViewById(R.id.madinati_last_name);
        mobile = (EditText) v.findViewById(R.id.madinati_mobile);
        email = (EditText) v.findViewById(R.id.madinati_email);
        street = (EditText) v.findViewById(R.id.madinati_street);
        status = (TextView) v.findViewById(R.id.madinati_status);
        v.findViewById(R.id.madinati_save_draft).setOnClickListener(view -> saveDraft());
        v.findViewById(R.id.madinati_submit).setOnClickListener(view -> submit());
        // Refills the fields from the shared form when the view is recreated; the street is left
        // as the layout has it.
        if (RTA.madinatiForm != null) show(RTA.madinatiForm, null);
        return v;
    }

    /** Opens a draft in the form. */
    public void update_date(Draft_entity item) {
        // A draft saved without a form opens as an empty one.
        RTA.madinatiForm = item.getForm() != null ? item.getForm() : new MadinatiForm();
        // Before onCreateView the fields are null; the form is then only stored, and it is shown
        // when the view is created.
        if (specify != null) show(RTA.madinatiForm, item.getStreet());
    }

    /** Opens a draft in the form and sends it. */
    public void update_date_with_submit(Draft_entity item) {
        update_date(item);
        submit();
    }

    private void show(MadinatiForm form, String streetName) {
        specify.setText(form.getPlease_specify_txt());
        firstName.setText(form.getFts_name_txt());
        lastName.setText(form.getLast_name_txt());
        mobile.setText(form.getNumber());
        email.setText(form.getMail_txt());
        if (streetName != null) street.setText(streetName);
    }

    private MadinatiForm read() {
        MadinatiForm form = RTA.madinatiForm != null ? RTA.madinatiForm : new MadinatiForm();
        form.setPlease_specify_txt(specify.getText().toString());
        form.setFts_name_txt(firstName.getText().toString());
        form.setLast_name_txt(lastName.getText().toString());
        form.setNumber(mobile.getText().toString());
        form.setMail_txt(email.getText().toString());
        // The position is taken once per form, so a draft keeps the place where it was first
        // saved. It is stored as "lat,lon", which onSuccess splits.
        if (form.getLocation().isEmpty()) {
            GPSTracker gps = new GPSTracker(getActivity());
            form.setLocation(gps.getLatitude() + "," + gps.getLongitude());
        }
        RTA.madinatiForm = form;
        return form;
    }

    private List<Draft_entity> drafts() {
        CacheUtils.configureCache(getActivity());
        List<Draft_entity> list = CacheUtils.readObjectFile(Draft.CACHE_FILE_MADINATI, new TypeToken<List<Draft_entity>>() {
        }.getType());
        // An empty or unreadable cache gives null, which is treated as no drafts.
        return list != null ? list : new ArrayList<Draft_entity>();
    }

    private void saveDraft() {
        List<Draft_entity> list = drafts();
        Draft_entity entry = new Draft_entity(new Date(), street.getText().toString(), read());
        // After a first save, draft is true and draftIndex points at the appended entry, so later
        // saves overwrite it. For example, with two drafts stored, a new report is saved at index
        // 2 and replaced there afterwards.
        if (draft && draftIndex >= 0 && draftIndex < list.size()) {
            list.set(draftIndex, entry);
        } else {
            list.add(entry);
            draft = true;
            draftIndex = list.size() - 1;
        }
        CacheUtils.writeObjectFile(Draft.CACHE_FILE_MADINATI, list);
        status.setText(R.string.madinati_draft_saved);
    }

    private void submit() {
        MadinatiForm form = read();
        // First name, mobile and description are required; last name and e-mail may stay empty.
        if (form.getFts_name_txt().isEmpty() || form.getNumber().isEmpty() || form.getPlease_specify_txt().isEmpty()) {
            status.setText(R.string.madinati_fill_form);
            return;
        }
        photosToSend.clear();
        // Null or empty photo paths are skipped, so zero to three paths are queued, and that count
        // goes to createNode.
        for (String path : new String[]{form.getPhoto1_path(), form.getPhoto2_path(), form.getPhoto3_path()}) {
            if (path != null && !path.isEmpty()) photosToSend.add(path);
        }
        // A new model is made for each send, with this page as its delegate.
        model = new MadinatiModel(getActivity(), getResources());
        model.setViewDelegate(this);
        step = STEP_TOKEN;
        status.setText(R.string.madinati_sending);
        model.getTokenFormAPI();
    }

    @Override
    public void onSuccess() {
        MadinatiForm form = RTA.madinatiForm;
        if (step == STEP_TOKEN) {
            step = STEP_NODE;
            // For example, "25.2,55.3" gives latitude "25.2" and longitude "55.3"; text without a
            // comma gives an empty longitude.
            String[] at = form.getLocation().split(",");
            model.createNode(form.getPlease_specify_txt(), "madinati_emergency_case", form.getLast_name_txt(), form.getNumber(),
                    form.getMail_txt(), "4", form.getPlease_specify_txt(), at[0], at.length > 1 ? at[1] : "",
                    form.getFts_name_txt(), "-1", "1", photosToSend.size());
        } else if (step == STEP_NODE || step == STEP_ATTACH) {
            // Reached after the node is created and after each attach, so photos go up one at a
            // time.
            sendNextPhotoOrFinish();
        } else if (step == STEP_FILE) {
            // The uploaded file is then attached to the case node.
            step = STEP_ATTACH;
            model.fileAttach();
        }
    }

    private void sendNextPhotoOrFinish() {
        if (!photosToSend.isEmpty()) {
            // Photos are taken in order photo 1, 2, 3.
            String path = photosToSend.remove(0);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // A path that cannot be decoded is skipped by moving on to the next one; the recursion
            // is at most three deep.
            if (bitmap != null) {
                step = STEP_FILE;
                model.createFile(new java.io.File(path).getName(), "image/jpeg", "1", "", bitmap);
                return;
            }
            sendNextPhotoOrFinish();
            return;
        }
        // All photos are done, so the report is recorded with the node id that the model kept from
        // createNode.
        CacheUtils.configureCache(getActivity());
        List<History_entity> history = CacheUtils.readObjectFile(History.CACHE_FILE_MADINATI_HISTORY, new TypeToken<List<History_entity>>() {
        }.getType());
        if (history == null) history = new ArrayList<>();
        history.add(new History_entity(new Date(), street.getText().toString(), model.getNid()));
        CacheUtils.writeObjectFile(History.CACHE_FILE_MADINATI_HISTORY, history);
        // The draft list is read again and the entry is removed only if draftIndex is still in
        // range.
        if (draft) {
            List<Draft_entity> list = drafts();
            if (draftIndex >= 0 && draftIndex < list.size()) {
                list.remove(draftIndex);
                CacheUtils.writeObjectFile(Draft.CACHE_FILE_MADINATI, list);
            }
        }
        // clearData resets the shared form and the draft marks, and the empty street string clears
        // the street field.
        clearData();
        show(RTA.madinatiForm, "");
        status.setText(R.string.madinati_sent);
    }

    @Override
    public void onFailure(String exp) {
        // A failure at any step stops the chain; the next submit rebuilds the photo queue and the
        // model and restarts from the token.
        status.setText(R.string.madinati_send_failed);
    }
}
