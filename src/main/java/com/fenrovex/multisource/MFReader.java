package com.fenrovex.multisource;

import com.fenrovex.eejni.common.util.MFReaderException;

/*
  *This class implements the InputSource interface .It provides access to
  *the native method available in com.fenrovex.eejni.common.nativeclasses.MFReader
*/

public class MFReader implements InputSource{
  
  private com.fenrovex.eejni.common.nativeclasses.MFReader jniMFReader = null ;
  public static int NOTASSIGNED = -1;
  public boolean connected = false;// this is used for deciding whether the MFReader is connected to a mediafile or not
  int inputSourceID =0;
  
  private MFReader(com.fenrovex.eejni.common.nativeclasses.MFReader jniMFReader)
  {
    //Create an instance of MFReader
    this.jniMFReader = jniMFReader ;
  }
  
  /*
   *Gets the duration of the media clip that is specified.
   *Returns NOTASSIGNED when no file is connected.
   */
  public long getDuration()  throws MFReaderException
  {
    
    if(jniMFReader != null)
      return jniMFReader.getDuration();
    
    return NOTASSIGNED ;
  }
  /*
   *Returns the current contents bit rate.
   *Returns NOTASSIGNED when no file is connected.
   */
  public long getBitRate() throws MFReaderException
  {
    if(jniMFReader != null)
      return jniMFReader.getBitRate();
    
    return NOTASSIGNED ;
  }
  
  
  
  /*
   *Request to change the time (i.e. the frame position) currently being played in the reader.
    *@param value The time for which the player is to move to.
   */
  public void setPlayTime(long value) throws MFReaderException
  {
    if(jniMFReader != null)
      jniMFReader.setPlayTime(value);
  }
  
  /*
   *Starts reading the connected file.
   */
  public void startFileRead()throws MFReaderException
  {
    
    if(jniMFReader != null)
      jniMFReader.startFileRead();
  }
  
  /*
   *To temporarily suspend the streaming of the currently playing media contents.
   *The streaming can be resumed by calling resumeFileRead.
   */
  public void pauseFileRead() throws MFReaderException
  {
    
    if(jniMFReader != null)
      jniMFReader.pauseFileRead();
  }
  
  /*
   *To resume the streaming of the previously paused contents.
   */
  public void resumeFileRead() throws MFReaderException
  {
    if(jniMFReader != null)
    jniMFReader.resumeFileRead();
  }
  
  /*
   *To stop streaming of the currently playing media contents.
   **/
  public void stopFileRead() throws MFReaderException
  {
    
    if(jniMFReader != null)
    jniMFReader.stopFileRead();
  }
  
  
  /*
   a static member function to connect to a media file in a specific directory
   */
  public static MFReader connectFile(String SIDirectoryPath, int loopNumber, int startingTimeOffset) throws MFReaderException
  {
    //Connects the native reader to the file and wraps it
    MFReader mFReader = new MFReader(com.fenrovex.eejni.common.nativeclasses.MFReader.connectFile(SIDirectoryPath,loopNumber, startingTimeOffset));
    mFReader.connected = true;
    
    return mFReader;
    
  }
  /*
   **This member functions releases the resources associated with the
   *media file and marks the reader as disconnected
   */
  public void disconnectFile() throws MFReaderException
  {
    if(jniMFReader != null)
    {
      jniMFReader.disconnectFile();
      jniMFReader = null;
      connected = false;
    }
    
  }
  
  public Object getConnectedJniSource()
  {
    //returns a reference to the JNI Object
    return jniMFReader;
  }
/*
 * Functions that are declared in the interface
 */
  public int getInputSourceID() {
    //returns the input source id of the reader
    return inputSourceID;
  }
  public int getInputSourceType() {
    //the reader returns the type as MFREADER_TYPE
    return 1;
  }
  public boolean requestConnectOutput(int outputId) {
    //this method is not required by the connect
    return true;
  }
  
  public boolean isThisDataSourceConnected(Object resource) {
    //returns whether the reader is connect to a media content or not
    return connected;
  }
  public void notifyRelease() {
    //this member function closes the currently playing media content
    try {
      disconnectFile();
    } catch (MFReaderException e) {
      e.printStackTrace();
    }
  }
}
