/*
 * Gson adapter that writes Joda LocalTime values as their toString text and parses them back with
 * LocalTime.parse. Only times of day without a date are handled, and other types fail the cast in
 * serialize.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.LocalTime;

public class LocalDateTimeConverter implements JsonSerializer, JsonDeserializer {

    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return LocalTime.parse(jsonElement.getAsString());
    }

    @Override
    public JsonElement serialize(Object src, Type type, JsonSerializationContext jsonSerializationContext) {
        LocalTime dateTime = (LocalTime) src;
        return new JsonPrimitive(dateTime.toString());
    }

}
