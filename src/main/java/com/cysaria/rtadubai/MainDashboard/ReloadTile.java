package com.cysaria.rtadubai.MainDashboard;

import android.view.View;
import android.widget.ImageView;

/** A tile's "tap to reload" overlay on the dashboard: the whole overlay and its spinning reload image. */
public class ReloadTile {
    private final View fullView;
    private final ImageView reloadImage;

    public ReloadTile(View fullView, ImageView reloadImage) {
        this.fullView = fullView;
        this.reloadImage = reloadImage;
    }

    public View getFullView() { return fullView; }

    public ImageView getReloadImage() { return reloadImage; }

    /** Shows or hides the overlay; hiding it also stops the reload image's spin. */
    public void setVisibility(boolean visible) {
        fullView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            reloadImage.clearAnimation();
        }
    }
}
