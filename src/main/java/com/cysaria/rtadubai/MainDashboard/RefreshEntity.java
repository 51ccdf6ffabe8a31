/*
 * Holds the state of one refresh request as mutable fields. There is no logic beyond getters and
 * setters, and no setter checks its value. A new instance has a null service, zero counters,
 * finished and failed both false, and null data.
 */
package com.cysaria.rtadubai.MainDashboard;

/**
 * One request of a dashboard refresh (MainDashboardFragment.Refresh_data): which service it asks, whether its answer
 * came (finished) and whether it failed, the tile's quick value and the answer's details.
 */
public class RefreshEntity {
    private int id;
    private RTA_Services selected_service;
    /**
     * Nothing here links current_status to full_status; any relation between them is kept by the
     * code that sets them.
     */
    private int current_status;
    private int full_status;
    private boolean finished;
    /**
     * Independent of finished: a request can be marked failed whether or not finished is set.
     */
    private boolean failure_status;
    private boolean userStatus;
    private String sercie_quick_data_value;
    /**
     * Typed as Object, so a reader must cast it to whatever type the code that stored it used.
     */
    private Object detailsData;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public RTA_Services getSelected_service() { return selected_service; }
    public void setSelected_service(RTA_Services selected_service) { this.selected_service = selected_service; }
    public int getCurrent_status() { return current_status; }
    public void setCurrent_status(int current_status) { this.current_status = current_status; }
    public int getFull_status() { return full_status; }
    public void setFull_status(int full_status) { this.full_status = full_status; }
    public boolean isFinished() { return finished; }
    public void setFinished(boolean finished) { this.finished = finished; }
    public boolean isFailure_status() { return failure_status; }
    public void setFailure_status(boolean failure_status) { this.failure_status = failure_status; }
    public boolean isUserStatus() { return userStatus; }
    public void setUserStatus(boolean userStatus) { this.userStatus = userStatus; }
    public String getSercie_quick_data_value() { return sercie_quick_data_value; }
    public void setSercie_quick_data_value(String value) { this.sercie_quick_data_value = value; }
    public Object getDetailsData() { return detailsData; }
    public void setDetailsData(Object detailsData) { this.detailsData = detailsData; }
}
