package com.fenrovex.menuconfiguration;

public interface HeadPhoneEventListener {
    /**
     * Notifies the Applications for the attach and detach of head phone.
     * 
     * @param event
     *            the <CODE>HeadPhoneEvent</CODE> whose status is
     *            <CODE>true</CODE> on attach of head phone and
     *            <CODE>false</CODE> on detach of head phone.
     */
    public void receiveHeadPhoneEvent(HeadPhoneEvent event);
}
