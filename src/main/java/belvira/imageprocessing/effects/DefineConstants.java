/*
 * Collects the integer codes used by the effect commands, grouped by name prefix. Some groups are
 * exclusive selectors numbered from 0. Others use distinct bits or non-overlapping bit fields, so
 * several can be ORed into one flag word. The enums in this package, such as the deinterlace
 * flags, the displacement flags and the edge-detect type, take their values from these constants.
 * The class also keeps an int-to-instance table like those enums, filled by its private
 * constructor and read by forValue.
 */
package belvira.imageprocessing.effects;

class DefineConstants {
  /**
   * UD_ values are exclusive selectors, not bits: UD_MAX | UD_MIN gives 3, which matches none of
   * them.
   */
  public static final int UD_SUM = 0;
  public static final int UD_MAX = 1;
  public static final int UD_MIN = 2;
  /**
   * The EMBOSS_ direction codes run 0 to 7, one per name, and form a single choice rather than
   * combinable flags.
   */
  public static final int EMBOSS_N = 0;
  public static final int EMBOSS_NE = 1;
  public static final int EMBOSS_E = 2;
  public static final int EMBOSS_SE = 3;
  public static final int EMBOSS_S = 4;
  public static final int EMBOSS_SW = 5;
  public static final int EMBOSS_W = 6;
  public static final int EMBOSS_NW = 7;
  public static final int RGN_EXPAND = 1;
  public static final int RGN_CONTRACT = 2;
  /**
   * FADE_ flags are distinct powers of two from 1 to 32, so any subset can be ORed together, e.g.
   * FADE_OUTER | FADE_NOTRANSPARENCY = 17.
   */
  public static final int FADE_OUTER = 1;
  public static final int FADE_DUMPFILL = 2;
  public static final int FADE_FILLCOLOR_START = 4;
  public static final int FADE_WHITETOBLACK = 8;
  public static final int FADE_NOTRANSPARENCY = 16;
  public static final int FADE_TRANSPARENCY_DUMPCOLOR = 32;
  /**
   * CB_ codes pack into one int as fields that never overlap: source modifier in bits 0–1,
   * destination modifier in bits 4–5, operation in bits 8–11 and result modifier in bits 12–13.
   * Source, destination and result channel selectors sit at bits 16–17, 20–21 and 24–25, and
   * CB_RAWCOMBINE is bit 26. Example: CB_OP_XOR | CB_DST_NOT | CB_RES_RED = 0x01000210. Each field
   * has a zero-valued code, so leaving a field out equals picking that code.
   */
  public static final int CB_SRC_NOP = 0x00000000;
  public static final int CB_SRC_NOT = 0x00000001;
  public static final int CB_SRC_0 = 0x00000002;
  public static final int CB_SRC_1 = 0x00000003;
  public static final int CB_DST_NOP = 0x00000000;
  public static final int CB_DST_NOT = 0x00000010;
  public static final int CB_DST_0 = 0x00000020;
  public static final int CB_DST_1 = 0x00000030;
  public static final int CB_OP_AND = 0x00000000;
  public static final int CB_OP_OR = 0x00000100;
  public static final int CB_OP_XOR = 0x00000200;
  public static final int CB_OP_ADD = 0x00000300;
  public static final int CB_OP_SUBSRC = 0x00000400;
  public static final int CB_OP_SUBDST = 0x00000500;
  public static final int CB_OP_MUL = 0x00000600;
  public static final int CB_OP_DIVSRC = 0x00000700;
  public static final int CB_OP_DIVDST = 0x00000800;
  public static final int CB_OP_AVG = 0x00000900;
  public static final int CB_OP_MIN = 0x00000A00;
  public static final int CB_OP_MAX = 0x00000B00;
  public static final int CB_RES_NOP = 0x00000000;
  public static final int CB_RES_NOT = 0x00001000;
  public static final int CB_RES_0 = 0x00002000;
  public static final int CB_RES_1 = 0x00003000;
  public static final int CB_SRC_MASTER = 0x00000000;
  public static final int CB_SRC_RED = 0x00010000;
  public static final int CB_SRC_GREEN = 0x00020000;
  public static final int CB_SRC_BLUE = 0x00030000;
  public static final int CB_DST_MASTER = 0x00000000;
  public static final int CB_DST_RED = 0x00100000;
  public static final int CB_DST_GREEN = 0x00200000;
  public static final int CB_DST_BLUE = 0x00300000;
  public static final int CB_RES_MASTER = 0x00000000;
  public static final int CB_RES_RED = 0x01000000;
  public static final int CB_RES_GREEN = 0x02000000;
  public static final int CB_RES_BLUE = 0x03000000;
  /**
   * CB_OP_ABSDIF uses the same operation field (bits 8–11) as the other CB_OP_ codes, taking the
   * next value after CB_OP_MAX (0xB00 to 0xC00).
   */
  public static final int CB_OP_ABSDIF = 0x00000C00;
  public static final int CB_RAWCOMBINE = 0x04000000;
  public static final int L_SRC_COPY = 0x00000120;
  
