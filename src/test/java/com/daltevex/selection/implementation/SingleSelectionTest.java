/*
 * Runs one script of selects, deselects and clears against four single-selection implementations,
 * each holding at most one selected element, and checks the events they fire. The helper also
 * requires every multi-element setter to throw UnsupportedOperationException. It then returns its
 * Recorder emptied, so tests can check later changes, such as a value written straight to a
 * backing property or bean, on a clean list.
 */
package com.daltevex.selection.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.implementation.SimpleProperty;
import com.daltevex.selection.MutableSingleSelection;
import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SelectionListener;
import com.daltevex.selection.SingleSelectionListener;
import com.daltevex.utils.PropertyChange;

public class SingleSelectionTest {

    /**
     * A bean whose setter fires no change notification.
     */
    public static class Bean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Fires a value change after each set, carrying the old value; listeners register per property
     * name.
     */
    public static class ReportingBean extends Bean implements PropertyChange {
        private final PropertyChangeSupport support = new PropertyChangeSupport(this);

        public void setValue(String value) {
            // Read before the super call, since afterwards getValue already returns the new value.
            final String old = getValue();
            super.setValue(value);
            support.firePropertyChange("value", old, value);
        }

        public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
            support.addPropertyChangeListener(propertyName, listener);
        }
    }

    /**
     * Records single-selection events as previous>current, and plain selection events as the
     * affected elements now unselected.
     */
    private static class Recorder implements SingleSelectionListener<String>, SelectionListener<String> {
        final List<String> events = new ArrayList<String>();

        public void selectionChanged(SingleSelectionEvent<String> event) {
            events.add(event.getPreviousSelection() + ">" + event.getCurrentSelection());
        }

        public void selectionChanged(SelectionEvent<String> event) {
            events.add("-" + SelectionTest.list(event.getUnselected()));
        }
    }

    private static Recorder exercise(MutableSingleSelection<String> selection) {
        Recorder recorder = new Recorder();
        selection.addSelectionListener(recorder);
        // One recorder is registered for both listener kinds; each change logs its
        // single-selection entry before its plain one.
        selection.addSingleSelectionListener(recorder);

        // Deselecting a when it was never selected fires nothing. Selecting b over a reports a as
        // unselected, and the later deselect of a is also silent.
        selection.setSelected("a", false);
        selection.setSelected("a");
        selection.setSelected("b");
        selection.setSelected("a", false);
        selection.setSelected("b", false);
        selection.setSelected("c", true);
        assertEquals("c", selection.getSelected());
        assertTrue(selection.clearSelection());
        assertEquals(false, selection.clearSelection());
        assertEquals("[null>a, -[], a>b, -[a], b>null, -[b], null>c, -[], c>null, -[c]]", recorder.events.toString());

        // Multi-element setters throw even when given a single element.
        try {
            selection.setSelected(Collections.singleton("x"), true);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            selection.setSelected(true, "x");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            selection.setSelectedElements("x");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            selection.setSelectedElements(Collections.singleton("x"));
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        // Cleared so that callers see only what happens after the script.
        recorder.events.clear();
        return recorder;
    }

    @Test
    public void simpleSingleSelectionSelectsReplacesAndClears() {
        exercise(new SimpleSingleSelection<String>());
    }

    @Test
    public void nullSingleSelectionSelectsNullFromEmpty() {
        NullSingleSelection<String> selection = new NullSingleSelection<String>();
        Recorder recorder = exercise(selection);
        final List<Boolean> nullAffected = new ArrayList<Boolean>();
        selection.addSingleSelectionListener(new SingleSelectionListener<String>() {
            public void selectionChanged(SingleSelectionEvent<String> event) {
                nullAffected.add(event.isAffected(null));
            }
        });
        // Starting from empty, selecting null counts as a change, logged null>null with nothing
        // unselected; clearing then logs null as unselected and leaves the selection inactive.
        selection.setSelected(null);
        assertTrue(selection.isActive());
        assertTrue(selection.isSelected(null));
        assertTrue(selection.clearSelection());
        assertFalse(selection.isActive());
        selection.setSelected("c", true);
        selection.setSelected("c", false);
        assertEquals("[null>null, -[], null>null, -[null], null>c, -[], c>null, -[c]]", recorder.events.toString());
        // isAffected(null) holds for the two null events but not for null>c or c>null, even though
        // their previous or current selection is null.
        assertEquals("[true, true, false, false]", nullAffected.toString());
    }

    @Test
    public void propertySingleSelectionReportsEachChangeOnce() {
        MutableProperty<String> property = SimpleProperty.newInstance(null);
        Recorder recorder = exercise(new PropertySingleSelection<String>(property));
        // Written straight to the property, this change still reaches the recorder once, as one
        // pair of events.
        property.setValue("z");
        assertEquals("[null>z, -[]]", recorder.events.toString());
    }

    @Test
    public void beanSingleSelectionSelectsThroughTheProperty() {
        // The plain bean fires nothing, yet the same script and its events pass.
        exercise(new BeanSingleSelection<String>(new Bean(), "value"));
    }

    @Test
    public void reportingBeanChangesAreForwardedOnce() {
        ReportingBean bean = new ReportingBean();
        Recorder recorder = exercise(new BeanSingleSelection<String>(bean, "value"));
        // A direct write on the bean reaches the recorder as one pair, and the script's assertions
        // show that no change is logged twice.
        bean.setValue("z");
        assertEquals("[null>z, -[]]", recorder.events.toString());
    }
}
