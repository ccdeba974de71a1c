/*
 * Payload of string fields for OS, device ids and callback values.
 */
package com.g8z.rm1.dvp7.bean;

public class EngineData {
    public String androidid;
    public String callback;
    public String callback_url;
    public String imei;
    public String os;
}
