package com.g8z.rm1.dvp7.utils;

/**
 * Answer of a notice dialog: agreed or refused.
 */
public interface DialogClickInterface {
    void onKnow();

    /**
     * The refused answer; onKnow is the agreed one.
     */
    void onRefused();
}
