/*
 * Runs one scripted sequence of selects, deselects, replacements and clears against both
 * SimpleSelection and NullSelection and requires the same results from each. The Recorder sorts
 * each event's newly selected and newly unselected elements, so only which elements flipped is
 * compared, not their order.
 */
package com.daltevex.selection.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

import com.daltevex.selection.MutableSelection;
import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SelectionListener;

/**
 * SimpleSelection and NullSelection, through the same calls.
 */
public class SelectionTest {

    /**
     * Copies any Iterable into a list; SingleSelectionTest uses it too.
     */
    static <E> List<E> list(Iterable<E> iterable) {
        List<E> list = new ArrayList<E>();
        for (E element : iterable) {
            list.add(element);
        }
        return list;
    }

    /**
     * Records each event as the affected elements now selected, then those now unselected.
     */
    private static class Recorder implements SelectionListener<String> {
        final List<String> events = new ArrayList<String>();

        public void selectionChanged(SelectionEvent<String> event) {
            events.add("+" + new TreeSet<String>(list(event.getSelected())) + "-" + new TreeSet<String>(list(event.getUnselected())));
        }
    }

    private static void exercise(MutableSelection<String> selection) {
        Recorder recorder = new Recorder();
        selection.addSelectionListener(recorder);

        // The single-argument form replaces the selection, while the boolean forms add or remove,
        // so a then b gives a,b, and the later setSelected(d) drops b.
        selection.setSelected("a");
        selection.setSelected("b", true);
        // Each call returns whether anything changed and reports only real flips: a, already
        // selected, and z, never selected, are both left out.
        assertTrue(selection.setSelected(Arrays.asList("c", "a"), true));
        assertTrue(selection.setSelected(false, "a", "z"));
        assertFalse(selection.setSelected(false, "z"));
        // Replacing b,c with b,d reports only d as gained and c as lost.
        selection.setSelectedElements("b", "d");
        assertEquals("[b, d]", new TreeSet<String>(selection.getSelectedSet()).toString());
        selection.setSelected("d");
        selection.setSelected("d");
        selection.setSelectedElements(Arrays.asList("x", "y"));
        selection.setSelected("y", false);
        assertEquals(1, selection.getSelectedCount());
        assertTrue(selection.clearSelection());
        assertFalse(selection.clearSelection());
        assertEquals("[+[a]-[], +[b]-[], +[c]-[], +[]-[a], +[d]-[c], +[]-[b], +[x, y]-[d], +[]-[y], +[]-[x]]",
                recorder.events.toString());

        recorder.events.clear();
        // While disabled, nothing becomes selected, and the run logs exactly two empty events.
        selection.setEnabled(false);
        selection.setSelected("a");
        selection.setSelected(true, "b");
        assertFalse(selection.isSelected("a"));
        assertFalse(selection.isActive());
        selection.setEnabled(true);
        assertEquals("[+[]-[], +[]-[]]", recorder.events.toString());
    }

    @Test
    public void simpleSelectionSelectsDeselectsAndReportsFlippedElements() {
        exercise(new SimpleSelection<String>());
    }

    @Test
    public void nullSelectionSelectsDeselectsAndReportsFlippedElements() {
        exercise(new NullSelection<String>());
    }

    @Test
    public void repeatedNewElementIsReportedAsSelected() {
        for (MutableSelection<String> selection : Arrays.asList(new SimpleSelection<String>("a"), new NullSelection<String>("a"))) {
            Recorder recorder = new Recorder();
            selection.addSelectionListener(recorder);
            // Starting from a, the duplicate b counts once, and replacing with c,c drops both a
            // and b.
            selection.setSelectedElements("a", "b", "b");
            selection.setSelectedElements(Arrays.asList("c", "c"));
            assertEquals("[+[b]-[], +[c]-[a, b]]", recorder.events.toString());
        }
    }
}
