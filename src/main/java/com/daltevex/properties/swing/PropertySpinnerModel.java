/*
 * Presents a MutableProperty holding a number as a Swing spinner model: values are read from and
 * written to the property rather than kept in the model, and a listener on the property fires
 * stateChanged so the spinner refreshes. Writes are clamped to optional bounds, and next and
 * previous values snap to a multiple of the step before stepping.
 */
package com.daltevex.properties.swing;

import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.PropertyEvent;
import com.daltevex.properties.PropertyListener;

import javax.swing.SpinnerNumberModel;

public class PropertySpinnerModel extends SpinnerNumberModel {
    private MutableProperty property;

    private Number stepSize;

    private final Number minimum;

    private final Number maximum;

    /**
     * True only while a property change is being announced through fireStateChanged; setValue
     * ignores any call made in that window.
     */
    private boolean updating = false;

    public PropertySpinnerModel(MutableProperty property) {
        this(property, null, null, null);
    }

    public PropertySpinnerModel(MutableProperty property, Number stepSize, Number minimum, Number maximum) {
        super();
        this.property = property;
        this.stepSize = stepSize;
        this.minimum = minimum;
        this.maximum = maximum;

        setProperty(property);
    }

    public Object getValue() {
        if (property != null) {
            return property.getValue();
        } else {
            return null;
        }
    }

    public void setValue(Object value) {
        if (!updating) {
            // Any non-Number, null included, is rejected; a Number is clamped into the bounds, so
            // 12 with maximum 10 is written as 10.
            if (!(value instanceof Number)) {
                throw new IllegalArgumentException();
            } else {
                Number numberValue = (Number) value;
                if (minimum != null && numberValue.doubleValue() < minimum.doubleValue()) {
                    numberValue = minimum;
                }
                if (maximum != null && numberValue.doubleValue() > maximum.doubleValue()) {
                    numberValue = maximum;
                }
                property.setValue(numberValue);
            }
        }
    }

    public Number getStepSize() {
        if (stepSize != null) {
            return stepSize;
        } else {
            // The int cast truncates toward zero: range 0 to 500 gives log10 2.69, so 10^2 / 100 =
            // 1; range 0 to 10 gives 0.1; a range of 1 or less gives 0.01.
            if (minimum != null && maximum != null) {
                // a hundredth of the order of magnitude of the range
                return Math.pow(10, (int) Math.log10(maximum.doubleValue() - minimum.doubleValue())) / 100;
            } else {
                return 1;
            }
        }
    }

    public void setStepSize(Number stepSize) {
        // The stored copy is a Double, and getStepSize answers from it rather than from the
        // superclass.
        this.stepSize = stepSize.doubleValue();
        super.setStepSize(stepSize);
    }

    public Comparable getMinimum() {
        return (Comparable) minimum;
    }

    public Comparable getMaximum() {
        return (Comparable) maximum;
    }

    public Object getNextValue() {
        if (property != null) {
            // The property must hold a non-null Number here.
            return computeNext(((Number) property.getValue()).doubleValue());
        } else {
            return null;
        }
    }

    public Object getPreviousValue() {
        if (property != null) {
            return computePrevious(((Number) property.getValue()).doubleValue());
        } else {
            return null;
        }
    }

    /**
     * Snaps to the nearest multiple of the step and adds one step, capped at the maximum: with
     * step 1, value 2.6 rounds to 3 and gives 4, and value 9.6 with maximum 10 gives the maximum.
     */
    private Object computeNext(double value) {
        double v = Math.round(value / getStepSize().doubleValue()) * getStepSize().doubleValue();
        if (maximum == null || (v + getStepSize().doubleValue()) <= maximum.doubleValue()) {
            return v + getStepSize().doubleValue();
        } else {
            return maximum;
        }
    }

    private Object computePrevious(double value) {
        double v = Math.round(value / getStepSize().doubleValue()) * getStepSize().doubleValue();
        // The comparison is strict, so when one step down lands exactly on the minimum, the
        // minimum object itself is returned.
        if (minimum == null || (v - getStepSize().doubleValue()) > minimum.doubleValue()) {
            return v - getStepSize().doubleValue();
        } else {
            return minimum;
        }
    }

    final PropertyListener propertyListener = new PropertyListener() {
        public void propertyChanged(PropertyEvent event) {
            if (!updating) {
                updating = true;
                fireStateChanged();
            }
            updating = false;
        }
    };

    public void setProperty(MutableProperty property) {
        if (this.property != null) {
            this.property.removePropertyListener(propertyListener);
        }
        this.property = property;
        // The property must not be null; the listener is added before fireStateChanged so the
        // spinner reads the new property's value.
        property.addPropertyListener(propertyListener);
        fireStateChanged();
    }
}
