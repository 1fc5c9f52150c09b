/*
 * Answers every query with a constant, and reads no XML, file or other input. Each is_ method
 * returns true, each string getter returns a literal, and RC_get_number returns 0, so results
 * never depend on call order or on state.
 */
package com.fenrovex.ocap.application;

public class XMLObject 
{
		// for persistant file credential
		public   String get_persistentfilecredential_filename () {return "filename"; }
		
		public String get_permission_filename() { return "read"; }
				
		public boolean is_persistentfilecredential_present() { 
			return true;
		}
		// for CA permissions
		public boolean is_CA_permission_present(){ return true; }
		
		public boolean is_app_life_control_present(){ return true; }

		public boolean is_returnchannel_present(){ return true; }
		
		public boolean is_servicesel_present(){ return true; }
		
		public boolean is_userpreferences_present(){ return true; }
		
		public boolean is_network_present() { 
			return true;
		}
		
		public String get_CA_systemid(){ return "/hard/coded/id";} 
		
		public String getCAAttrList(){ return "/hard/coded/attlist";} 
		
		//for ReturnChannel
		public boolean is_RC_default_only(){ return true; }
		
		/**
		 * Package-private, unlike its neighbours, so only classes in this package can call it; it
		 * returns 0 whatever the is_RC_default_only answer.
		 */
		int RC_get_number(){ return 0;} 
		public String get_userpreferences_read()
		{
		return "/hard/coded/read";
		} 
		public String get_userpreferences_write()
		{
			return "/hard/coded/write";
			} 

		
		// for network authorisation permissions
		
		public String get_action() { return "connect"; }

		public String get_host() { return "203.0.113.0"; }
		
		public boolean is_monitor_app_permission()
		{
			return true;
		}
		
		public String get_monitor_name() 
		{
			return "registrar";
		}

		public String get_monitor_value() 
		{
			return "true";
		}
		
		/**
		 * The name, value and action getters of the service type permission each return the string
		 * "true" rather than a boolean, so callers get text, not a flag.
		 */
		public String get_service_type_permission_name()
		{
			return "true";
		}
		
		public String get_service_type_permission_value()
		{
			return "true";
		}

		public String get_service_type_permission_action()
		{
			return "true";
		}
		
		public boolean is_service_type_permission()
		{
			return true;
		}
	
};
