/*
 * Checks that a single property and two keyed property containers report each value change once to
 * their listeners and stop after removal. One helper runs the same steps against string-keyed
 * SimpleProperties and enum-keyed EnumProperties, so both must produce identical event strings.
 */
package com.daltevex.properties;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.daltevex.properties.implementation.EnumProperties;
import com.daltevex.properties.implementation.SimpleProperties;
import com.daltevex.properties.implementation.SimpleProperty;

public class PropertiesTest {

    enum Key { A, B }

    /**
     * Records each keyed event as key=old>new.
     */
    private static class Recorder implements PropertiesListener<Object> {
        final List<String> events = new ArrayList<String>();

        public void propertyChanged(Object key, PropertyEvent event) {
            events.add(key + "=" + event.getOldValue() + ">" + event.getNewValue());
        }
    }

    @Test
    public void propertyListenersHearEachChangeUntilRemoved() {
        final List<String> events = new ArrayList<String>();
        PropertyListener<String> listener = new PropertyListener<String>() {
            public void propertyChanged(PropertyEvent<String> event) {
                events.add(event.getOldValue() + ">" + event.getNewValue());
            }
        };
        SimpleProperty<String> property = SimpleProperty.newInstance("a");
        property.addPropertyListener(listener);
        property.setValue("b");
        // Setting the current value again fires nothing, so only a>b is expected.
        property.setValue(property.getValue());
        property.removePropertyListener(listener);
        property.setValue("c");
        assertEquals("[a>b]", events.toString());
    }

    private static <K> void exercise(MutableProperties<K> properties, K a, K b) {
        Recorder recorder = new Recorder();
        properties.addPropertiesListener(recorder);
        // Adding properties fires nothing, yet later changes made on the returned property itself
        // still reach the container's listener.
        MutableProperty<Integer> first = properties.addProperty(a, 1);
        properties.addProperty(b, "x");

        first.setValue(2);
        properties.setValue(b, "y");
        MutableProperty<Integer> second = SimpleProperty.newInstance(3);
        // Replacing reports the value going from 2 to 3. Afterwards the container follows second,
        // so first.setValue(4) goes unheard while second's 3>5 is reported.
        properties.replaceProperty(a, second);
        first.setValue(4);
        second.setValue(5);
        assertEquals(5, properties.getValue(a));
        assertEquals(second, properties.getProperty(a));
        properties.removePropertiesListener(recorder);
        // Made after removal, so this change is absent from the log.
        properties.setValue(b, "z");
        assertEquals("[" + a + "=1>2, " + b + "=x>y, " + a + "=2>3, " + a + "=3>5]", recorder.events.toString());
    }

    @Test
    public void simplePropertiesReportEachNamedChange() {
        exercise(new SimpleProperties(), "a", "b");
    }

    @Test
    public void enumPropertiesReportEachKeyedChange() {
        exercise(new EnumProperties<Key>(Key.class), Key.A, Key.B);
    }
}
