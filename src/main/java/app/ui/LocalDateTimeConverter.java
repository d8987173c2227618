package app.ui;

import e.i.d.o_2;
import e.i.d.p_2;
import e.i.d.q;
import e.i.d.v;
import e.i.d.w;
import e.i.d.x;

import java.lang.reflect.Type;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public class LocalDateTimeConverter implements x, p_2 {

    @Override
    public Object a(q jsonElement, Type type, o_2 jsonDeserializationContext) {
        String dateTimeString = jsonElement.f();
        o.b.a.o.b_2 formatter = o.b.a.o.h_2.d0;
        o.b.a.o.i_2 parser = formatter.f();
        o.b.a.a_2 chronology = formatter.h(null).O();
        o.b.a.o.d_2 bucket = new o.b.a.o.d_2(0L, chronology, formatter.c, formatter.g, formatter.h);
        int position = parser.c(bucket, dateTimeString, 0);
        // Succeeds only when the parser consumed the whole string. A partial match falls through
        // to the throw at that position.
        if (position >= 0) {
            if (position >= dateTimeString.length()) {
                long millis = bucket.b(true, dateTimeString);
                Integer offset = bucket.h;
                // A parsed fixed offset takes precedence over a parsed zone. With neither, the
                // formatter's chronology stays.
                if (offset != null) {
                    chronology = chronology.P(DateTimeZone.f(offset));
                } else {
                    DateTimeZone zone = bucket.g;
                    if (zone != null) {
                        chronology = chronology.P(zone);
                    }
                }
                return new LocalDateTime(millis, chronology).A();
            }
        } else {
            // A negative result is the complement of the failing position
            position ^= 0xffffffff;
        }
        // position is now where parsing stopped, for example -4 complemented to 3.
        throw new IllegalArgumentException(o.b.a.o.g_2.d(dateTimeString, position));
    }

    @Override
    public q b(Object src, Type type, w jsonSerializationContext) {
        LocalTime dateTime = (LocalTime) src;
        return new v(dateTime.toString());
    }

}
