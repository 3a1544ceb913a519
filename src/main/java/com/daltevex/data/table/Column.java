/*
 * Identifies one column of one Swing table model so it can serve as a map key: two columns are
 * equal only for the very same model instance and the same index, and the hash mixes the model's
 * identity hash with the index.
 */
package com.daltevex.data.table;

import javax.swing.table.TableModel;

/**
 * One column of a table model. Equal when model and column index are.
 */
public class Column {
    private final TableModel model;
    private final int column;

    public Column(TableModel model, int column) {
        this.model = model;
        this.column = column;
    }

    public int getColumn() {
        return column;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Column)) {
            return false;
        }
        final Column other = (Column) o;
        // Models are compared with ==, so two distinct models with equal contents give different
        // columns.
        return column == other.column && model == other.model;
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(model) + column;
    }
}
