/*
 * Holds lookup state for one transport: its frequency, duplicate-free lists of EIT and ETT pids, a
 * program-number-to-PMT-pid table and a source-id-to-program-number map. Callers fill these with
 * the add, put and populate methods, read them back through the getters, and reset them with the
 * clear methods. Lookups that find nothing return -1. Two public boolean flags start false and are
 * set and read directly by callers.
 */
package com.fenrovex.tv;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class TransportDetails {

    public TransportDetails() {
    }
	
	public boolean tvctReceived = false;
    public boolean eitPidsSetMGT = false;

    public int getFrequency() {
	    return frequency;
    }

    public void setFrequency(int freq) {
	    frequency = freq;
    }
	
    /**
     * Appends the pid only if no equal Integer is already listed, so the list keeps first-arrival
     * order without repeats.
     */
    public void addEitTablePid(int eitTablePid) {
		
		Integer eitTable = new Integer(eitTablePid);
		if (!eitTablePids.contains(eitTable)) {
			eitTablePids.add(eitTable);
		}
	}
	
	public void addEttTablePid(int ettTablePid) {
		
		// A pid of -1 is dropped here, while addEitTablePid has no such check.
		if (ettTablePid != -1) {
			Integer ettTable = new Integer(ettTablePid);
			if (!ettTablePids.contains(ettTable)) {
				ettTablePids.add(ettTable);
			}
		}
	}
	
	public void putPmtPid(int programNumber, short program_map_pid) {
		
		// Either value being -1 drops the entry; a repeated program number replaces its earlier
		// pid, because Hashtable.put overwrites.
		if (programNumber == -1 || program_map_pid == -1) {
			return;
		}
		
		pmtPidTable.put(new Integer(programNumber), new Short(program_map_pid));
			
	}
	
	public void clearPmtPidTable() {
		
		pmtPidTable.clear(); 
	}
	
	public int[] getEitTablePids() {
		
		// Copies into a new array in list order, so an empty list yields a zero-length array.
		int eitPids[] = new int[eitTablePids.size()];
		for (int i = 0; i < eitTablePids.size(); i++) {
			eitPids[i] = ((Integer)eitTablePids.get(i)).intValue();
		}
		return eitPids;
	}
	
	public int[] getEttTablePids() {
		
		int ettPids[] = new int[ettTablePids.size()];
		for (int i = 0; i < ettTablePids.size(); i++) {
			ettPids[i] = ((Integer)ettTablePids.get(i)).intValue();
		}
		return ettPids;
	}
	
	public void clearSourceIdMap() {
		
		sourceIdMap.clear();
	}
	
	public void populateSourceIdMap(int sourceId, int programNumber) {
		
		Integer mySourceId = new Integer(sourceId);
		Integer myProgramNum = new Integer(programNumber);
		// A repeated sourceId overwrites its earlier program number.
		sourceIdMap.put(mySourceId, myProgramNum);
	}
	
	public void clearEitEttPids() {
		
		eitTablePids.clear();
		ettTablePids.clear();
	}
	
	public int getProgNumber(int sourceId) {
	    Integer progNum = null;
	    
		if (sourceIdMap != null) {
			progNum = (Integer)sourceIdMap.get(new Integer(sourceId));
		}
		
		if (progNum != null) {
			return (progNum.intValue());
		}
		
		// -1 means the source id has no mapping.
		return (-1);
	}

	public short getPmtPid(int programNumber) {
	    Short pid;
        // Stays -1 when the program number has no PMT pid stored.
        short retVal = -1;
		
		pid = (Short)pmtPidTable.get(new Integer(programNumber));
		if (pid != null) {
		    retVal = pid.shortValue();
		}
		
		return retVal;
	}

    /** hashtable which maps sourceId to programNumber */
	private Hashtable sourceIdMap = new Hashtable();
    
	/**
	 * List of eit table pids present on this Transport.
	 */
	private List eitTablePids = new ArrayList(2);
	
	/**
	 * List of ett table pids present on this Transport.
	 */
	private List ettTablePids = new ArrayList(3);
	
	/**
	 * Hashtable to track the PMT Pids.
	 * key --> program number (Integer class instance)
	 * value --> pid (Short class instance) 
	 */
	private final Hashtable pmtPidTable = new Hashtable();
	
    /** frequency of this Transport */
    private int frequency = -1;
}
