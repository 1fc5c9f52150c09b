package org.selvalix.application;

import com.fenrovex.debug.Trace;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This implements application pattern. AppPattern is defined as following 3
 * fields: (1) Application Id pattern - a pattern for matching Application
 * Identifier. The format is
 * "aaaa-bbbb:cccc-dddd" , where "aaaa" is the start of range for OID ("Organization ID"),
 * "bbbb" is the end of the OID range, "cccc" is the start of the
 * range in AID ("Application ID"), "dddd" is the end of the AID range.
 * All values are hexadecimal. (2) Action to take when Application Id pattern
 * matches an application. "1" is allow and "2" is Deny. "3" means Ask, or
 * prompting the user for consent. (3) Priority - in case if multiple patterns
 * match an application, priority has to be used to select the pattern with
 * highest priority and its action would be taken.
 * 
 */

public class AppPattern {

	/**
	 * End of the OID range, -1 if not given.
	 */
	int m_OID_end = -1;

	/**
	 * Start of the OID range.
	 */
	int m_OID_start = -1;

	/**
	 * Start of the AID range, -1 if not given.
	 */
	int m_AID_start = -1;

	/**
	 * End of the AID range, -1 if not given.
	 */
	int m_AID_end = -1;

	/**
	 * It refers to String type variable applicationPattern.
	 */
	private String m_idPattern = null;

	/**
	 * It refers to Allow/Deny/Ask constant defined. Also refers to the action
	 * variable.
	 */
	private int m_action = 0;

	/**
	 * It refers to a variable with the priority features.
	 */
	private int m_priority = 0;

	/**
	 * It refers to an object defined.
	 */
	private Object m_info = null;

	/**
	 * It refers to the date variable.
	 */
	private Date m_expirationTime = null;

	/**
	 * It refers to the hashcode to be calculated.
	 */
	private int m_hash = 0;

	/**
	 * It refers to "ALLOW" variable.
	 */
	public static final int ALLOW = 1;

	/**
	 * It refers to "DENY" variable.
	 */
	public static final int DENY = 2;

	/**
	 * It refers to "ASK" variable.
	 */
	public static final int ASK = 3;

	/********************
	 * Constructors
	 ********************/
	/**
	 * 
	 * This constructs out of an Application Id pattern, an action and a priority levels.
	 * 
	 * @param pattern
	 *            The pattern of application identifier to match an app.
	 * @param action
	 *            This is for take action when Application Id pattern matches
	 *            of an application.
	 * @param priority
	 *            This is for selecting the pattern with highest or lowest
	 *            priority , its action would be taken.
	 * @throws IllegalArgumentException
	 *             It raises the exception if the parameters are incorrect.
	 */
	public AppPattern(String pattern, int action, int priority) {

		Trace
				.debugLog(8, 5,
						"OCAP APPLICATION:AppPattern:Enter three argument constructor");

		if (action < 0 || action > 3) {
			throw new IllegalArgumentException(
					"the argument action   is not in correct range");
		}
		if (priority < 0 || priority > 256) {
			throw new IllegalArgumentException(
					"the argument priority   is not in correct range");
		}
		parsePattern(pattern);
		this.m_idPattern = pattern;

		this.m_action = action;
		this.m_priority = priority;
		Trace
				.debugLog(8, 5,
						"OCAP APPLICATION:AppPattern:Leaving three argument constructor");

	}

	/**
	 * This constructs all members out of an application Id pattern , an action ,
	 * priority , expiration time and private info passed as an argument. 
	 * 
	 * 
	 * @param pattern
	 *            This is for matching an application Id by taking action.
	 * @param action
	 *            This is for taking action when Application Id pattern matches
	 *            to an application.
	 * @param priority
	 *            This is to select the pattern with highest or lowest priority
	 * @param expiration
	 *            This is for last time of consent asked for application.
	 * @param info
	 *            This is for mentioning additional information about
	 *            application.
	 * 
	 * @throws IllegalArgumentException
	 *             It raises the exception if the parameters are incorrect.
	 */
	public AppPattern(String pattern, int action, int priority,
			java.util.Date expiration, Object info) {

		Trace
				.debugLog(8, 5,
						"OCAP APPLICATION:AppPattern:Enter Five argument constructor");
		try {
			if (action < 0 || action > 3) {
				throw new IllegalArgumentException(
						"the argument action   is not in correct range");
			}
			if (priority < 0 || priority > 256) {
				throw new IllegalArgumentException(
						"the argument priority   is not in correct range");
			}
			parsePattern(pattern);
			this.m_idPattern = pattern;

			this.m_action = action;
			this.m_priority = priority;
			this.m_info = info;
			this.m_expirationTime = expiration;
		} catch (Exception e) {
			throw new IllegalArgumentException(
					"catched the argument priority   is not in correct range");

		}
		Trace
				.debugLog(8, 5,
						"OCAP APPLICATION:AppPattern:Leaving Five argument constructor");
	}

	/*------------------------------ End of Constructors -------------------------------*/

	/********************************
	 * Other Service API's
	 ********************************/

	/**
	 * This method parses the pattern string and collects the OID range and
	 * AID range from it.
	 * 
	 * @param pattern
	 *            The String pattern to parse for the OID range and AID range.
	 * @throws IllegalArgumentException
	 *             if the pattern is null or not formatted properly.
	 */

