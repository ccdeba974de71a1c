/*
 * Result record with ids, a body image string, a result string, an error message and an int time
 * used. The field and accessor names keep their snake_case form, so renaming a field also renames
 * the property that any name-based mapper would bind to.
 */
package com.g8z.rm1.dvp7.bean;

public class TestBean {
    public String body_image;
    public String error_message;
    public String image_id;
    public String request_id;
    public String result;
    public int time_used;

    public String getBody_image() {
        return this.body_image;
    }

    public String getError_message() {
        return this.error_message;
    }

    public String getImage_id() {
        return this.image_id;
    }

    public String getRequest_id() {
        return this.request_id;
    }

    public String getResult() {
        return this.result;
    }

    public int getTime_used() {
        return this.time_used;
    }

    public void setBody_image(String body_image) {
        this.body_image = body_image;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTime_used(int time_used) {
        this.time_used = time_used;
    }
}
