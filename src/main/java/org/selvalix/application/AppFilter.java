/*
 * Decides whether an application ID may pass by checking it against AppPattern entries kept in
 * descending priority order. The constructor sorts the given patterns, and add inserts each new
 * one at its priority position, so the head holds the highest priority. accept walks from the
 * head, dropping patterns whose expiration time has passed. The first pattern whose organisation
 * and application ID ranges both match decides through its action, and action 3 defers to the
 * handler set by setAskHandler. getAppPatterns prunes expired patterns the same way before it
 * enumerates.
 */
package org.selvalix.application;

import com.fenrovex.debug.Trace;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import org.dvb.application.AppID;
import org.dvb.application.AppsDatabaseFilter;

public class AppFilter
  extends AppsDatabaseFilter
{
  /**
   * Kept from highest to lowest priority; accept relies on this order because the first match
   * wins.
   */
  private Vector m_pattern_list;
  /**
   * Consulted only when the matching pattern's action is 3; while null, such a match accepts.
   */
  private AppFilterHandler m_filter_handler;

  public AppFilter()
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Enter Empty constructor");
    m_pattern_list = new Vector();
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving Empty constructor");
  }

  /**
   * Bubble-sorts the caller's array in place into descending priority, so the array passed in is
   * reordered, then copies it into the list. Only strictly lower priorities are swapped, so equal
   * ones keep their order. A null array leaves the list empty.
   */
  public AppFilter(AppPattern[] patterns)
  {
    this();
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Enter constructor with parameter patterns");
    if (patterns == null) {
      return;
    }
    int i = 0;
    while (i < patterns.length - 1)
    {
      int j = 0;
      while (j < patterns.length - 1)
      {
        if (patterns[j].getPriority() < patterns[(j + 1)].getPriority())
        {
          AppPattern tmp_apppattern = patterns[j];
          patterns[j] = patterns[(j + 1)];
          patterns[(j + 1)] = tmp_apppattern;
        }
        j++;
      }
      i++;
    }
    i = 0;
    while (i < patterns.length)
    {
      m_pattern_list.add(patterns[i]);
      i++;
    }
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving constructor with parameter patterns");
  }

  /**
   * Keeps the list descending. With priorities 9, 5, 2, adding 5 meets 5 < 9 and 5 >= 5 at i = 0
   * and lands at index 1, ahead of the old 5. Adding 1 finds no such pair and is appended because
   * 1 <= 2. Adding 9 is put at index 0 because 9 >= 9.
   */
  private void patternListAdd(AppPattern pattern, int priority)
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Enter patternListAdd");
    if (m_pattern_list.size() == 0)
    {
      if (m_pattern_list.add(pattern))
      {
        Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving patternListAdd");
        return;
      }
    }
    else
    {
      int i = 0;
      // Each step compares element i with element i + 1, so the loop stops one short of the end; a
      // one-element list skips it and falls to the tail and head checks.
      while (i < m_pattern_list.size() - 1)
      {
        if ((priority < ((AppPattern)m_pattern_list.elementAt(i)).getPriority()) && (priority >= ((AppPattern)m_pattern_list.elementAt(i + 1)).getPriority()))
        {
          m_pattern_list.insertElementAt(pattern, i + 1);
          Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving patternListAdd");
          return;
        }
        i++;
      }
      if (priority <= ((AppPattern)m_pattern_list.lastElement()).getPriority())
      {
        m_pattern_list.addElement(pattern);
        Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving patternListAdd");
        return;
      }
      if (priority >= ((AppPattern)m_pattern_list.firstElement()).getPriority())
      {
        m_pattern_list.insertElementAt(pattern, 0);
        Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving patternListAdd");
        return;
      }
    }
  }

  /**
   * Reads the pattern's range fields directly, and both the organisation ID and the application ID
   * must match.
   */
  private boolean comparePattern(AppID appId, AppPattern pattern)
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Enter comparePattern");
    boolean check_org_id = comparePatternOrgId(appId.getOID(), pattern.m_OID_start, pattern.m_OID_end);
    boolean check_app_id = comparePatternAppId(appId.getAID(), pattern.m_AID_start, pattern.m_AID_end);
    if ((check_org_id) && (check_app_id))
    {
      Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving comparePattern");
      return true;
    }
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving comparePattern");
    return false;
  }

  /**
   * An end of -1 with oid equal to OID_start passes at once; otherwise the range is inclusive, so
   * start 10 and end 20 accept 10 and 20 but not 21.
   */
  private boolean comparePatternOrgId(int oid, int OID_start, int OID_end)
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Enter comparePatternOrgId");
    if ((OID_end == -1) && (oid == OID_start))
    {
      Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving comparePatternOrgId");
      return true;
    }
    if ((oid >= OID_start) && (oid <= OID_end))
    {
      Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving comparePatternOrgId");
      return true;
    }
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving comparePatternOrgId");
    return false;
  }

  private boolean comparePatternAppId(int aid, int AID_start, int AID_end)
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Enter comparePatternAppId");
    // Start and end both -1 make the pattern match every application ID.
    if ((AID_end == -1) && (AID_start == -1))
    {
      Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving comparePatternOrgId");
      return true;
    }
    if ((AID_end == -1) && (aid == AID_start))
    {
      Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving comparePatternOrgId");
      return true;
    }
    if ((aid >= AID_start) && (aid <= AID_end))
    {
      Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving comparePatternOrgId");
      return true;
    }
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving comparePatternAppId");
    return false;
  }

  public Enumeration getAppPatterns()
  {
    // Expired patterns are removed before the enumeration is built, so callers see only live ones.
    Date current_date = new Date();
    AppPattern tmp_pattern = null;
    int i = 0;
    while (i < m_pattern_list.size())
    {
      tmp_pattern = (AppPattern)m_pattern_list.elementAt(i);
      if (tmp_pattern.getExpirationTime() != null) {
        if (current_date.after(tmp_pattern.getExpirationTime())) {
          remove(tmp_pattern);
          // the next pattern has moved into index i
          continue;
        }
      }
      i++;
    }
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Enter getAppPatterns");
    return m_pattern_list.elements();
  }

  /**
   * Action 1 of the first matching pattern accepts, 2 rejects, and 3 asks the handler. A match
   * with any other action is passed over. When nothing decides, including on an empty list, the ID
   * is accepted.
   */
  public boolean accept(AppID appId)
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Enter accept");
    Date current_date = new Date();
    AppPattern matched_apppattern = null;
    AppPattern tmp_pattern = null;
    int i = 0;
    while (i < m_pattern_list.size())
    {
      tmp_pattern = (AppPattern)m_pattern_list.elementAt(i);
      // Pruning happens here too, so accept changes the list even when nothing matches.
      if ((tmp_pattern.getExpirationTime() != null) && (current_date.after(tmp_pattern.getExpirationTime())))
      {
        remove(tmp_pattern);
        // the next pattern has moved into index i
        continue;
      }
      else if (comparePattern(appId, tmp_pattern))
      {
        matched_apppattern = tmp_pattern;
        if (matched_apppattern.getAction() == 1)
        {
          Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving accept");
          return true;
        }
        if (matched_apppattern.getAction() == 2)
        {
          Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving accept");
          return false;
        }
        if (matched_apppattern.getAction() == 3)
        {
          Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving accept");
          if (m_filter_handler == null) {
            return true;
          }
          return m_filter_handler.accept(appId, matched_apppattern);
        }
      }
      i++;
    }
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving accept");
    return true;
  }

  /**
   * A pattern equal by equals to one already held is ignored.
   */
  public void add(AppPattern appPattern)
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Enter add");
    int i = 0;
    while (i < m_pattern_list.size())
    {
      if (((AppPattern)m_pattern_list.elementAt(i)).equals(appPattern))
      {
        Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving add");
        return;
      }
      i++;
    }
    patternListAdd(appPattern, appPattern.getPriority());
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving add");
  }

  /**
   * Removes only the first equal pattern and reports whether one was found.
   */
  public boolean remove(AppPattern appPattern)
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Enter remove");
    int i = 0;
    while (i < m_pattern_list.size())
    {
      if (((AppPattern)m_pattern_list.elementAt(i)).equals(appPattern))
      {
        m_pattern_list.removeElementAt(i);
        Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving remove");
        return true;
      }
      i++;
    }
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Leaving remove");
    return false;
  }

  /**
   * Stored without checks; null makes action 3 matches accept.
   */
  public void setAskHandler(AppFilterHandler filterHandler)
  {
    Trace.debugLog(8, 5, "OCAP APPLICATION:AppFilter:Enter setAskHandler");
    m_filter_handler = filterHandler;
  }
}
