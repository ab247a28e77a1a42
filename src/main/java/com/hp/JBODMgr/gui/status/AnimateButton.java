package com.hp.JBODMgr.gui.status;

import com.hp.JBODMgr.gui.JBODDM;
import com.hp.JBODMgr.gui.common.AnimationModelListener;
import com.hp.JBODMgr.gui.common.NoEnterRadioButton;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * Radio button whose images are: index 0 unselected, index 1 selected and pressed, index 2 onward
 * animation frames. At least two images are required.
 */
public class AnimateButton extends NoEnterRadioButton
{
    private ImageIcon[] frames       = null;
    private int         frame;
    private static final Cursor handCursor = new Cursor( Cursor.HAND_CURSOR);

    private AnimationModelListener aml = null;

    private final int numFrames;

    public AnimateButton( ImageIcon[] frames, boolean initialState)
    {
        super( frames[ 0], initialState);
        setCursor( handCursor);

        setSelectedIcon( frames[ 1]);
        setPressedIcon( frames[ 1]);
        setSize( new Dimension( frames[ 0].getIconWidth(), frames[ 0].getIconHeight()));

        numFrames = frames.length;

        // Animation exists only with more than two images. The listener does nothing until
        // addAnimation registers it.
        if ( numFrames > 2)
        {
            aml = new AnimationModelListener()
            {
                public void animate()
                {
                    // Cycles through frames 2 to numFrames-1, skipping 0 and 1; with 5 images the
                    // sequence is 2, 3, 4, 2.
                    if ( ++frame >= numFrames)
                    {
                        frame = 2;
                    }
                }
            };
        }

        this.frames = frames;
        // Starting on the last frame makes the first animate call wrap to frame 2.
        frame = numFrames - 1;
    }


    /**
     * After this, addAnimation does nothing because aml is null.
     */
    public void dispose()
    {
        if ( aml != null)
        {
            JBODDM.instance().removeAnimationModelListener( aml);
            aml = null;
        }
    }


    public void paintComponent( Graphics g)
    {
        super.paintComponent( g);

        if ( frames.length > 2)
        {
            // The current frame is drawn over the regular icon at the top-left. animate only moves
            // the index, so a new frame appears on the next repaint.
            g.drawImage( frames[ frame].getImage(), 0, 0, null);
        }

        if ( hasFocus())             // A visual indicator of which item has the focus.
        {
            drawFocusRect( g);
        }
    }


    public void setEnabled( boolean enable)
    {
        super.setEnabled( enable);

        if ( enable)
        {
            setCursor( handCursor);
        }
        else
        {
            setCursor( Cursor.getDefaultCursor());
        }
    }

    public void addAnimation()
    {
        if ( aml != null)
        {
            JBODDM.instance().addAnimationModelListener( aml);
        }
    }

    /**
    * Draws a dotted box around the button in order to show that it has the
    * focus.
    */
    private void drawFocusRect( Graphics g)
    {
        int width = getWidth();      // Determine the size of the button.
        int height = getHeight();

        g.setColor( Color.black);    // The dotted line will be black.
        // The box is inset 2 px from the top and left and 4 px from the right and bottom.
        drawDottedLine( 2, 2, width - 4, 2, g);
        drawDottedLine( width - 4, 2, width - 4, height - 4, g);
        drawDottedLine( width - 4, height - 4, 2, height - 4, g);
        drawDottedLine( 2, height - 4, 2, 2, g);
    }

    /**
    * Draws a dotted line between two points given to it.
    */
    private void drawDottedLine( int x1, int y1, int x2, int y2, Graphics g)
    {
        // Only straight lines are handled; any line whose y values differ is drawn as vertical
        // along x1.
        boolean horizontal = ( y1 == y2);

        if ( horizontal)
        {
            if ( x1 < x2)// Draw the line going from left to right.
            {
                // Draw a single pixel at every 2 pixels over.
                for ( int i = x1; i < x2; i += 2)
                {
                    g.drawLine( i, y1, i, y1);
                }
            }
            else // Draw the line going from right to left.
            {
                // Draw a single pixel at every 2 pixels over.
                for ( int i = x1; i > x2; i -= 2)
                {
                    g.drawLine( i, y1, i, y1);
                }
            }
        }
        else // This is for a vertical line.
        {
            if ( y1 < y2)// Draw the line going from top to bottom.
             {
                // Draw a single pixel at every 2 pixels down.
                for ( int i = y1; i < y2; i += 2)
                {
                    g.drawLine( x1, i, x1, i);
                }
            }
            else // Draw the line going from bottom to top.
            {
                // Draw a single pixel at every 2 pixels up.
                for ( int i = y1; i > y2; i -= 2)
                {
                    g.drawLine( x1, i, x1, i);
                }
            }
        }
    }

}
