package com.cysaria.rtadubai.MainDashboard.Tiles_package;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * One dashboard tile: its group (TileId), title, icon and colour, the services that it lists and
 * whether its last data request failed. The order of the tiles is cached (CashUtils.saveTilesOrder);
 * the icon is not.
 */
public class Tile {
    private int tileId;
    private String title;
    private transient Drawable icon;
    private int iconWidth;
    private int iconHeight;
    private String color;
    private ArrayList<Services> services = new ArrayList<>();
    private boolean failure;

    public int getTileId() {
        return tileId;
    }

    public void setTileId(int tileId) {
        this.tileId = tileId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public ArrayList<Services> getServices() {
        return services;
    }

    public void setServices(ArrayList<Services> services) {
        this.services = services;
    }

    public boolean isFailure() {
        return failure;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }
}
