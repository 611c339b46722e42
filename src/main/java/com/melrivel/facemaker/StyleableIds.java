/*
 * Three fixed arrays of attribute resource ids, each grouped as a separate set for styleable
 * attribute lookups.
 */
package com.melrivel.facemaker;

/**
 * Styleable attribute id arrays.
 */
public final class StyleableIds {
  public static final int[] ATTRS_FIRST = {
    16842976, 16843049, 16843685, 2130903289
    };
  public static final int[] ATTRS_SECOND = {
    2130903541, 2130903596
    };
  public static final int[] ATTRS_THIRD = {
    2130903531, 2130903535, 2130903549, 2130903550
    };

}
