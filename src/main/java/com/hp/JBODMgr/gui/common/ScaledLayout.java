package com.hp.JBODMgr.gui.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Vector;

/*
 * ScaledLayout is a LayoutManager2 in which components are laid out at a
 * specified position and may be any size.  Instead of specifying the
 * components at an absolute location, the components are located based
 * on a fraction of the Panel.  For example an object could be located so
 * that the top left corner of the object appears at a point 20% of the
 * way across the screen and 20% down from the top.
 */
public class ScaledLayout implements LayoutManager2 {

    public void addLayoutComponent(java.awt.Component comp, Object constraints) {
        // Only components added with ScaledConstraints are laid out or sized. Others, including
        // those added with null constraints, keep their bounds.
        if(constraints instanceof ScaledConstraints) {
            comps.addElement(comp);
            cons.addElement(constraints);
        }
    }

    /**
     * String constraints are not supported, so the component is not tracked.
     */
    public void addLayoutComponent(String s, java.awt.Component comp) {
    }

    public float getLayoutAlignmentX(Container cont) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container cont) {
        return 0.5f;
    }

    /**
     * Nothing is cached, so there is nothing to reset.
     */
    public void invalidateLayout(Container target) {
    }

    public void layoutContainer(Container parent) {
        Dimension d = parent.getSize();
        Insets insets = parent.getInsets();
        // For example, a 400 px wide container with insets of 5 + 5 gives w = 390. xOrigin 0.2
        // puts x at 78 + 5 = 83, and width 0.5 gives cw = 195.
        float w = d.width - (insets.left + insets.right);
        float h = d.height - (insets.top + insets.bottom);
        Component comp;
        ScaledConstraints cns;
        int cw;
        int ch;
        int x;
        int y;
        int n = comps.size();
        for(int i=0; i < n; i++) {
            comp = (Component)comps.elementAt(i);
            cns = (ScaledConstraints)cons.elementAt(i);
            // Truncation to int can leave a pixel gap between neighbouring components.
            cw = (int)(w * cns.getWidth());
            ch = (int)(h * cns.getHeight());
            /* Transform the scaled coordinates into absolute
             * coordinates, accounting for the insets.
             */
            x = (int)(w * cns.getXOrigin()) + insets.left;
            y = (int)(h * cns.getYOrigin()) + insets.top;
            comp.setBounds(x, y, cw, ch);
        }
    }

    public void removeLayoutComponent(java.awt.Component comp) {
        // comps and cons are parallel, so an entry must be removed from both at the same index.
        int idx = comps.indexOf(comp);
        if(idx >= 0) {
            comps.removeElementAt(idx);
            cons.removeElementAt(idx);
        }
    }

    public java.awt.Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, PREFERRED);
    }

    public java.awt.Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, MINIMUM);
    }

    public java.awt.Dimension maximumLayoutSize(Container parent) {
        return layoutSize(parent, MAXIMUM);
    }

    private Dimension layoutSize(Container parent, int iType) {
        Dimension d;
        Component c;
        ScaledConstraints cns;
        Dimension dp;
        int tw;
        int th;

        d = new Dimension();
        int n = comps.size();
        for(int i=0; i < n; i++) {
            c = (Component)comps.elementAt(i);
            cns = (ScaledConstraints)cons.elementAt(i);
            // choose between getMinimumSize, getMaximumSize,
            // getPreferredSize.
            switch(iType) {
                case MINIMUM: {
                    dp = c.getMinimumSize();
                    break;
                }
                case MAXIMUM: {
                    dp = c.getMaximumSize();
                    break;
                }
                case PREFERRED:
                default: {
                    dp = c.getPreferredSize();
                    break;
                }
            }
            // This is the container size at which the component gets this size at its fraction.
            // For example, 100 px preferred at width 0.25 needs 400. The largest value over all
            // components wins. Origins and insets are not added. A fraction of 0 gives infinity,
            // which casts to Integer.MAX_VALUE.
            tw = (int)(dp.width / cns.getWidth());
            if(tw > d.width) {
                d.width = tw;
            }
            th = (int)(dp.height / cns.getHeight());
            if(th > d.height) {
                d.height = th;
            }
        }
        return d;
    }

    /**
     * Entry i of cons holds the constraints for entry i of comps.
     */
    private Vector comps = new Vector();
    private Vector cons = new Vector();

    private static final int MINIMUM = 1;
    private static final int MAXIMUM = 2;
    private static final int PREFERRED = 3;

}
