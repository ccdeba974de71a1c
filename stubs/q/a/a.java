package q.a;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement of the skin manager (skin-support 4.0.5's SkinCompatManager, kept under the
 * obfuscated names the app's code uses; no registry serves them). It keeps the chosen skin's name
 * in SharedPreferences ("meta-data", key "skin-name", with its load strategy under
 * "skin-strategy"), so the choice survives a restart; i() loads it back. The screens' colours
 * follow the app's own code, which reads its "theme" preference.
 */
public class a {

    private static final String PREFS = "meta-data";
    private static final String KEY_NAME = "skin-name";
    private static final String KEY_STRATEGY = "skin-strategy";

    private static a instance;

    private final Application app;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private boolean statusBarColorEnable = true;
    private boolean windowBackgroundEnable = true;
    private String skinName = "";
    private int strategy = -1;

    private a(Application app) {
        this.app = app;
    }

    /** Sets up the manager for the application. */
    public static a a(Application app) {
        if (instance == null || instance.app != app) {
            instance = new a(app);
        }
        return instance;
    }

    /** The manager set up by a(Application). */
    public static a k() {
        return instance;
    }

    /** Adds a layout inflater. */
    public a a(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    /** Whether the skin colours the status bar. */
    public a a(boolean enable) {
        statusBarColorEnable = enable;
        return this;
    }

    /** Whether the skin colours the window background. */
    public a b(boolean enable) {
        windowBackgroundEnable = enable;
        return this;
    }

    /** Loads the stored skin. */
    public void i() {
        SharedPreferences prefs = prefs();
        skinName = prefs.getString(KEY_NAME, "");
        strategy = prefs.getInt(KEY_STRATEGY, -1);
    }

    /** Selects the skin by name with the given load strategy, and stores the choice. */
    public void a(String name, int strategy) {
        this.skinName = name;
        this.strategy = strategy;
        prefs().edit().putString(KEY_NAME, name).putInt(KEY_STRATEGY, strategy).apply();
    }

    /** Back to the default skin, and stores that. */
    public void j() {
        a("", -1);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
