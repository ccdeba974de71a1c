package com.g8z.rm1.dvp7.bean;

import android.graphics.drawable.AnimationDrawable;

/**
 * Holds an animation and a label string; the field named String shadows the type name inside this
 * class only as a field, so java.lang.String still resolves in declarations.
 */
public class AnimalData {
    public AnimationDrawable animationDrawable;

    public String String;

    public AnimationDrawable getAnimationDrawable() {
        return this.animationDrawable;
    }

    public String getString() {
        return this.String;
    }

    public void setAnimationDrawable(AnimationDrawable animationDrawable) {
        this.animationDrawable = animationDrawable;
    }

    public void setString(String str) {
        this.String = str;
    }
}
