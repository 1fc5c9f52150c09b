/*
 * Callback handed a locator and the tuner/demux info for a PMT change.
 */
package com.fenrovex.tv;

import com.fenrovex.multisource.TunerDemuxInfo;

import javax.tv.locator.Locator;

public interface PmtListener
{
    void notifyPmtChange(Locator locator, TunerDemuxInfo tdInfo);
}
