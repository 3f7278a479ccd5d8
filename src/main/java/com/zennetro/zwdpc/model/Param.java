/*
 * Holds one key/value pair that HttpUtil.postAsyn adds, in list order, as one field of the posted
 * form.
 */
package com.zennetro.zwdpc.model;

/**
 * One form field of a request.
 */
public class Param {
    private String key;
    private String value;

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
