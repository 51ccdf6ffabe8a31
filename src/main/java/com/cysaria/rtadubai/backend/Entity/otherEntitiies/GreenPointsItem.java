/*
 * Holds one user's green-points record as sixteen strings. These are paired _pt and _dt values for
 * co2, env_impact, happiness, money and time, plus score, rank, a time stamp, user details and a
 * card ID. An instance is built either empty and filled by setters, or through the
 * fifteen-argument constructor. No value is parsed, so numbers stay text.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class GreenPointsItem {
    /**
     * The fields are declared in a different order from the constructor's parameters, so check
     * constructor arguments against the parameter list, not against this list.
     */
    private String money_dt;
    private String env_impact_pt;
    private String co2_pt;
    private String happiness_pt;
    private String money_pt;
    private String time_pt;
    /**
     * score and rank are text, and comparing them as strings puts "10" before "9", so they must be
     * parsed first when a numeric order is needed.
     */
    private String score;
    private String rank;
    /**
     * timeStamp is not among the constructor's parameters. Only setTimeStamp fills it, so it is
     * null on every newly built instance.
     */
    private String timeStamp;
    private String co2_dt;
    private String happiness_dt;
    private String env_impact_dt;
    private String time_dt;
    private String userId;
    private String username;
    private String card_id;

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    /**
     * All sixteen fields stay null here, to be filled through the setters.
     */
    public GreenPointsItem() {
    }

    public String getMoney_pt() {
        return money_pt;
    }

    public void setMoney_pt(String money_pt) {
        this.money_pt = money_pt;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The parameters come category by category in alphabetical order, with each _dt before its
     * _pt. rank and score sit between the money and time pairs, and the user fields come last. All
     * are strings, so a swapped pair still compiles and lands in the wrong fields.
     */
    public GreenPointsItem(String co2_dt, String co2_pt, String env_impact_dt, String env_impact_pt,
                           String happiness_dt, String happiness_pt, String money_dt, String money_pt,
                           String rank, String score, String time_dt, String time_pt, String userId, String username, String card_id) {
        this.co2_dt = co2_dt;
        this.co2_pt = co2_pt;
        this.env_impact_dt = env_impact_dt;
        this.env_impact_pt = env_impact_pt;
        this.happiness_dt = happiness_dt;
        this.happiness_pt = happiness_pt;
        this.money_dt = money_dt;
        this.money_pt = money_pt;
        this.rank = rank;
        this.score = score;
        this.time_dt = time_dt;
        this.time_pt = time_pt;
        this.userId = userId;
        this.username = username;
        this.card_id = card_id;
    }

    public String getCo2_dt() {
        return co2_dt;
    }

    public void setCo2_dt(String co2_dt) {
        this.co2_dt = co2_dt;
    }

    public String getCo2_pt() {
        return co2_pt;
    }

    public void setCo2_pt(String co2_pt) {
        this.co2_pt = co2_pt;
    }

    public String getEnv_impact_dt() {
        return env_impact_dt;
    }

    public void setEnv_impact_dt(String env_impact_dt) {
        this.env_impact_dt = env_impact_dt;
    }

    public String getEnv_impact_pt() {
        return env_impact_pt;
    }

    public void setEnv_impact_pt(String env_impact_pt) {
        this.env_impact_pt = env_impact_pt;
    }

    public String getHappiness_dt() {
        return happiness_dt;
    }

    public void setHappiness_dt(String happiness_dt) {
        this.happiness_dt = happiness_dt;
    }

    public String getHappiness_pt() {
        return happiness_pt;
    }

    public void setHappiness_pt(String happiness_pt) {
        this.happiness_pt = happiness_pt;
    }

    public String getMoney_dt() {
        return money_dt;
    }

    public void setMoney_dt(String money_dt) {
        this.money_dt = money_dt;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTime_dt() {
        return time_dt;
    }

    public void setTime_dt(String time_dt) {
        this.time_dt = time_dt;
    }

    public String getTime_pt() {
        return time_pt;
    }

    public void setTime_pt(String time_pt) {
        this.time_pt = time_pt;
    }
}
