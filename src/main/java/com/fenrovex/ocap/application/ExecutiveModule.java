/*
 * Each createInstance call builds a new instance rather than a shared one;
 * getPrivilegedCertificates yields an empty array, and both unbound-app registration methods
 * return without effect.
 */
package com.fenrovex.ocap.application;

import java.io.InputStream;
import java.security.cert.Certificate;

import org.dvb.application.AppID;

// currently a stub implementation
public class ExecutiveModule
{
 protected ExecutiveModule()
 {}

 static public synchronized ExecutiveModule createInstance()
 {
  return new ExecutiveModule();
 }

 public Certificate[] getPrivilegedCertificates()
 {
  return new Certificate[0];
  }

 public void registerUnboundApp(InputStream the_terminfo_stream)
 {
  return;
 }

 public void unRegisterUnboundApp(int appid,AppID appid2)
 {
  return;
 }
}
