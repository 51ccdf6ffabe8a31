/*
 * A Glide target that sets the placeholder, error and cleared drawables as the background of a
 * ViewGroup and passes the loaded resource to a subclass through setResource. getCurrentDrawable
 * and setDrawable expose that same background, so a Glide animation can read and replace it.
 */
package com.cysaria.rtadubai.projectUtils.Utils;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

public abstract class ViewGroupTarget<Z> extends ViewTarget<ViewGroup, Z> implements GlideAnimation.ViewAdapter {

    public ViewGroupTarget(ViewGroup view) {
        super(view);
    }

    @Override
    public Drawable getCurrentDrawable() {
        return view.getBackground();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        view.setBackground(drawable);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        view.setBackground(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        view.setBackground(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        view.setBackground(placeholder);
    }

    /**
     * The glideAnimation argument is not used, so no transition runs here; how the resource
     * appears is decided only by the subclass's setResource.
     */
    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        setResource(resource);
    }

    protected abstract void setResource(Z resource);
}
