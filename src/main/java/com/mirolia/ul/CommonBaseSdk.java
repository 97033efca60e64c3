package com.mirolia.ul;

import android.app.Activity;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class CommonBaseSdk {

    public static Activity sActivity;
    public static JsonObject sConfigJsonObject;

    // The game calls this once at start: it hands over its activity and loads the asset config.json.
    public static void sdkInit(Activity activity) {
        sActivity = activity;
        try (Reader reader = new InputStreamReader(activity.getAssets().open("config.json"), "UTF-8")) {
            sConfigJsonObject = Json.parse(reader).asObject();
        } catch (IOException e) {
            throw new RuntimeException("config.json", e);
        }
    }

    // The key's value as text, or the default when the key is missing.
    public static String GetJsonVal(JsonObject json, String key, String defaultVal) {
        JsonValue val = json.get(key);
        if (val == null) {
            return defaultVal;
        }
        return val.isString() ? val.asString() : val.toString();
    }
}
