/*
 * Callback that receives a single int position through returnPosition.
 */
package com.g8z.rm1.dvp7.utils;

public interface getClickPosition {

    void returnPosition(int position);

}
