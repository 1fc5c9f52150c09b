package com.sun.tv.si;

import com.fenrovex.tv.DTVSIDataStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.tv.service.guide.ContentRatingAdvisory;

import org.dvb.user.GeneralPreference;
import org.dvb.user.Preference;
import org.dvb.user.UserPreferenceManager;

/**
 * The content advisory of a program event for the local rating region: one
 * rating level per rating dimension. Whether it exceeds the viewer's limits
 * is decided against the preference
 * <code>UserPreferenceManager.USER_RATING_DIMENSION</code>, whose values read
 * <code>dimension$level</code>: the dimension by its index or name in the
 * rating region table, the level by its number or rating text. Such a value
 * blocks that level and every higher level of the dimension.
 */
public class ContentRatingAdvisoryImpl implements ContentRatingAdvisory {

    private List dimensions = null;
    private List ratings = null;

    /**
     * Creates a content advisory.
     *
     * @param dimensions the rating dimension indices (Integer)
     * @param ratings the rating level of each dimension (Short), same order
     */
    public ContentRatingAdvisoryImpl(List dimensions, List ratings) {
        this.dimensions = (dimensions == null) ? new ArrayList() : new ArrayList(dimensions);
        this.ratings = (ratings == null) ? new ArrayList() : new ArrayList(ratings);
    }

    /**
     * Tells whether this advisory reaches a level that the viewer blocks.
     *
     * @return true if some dimension is rated at or above its blocked level
     */
    public boolean exceeds() {
        Preference preference = new GeneralPreference(
                UserPreferenceManager.USER_RATING_DIMENSION);
        UserPreferenceManager.getInstance().read(preference);
        String[] limits = preference.getFavourites();
        if (limits == null || limits.length == 0) {
            return false;
        }
        Vector rrt = DTVSIDataStore.getInstance().getRrt();
        int count = Math.min(dimensions.size(), ratings.size());
        for (int i = 0; i < count; i++) {
            int dimension = ((Number) dimensions.get(i)).intValue();
            int level = ((Number) ratings.get(i)).intValue();
            if (level <= 0) {
                continue;
            }
            for (int j = 0; j < limits.length; j++) {
                int blocked = blockedLevel(limits[j], dimension, rrt);
                if (blocked > 0 && level >= blocked) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the level that a limit value blocks in the given dimension, or
     * -1 if the value is about another dimension or cannot be read.
     */
    private static int blockedLevel(String limit, int dimension, Vector rrt) {
        if (limit == null) {
            return -1;
        }
        StringTokenizer st = new StringTokenizer(limit, "$");
        if (st.countTokens() != 2) {
            return -1;
        }
        String dimText = st.nextToken().trim();
        String levelText = st.nextToken().trim();
        RatingDimensionImpl rd = null;
        if (rrt != null && dimension >= 0 && dimension < rrt.size()) {
            rd = (RatingDimensionImpl) rrt.get(dimension);
        }
        int limitDimension = parse(dimText);
        if (limitDimension < 0) {
            if (rd == null || !dimText.equalsIgnoreCase(rd.getDimensionName())) {
                return -1;
            }
        } else if (limitDimension != dimension) {
            return -1;
        }
        int level = parse(levelText);
        if (level < 0 && rd != null) {
            level = rd.getRatingLevel(levelText);
        }
        return level;
    }

    private static int parse(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Two advisories are equal when they rate the same dimensions alike.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ContentRatingAdvisoryImpl)) {
            return false;
        }
        ContentRatingAdvisoryImpl other = (ContentRatingAdvisoryImpl) obj;
        return toKey(dimensions, ratings).equals(toKey(other.dimensions, other.ratings));
    }

    public int hashCode() {
        return toKey(dimensions, ratings).hashCode();
    }

    private static List toKey(List dims, List levels) {
        List key = new ArrayList();
        int count = Math.min(dims.size(), levels.size());
        for (int i = 0; i < count; i++) {
            key.add(((Number) dims.get(i)).intValue() + "=" + ((Number) levels.get(i)).intValue());
        }
        Collections.sort(key);
        return key;
    }
}
