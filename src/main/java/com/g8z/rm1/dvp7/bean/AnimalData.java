package com.g8z.rm1.dvp7.bean;

import android.graphics.drawable.AnimationDrawable;

/**
 * Holds an animation and the name of the template it was built for.
 */
public class AnimalData {
    public AnimationDrawable animationDrawable;

    public String name;

    public AnimationDrawable getAnimationDrawable() {
        return this.animationDrawable;
    }

    public String getName() {
        return this.name;
    }

    public void setAnimationDrawable(AnimationDrawable animationDrawable) {
        this.animationDrawable = animationDrawable;
    }

    public void setName(String name) {
        this.name = name;
    }
}
