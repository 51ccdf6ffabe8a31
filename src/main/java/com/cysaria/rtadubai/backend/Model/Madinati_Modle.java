/*
 * Logs in to a REST service on a background thread, keeps the token and session id and name from
 * the reply, and then starts a follow-up POST that carries them. The model holds shared state: the
 * login body in param, and the session triplet and raw response, all written in onPostExecute on
 * the main thread. The next task's doInBackground reads that state. Failures reach the
 * ViewDelegate, which has no null check, so setViewDelegate must be called before any task
 * finishes.
 */
package com.cysaria.rtadubai.backend.Model;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model used for Madinati service integration between rest webservice
 *
 */
public class Madinati_Modle {

    private boolean login;
    private boolean logout;
    private boolean createnode;
    private boolean createfile;
    private boolean history;
    private boolean fileattach;
    private Context context;
    private Resources resources;
    /**
     * myToken, sid and sname hold the session from the last parsed login reply; myToken is reset
     * to "" when that reply cannot be parsed.
     */
    private String myToken;
    private String sname;
    private String sid;



    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    private String fid;
    private String nid;

    private String file_attach_result;

    public String getNid() {
        return nid;
    }

    public String getFile_attach_result() {
        return file_attach_result;
    }

    public void setFile_attach_result(String file_attach_result) {
        this.file_attach_result = file_attach_result;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private String uid;


    private String file_action;

    public String getFile_action() {
        return file_action;
    }

    public void setFile_action(String file_action) {
        this.file_action = file_action;
    }

    private String email;
    private String title;
    private String uri;

    public String getEmail() {
        return email;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public String getMyToken() {
        return myToken;
    }

    public void setMyToken(String myToken) {
        this.myToken = myToken;
    }

    private String response;
    private ViewDelegate viewDelegate;
    private ServiceCall serviceCall;
    /**
     * Login JSON body built by login(); LoginTask sends it, and NodeTask is handed its text as the
     * header argument.
     */
    JSONObject param;

    /**
     * Every flag starts false; the single ServiceCall is shared by both task types.
     */
    public Madinati_Modle(Context context, Resources resources) {
        login = false;
        logout = false;
        createnode = false;
        createfile = false;
        history = false;
        fileattach = false;

        this.context = context;
        this.resources = resources;
        serviceCall = new ServiceCall();
    }

    public void setViewDelegate(ViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    /**
     * Starts the login chain, so any outcome arrives later through viewDelegate rather than as a
     * return value.
     */
    public void createNode( String title,
                            String type,
                            String field_lastname,
                            String field_mobilenumber,
                            String field_email,
                            String field_casetype,
                            String field_description,
                            String field_latitude,
                            String field_longitude,
                            String field_firstname,
                            String field_nationality,
                            String field_caseorigin) {

        login();
    }


    /**
     * Sets the login flag and builds the credentials body, then returns at once while LoginTask
     * runs asynchronously.
     */
    public void login() {

        login = true;
        param = new JSONObject();
        try {
            param.put("username", "service_user");
            param.put("password","YOUR_PASSWORD");
        } catch (JSONException e) {
            // On a JSON error only the stack trace is printed, and LoginTask still starts with
            // whatever param holds.
            e.printStackTrace();
        }
        new LoginTask("https://api.example/madinati-api/v1/user/login",param.toString()).execute();
    }


    /**
     * Posts with the session token, id and name as they stand in the model's fields when
     * doInBackground runs.
     */
    class NodeTask extends AsyncTask<String, Void, String> {

        private String url;
        private String header;
        private Dialog loadingDialog;

        public NodeTask(String url, String header) {
            this.url = url;
            this.header = header;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            return serviceCall.postData(url, header, myToken, sid, sname);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The raw result is stored even when it is null or empty.
            response = result;

            // A null or empty reply is reported as onFailure with an empty message.
            if(result != null && !result.equals("")) {

                try {
                    // getString throws JSONException if token, sessid or session_name is missing,
                    // which goes to the catch below.
                    JSONObject responseJSON = new JSONObject(response);
                    myToken = responseJSON.getString("token");
                    sid = responseJSON.getString("sessid");
                    sname = responseJSON.getString("session_name");
                    new NodeTask("https://api.example/madinati-api/v1/user/login", param.toString()).execute();

                } catch (JSONException e) {
                    myToken = "";
                    viewDelegate.onFailure("Error with Login!!");
                }
            } else {
                viewDelegate.onFailure("");
            }
        }
    }



    /**
     * Sends param as the login body and, on a parsable reply, stores the session and starts a
     * NodeTask.
     */
    class LoginTask extends AsyncTask<String, Void, String> {

        private String url;
        private String header;
        private Dialog loadingDialog;

        public LoginTask(String url, String header) {
            this.url = url;
            this.header = header;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Reads the param field rather than the header given to the constructor;
            // String.valueOf yields "null" if param is null.
            return serviceCall.login(url, String.valueOf(param));
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            response = result;

            if(result != null && !result.equals("")) {

                try {
                    JSONObject responseJSON = new JSONObject(response);
                    myToken = responseJSON.getString("token");
                    sid = responseJSON.getString("sessid");
                    sname = responseJSON.getString("session_name");
                    // Started from onPostExecute, so execute runs on the UI thread as AsyncTask
                    // requires.
                    new NodeTask("https://api.example/madinati-api/v1/user/login", param.toString()).execute();

                } catch (JSONException e) {
                    myToken = "";
                    viewDelegate.onFailure("Error with Login!!");
                }
            } else {
                viewDelegate.onFailure("");
            }
        }
    }

}
