/*
 * Gson deserializer that reads a JSON boolean, number or string as a Boolean, so values such as 1
 * or "yes" map to true.
 */
package com.salesforce.socialstudio.core.rest.services.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class BooleanDeserializer implements JsonDeserializer<Boolean> {

    private final List<String> TRUE_STRINGS = Arrays.asList("true", "1", "yes");

    @Override
    public Boolean deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean())
            return primitive.getAsBoolean();
        else if (primitive.isNumber())
            return primitive.getAsNumber().intValue() == 1;
        else if (primitive.isString())
            return TRUE_STRINGS.contains(primitive.getAsString().toLowerCase());

        return false;
    }
}