	private void parsePattern(String pattern) {
		Trace
				.debugLog(8, 5,
						"OCAP APPLICATION:AppPattern:Enter parsePattern");

		if (pattern == null) {
			throw new IllegalArgumentException(
					"the argument pattern string is null");
		}
		try {
			String temp = null;
			String temp1 = null;

			Vector v1 = new Vector();
			Vector v2 = new Vector();
			Vector v3 = new Vector();

			StringTokenizer StrawReadTokens = new StringTokenizer(pattern, ":");

			while (StrawReadTokens.hasMoreTokens()) {
				v3.add(StrawReadTokens.nextToken());

			}
			// removing ':' from the pattern

			if (v3.size() == 2) {
				temp = (String) v3.elementAt(0);
				temp1 = (String) v3.elementAt(1);

			}

			else if (v3.size() == 1) {
				temp = (String) v3.elementAt(0);
				temp1 = null;

			}

			else {
				throw new IllegalArgumentException(
						"the argument pattern string is not formatted properly");

			}

			// separating the pattern by token(-)

			StringTokenizer st = new StringTokenizer(temp, "-");

			while (st.hasMoreTokens()) {
				v1.add(st.nextToken());

			}

			if (v1.size() == 2) {

				// parsing the hexadecimal values
				this.m_OID_start = Integer.parseInt(v1.elementAt(0).toString(),
						16);
				this.m_OID_end = Integer.parseInt(v1.elementAt(1).toString(), 16);

			} else if (v1.size() == 1) {
				this.m_OID_start = Integer.parseInt(v1.elementAt(0).toString(),
						16);

			}

			else {
				throw new IllegalArgumentException(
						"the argument pattern string is not formatted properly");

			}

			if (temp1 == null) {
				return;
			} else {
				
				// seperate the Appid using the token(-).
				StringTokenizer st1 = new StringTokenizer(temp1, "-");
				while (st1.hasMoreTokens()) {
					v2.add(st1.nextToken());

				}

				if (v2.size() == 2) {
					this.m_AID_start = Integer.parseInt(v2.elementAt(0)
							.toString(), 16);
					this.m_AID_end = Integer
							.parseInt((String) v2.elementAt(1), 16);

				} else if (v2.size() == 1) {
					this.m_AID_start = Integer.parseInt(v2.elementAt(0)
							.toString(), 16);

				}

				else {
					throw new IllegalArgumentException(
							"the argument pattern string is not formatted properly");

				}

			}

		}

		catch (IllegalArgumentException he) {

			throw new IllegalArgumentException(
					"the argument pattern string format is not correct");
		}

		Trace
				.debugLog(8, 5,
						"OCAP APPLICATION:AppPattern:Leaving parsePattern");
	}

	/**
	 * It obtains an application pattern being applied to an app.
	 * 
	 * @return Application pattern application pattern be returned.
	 */
	public String getAppIDPattern() {
		Trace.debugLog(8, 5,
				"OCAP APPLICATION:AppPattern:Enter getAppIDPattern");

		return m_idPattern;
	}

	/**
	 * This method returns the action matching with an application.
	 * 
	 * @return action The action for an application .
	 */
	public int getAction() {
		Trace.debugLog(8, 5,
				"OCAP APPLICATION:AppPattern:Enter getAction");
		return m_action;
	}

	/**
	 * This method returns the priority level .
	 * 
	 * @return priority the priority over the other pattern priority level.
	 */
	public int getPriority() {
		Trace.debugLog(8, 5,
				"OCAP APPLICATION:AppPattern:Enter getPriority");
		return m_priority;
	}

	/**
	 * This method is to get the time of getting consent to an application.
	 * 
	 * @return expiration The application expiration time.
	 */
	public java.util.Date getExpirationTime() {
		Trace.debugLog(8, 5,
				"OCAP APPLICATION:AppPattern:Enter getExpirationTime");
		return m_expirationTime;
	}

	/**
	 * This gets application private info.
	 * 
	 * @return info The private info passed to an application.
	 */
	public Object getPrivateInfo() {
		Trace.debugLog(8, 5,
				"OCAP APPLICATION:AppPattern:Enter getPrivateInfo");
		return m_info;
	}

	/*--------------------------- End of Other Service API's --------------------------*/

	/***********************************
	 * Overridden Methods
	 ***********************************/

	/**
	 * It compares two AppPattern objects in terms of application Id pattern
	 * string, action and priority, and if equal, returns true.
	 * 
	 * @return true if both patterns are equal.
	 */
	public boolean equals(Object obj) {
		Trace.debugLog(8, 5,
				"OCAP APPLICATION:AppPattern:Enter equals");
		if (obj == null) {
			Trace.debugLog(8, 5,
					"OCAP APPLICATION:AppPattern:Leaving equals");
			return false;
		}

		if (!this.getClass().equals(obj.getClass())) {
			Trace.debugLog(8, 5,
					"OCAP APPLICATION:AppPattern:Leaving equals");
			return false;
		}

		AppPattern objAppPattern = (AppPattern) obj;
		if ((this.m_idPattern.equals(objAppPattern.getAppIDPattern()))
				&& (objAppPattern.getAction() == this.m_action)
				&& (objAppPattern.getPriority() == this.m_priority)) {
			Trace.debugLog(8, 5,
					"OCAP APPLICATION:AppPattern:Leaving equals");
			return true;
		}

		else {
			Trace.debugLog(8, 5,
					"OCAP APPLICATION:AppPattern:Leaving equals");
			return false;
		}
	}

	/**
	 * This method returns a hash code for the AppPattern.
	 * 
	 * @return It returns the hash code for the AppPattern.
	 */
	public int hashCode() {

		Trace.debugLog(8, 5,
				"OCAP APPLICATION:AppPattern:Enter hashCode");
		int IDLength = this.m_idPattern.hashCode();
		int actionLength = (new Integer(this.m_action).toString()).hashCode();
		int priorityLength = (new Integer(this.m_priority).toString())
				.hashCode();

		this.m_hash = (3 * IDLength) + (5 * actionLength)
				+ (7 * priorityLength);

		return this.m_hash;
	}

	/*--------------------------------- End Of Overridden methods
	 * --------------------*/
}
