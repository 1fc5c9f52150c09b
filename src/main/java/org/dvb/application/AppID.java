package org.dvb.application;

/**
 * Class to hold the ApplicationID or identity of a application. Each and every
 * application has unique value called OID and AID collectively called ApplicationID.
 * 
 */
public class AppID
{
    private int oId = 0x0;
    private int aId = 0x0;

    /**
     * Accesses the value for organization identifier
     * 
     * @return value for organization identifier
     * 
     */
    public int getOID()
    {
        return oId;
    }

    /**
     * Accesses the value for application identifier
     * 
     * @return value for application identifier
     * 
     */
    public int getAID()
    {
        // Round-trips aId through hex text. For a non-negative aId the result is the same value as
        // aId.
        String hex = Integer.toHexString(aId);
        return (Integer.parseInt(hex, 16));
    }

    /**
     * Constructor to initialize the value for organization identifier and value
     * for application identifier
     * 
     * @param oid value for OID identifier
     * @param aid value for AID identifier
     * 
     */
    public AppID(int oid, int aid)
    {
        oId = oid;
        aId = aid;
    }

    /**
     * Overrides toString; called by different methods such as String.concat, println,
     * etc. to convert an object reference into a String representation of the object
     * pertaining to that object reference.
     * 
     * @return String object consisting of String representation of the OID and AID value.
     * 
     */
    public String toString()
    {
        String str1 = Integer.toHexString(oId);
        String str2 = Integer.toHexString(aId);

        // Hex digits are joined with no separator or padding, so oId 0x1 with aId 0x23 and oId
        // 0x12 with aId 0x3 both give "123". The string cannot be split back into the pair.
        String str = (new StringBuffer().append(str1).append(str2)).toString();

        return str;
    }

    /**
     * Overrides equals so that it compares two objects of AppID class for its
     * values.
     * 
     * @param o an object of type AppID which is to be compared with the current
     *            object variable of this type
     * 
     * @return boolean value that returns true if two objects of AppId are equal in
     *         AID and OID, else returns false.
     * 
     */
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        // The classes must match exactly, so an instance of a subclass never equals a plain AppID.
        if (this.getClass().equals(o.getClass()) == false)
            return false;

        AppID id = (AppID) o;

        if ((id.getAID() == aId) && (id.getOID() == oId))
            return true;
        else
            return false;
    }

    /**
     * Overrides hashcode() method so as to generate different hashcodes for the
     * objects of AppID class .
     * 
     * @return integer value that returns different values for different objects
     *           of this class.
     * 
     */
    public int hashCode()
    {
        int hashcode = 0;
        String str1 = Integer.toString(oId);
        String str2 = Integer.toString(aId);
        int str1_hash = str1.hashCode();
        int str2_hash = str2.hashCode();

        // Built from the same two fields that equals compares, so equal ids hash alike. Example:
        // oId 1 and aId 2 give 49 * 3 + 50 * 5 = 397.
        hashcode = ((str1_hash * 3) + (str2_hash * 5));
        return hashcode;
    }
}
