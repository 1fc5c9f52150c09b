/*
 * Shows one image as a non-interactive component through a graphic look. The image-taking
 * constructors store it as content for the normal state, and each constructor uses whatever static
 * default look is set at the time it runs.
 */
package org.havi.ui;

import java.awt.Image;

public class HStaticIcon extends HVisible implements HNoInputPreferred
{
  private static final long serialVersionUID = 1L;
  private static HGraphicLook hStaticIconDefaultLook = new HGraphicLook();
  
  public HStaticIcon()
  {
    super(hStaticIconDefaultLook);
  }
  
  public HStaticIcon(Image image,int x,int y,int width,int height)
  {
    super(hStaticIconDefaultLook,x,y,width,height);
    setGraphicContent(image,HState.NORMAL_STATE);
    
  }
  
  public HStaticIcon(Image image)
  {
    super(hStaticIconDefaultLook);
    setGraphicContent(image,HState.NORMAL_STATE);
  }
   
  public static HGraphicLook getDefaultLook(){
    return HStaticIcon.hStaticIconDefaultLook;
  }
  
  public static void setDefaultLook(HGraphicLook look){
    HStaticIcon.hStaticIconDefaultLook = look;
  }
  
  protected void setInteractionState(int state)
  {
    // Only normal and disabled states are accepted; anything else throws before the field changes,
    // and a showing icon repaints for the new state.
    if((HState.NORMAL_STATE == state) || (HState.DISABLED_STATE == state)){
      this.currentInteractionState = state;
    }
    else{
      throw new IllegalArgumentException( "Invalid State for HStaticIcon" );
    }
    if( this.isShowing() )
    {
      repaint();
    }
  }
  
  public void setLook(HLook look)
    throws HInvalidLookException
  {
    // A null look passes this check and is handed on to the superclass.
    if( (!(look instanceof HGraphicLook)) && (look != null) )
    {
      throw new HInvalidLookException(
        "hLook not instance of HGraphicLook"); //$NON-NLS-1$
    }
    super.setLook(look);
  }
}
