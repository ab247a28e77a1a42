package com.hp.JBODMgr.gui.common;

/**************************************************************************
 * A simple class for defining how components relate to other components.
 * Used with ScaledLayout to lay out widgets as a fraction of the
 * Panel.
 **************************************************************************/

public class ScaledConstraints
{
  /**
   * All four values are fractions of the container's area inside its insets. A width or height of
   * 0 makes ScaledLayout divide by zero when it computes sizes.
   */
  private float xOrigin;
  private float yOrigin;
  private float width;
  private float height;

  public ScaledConstraints()
  {
    // The default fills the container's whole inner area.
    this(0, 0, 1, 1);
  }

  public ScaledConstraints(float xOrigin, float yOrigin,
                           float width, float height)
  {
    this.xOrigin = xOrigin;
    this.yOrigin = yOrigin;
    this.width   = width;
    this.height  = height;
  }

  public float getXOrigin()
  {
    return xOrigin;
  }

  public float getYOrigin()
  {
    return yOrigin;
  }

  public float getWidth()
  {
    return width;
  }

  public float getHeight()
  {
    return height;
  }
}
