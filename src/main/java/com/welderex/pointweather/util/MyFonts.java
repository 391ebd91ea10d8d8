/*
 * Loads the app font from the assets folder, creating a new Typeface on every call.
 */
package com.welderex.pointweather.util;

import android.content.Context;
import android.graphics.Typeface;

public class MyFonts {

    // Default font of the app
    public static Typeface getAcid(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/acpoiret.ttf");
    }
}
