/*
 * Holds a named, ordered list of string values, where position 0 is the most favoured. Each add
 * method first removes an equal value, so re-adding moves a value rather than duplicating it, and
 * setMostFavourite moves a value to the front. The array constructor copies the array as given,
 * duplicates included. getValues and setValues expose and replace the live list, which the storage
 * manager fills and filters.
 */
package org.dvb.user;

import java.util.Arrays;
import java.util.LinkedList;

public abstract class Preference 
{
    private String name;

    private LinkedList values;

    protected Preference() 
    {
        values = new LinkedList();
    }

    protected Preference(String name) 
    {
        this.name = name;
        values = new LinkedList();
    }

        public Preference(final String name, final String value) 
    {
        this.name = name;
        values = new LinkedList();
                if(value != null)
                    values.add(value);
    }

        public Preference(final String name, final String[] values) 
    {
        this.name = name;
        this.values = new LinkedList();
                if(values != null) {
            this.values.addAll(Arrays.asList(values));
                }
    }

    /**
     * Removing first keeps a single copy and moves an existing value to the end: [a, b] with
     * add(a) gives [b, a].
     */
    public void add(final String value) 
    {
        values.remove(value);
        values.add(value);
    } 

    public void add(final String [] values) 
    {
        for(int i = 0; i < values.length; i++) 
        {
            add(values[i]);
        }    
    }

    /**
     * When the value is already present it is removed before insertion, so the allowed position is
     * one lower. With [a, b, c], add(2, a) gives [b, c, a] and add(3, a) throws, while add(3, d)
     * appends d.
     */
    public void add(final int position, final String value) 
    {
        if(values.contains(value) && (values.size() - 1 < position) || (values.size() < position)) 
        {
            throw new IllegalArgumentException("Parameter position invalid");
        }

        values.remove(value);
        values.add(position, value);
    }

    /**
     * Returns a new array, so changes to it leave the stored list untouched; an empty list gives
     * an empty array.
     */
    public String[] getFavourites() 
    {   
        String[] list = new String[values.size()];
        for(int i = 0; i < values.size(); i++) 
        {
            list[i] = (String) values.get(i);
        }
    
        return list;
    }

    /**
     * Returns the live list, so edits through it change this preference directly.
     */
    public LinkedList getValues() 
    {
        return values;
    }

        public void setValues(final LinkedList values) 
    {
        this.values = values;
    }

    /**
     * Returns null when there are no values.
     */
    public String getMostFavourite() 
    {
        String mostFav = null;
        if(values.size() > 0) 
        {
            mostFav = (String) values.get(0);
        }
        
        return mostFav;
    }

    public String getName() 
    {
        return name;
    }

    public int  getPosition(final String value)
    {
        return values.indexOf(value);
    }

    public boolean  hasValue()
    {
        boolean hasValue = false;
                if(!values.isEmpty()) 
        {
            hasValue = true;
        }
        return hasValue;
    }
    
    public void remove(final String value) 
    {
        values.remove(value);
    }

    public void removeAll() 
    {
        values.clear();
    }

    public void setMostFavourite(final String value) 
    {
        // Removing first means an existing value is moved to the front instead of being
        // duplicated.
        remove(value);
        values.add(0, value);
    }

    public String  toString() 
    {
        StringBuffer value = new StringBuffer(name);
        value.append(" [");
        for(int i = 0; i < values.size(); i++) 
        {
            String item = (String) values.get(i);
            value.append(item + " ");
        }
        value.append("]");
        return value.toString();
    }

}
