package com.fenrovex.ocap.service;

import com.sun.tv.si.ServiceImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;

import javax.tv.locator.Locator;
import javax.tv.service.ServiceInformationType;

import org.selvalix.service.AbstractService;
import org.selvalix.service.AbstractServiceType;

/**
 * <p> 
 * AbstractService class.</p>
 * 
 */
public class AbstractServiceImpl extends ServiceImpl implements AbstractService{
	
	// Application ID Attribute
	Collection appID;
	// Application Attributes
	Collection appAttributes;
	int serviceID;
	String serviceName;
	/**
	 * This method will return the App attributes.
	 *@return Enumeration
	 */

	public Enumeration getAppAttributes() {
		return Collections.enumeration(appAttributes);
	}

	/**
	 * This method will return the App IDs.
	 *@return Enumeration
	 */
	public Enumeration getAppIDs() {
		return Collections.enumeration(appID);
	}
	/**
	 * Constructor of AbstractService Implementation class
	 * @param id
	 * @param name
	 * @param appID
	 * @param appAttributes
	 * @param creationTime
	 * @param locator
	 */
	public AbstractServiceImpl(final int id, final String name, final Collection appID,
			final Collection appAttributes, final Date creationTime, final Locator locator)
	{

		super(name, false, AbstractServiceType.OCAP_ABSTRACT_SERVICE , ServiceInformationType.UNKNOWN, id, 0,creationTime , locator);
		this.appID = appID;
		this.appAttributes = appAttributes;

	}

}
