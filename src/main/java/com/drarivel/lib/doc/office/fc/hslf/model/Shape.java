/*
 * Base for shapes that report their bounds as a float rectangle.
 */
package com.drarivel.lib.doc.office.fc.hslf.model;

import com.drarivel.lib.doc.office.java.awt.geom.Rectangle2D$Float;

public abstract class Shape {
  public abstract Rectangle2D$Float getAnchor2D();
}
