package skin.support.design.app;

import skin.support.app.SkinLayoutInflater;

/**
 * Part of the small replacement of the skin manager (skin-support 4.0.5): the material-widgets
 * layout inflater App adds to the manager. The app sets its screens' colours in its own code
 * (from the "theme" preference), so this inflater only marks the widget set.
 */
public class SkinMaterialViewInflater implements SkinLayoutInflater {
}
