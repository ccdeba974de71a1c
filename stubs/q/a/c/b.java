package q.a.c;

import q.a.SkinLayoutInflater;

/**
 * Part of the small replacement of the skin manager (skin-support under obfuscated names): the
 * material-widgets layout inflater App adds to the manager. The app sets its screens' colours in
 * its own code (from the "theme" preference), so this inflater only marks the widget set.
 */
public class b implements SkinLayoutInflater {
}
