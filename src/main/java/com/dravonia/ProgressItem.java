package com.dravonia;

import java.io.Serializable;

/**
 * A Data containing progress item info: progressItemPercentage % and a color code
 */
public class ProgressItem implements Serializable {
    public ProgressItem() {
        // default constructor
    }

    /**
     * Percentage share of this item, paired with the color used to draw it.
     */
    public double progressItemPercentage;
    public int color;
}
