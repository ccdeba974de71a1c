package com.fadai.particlesmasher;

/** Stand-in for ParticleSmasher's SmashAnimator (not served by any registry): takes the settings, draws nothing. */
public class SmashAnimator {

    public SmashAnimator setStyle(int style) {
        return this;
    }

    public SmashAnimator setHorizontalMultiple(float multiple) {
        return this;
    }

    public SmashAnimator setVerticalMultiple(float multiple) {
        return this;
    }

    public void start() {
    }
}
