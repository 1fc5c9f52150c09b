package com.fenrovex.ocap.si;

import org.selvalix.si.Descriptor;

public class DescriptorImpl extends Descriptor {
    byte[] content = null;
    short descTag = -1;

    public DescriptorImpl(byte[] content, short descTag) {
        this.content = content;
        this.descTag = descTag;
    }

    /**
     * Returns a <code>byte</code> at the specified index into the content of the
     * descriptor. The <code>index</code> argument must be greater than or equal
     * to 0, and less than the length of content.
     * 
     * @return a <code>byte</code> representing the data value at index point.
     * 
     * @param i
     *          index point
     */
    public byte getByteAt(int i) {
        if (null == content) {
            throw new NullPointerException();
        }

        if (i > content.length || content.length < 0) {
            throw new IndexOutOfBoundsException("For index" + i);
        }

        return content[i];
    }

    /**
     * Returns a <code>byte array</code> representing the raw descriptor content.
     * 
     * @return a <code>byte</code> representing the raw descriptor content.
     */
    public byte[] getContent() {
        return content;
    }

    /**
     * Gets the length of the content portion of the descriptor.
     * 
     * @return the length of the content portion of the descriptor
     */
    public short getContentLength() {
        if (null == content) {
            throw new NullPointerException();
        }

        return (short) content.length;
    }

    /**
     * Gets the descriptor tag field.
     * 
     * @return the descriptor tag
     */
    public short getTag() {
        return descTag;
    }

}
