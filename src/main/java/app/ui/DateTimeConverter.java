/*
 * Gson adapter that writes Joda DateTime values as their ISO text and reads them back. Registering
 * it for any type other than DateTime makes the cast in serialize fail.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class DateTimeConverter implements JsonSerializer, JsonDeserializer {

    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // Joda parses the ISO-8601 text into a DateTime in the default time zone.
        return new DateTime(jsonElement.getAsString());
    }

    @Override
    public JsonElement serialize(Object src, Type type, JsonSerializationContext jsonSerializationContext) {
        // Written with DateTime.toString(), an ISO string that the DateTime constructor in deserialize()
        // parses back.
        DateTime dateTime = (DateTime) src;
        return new JsonPrimitive(dateTime.toString());
    }

}
