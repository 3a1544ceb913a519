/*
 * Static helpers for Swing with no shared state: choosing the platform's multiple-selection
 * modifier, climbing the component hierarchy to find a layered pane, a window or a popup's
 * invoker, converting screen positions and bounds, spreading focusability down to leaf components,
 * and placing a child by its preferred size. The selection-key pair branches on OSHelper.isMacOSX,
 * giving Command (Meta) on macOS and Control elsewhere.
 */
package com.daltevex.helper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Swing helper.
 * 
 */
public class SwingHelper {
    public static boolean isMultipleSelectionKey(InputEvent event) {
        if (OSHelper.isMacOSX()) {
            return event.isMetaDown();
        } else {
            return event.isControlDown();
        }
    }

    /**
     * These are the extended DOWN_MASK constants, so compare them with getModifiersEx, not
     * getModifiers.
     */
    public static int getMultipleSelectionKey() {
        if (OSHelper.isMacOSX()) {
            return InputEvent.META_DOWN_MASK;
        } else {
            return InputEvent.CTRL_DOWN_MASK;
        }
    }

    /**
     * Starts at the parent, not the component. The first JLayeredPane met wins; a JRootPane met
     * first gives its layered pane, unless it sits in a JInternalFrame, in which case the climb
     * continues past the internal frame. Returns null when a Window or JApplet is reached first or
     * the chain runs out.
     */
    public static JLayeredPane getTopLayeredPane(Component component) {
        JLayeredPane layeredPane = null;
        Container parent = component.getParent();
        while (parent != null) {
            if (parent instanceof JLayeredPane) {
                layeredPane = (JLayeredPane)parent;
                break;
            } else if (parent instanceof JRootPane) {
                JRootPane rootPane = (JRootPane)parent;
                if (rootPane.getParent() instanceof JInternalFrame) {
                    parent = parent.getParent();
                } else {
                    layeredPane = rootPane.getLayeredPane();
                    break;
                }
            } else if (parent instanceof Window || parent instanceof JApplet) {
                break;
            } else {
                parent = parent.getParent();
            }
        }
        return layeredPane;
    }

    /**
     * Needs only some Window ancestor; the point is then made relative to parent itself. Example:
     * parent at screen (100, 50) and input (130, 70) give (30, 20). Without a Window ancestor an
     * Error is thrown.
     */
    public static Point convertScreenLocationToParent(Container parent, int x, int y) {
        // Just ascend until we can do the conversion
        for (Container container = parent; container != null; container = container.getParent()) {
            if (container instanceof Window) {
                Point point = new Point(x, y);
                SwingUtilities.convertPointFromScreen(point, parent);
                return point;
            }
        }
        throw new Error("convertScreenLocationToParent: no window ancestor");
    }

    public static Rectangle getBoundsOnScreen(Component component) {
        // getLocationOnScreen throws IllegalComponentStateException unless the component is
        // showing.
        final Point on = component.getLocationOnScreen();
        return new Rectangle(on.x, on.y, component.getWidth(), component.getHeight());
    }

    public static Rectangle getInnerBoundsOnScreen(JComponent component) {
        final Point on = component.getLocationOnScreen();
        Insets insets = component.getInsets();			
        // Shrinks by the border insets. Example: at (10, 20), 100x50, with insets of 2 all round,
        // gives (12, 22, 96, 46).
        return new Rectangle(on.x + insets.left, on.y + insets.top,
                component.getWidth() - insets.left - insets.right,
                component.getHeight() - insets.top - insets.bottom);
    }

    /**
     * Set the focusability of this component. Arrange that only appropriate parts
     * of it can get the keyboard focus.
     * @param container
     * @param focusable
     */
    public static void setFocusable(Container container, boolean focusable) {
        // The container itself is always made non-focusable. Every JComponent is a Container, so
        // only one that holds components is recursed into; the flag reaches the leaves.
        container.setFocusable(false);
        for (int i = 0; i < container.getComponentCount(); i++) {
            final Component c = container.getComponent(i);
            if (c instanceof Container && ((Container) c).getComponentCount() > 0) {
                setFocusable((Container) c, focusable);
            } else {
                c.setFocusable(focusable);
            }
        }
    }

    /**
     * Sizes by preferred size, and integer division drops the odd pixel. Example: container
     * 400x300 and preferred 101x50 give offsets 299 and 250, so bounds (149, 125, 101, 50). A
     * child larger than the container gets negative offsets and overhangs on both sides.
     */
    public static void center(Container container, Component component) {
        if (container != null && component != null) {
            Dimension componentSize = component.getPreferredSize();
            Dimension containerSize = container.getSize();
            int xOffset = containerSize.width - componentSize.width;
            int yOffset = containerSize.height - componentSize.height;
            component.setBounds(xOffset / 2, yOffset / 2, componentSize.width, componentSize.height);
            container.validate();
        }
    }

    public static void centerBottom(Container container, Component component) {
        if (container != null && component != null) {
            Dimension componentSize = component.getPreferredSize();
            Dimension containerSize = container.getSize();
            int xOffset = containerSize.width - componentSize.width;
            int yOffset = containerSize.height - componentSize.height;
            // Centered horizontally but flush with the bottom. Example: 400x300 and 100x40 give
            // (150, 260, 100, 40).
            component.setBounds(xOffset / 2, yOffset, componentSize.width, componentSize.height);
            container.validate();
        }
    }

    /**
     * Returns true if this component is descendent from the specified component,
     * which is defined as this = possibly nested menu from JMenu or JPopupMenu or
     * another component from a JMenuItem with a popup menu. 
     * @param parent
     */
    public static boolean isDescendingFrom(Component component, Component parent) {
        while (component != null) {
            if (component instanceof JPopupMenu) {
                component = ((JPopupMenu)component).getInvoker();
                if (component == null) {
                    return false;
                }
            }
            if (component == parent)
                return true;
            component = component.getParent();
        }
        return false;
    }
}
