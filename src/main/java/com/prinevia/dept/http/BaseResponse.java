/*
 * Envelope of every backend reply: {"code":int,"msg":String,"data":any JSON}. code 200 means
 * success and 8001 means the caller is not signed in. data is kept as a JsonElement so any shape
 * parses; getData hands it back as JSON text for the callers to parse into their beans.
 */
package com.prinevia.dept.http;

import com.google.gson.JsonElement;

public class BaseResponse {
    private int code;
    private String msg;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The JSON text of data; a JSON string gives its plain value and a missing or null data gives
     * null.
     */
    public String getData() {
        if (data == null || data.isJsonNull()) return null;
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) return data.getAsString();
        return data.toString();
    }
}
