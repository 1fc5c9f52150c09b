package org.selvalix.si;

/**
 * {@code ProgramMapTable} is the program map table (PMT) of one program; the implementation is
 * {@code com.fenrovex.ocap.si.ProgramMapTableImpl}.
 * 
 */
public interface ProgramMapTable extends javax.tv.service.SIElement {
}
