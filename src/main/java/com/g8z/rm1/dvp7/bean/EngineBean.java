/*
 * Response envelope with an int code, a message and an EngineData payload.
 */
package com.g8z.rm1.dvp7.bean;

public class EngineBean {
    public int code;
    public EngineData data;
    public String message;
}
