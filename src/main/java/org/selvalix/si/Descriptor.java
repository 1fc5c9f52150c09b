package org.selvalix.si;

/**
 * {@code Descriptor} is one MPEG descriptor (tag and content) of a program map table; the implementation is
 * {@code com.fenrovex.ocap.si.DescriptorImpl}.
 * 
 */
public abstract class Descriptor {
}
