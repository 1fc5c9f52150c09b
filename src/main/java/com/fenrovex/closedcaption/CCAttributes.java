package com.fenrovex.closedcaption;

import java.util.HashMap;

/**This class stores all the attributes of the Closed Caption, for both the 
608 and the 708 caption spec. The class contains a set of default values. After
calling the constructor, the listener can call the getCurrentAttributeValues 
method to get the hashmap of values of all the attributes. After calling this
readFromPersistent method, the Closed Caption Attributes are loaded with the
attribute values of user and the values are updated whenever the user changes the
values using the changeCCAttribute method. It can be considered that the default
and user values are all stored in Persistant Memory and hence this method would do
nothing the second time a source is activated, because the variables already have 
the correct value. To reset the attributes to the original values, the higher 
level calls the changeCCAttribute methods with the original values of the attributes.
This class also notifies the Closed Caption Attribute Listeners
when there is a change in the attribute value. 
*/
public interface CCAttributes {
    /**Adds a CC Attribute Listener to the list of listeners. 
    @param listener The Listener which is added to the list of listeners.
    */
    void addCCAttributeListener(CCAttributeListener listener);
    /**Removes a CC Attribute Listener from the list of listeners
    @param listener The Listener which is removed from the list of listeners.
    */
    void removeCCAttributeListener(CCAttributeListener listener);
    /**This method is called when the user changes the settings, to
 change the changed Attribute. All the listeners are notified if there is
 a change in the attribute. If the changed Attribute does not have the same 
 value as the current value, the current value is updated and the listeners are 
 notified.
 @param attributeType An array of integers which defines the attributes which are
 modified.
    @param attributeValue An array of objects which are the values of the modified
    attributes and the value stored in this array for an index <i>i</i> corresponds
    to the attribute value defined by the index.
    */
    void changeCCAttribute(int[] attributeType,Object[] attributeValue );
    /**This method has to be called to get the original attributes if 708 captions are 
present in the stream
*/
    HashMap getCurrentAttributeValues708();
    /**This method has to be called to get the original attributes if 608 captions are
 present in the stream the value parameter of the returned hashmap contains
 another hashmap with keys corresponding to channel numebers and values
 being an object[] whose index gives a cc attribute and value at that index
 the attribute value
*/
    HashMap getCurrentAttributeValues608();
    /**This method reads all the CC attributes from persistent store and loads the
 values into different attributes of this class.
*/
    void readFromPersistent();
}
