/*
 * Computes the smallest and largest numeric value of a Swing TableModel column on first request
 * and caches each result until the model reports a change. The constructor registers a listener
 * that drops the changed column's entry, or the whole cache when an event covers every column.
 * getMinimum and getMaximum both go through getValue, which checks the cache and otherwise runs
 * the chosen Method over all rows.
 */
package com.daltevex.data.table;

import java.util.HashMap;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class TableStatistics {

    private final TableModel model;
    /**
     * Outer key is the Column, inner key the statistic; an inner entry mapped to null records that
     * a scan found no usable number.
     */
    private final Map<Column, Map<Method, Number>> cache;

    private interface Method {
        Number compute(TableModel model, int column, TableStatistics statistics);
    }

    /**
     * Ignores non-Number and null cells and returns the original Number object of the smallest
     * value, or null if none qualifies; for cells 3, NaN, "x", -2.5f it returns the Float -2.5.
     */
    public static final Method MIN = new Method() {
        public Number compute(TableModel model, int column, TableStatistics statistics) {
            Number min = null;
            for (int row = 0; row < model.getRowCount(); row++) {
                Object value = model.getValueAt(row, column);
                if (value instanceof Number) {
                    Number num = (Number) value;
                    // A NaN seen first would otherwise become min and stay there, since every
                    // comparison with NaN is false; infinities are skipped as well.
                    if (num instanceof Double) {
                        double d = num.doubleValue();
                        if (!Double.isNaN(d) && !Double.isInfinite(d)) {
                            if (min == null || num.doubleValue() < min.doubleValue()) {
                                min = num;
                            }
                        }
                    } else if (num instanceof Float) {
                        float d = num.floatValue();
                        if (!Float.isNaN(d) && !Float.isInfinite(d)) {
                            if (min == null || num.doubleValue() < min.doubleValue()) {
                                min = num;
                            }
                        }
                    } else {
                        // Other Number types, such as Integer or Long, are compared through
                        // doubleValue without screening.
                        if (min == null || num.doubleValue() < min.doubleValue()) {
                            min = num;
                        }
                    }
                }
            }
            return min;
        }
    };

    /**
     * Mirror of MIN with > in place of <; in both, the strict comparison keeps the first of equal
     * values.
     */
    public static final Method MAX = new Method() {
        public Number compute(TableModel model, int column, TableStatistics statistics) {
            Number max = null;
            for (int row = 0; row < model.getRowCount(); row++) {
                Object value = model.getValueAt(row, column);
                if (value instanceof Number) {
                    Number num = (Number) value;
                    if (num instanceof Double) {
                        double d = num.doubleValue();
                        if (!Double.isNaN(d) && !Double.isInfinite(d)) {
                            if (max == null || num.doubleValue() > max.doubleValue()) {
                                max = num;
                            }
                        }
                    } else if (num instanceof Float) {
                        float d = num.floatValue();
                        if (!Float.isNaN(d) && !Float.isInfinite(d)) {
                            if (max == null || num.doubleValue() > max.doubleValue()) {
                                max = num;
                            }
                        }
                    } else {
                        if (max == null || num.doubleValue() > max.doubleValue()) {
                            max = num;
                        }
                    }
                }
            }
            return max;
        }
    };


    public TableStatistics(final TableModel model) {
        this.model = model;
        this.cache = new HashMap<Column, Map<Method, Number>>();
        // Drop cached statistics of the changed column, or all of them when every column is affected
        model.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                // Swing reports TableModelEvent.ALL_COLUMNS, a negative value, when a change is
                // not confined to one column.
                if (e.getColumn() >= 0) {
                    // Removal finds the entry only if Column's equals and hashCode treat this new
                    // key as equal to the one stored by getValue.
                    cache.remove(new Column(model, e.getColumn()));
                } else {
                    cache.clear();
                }
            }
        });        
    }

    public Number getMinimum(Column column) {
        return getValue(column, MIN);
    }

    public Number getMaximum(Column column) {
        return getValue(column, MAX);
    }

    public Number getValue(Column column, Method method) {
        if (cache.containsKey(column)) {
            Map<Method, Number> map = cache.get(column);
            // Tests with containsKey rather than for null, so a cached null result is returned
            // without rescanning the rows.
            if (map.containsKey(method)) {
                return map.get(method);
            }
        }
        Number result = method.compute(model, column.getColumn(), this);
        Map<Method, Number> map;
        if (cache.containsKey(column)) {
            map = cache.get(column);
        } else {
            map = new HashMap<Method, Number>();
            cache.put(column, map);
        }
        map.put(method, result);
        return result;
    }

}
