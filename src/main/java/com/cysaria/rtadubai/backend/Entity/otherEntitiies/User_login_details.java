package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** The user name and password that a login (RTA or My ID) was made with, as the app keeps them. */
public class User_login_details {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
