package skin.support;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;

/**
 * Small replacement of the skin manager (skin-support 4.0.5's SkinCompatManager; no registry
 * serves it). It keeps the chosen skin's name in SharedPreferences ("meta-data", key "skin-name",
 * with its load strategy under "skin-strategy"), so the choice survives a restart; loadSkin()
 * loads it back. The screens' colours follow the app's own code, which reads its "theme"
 * preference.
 */
public class SkinCompatManager {

    private static final String PREFS = "meta-data";
    private static final String KEY_NAME = "skin-name";
    private static final String KEY_STRATEGY = "skin-strategy";

    private static SkinCompatManager instance;

    private final Application app;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private boolean statusBarColorEnable = true;
    private boolean windowBackgroundEnable = true;
    private String skinName = "";
    private int strategy = -1;

    private SkinCompatManager(Application app) {
        this.app = app;
    }

    /** Sets up the manager for the application. */
    public static SkinCompatManager withoutActivity(Application app) {
        if (instance == null || instance.app != app) {
            instance = new SkinCompatManager(app);
        }
        return instance;
    }

    /** The manager set up by withoutActivity(Application). */
    public static SkinCompatManager getInstance() {
        return instance;
    }

    /** Adds a layout inflater. */
    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    /** Whether the skin colours the status bar. */
    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        statusBarColorEnable = enable;
        return this;
    }

    /** Whether the skin colours the window background. */
    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        windowBackgroundEnable = enable;
        return this;
    }

    /** Loads the stored skin. */
    public void loadSkin() {
        SharedPreferences prefs = prefs();
        skinName = prefs.getString(KEY_NAME, "");
        strategy = prefs.getInt(KEY_STRATEGY, -1);
    }

    /** Selects the skin by name with the given load strategy, and stores the choice. */
    public void loadSkin(String name, int strategy) {
        this.skinName = name;
        this.strategy = strategy;
        prefs().edit().putString(KEY_NAME, name).putInt(KEY_STRATEGY, strategy).apply();
    }

    /** Back to the default skin, and stores that. */
    public void restoreDefaultTheme() {
        loadSkin("", -1);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
