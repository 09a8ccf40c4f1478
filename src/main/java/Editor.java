/**
 * Base class for an interactive editor bound to a native context handle. Its event hooks (mouse
 * button down and up, mouse move, keyboard, char, init and restore) do nothing until a subclass
 * overrides them. Drawing, status text, snapping, pushing sub-editors and running are native
 * methods, and drawCursor defaults to drawFantom. The onKeyb constants are modes for
 * setOnKeyboardDlg.
 */
public class Editor {

  protected final int reserved = 0;
  protected final long ctxt;

  public final native void setOnKeyboardDlg(int mode);

  final native void drawLine(int x1, int y1, int x2, int y2);
  final native void exit(int key);
  void onMButtonDw(int flags, double[] point) {}
  void onLButtonDw(int flags, double[] point) {}
  public Editor(long ctxt_) { ctxt = ctxt_; }
  void onRButtonDw(int flags, double[] point) {}
  void onKeyboard(double[] point, int key) {}
  final native boolean isEditorView();
  public native void setStatusString(String s);
  final native void drawFantom(int x, int y);
  public final native void runEditor();
  void onRestore(Editor sub_editor, int accept) {}
  void onChar(char ch) {}
  public final native void setEditTransf(Tform t);
  public native boolean applyObjectSnap(double[] point);
  public final native void setEditObjects(int[] objects);

  void onInit() {}
  void onMButtonUp(int flags, double[] point) {}
  void drawCursor(int x, int y) { drawFantom(x,y); }
  void onLButtonUp(int flags, double[] point) {}
  void onRButtonUp(int flags, double[] point) {}
  public final native void pushEditor(Editor sub_editor);
  void onMouseMove(int flags, double[] point) {}
  static public final int onKeybNone   = 0;
  static public final int onKeybVertex = 1;
  static public final int onKeybValue  = 2;
}
