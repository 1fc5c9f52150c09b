package com.sun.tv.si;

import java.util.Vector;

/**
 * A rating dimension of a rating region (RRT): its name and its rating
 * levels, each with an abbreviated and a full text. Level numbers are the
 * positions in the order the levels were added.
 */
public class RatingDimensionImpl {

    private String dimensionName = null;
    private Vector levels = new Vector();

    /**
     * Creates a rating dimension without levels.
     *
     * @param dimensionName the name of the dimension
     */
    public RatingDimensionImpl(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    /**
     * Adds the next rating level of this dimension.
     *
     * @param abbreviatedText the abbreviated rating text, e.g. "TV-14"
     * @param fullText the full rating text
     */
    public void addRatingLevelDescription(String abbreviatedText, String fullText) {
        levels.add(new String[] {abbreviatedText, fullText});
    }

    /**
     * Returns the name of this dimension.
     */
    public String getDimensionName() {
        return dimensionName;
    }

    /**
     * Returns the level number whose abbreviated or full text is the given
     * text (case ignored), or -1.
     */
    public int getRatingLevel(String text) {
        if (text == null) {
            return -1;
        }
        for (int i = 0; i < levels.size(); i++) {
            String[] level = (String[]) levels.get(i);
            if (text.trim().equalsIgnoreCase(level[0].trim())
                    || text.trim().equalsIgnoreCase(level[1].trim())) {
                return i;
            }
        }
        return -1;
    }
}
