/*
 * Declares an asynchronous lookup of program events between two times, with results delivered to
 * an SIRequestor through a returned SIRequest.
 */
package com.fenrovex.tv.guide;

import java.util.Date;

import javax.tv.service.SIException;
import javax.tv.service.SIRequest;
import javax.tv.service.SIRequestor;

public interface ProgramSchedule {
public SIRequest retrieveProgramEvents(Date startTime, Date endtime,
                                       SIRequestor requestor)
      throws SIException;

}
