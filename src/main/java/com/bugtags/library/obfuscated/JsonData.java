/*
 * Wraps a JSONObject so readers get defaults instead of exceptions. optInt and optString use
 * org.json's opt methods, and getObject swaps in an empty object for a missing or non-object
 * value, so lookups can be chained.
 */
package com.bugtags.library.obfuscated;

import org.json.JSONObject;

/**
 * A JSON object reply. Missing values read as 0, "" or an empty object.
 */
public class JsonData {

    private final JSONObject json;

    public JsonData(JSONObject json) {
        this.json = json;
    }

    public boolean has(String name) {
        return json.has(name);
    }

    public int optInt(String name) {
        return json.optInt(name);
    }

    public String optString(String name) {
        return json.optString(name);
    }

    public JsonData getObject(String name) {
        JSONObject object = json.optJSONObject(name);
        return new JsonData(object != null ? object : new JSONObject());
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
