package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ParticleSmasher library (not served by any registry): the smash effect draws
 * nothing and leaves the view as it is, so reShowView has nothing to restore.
 */
public class ParticleSmasher {

    public ParticleSmasher(Activity activity) {
    }

    public SmashAnimator with(View view) {
        return new SmashAnimator();
    }

    public void reShowView(View view) {
    }
}
