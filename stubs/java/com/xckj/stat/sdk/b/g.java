// A plain stand-in for the stat SDK's event class (named g in the SDK), written for this
// project's callers; not the SDK's code. It only logs each event.
package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

public class g {
    public static void a(Context context, String eventId, String label) {
        Log.d("StatEvent", eventId + " " + label);
    }
}
