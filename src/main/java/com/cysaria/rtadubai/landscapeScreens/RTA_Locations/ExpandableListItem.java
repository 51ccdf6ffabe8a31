package com.cysaria.rtadubai.landscapeScreens.RTA_Locations;

/**
 * A row of the RTA locations list: the centre's name (collapsed at collapsedHeight pixels), its opening hours and
 * telephone (shown once the row is opened), how far it is from the user, and the image beside the name.
 */
public class ExpandableListItem {

    private final String title;
    private final int imgResource;
    private final int collapsedHeight;
    private final String text;
    private final String mdistance;
    private boolean expanded;

    public ExpandableListItem(String title, int imgResource, int collapsedHeight, String text, String mdistance) {
        this.title = title;
        this.imgResource = imgResource;
        this.collapsedHeight = collapsedHeight;
        this.text = text;
        this.mdistance = mdistance;
    }

    public String getTitle() { return title; }
    public int getImgResource() { return imgResource; }
    public int getCollapsedHeight() { return collapsedHeight; }
    public String getText() { return text; }
    public String getMdistance() { return mdistance; }
    public boolean isExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
}
