package org.litepal;

import android.content.Context;

/**
 * Stand-in for LitePal, which no registry here serves: keeps the application context that the
 * database is opened with.
 */
public final class LitePal {
    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }
}
