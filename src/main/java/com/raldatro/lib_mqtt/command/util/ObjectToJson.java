package com.raldatro.lib_mqtt.command.util;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Turns the payload of a command into the JSON text that is published.
 */
public class ObjectToJson {

    private static final Gson GSON = new Gson();

    public static String mapToJson(Map<String, Object> map) {
        return GSON.toJson(map);
    }

    public static String javabeanToJson(Object bean) {
        return GSON.toJson(bean);
    }
}
