/*
 * Checks two rules that the rest of the app relies on. The first is that MyException.parse reads a
 * JSON error body into a code and a message, and keeps any other body whole as the message. The
 * second is that EventBusIndex.SUBSCRIBER_INDEX lists, for each subscriber class, exactly the
 * @Subscribe methods that class declares. That check builds the same kind of signature string from
 * both sides, one set from the index and one from reflection on the class, and compares the two
 * sets.
 */
package com.garrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.core.EventBusIndex;

import com.garrenia.model.MyException;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.junit.Test;

/** Rules every job rests on: the backend's error replies, and the event index. */
public class CoreRulesTest extends AppTestBase {

    @Test
    public void errorRepliesGiveTheirCodeAndMessage() {
        // A JSON body fills both the error object and the message.
        MyException expired = MyException.parse("{\"ErrorCode\":1000,\"ErrorMessage\":\"Session expired\"}");
        assertEquals(1000, expired.getError().getErrorCode());
        assertEquals("Session expired", expired.getErrorMessage());

        // A body that is not JSON leaves getError() null and keeps the raw text as the message.
        MyException plain = MyException.parse("Bad gateway");
        assertNull(plain.getError());
        assertEquals("Bad gateway", plain.getErrorMessage());
    }

    /** The index replaces reflection: each subscriber must be listed there exactly as declared. */
    @Test
    public void eventIndexNamesEverySubscriberMethodAsDeclared() throws Exception {
        for (Map.Entry<Class<?>, SubscriberInfo> e : EventBusIndex.SUBSCRIBER_INDEX.entrySet()) {
            TreeSet<String> indexed = new TreeSet<>();
            for (org.greenrobot.eventbus.SubscriberMethod m : e.getValue().getSubscriberMethods()) {
                // Each key joins the name, the event type, the thread mode and the sticky flag,
                // e.g. "onEvent(java.lang.String)MAINfalse". The SubscriberMethod fields are read
                // by name through field().
                indexed.add(((Method) field(m, "method")).getName() + "(" + ((Class<?>) field(m, "eventType")).getName() + ")"
                        + field(m, "threadMode") + field(m, "sticky"));
            }
            TreeSet<String> declared = new TreeSet<>();
            // getDeclaredMethods skips inherited methods, so only @Subscribe methods on the class
            // itself are compared. The TreeSet makes method order irrelevant.
            for (Method m : e.getKey().getDeclaredMethods()) {
                Subscribe s = m.getAnnotation(Subscribe.class);
                if (s != null) {
                    // The first parameter is taken as the event type, matching what the index
                    // records.
                    declared.add(m.getName() + "(" + m.getParameterTypes()[0].getName() + ")" + s.threadMode() + s.sticky());
                }
            }
            // The class name is the failure message, so a mismatch names its subscriber.
            assertEquals(e.getKey().getName(), declared, indexed);
        }
    }

    /**
     * getDeclaredField looks only at the object's own class and not its superclasses, so a field
     * declared higher up throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
