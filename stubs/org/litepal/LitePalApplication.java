package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Small replacement of LitePal's LitePalApplication (org.litepal:core is not served): the
 * Application the app's App extends, so that LitePal has a Context for its database.
 */
public class LitePalApplication extends Application {

    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