  public static final int ANTIALIAS_1 = 0;
  public static final int ANTIALIAS_2 = 1;
  public static final int ANTIALIAS_3 = 2;
  public static final int ANTIALIAS_DIAG = 3;
  public static final int ANTIALIAS_HORZ = 4;
  public static final int ANTIALIAS_VERT = 5;
  /**
   * EDG_ codes keep the family in the high byte (0x01 to 0x04) and the variant in the low byte.
   * Where an _ALL code exists it equals VERT | HORZ, e.g. 0x0101 | 0x0102 = 0x0103.
   */
  public static final int EDG_SOBEL_VERT = 0x0101;
  public static final int EDG_SOBEL_HORZ = 0x0102;
  public static final int EDG_SOBEL_ALL = 0x0103;
  public static final int EDG_PREWITT_VERT = 0x0201;
  public static final int EDG_PREWITT_HORZ = 0x0202;
  public static final int EDG_PREWITT_ALL = 0x0203;
  public static final int EDG_LAPLACE_1 = 0x0301;
  public static final int EDG_LAPLACE_2 = 0x0302;
  public static final int EDG_LAPLACE_3 = 0x0303;
  public static final int EDG_LAPLACE_DIAG = 0x0304;
  public static final int EDG_LAPLACE_HORZ = 0x0305;
  public static final int EDG_LAPLACE_VERT = 0x0306;
  public static final int EDG_GRADIENT_N = 0x0401;
  public static final int EDG_GRADIENT_NE = 0x0402;
  public static final int EDG_GRADIENT_E = 0x0403;
  public static final int EDG_GRADIENT_SE = 0x0404;
  public static final int EDG_GRADIENT_S = 0x0405;
  public static final int EDG_GRADIENT_SW = 0x0406;
  public static final int EDG_GRADIENT_W = 0x0407;
  public static final int EDG_GRADIENT_NW = 0x0408;
  /**
   * These groups are small 0-based selectors, and the same numbers recur across groups. Since all
   * are plain ints, nothing stops a value from one group being passed where another group is
   * expected.
   */
  public static final int FRAME_QUALITY_LOW = 0;
  public static final int FRAME_QUALITY_HIGH = 1;
  public static final int FRAME_INSIDE = 0;
  public static final int FRAME_OUTSIDE = 1;
  public static final int BORDER_INSIDE = 0;
  public static final int BORDER_OUTSIDE = 1;
  public static final int BORDER_STYLE_TRANSPARENT = 0;
  public static final int BORDER_STYLE_OPAQUE = 1;
  public static final int BORDER_STYLE_GRADIENT = 2;
  public static final int BORDER_STYLE_TILES = 3;
  public static final int BORDER_EFFECT_CURVEDIN = 1;
  public static final int BORDER_EFFECT_CURVEDOUT = 2;
  public static final int BORDER_EFFECT_RAISED = 3;
  public static final int BORDER_SHADOW_LEFT = 0;
  public static final int BORDER_SHADOW_RIGHT = 1;
  public static final int BORDER_SHADOW_SURROUND = 2;
  public static final int BORDER_GRAD_INSIDEOUT = 0;
  public static final int BORDER_GRAD_CENTEROUT = 1;
  public static final int BORDER_GRAD_CORNEROUT = 2;
  public static final int GUB_CURVE = 0;
  public static final int GUB_LINEAR = 1;
  /**
   * FILL_CLR to FILL_NOCHG, plus FILL_WRAP = 3 further down, occupy values 0–3, while FILL_WOUTROT
   * is 16. A mode and the rotation choice can therefore be ORed, e.g. FILL_RPT | FILL_WOUTROT =
   * 17; FILL_ROT is 0 and adds nothing.
   */
  public static final int FILL_CLR = 0;
  public static final int FILL_RPT = 1;
  public static final int FILL_NOCHG = 2;
  public static final int FILL_ROT = 0;
  public static final int FILL_WOUTROT = 16;
  /**
   * CUB_ values are distinct powers of two in three pairs (1 and 2, 16 and 32, 256 and 512), so
   * they combine by OR without overlap.
   */
  public static final int CUB_BKG = 1;
  public static final int CUB_COLOR = 2;
  public static final int CUB_SQR = 16;
  public static final int CUB_RECT = 32;
  public static final int CUB_RAND = 256;
  public static final int CUB_ORNT = 512;
  /**
   * DEINTERLACE_ values form two pairs, 1/2 and 16/32; the deinterlace command's default ORs EVEN
   * and SMOOTH into 34.
   */
  public static final int DEINTERLACE_NORMAL = 1;
  public static final int DEINTERLACE_SMOOTH = 2;
  public static final int DEINTERLACE_ODD = 16;
  public static final int DEINTERLACE_EVEN = 32;
  /**
   * PICTURIZE_ values are distinct powers of two (1, 2, 4, 16, 32, 64) and can be combined by OR.
   */
  public static final int PICTURIZE_LOADALL = 1;
  public static final int PICTURIZE_RESIZE = 2;
  public static final int PICTURIZE_RESAMPLE = 4;
  public static final int PICTURIZE_ONCE = 16;
  public static final int PICTURIZE_EQUALUSAGE = 32;
  public static final int PICTURIZE_BESTFIT = 64;
  /**
   * CONTOUR_ values 0–4 are exclusive selectors; the three DEFAULT_ numbers below are plain
   * integer defaults, not flags.
   */
  public static final int CONTOUR_THIN = 0;
  public static final int CONTOUR_LINK_BLACKWHITE = 1;
  public static final int CONTOUR_LINK_GRAY = 2;
  public static final int CONTOUR_LINK_COLOR = 3;
  public static final int CONTOUR_APPROX_COLOR = 4;
  public static final int DEFAULT_THRESHOLD = 15;
  public static final int DEFAULT_DELTADIRECTION = 35;
  public static final int DEFAULT_MAXIMUMERROR = 5;
  /**
   * EDGE_SOFT and EDGE_SOLID back the two edge-detect effect types, and FILL_WRAP continues the
   * FILL_ mode series above with 3.
   */
  public static final int EDGE_SOFT           = 0;
  public static final int EDGE_SOLID          = 1;
  public static final int FILL_WRAP           = 3;
  public static final int MSKC_EMBOSS         = 0;
  public static final int MSKC_EDGE           = 1;
  public static final int MSKC_ESPLOTCH       = 2;
  public static final int MSKC_SPLOTCH        = 3;
  public static final int FIRST_LINE          = 0;
  public static final int FIRST_PIXEL         = 0;
  /**
   * NO_LINE_READ is negative, so it can never equal FIRST_LINE or FIRST_PIXEL, which start at 0.
   */
  public static final int NO_LINE_READ   = -1000;
  /**
   * The _COEF values are doubles equal to 100. The _BIAS8 and _BIAS16 values are 128 = 2^7 and
   * 32768 = 2^15, half of 2^8 and 2^16, and the plain _BIAS values are 0.
   */
  public static final double EMBOSS_COEF      = 100;
  public static final double ANGLE_COEF       = 100;
  public static final int EMBOSS_BIAS8 = 128;
  public static final int EMBOSS_BIAS16 = 32768;
  public static final double EDGE_COEF        = 100;
  public static final int EDGE_BIAS = 0;
  public static final double EMBOSS_SPLOTCH_COEF  = 100;
  public static final int EMBOSS_SPLOTCH_BIAS8 = 128;
  public static final int EMBOSS_SPLOTCH_BIAS16 = 32768;
  public static final double SPLOTCH_COEF = 100;
  public static final int SPLOTCH_BIAS = 0;
  /**
   * DSPL_TILE is 0 and DSPL_STRETCH is 0x10, above the FILL_ modes 0–3, so either can be ORed with
   * one of those modes; BFLT_DONTCARE takes bit 8.
   */
  public static final int DSPL_TILE = 0;
  public static final int DSPL_STRETCH = 0x0010;
  public static final int BFLT_DONTCARE = 0x0100;
  public static final int RGNCONTOUR_ALL = 0;
  public static final int RGNCONTOUR_OUTSIDE = 1;
  public static final int RGB_SPACE = 1;
  public static final int YUV_SPACE = 2;
  public static final int GRAY_SPACE = 4;
  /**
   * FLT_ values 0–3 pick one mode, and FLT_SIGNED (0x10) is a separate bit that can be ORed onto
   * any of them.
   */
  public static final int FLT_EXP = 0;
  public static final int FLT_LN = 1;
  public static final int FLT_LINEAR = 2;
  public static final int FLT_SIGMOID = 3;
  public static final int FLT_SIGNED = 0x0010;

  private int intValue;
  /**
   * Maps each value to the instance constructed with it; it stays null until getMappings creates
   * it on first use.
   */
  private static java.util.HashMap<Integer, DefineConstants> mappings;
  /**
   * The unlocked test skips the lock once the map exists. The second test inside the lock keeps
   * two threads that both saw null from each creating a map.
   */
  private static java.util.HashMap<Integer, DefineConstants> getMappings() {
    if (mappings == null) {
        synchronized (DefineConstants.class) {
          if (mappings == null) {
            mappings = new java.util.HashMap<Integer, DefineConstants>();
          }
        }
    }
    return mappings;
  }
    
  /**
   * Each instance registers itself under its value; a later instance with the same value replaces
   * the earlier entry.
   */
  private DefineConstants(int value) {
    intValue = value;
    getMappings().put(value, this);
  }

  public int getValue() {
    return intValue;
  }

  /**
   * Returns the instance registered under value, or null when none was, since HashMap.get yields
   * null for a missing key.
   */
  public static DefineConstants forValue(int value) {
      return getMappings().get(value);
  }
}
