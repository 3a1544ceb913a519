/*
 * Checks SwingHelper's geometry, layering, ancestry, focus and key helpers on a frame that is
 * really shown, so these tests need a display. Each test gets a fresh frame holding a null-layout
 * 400x300 panel with a 5-pixel empty border and a 100x50 button. The frame is disposed after each
 * test.
 */
package com.daltevex.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SwingHelperTest {
    private JFrame frame;
    private JPanel panel;
    private JButton button;

    @Before
    public void showFrame() {
        frame = new JFrame();
        panel = new JPanel(null);
        panel.setBorder(new EmptyBorder(5, 5, 5, 5));
        button = new JButton("b");
        button.setPreferredSize(new Dimension(100, 50));
        panel.add(button);
        panel.setPreferredSize(new Dimension(400, 300));
        frame.setContentPane(panel);
        frame.pack();
        frame.setVisible(true);
    }

    @After
    public void disposeFrame() {
        frame.dispose();
    }

    @Test
    public void boundsAndPointsOnScreen() {
        Point on = panel.getLocationOnScreen();
        assertEquals(new Rectangle(on.x, on.y, 400, 300), SwingHelper.getBoundsOnScreen(panel));
        // Inner bounds take the 5-pixel border off each side: 400-10 by 300-10, shifted by 5.
        assertEquals(new Rectangle(on.x + 5, on.y + 5, 390, 290), SwingHelper.getInnerBoundsOnScreen(panel));
        assertEquals(new Point(3, 4), SwingHelper.convertScreenLocationToParent(panel, on.x + 3, on.y + 4));
        try {
            SwingHelper.convertScreenLocationToParent(new JPanel(), 0, 0);
            fail();
        } catch (Error expected) {
        }
    }

    @Test
    public void centerAndCenterBottom() {
        SwingHelper.center(panel, button);
        // Centering in 400x300 gives x = (400-100)/2 = 150 and y = (300-50)/2 = 125.
        assertEquals(new Rectangle(150, 125, 100, 50), button.getBounds());
        SwingHelper.centerBottom(panel, button);
        // Bottom placement keeps x at 150 and sets y = 300-50 = 250, the border not subtracted.
        assertEquals(new Rectangle(150, 250, 100, 50), button.getBounds());
    }

    @Test
    public void layeredPaneAndDescentThroughPopupInvokers() {
        assertSame(frame.getLayeredPane(), SwingHelper.getTopLayeredPane(button));
        // A button in no window has no layered pane above it.
        assertNull(SwingHelper.getTopLayeredPane(new JButton()));

        JPopupMenu popup = new JPopupMenu();
        JMenuItem item = popup.add("i");
        assertFalse(SwingHelper.isDescendingFrom(item, panel));
        popup.setInvoker(button);
        // Once the popup's invoker is the button, the menu item counts as inside the panel, so the
        // walk upward passes through the invoker.
        assertTrue(SwingHelper.isDescendingFrom(item, panel));
        // A component descends from itself but not from its own child.
        assertTrue(SwingHelper.isDescendingFrom(panel, panel));
        assertFalse(SwingHelper.isDescendingFrom(panel, button));
    }

    @Test
    public void focusableReachesLeavesButNotTheContainersHoldingThem() {
        JPanel inner = new JPanel();
        JTextField field = new JTextField();
        inner.add(field);
        panel.add(inner);
        SwingHelper.setFocusable(panel, true);
        assertTrue(button.isFocusable());
        assertTrue(field.isFocusable());
        // The setting reaches the leaf button and field but leaves the panels holding them
        // unfocusable.
        assertFalse(inner.isFocusable());
        assertFalse(panel.isFocusable());
    }

    @Test
    public void multipleSelectionKeyOfThisSystem() {
        int key = SwingHelper.getMultipleSelectionKey();
        // Meta on macOS, Control elsewhere; a key event carrying that modifier counts, one without
        // it does not.
        assertEquals(OSHelper.isMacOSX() ? InputEvent.META_DOWN_MASK : InputEvent.CTRL_DOWN_MASK, key);
        assertTrue(SwingHelper.isMultipleSelectionKey(new KeyEvent(button, KeyEvent.KEY_PRESSED, 0, key, KeyEvent.VK_A, 'a')));
        assertFalse(SwingHelper.isMultipleSelectionKey(new KeyEvent(button, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a')));
    }
}
