/*
 * Checks two Swing models that keep their state in a MutableProperty, so that a component and its
 * property stay in step in both directions. The spinner test also covers step size, next and
 * previous values, clamping at the bounds and the rejection of non-numbers.
 */
package com.daltevex.properties.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;

import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.implementation.SimpleProperty;

public class PropertySwingModelsTest {

    @Test
    public void buttonModelKeepsToggleButtonAndPropertyInStep() {
        MutableProperty<Boolean> property = SimpleProperty.newInstance(Boolean.TRUE);
        JToggleButton button = new JToggleButton();
        button.setModel(new BooleanPropertyButtonModel(property));
        assertTrue(button.isSelected());
        // Clicking flips the model, which writes FALSE to the property; setting the property back
        // to TRUE selects the button again.
        button.doClick();
        assertEquals(Boolean.FALSE, property.getValue());
        property.setValue(Boolean.TRUE);
        assertTrue(button.isSelected());
    }

    @Test
    public void spinnerModelKeepsItsValueInThePropertyWithinBounds() {
        MutableProperty<Number> property = SimpleProperty.<Number>newInstance(250);
        PropertySpinnerModel model = new PropertySpinnerModel(property, null, 0, 500);
        final int[] changes = new int[1];
        JSpinner spinner = new JSpinner(model);
        model.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                changes[0]++;
            }
        });
        // With range 0 to 500 the step is 1, so the neighbours of 250 are 251.0 and 249.0; a range
        // of 0 to 1 gives 0.01.
        assertEquals(1.0, model.getStepSize().doubleValue(), 0);
        assertEquals(251.0, model.getNextValue());
        assertEquals(249.0, model.getPreviousValue());

        spinner.setValue(7);
        assertEquals(7, property.getValue());
        property.setValue(9);
        assertEquals(9, spinner.getValue());
        // The listener, added after the spinner, counts the spinner-driven change and the
        // property-driven change once each.
        assertEquals(2, changes[0]);

        // 600 is clamped to the maximum 500, and next at the maximum returns 500 itself; likewise,
        // previous after setting -3 returns 0.
        model.setValue(600);
        assertEquals(500, property.getValue());
        assertEquals(500, model.getNextValue());
        model.setValue(-3);
        assertEquals(0, model.getPreviousValue());
        assertEquals(0.01, new PropertySpinnerModel(property, null, 0, 1).getStepSize().doubleValue(), 1e-12);
        try {
            model.setValue("x");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
