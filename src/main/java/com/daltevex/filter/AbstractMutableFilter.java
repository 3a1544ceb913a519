package com.daltevex.filter;

public abstract class AbstractMutableFilter<E> extends AbstractFilter<E> implements MutableFilter<E> {

    /**
     * Widens the protected setEnabled of AbstractFilter to public, as MutableFilter requires.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

}
