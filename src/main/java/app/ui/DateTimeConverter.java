package app.ui;

import e.i.d.o_2;
import e.i.d.p_2;
import e.i.d.q;
import e.i.d.v;
import e.i.d.w;
import e.i.d.x;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class DateTimeConverter implements x, p_2 {

    @Override
    public Object a(q jsonElement, Type type, o_2 jsonDeserializationContext) {
        return new DateTime(jsonElement.f());
    }

    @Override
    public q b(Object src, Type type, w jsonSerializationContext) {
        // Written with DateTime.toString(), an ISO string that the DateTime constructor in a()
        // parses back.
        DateTime dateTime = (DateTime) src;
        return new v(dateTime.toString());
    }

}
