/*
 * Holds the custom permission name string under Manifest.permission.C2D_MESSAGE for code lookup.
 */
package com.welderex.pointweather;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.welderex.pointweather.permission.C2D_MESSAGE";
    }
}
