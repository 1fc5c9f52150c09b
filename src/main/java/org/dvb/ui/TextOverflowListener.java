/*
 * Callback that is told which marked-up string overflowed an HVisible, and in which directions.
 */
package org.dvb.ui;

import org.havi.ui.HVisible;

public interface TextOverflowListener {
	void notifyTextOverflow(String markedUpString, HVisible visible, boolean overflowedHorizontally,
			boolean overflowedVertically);
}
