/*
 * Plain JUnit checks of the transport package's value types: Encoding and EventValue must refuse
 * null parts and compare by their contents.
 */
package transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;

import org.junit.Test;

public class TransportTest {

    @Test
    public void encodingRejectsNullAndComparesByName() {
        // Encoding.of must give equal objects with equal hashes for the same name, whether or not
        // it reuses one instance.
        assertThrows(NullPointerException.class, () -> Encoding.of(null));
        assertEquals(Encoding.of("proto"), Encoding.of("proto"));
        assertEquals(Encoding.of("proto").hashCode(), Encoding.of("proto").hashCode());
        assertFalse(Encoding.of("proto").equals(Encoding.of("json")));
    }

    @Test
    public void eventValueRejectsNullsAndComparesByValue() {
        // The constructor itself throws, and the message names the missing part.
        assertEquals("Null payload",
                assertThrows(NullPointerException.class, () -> new EventValue<>(null, Priority.DEFAULT)).getMessage());
        assertEquals("Null priority",
                assertThrows(NullPointerException.class, () -> new EventValue<>("p", null)).getMessage());

        EventValue<String> event = new EventValue<>("p", Priority.DEFAULT);
        assertEquals(event, new EventValue<>("p", Priority.DEFAULT));
        assertEquals(event.hashCode(), new EventValue<>("p", Priority.DEFAULT).hashCode());
        // Equality goes by payload and priority across classes, so an EventValue equals the Event
        // that Event.ofData builds with the default priority.
        assertTrue(event.equals(Event.ofData("p")));
        assertFalse(event.equals(new EventValue<>("p", Priority.HIGHEST)));
        assertFalse(event.equals(new EventValue<>("q", Priority.DEFAULT)));
    }
}
