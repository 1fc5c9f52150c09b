package com.fenrovex.util.dfb;

/**
 * The flags for limiting blitting functions. These should be used by the
 * DFBSurface.setBlittingFlags() as input to
 * @see DFBSurface
 * @see DFBSurface#setBlittingFlags(int)
 */
public interface DFBSurfaceBlittingConstants
{
   /* no effect (only for clearing purposes) */
   public static final int DSBLIT_NOFX               = 0x00000000;

   /* modulate content alpha */
   public static final int DSBLIT_BLEND_ALPHACHANNEL = 0x00000001;

   /* modulate alpha from color */
   public static final int DSBLIT_BLEND_COLORALPHA   = 0x00000002;

   /* multiply RGB values with incoming color */
   public static final int DSBLIT_COLORIZE           = 0x00000004;

   /* enable source color key */
   public static final int DSBLIT_SRC_COLORKEY       = 0x00000008;

   /* enable destination color key */
   public static final int DSBLIT_DST_COLORKEY       = 0x00000010;

   /* alpha and color modulation before blitting */
   public static final int DSBLIT_SRC_PREMULTIPLY    = 0x00000020;

   /* alpha and color modulation before blend */
   public static final int DSBLIT_DST_PREMULTIPLY    = 0x00000040;

   /* divide colors of premultiplied source */
   public static final int DSBLIT_DEMULTIPLY         = 0x00000080;

   /* combine fields */
   public static final int DSBLIT_DEINTERLACE        = 0x00000100;

   /* multiply color values of source by color. */
   public static final int DSBLIT_SRC_PREMULTCOLOR   = 0x00000200;

   /* xor the source with the destination */
   public static final int DSBLIT_XOR               = 0x00000400;

   /* translate source pixels through palette */
   public static final int DSBLIT_INDEX_TRANSLATION = 0x00000800;
       
} // end DFBSurfaceBlittingConstants
