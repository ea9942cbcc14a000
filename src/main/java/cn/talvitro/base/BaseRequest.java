/*
 * A request body serializes itself by building a JSONObject in toJson and returning its text.
 */
package cn.talvitro.base;

import org.json.JSONObject;

public abstract class BaseRequest {

    public String toJsonString() {
        JSONObject json = toJson();
        return json.toString();
    }

    protected abstract JSONObject toJson();
}
