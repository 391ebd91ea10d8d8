/*
 * A MapView subclass with only the attribute-set constructor, which is the one layout inflation
 * calls.
 */
package com.welderex.pointweather.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.MapView;

/**
 * The map that activity_main inflates.
 */
public class CustomMapView extends MapView {

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
