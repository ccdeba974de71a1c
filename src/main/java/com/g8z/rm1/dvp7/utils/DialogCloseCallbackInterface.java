/*
 * Single-method callback interface that takes no arguments and returns nothing.
 */
package com.g8z.rm1.dvp7.utils;

public interface DialogCloseCallbackInterface {
    void dialogCloseCallback();
}
