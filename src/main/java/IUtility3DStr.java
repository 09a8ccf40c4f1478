/**
 * Integer ids for localized strings, resolved through bCAD.stringTable as CombAxesForm.Str does.
 * They run consecutively from 1000 to 1033, one for each of the 34 constants, so a new id should
 * take the next free number to avoid clashing with an existing string. Classes implement the
 * interface to use the names without qualification. CombAxesForm uses ID_COMB_AXES through
 * ID_COPY_OBJ for its caption, button, group box and checkbox.
 */
public interface IUtility3DStr {

  public final static int ID_OLD_A_S    = 1000;
		public final static int ID_OLD_A_E    = 1001;
		public final static int ID_NEW_A_S    = 1002;
		public final static int ID_NEW_A_E    = 1003;
  public final static int ID_END_F_LINE = 1004;
  public final static int ID_END_S_LINE = 1005;
  public final static int ID_VERTEX    = 1006;
  public final static int ID_SEL_OBJ_R_E  = 1007;
  public final static int ID_AXIS_START = 1008;
  public final static int ID_AXIS_END   = 1009;
  public final static int ID_ANGLE_RAD  = 1010;
  public final static int ID_ANGLE_DEG  = 1011;
  public final static int ID_ANGLE_DMS  = 1012;
  public final static int ID_ANG_B_LINES = 1013;
  public final static int ID_MEASURE         = 1014;
  public final static int ID_EXIT = 1015;
  public final static int ID_RADIANS  =  1016;
  public final static int ID_DEGREES =  1017;
  public final static int ID_DEG_MIN_SEC = 1018;
  public final static int ID_RESULT = 1019;
  public final static int ID_INITIAL_DATA = 1020;
  public final static int ID_NUMBER = 1021;
  public final static int ID_VERTEX_TBL = 1022;
  public final static int ID_END1_TBL   = 1023;
  public final static int ID_END2_TBL   = 1024;
  public final static int ID_COMB_AXES = 1025;
  public final static int ID_COMBINE = 1026;
  public final static int ID_COMB_PARAM = 1027;
  public final static int ID_COPY_OBJ = 1028;
  public final static int ID_ENTER_VAL = 1029;
  public final static int ID_ERROR_CAP = 1030;
  public final static int ID_OK = 1031;
  public final static int ID_CANCEL = 1032;
  public final static int ID_ROT_ANG = 1033;
}
