// Stand-in for Google Play services' CastRemoteDisplayLocalService (no cast device here): only the
// two members that zzaa calls. zzdo logs a report; the display state is a plain field.
package com.google.android.gms.cast;

import android.util.Log;
import android.view.Display;

public class CastRemoteDisplayLocalService {
    private static final String TAG = "CastRemoteDisplay";

    private Display display;

    void zzdo(String message) {
        Log.d(TAG, message);
    }

    static void access$2900(CastRemoteDisplayLocalService service, Display display) {
        service.display = display;
    }

    protected Display getDisplay() {
        return display;
    }
}
