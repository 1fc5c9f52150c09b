package org.selvalix.si;

/**
 * {@code Descriptor} is one MPEG descriptor (tag and content) of a program map table; the implementation is
 * {@code com.fenrovex.ocap.si.DescriptorImpl}.
 * 
 */
public abstract class Descriptor {

    /**
     * @param index a byte of the content
     * @return that byte
     */
    public abstract byte getByteAt(int index);

    /**
     * @return the content, after the tag and length
     */
    public abstract byte[] getContent();

    /**
     * @return the length of the content
     */
    public abstract short getContentLength();

    /**
     * @return the descriptor tag
     */
    public abstract short getTag();
}
