// Stand-in for the JavaTV API (javax.tv.service.guide), written from the tree's callers.
package javax.tv.service.guide;

import javax.tv.service.SIElement;

/**
 * One program (an event) of a service's schedule.
 */
public interface ProgramEvent extends SIElement {
}
