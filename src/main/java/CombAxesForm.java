/*
 * Modal dialog that asks how two axes are combined and whether objects are copied. The choice
 * comes back through the public field res (1, 2 or 3, or -1 if the form is closed without the
 * button) and the chBoxCopy checkbox. The constructor builds the controls, replaces their captions
 * with strings from bCAD.stringTable, then restores the checkbox from CombAxes.ini, and dispose
 * saves it back. On first activation the window handle is registered with bCAD.
 */
import com.ms.wfc.app.Application;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.io.File;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;

import java.util.StringTokenizer;

public class CombAxesForm extends Form implements IUtility3DStr {
	/**
	 * The settings file has one line per INIITEMS key, written as key=value and ended by CR LF,
	 * for example Copy=true.
	 */
	private final String INIFILENAME = "CombAxes.ini";
	private final String DELIM = "=";  
	private final String ENDLINE = "\r\n"; 
	private final String[] 
		INIITEMS = {"Copy"};
  /**
   * Stays -1 unless butCombine_click sets it to 1, 2 or 3. CombAxes treats any negative value as
   * cancel.
   */
  public int res = -1;
  
  private boolean m_registered = false;
  private boolean m_topWindow;
  private boolean m_inited = false;
  
  /**
   * Overwrites the file with the single Copy line taken from the checkbox. Any I/O failure is
   * ignored, and the setting is then simply not saved.
   */
  private void writeINI() {
		try {
			File iniFile = File.create(INIFILENAME);
			String str = INIITEMS[0] + DELIM + 
                     chBoxCopy.getChecked() + ENDLINE;
			iniFile.writeStringCharsAnsi(str);
			iniFile.close();
		}
		catch (Exception ex) {
		}
  }

	/**
	 * Splits the file on CR and LF, takes one line per INIITEMS entry, and requires each key to
	 * match its position; a mismatch returns without changes. A missing file, too few tokens or a
	 * read error leave the default checked state. Boolean.valueOf turns any value other than true
	 * (ignoring case) into false.
	 */
	private void readINI() {
		String[] stringArray = new String[INIITEMS.length];
		String[] tmpStrArray = new String[INIITEMS.length];
		String[] tmpStrArray1 = new String[INIITEMS.length];
		if (File.exists(INIFILENAME)) {
		  try {
			  File iniFile = File.openRead(INIFILENAME);
			  String iniStr = iniFile.readStringCharsAnsi((int)iniFile.getLength());
			  iniFile.close();	 
			  StringTokenizer st = new StringTokenizer(iniStr,ENDLINE);
			  for (int i = 0; i < INIITEMS.length; i++) 
				  stringArray[i] = st.nextToken();
			  for (int i = 0; i < INIITEMS.length; i++) {
				  st = new StringTokenizer(stringArray[i],DELIM);
				  tmpStrArray[i] = st.nextToken();
				  if (tmpStrArray[i].compareTo(INIITEMS[i]) != 0) return;
				  tmpStrArray1[i] = st.nextToken();
			  }
        boolean copy = Boolean.valueOf(tmpStrArray1[0]).booleanValue();
			  chBoxCopy.setChecked(copy);
			}
		  catch (Exception ex) {
		  }
    }
  }

  Container components = new Container();
  
  Button butCombine = new Button();
  GroupBox groupBox1 = new GroupBox();
  PictureBox pictureBox1 = new PictureBox();
  PictureBox pictureBox2 = new PictureBox();
  PictureBox pictureBox3 = new PictureBox();
  RadioButton rButFF = new RadioButton();
  RadioButton rButCC = new RadioButton();
  RadioButton rButSS = new RadioButton();
  CheckBox chBoxCopy = new CheckBox();

  /**
   * rButFF maps to 1, rButCC to 2, and anything else (rButSS) to 3, which selects the start,
   * midpoint or end case in CombAxes. Application.exit ends the Application.run call that shows
   * the form.
   */
  private void butCombine_click(Object sender, Event e) {
    if (rButFF.getChecked())
      res = 1;
    else if (rButCC.getChecked())
      res = 2;
    else
      res = 3;
    Application.exit();
  }
  
  /**
   * Unregisters the window from bCAD only when m_topWindow is set. An Error is thrown if that flag
   * is set but no registration is recorded.
   */
  protected void onClosing(CancelEvent e) { 
    if(m_topWindow) {      
      if(!m_registered)
        throw new Error("Error in bCADForm");
     
      m_registered = false;
      bCAD.unregisterRootWindow(getHandle());
    }
    super.onClosing(e);
  }
  
  /**
   * Order matters: setLanguage overwrites the captions set in initForm, and readINI runs after
   * initForm has set the default checked state, so the saved value takes precedence.
   */
  public CombAxesForm() {
    super();
    
    initForm();
    setLanguage();
    readINI();
  }

