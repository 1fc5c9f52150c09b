/*
 * Holds a name and an ordered list of allowed values, built from one value or a copied array.
 * getValues returns the live list, which UserPreferenceManager.read uses to filter a preference's
 * values.
 */
package org.dvb.user;

import java.util.LinkedList;

public class Facility 
{

    private String name;
    private LinkedList values;

    public Facility(final String name, final String value) 
    {
        this.name =  name;
        values = new LinkedList();
        values.add(value);
    }

    public Facility(final String name, final String[] values) 
    {
        this.name =  name;
        this.values = new LinkedList();
        for(int i = 0; i < values.length; i++) 
        {
            this.values.add(values[i]);
        }
    }

    public String  getName() 
    {
        return this.name;
    }

    public LinkedList  getValues() 
    {
        return this.values;
    }
}
