package com.daltevex.properties.swing;

import com.daltevex.properties.MutableProperty;

/**
 * Synchronizes the selected state of a toggle button with a Boolean
 * {@link MutableProperty}.
 * 
 * @see PropertyButtonModel
 */
public class BooleanPropertyButtonModel extends PropertyButtonModel<Boolean> {

    /**
     * Selected maps to TRUE and unselected to FALSE. The property must not hold null when bound,
     * because matching calls equals on its value.
     */
    public BooleanPropertyButtonModel(MutableProperty<Boolean> property) {
        super(property, Boolean.TRUE, Boolean.FALSE);
    }

}
