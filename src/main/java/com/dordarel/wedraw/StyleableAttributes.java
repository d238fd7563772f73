package com.dordarel.wedraw;

/**
 * Eight ids kept in ascending order; inserting one shifts every later position.
 */
public abstract class StyleableAttributes {
    // Attribute resource ids of a styleable.
    public static final int[] styleableAttributeIds = {2130903559, 2130903732, 2130904005, 2130904006, 2130904007, 2130904140, 2130904142,
            2130904150};
}
