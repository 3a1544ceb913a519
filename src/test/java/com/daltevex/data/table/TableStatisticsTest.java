/*
 * Checks that TableStatistics gives each column's minimum and maximum over its finite numbers, and
 * keeps those results until the model reports a change.
 */
package com.daltevex.data.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TableStatisticsTest {

    private static DefaultTableModel model() {
        Object[][] rows = {
            {3.0, "a"}, {null, null}, {"x", null}, {Double.NaN, null},
            {-1, null}, {Double.POSITIVE_INFINITY, null}, {Float.NaN, null}, {2.5f, null}
        };
        return new DefaultTableModel(rows, new Object[] {"number", "text"});
    }

    @Test
    public void minimumAndMaximumSkipWhatIsNoFiniteNumber() {
        DefaultTableModel model = model();
        TableStatistics statistics = new TableStatistics(model);
        // Nulls, the string, both NaNs and infinity are skipped, leaving 3.0, -1 and 2.5f; results
        // keep the cell's boxed type, Integer -1 and Double 3.0.
        assertEquals(-1, statistics.getMinimum(new Column(model, 0)));
        assertEquals(3.0, statistics.getMaximum(new Column(model, 0)));
        // The text column holds no number, so both bounds are null.
        assertNull(statistics.getMinimum(new Column(model, 1)));
        assertNull(statistics.getMaximum(new Column(model, 1)));
    }

    @Test
    public void aCellUpdateRereadsItsColumnAndATableChangeClearsAll() {
        DefaultTableModel model = model();
        TableStatistics statistics = new TableStatistics(model);
        assertEquals(-1, statistics.getMinimum(new Column(model, 0)));
        // setValueAt fires a cell update, so the column is reread and -5 becomes the minimum.
        model.setValueAt(-5, 1, 0);
        assertEquals(-5, statistics.getMinimum(new Column(model, 0)));
        assertEquals(3.0, statistics.getMaximum(new Column(model, 0)));

        ((Vector) model.getDataVector().get(0)).set(0, 9.0);
        // The row was changed without an event, so the stored maximum 3.0 stays until
        // fireTableDataChanged clears it.
        assertEquals(3.0, statistics.getMaximum(new Column(model, 0)));
        model.fireTableDataChanged();
        assertEquals(9.0, statistics.getMaximum(new Column(model, 0)));
    }
}
