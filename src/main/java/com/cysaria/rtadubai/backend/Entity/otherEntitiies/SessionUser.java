/*
 * Holds one session's user record as strings, all filled at once by the single constructor.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class SessionUser {
    private String uid;
    private String name;
    private String mail;
    private String theme;
    private String signature;
    private String signature_format;
    private String created;
    private String access;
    private String login;
    private String status;
    private String roles2;
    private String roles7;

    /**
     * Every field is private and no method reads or changes it, so the values set here are the
     * object's whole state for its life. All twelve parameters are strings, so a swapped argument
     * still compiles and must be caught by keeping this order.
     */
    public SessionUser(String uid, String name, String mail, String theme, String signature, String signature_format, String created, String access, String login, String status, String roles2, String roles7) {
        this.uid = uid;
        this.name = name;
        this.mail = mail;
        this.theme = theme;
        this.signature = signature;
        this.signature_format = signature_format;
        this.created = created;
        this.access = access;
        this.login = login;
        this.status = status;
        this.roles2 = roles2;
        this.roles7 = roles7;
    }
}