  /**
   * Lays out a fixed-size dialog: three pictures with radio buttons 1, 2 and 3 inside groupBox1,
   * plus the combine button and the copy checkbox below them. rButFF and chBoxCopy start checked.
   */
  private void initForm() {
    IResourceManager resources = new ResourceManager(this, "CombAxesForm"); //NON-NLS
    
    // setLanguage replaces this caption from the string table.
    this.setText("\u0421\u043e\u0432\u043c\u0435\u0449\u0435\u043d\u0438\u0435 \u043e\u0441\u0435\u0439"); //NON-NLS
    this.setAutoScaleBaseSize(new com.ms.wfc.ui.Point(5, 13));
    this.setBorderStyle(3);
    this.setClientSize(new com.ms.wfc.ui.Point(257, 100));
    this.setMaximizeBox(false);
    this.setMinimizeBox(false);
    this.setStartPosition(1);
    this.butCombine.setLocation(new com.ms.wfc.ui.Point(8, 72));
    this.butCombine.setSize(new com.ms.wfc.ui.Point(75, 23));
    this.butCombine.setTabIndex(0);
    this.butCombine.setText("\u0421\u043e\u0432\u043c\u0435\u0441\u0442\u0438\u0442\u044c"); //NON-NLS
    // The handler is bound by method name, so renaming butCombine_click would disconnect the
    // click.
    this.butCombine.addOnClick(new EventHandler(this, "butCombine_click"));
    this.groupBox1.setLocation(new com.ms.wfc.ui.Point(4, 0));
    this.groupBox1.setSize(new com.ms.wfc.ui.Point(248, 64));
    this.groupBox1.setTabIndex(1);
    this.groupBox1.setTabStop(false);
    this.groupBox1.setText("\u041f\u0440\u0430\u043c\u0435\u0442\u0440\u044b \u0441\u043e\u0432\u043c\u0435\u0449\u0435\u043d\u0438\u044f"); //NON-NLS
    this.pictureBox1.setLocation(new com.ms.wfc.ui.Point(8, 24));
    this.pictureBox1.setSize(new com.ms.wfc.ui.Point(32, 32));
    this.pictureBox1.setTabIndex(2);
    this.pictureBox1.setTabStop(false);
    this.pictureBox1.setText("pictureBox1"); //NON-NLS
    this.pictureBox1.setImage((Icon)resources.getObject("pictureBox1_image"));
    this.pictureBox2.setLocation(new com.ms.wfc.ui.Point(88, 24));
    this.pictureBox2.setSize(new com.ms.wfc.ui.Point(32, 32));
    this.pictureBox2.setTabIndex(1);
    this.pictureBox2.setTabStop(false);
    this.pictureBox2.setText("pictureBox1"); //NON-NLS
    this.pictureBox2.setImage((Icon)resources.getObject("pictureBox2_image"));
    this.pictureBox3.setLocation(new com.ms.wfc.ui.Point(168, 24));
    this.pictureBox3.setSize(new com.ms.wfc.ui.Point(32, 32));
    this.pictureBox3.setTabIndex(0);
    this.pictureBox3.setTabStop(false);
    this.pictureBox3.setText("pictureBox1"); //NON-NLS
    this.pictureBox3.setImage((Icon)resources.getObject("pictureBox3_image"));
    this.rButFF.setLocation(new com.ms.wfc.ui.Point(48, 32));
    this.rButFF.setSize(new com.ms.wfc.ui.Point(32, 16));
    this.rButFF.setTabIndex(5);
    this.rButFF.setTabStop(true);
    this.rButFF.setText("&1");
    this.rButFF.setChecked(true);
    this.rButCC.setLocation(new com.ms.wfc.ui.Point(128, 32));
    this.rButCC.setSize(new com.ms.wfc.ui.Point(32, 16));
    this.rButCC.setTabIndex(4);
    this.rButCC.setText("&2");
    this.rButSS.setLocation(new com.ms.wfc.ui.Point(208, 32));
    this.rButSS.setSize(new com.ms.wfc.ui.Point(32, 16));
    this.rButSS.setTabIndex(3);
    this.rButSS.setText("&3");
    this.chBoxCopy.setLocation(new com.ms.wfc.ui.Point(120, 72));
    this.chBoxCopy.setSize(new com.ms.wfc.ui.Point(128, 23));
    this.chBoxCopy.setTabIndex(2);
    this.chBoxCopy.setText("\u041a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u043e\u0431\u044a\u0435\u043a\u0442\u044b"); //NON-NLS
    this.chBoxCopy.setChecked(true);
    this.chBoxCopy.setCheckState(1);

    this.setNewControls(new Control[] {
        this.chBoxCopy,
        this.groupBox1,
        this.butCombine
    });
    this.groupBox1.setNewControls(new Control[] {
        this.rButSS,
        this.rButCC,
        this.rButFF,
        this.pictureBox3,
        this.pictureBox2,
        this.pictureBox1
    });
  }
  
  /**
   * Looks up the caption ids from IUtility3DStr in the bCAD string table. The radio buttons keep
   * their 1, 2 and 3 labels.
   */
  private void setLanguage() {
    this.setText(Str(ID_COMB_AXES));
	  this.butCombine.setText(Str(ID_COMBINE));
	  this.groupBox1.setText(Str(ID_COMB_PARAM));
	  this.chBoxCopy.setText(Str(ID_COPY_OBJ));
  }
  
  /**
   * The first activation registers the window handle with bCAD and sets m_inited, so later
   * activations return early.
   */
  protected void onActivate(Event e) {
    super.onActivate(e);
    
    if(m_inited)
      return;
    
      if (m_registered)
        m_topWindow = true;
      else if(!m_registered) {
        m_registered = true;
        m_topWindow = true;
        bCAD.registerRootWindow(getHandle());
      }
      
    m_inited = true;
  }
    
  /**
   * Saves the checkbox state before the controls are released, so chBoxCopy is still readable when
   * writeINI runs.
   */
  public void dispose() {
    writeINI();
    super.dispose();
		components.dispose();
  }

  private String Str(int id) {
    return bCAD.stringTable.getString(id);
  }
}
