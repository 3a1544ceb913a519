package com.daltevex.properties.swing;

import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.PropertyEvent;
import com.daltevex.properties.PropertyListener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

/**
 * Synchronizes the selected state of a toggle button with a
 * {@link MutableProperty}.
 * 
 * @see BooleanPropertyButtonModel
 */
public class PropertyButtonModel<V> extends JToggleButton.ToggleButtonModel {

    /**
     * Property value that means selected. It is compared with equals, so any other value shows as
     * unselected.
     */
    private V selectedValue;

    private V unselectedValue;

    private MutableProperty<V> property;

    PropertyListener<V> propertyListener = new PropertyListener<V>() {
        public void propertyChanged(PropertyEvent<V> event) {
            setSelected(matchesSelected(event.getNewValue()));
        }
    };

    ItemListener itemListener = new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
            property.setValue(toValue(isSelected()));
        }
    };

    /**
     * @param property
     * @param trueValue
     *            The value of the property if the button is selected.
     * @param falseValue
     *            The value of the property if the button isn't selected.
     */
    public PropertyButtonModel(MutableProperty<V> property, V trueValue, V falseValue) {
        super();
        bind(property, trueValue, falseValue);
    }

    /**
     * The item listener is added only after the initial setSelected, so reading the property's
     * value does not write it straight back.
     */
    private void bind(MutableProperty<V> property, V trueValue, V falseValue) {
        selectedValue = trueValue;
        unselectedValue = falseValue;
        if (this.property != property) {
            if (this.property != null) {
                this.property.removePropertyListener(propertyListener);
            }
            this.property = property;
            property.addPropertyListener(propertyListener);
            setSelected(matchesSelected(property.getValue()));
            addItemListener(itemListener);
        }
    }

    /**
     * Calls equals on the value, so the property value must be non-null here.
     */
    boolean matchesSelected(V value) {
        return value.equals(selectedValue);
    }

    /**
     * Reverse of matchesSelected: an unselected button always writes unselectedValue.
     */
    V toValue(boolean selected) {
        return selected ? selectedValue : unselectedValue;
    }

}
