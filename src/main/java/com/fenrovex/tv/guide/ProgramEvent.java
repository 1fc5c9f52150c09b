/*
 * Describes a program event's genre codes, closed-caption availability and audio-channel count.
 */
package com.fenrovex.tv.guide;

public interface ProgramEvent {
public short[] getGenreCode();
public boolean isClosedCaptionAvailable();
public short getNoOfAudioChannels();
}
