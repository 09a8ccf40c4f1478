/*
 * Modal dialog asking for an angle in degrees, which RotateObject reads from angel after the
 * message loop ends. The text is parsed when the edit field loses focus and again on OK; a failed
 * parse shows an error and clears canExit so OK does not close the form. OK and Cancel both stop
 * the loop through Application.exit, and the caller tells them apart by the dialog result. On
 * first activation the window is registered with the host as a root window, and closing
 * unregisters it only when m_topWindow is set.
 */
import com.ms.wfc.app.Application;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.util.Value;

public class RotForm extends Form implements IUtility3DStr {

    /**
     * Holds the last successfully parsed value, starting at 0.
     */
    public double angel = 0;

    /**
     * Cleared by a failed parse and set again by a successful one; butOK_click closes the form
     * only while it is true.
     */
    private boolean canExit = true;
    
    private String ENTER_VAL;

    private String ERROR_CAP;

    private boolean m_registered = false;
    
    private boolean m_topWindow;
    
    private boolean m_inited = false;
    
    Container components = new Container();
    
    Edit edtValue = new Edit();
    
    Button butOK = new Button();
    
    Button butCancel = new Button();

	protected void onClosing (CancelEvent ce) {
		if (m_topWindow) {
			if (m_registered) {
				m_registered = false;
				bCAD.unregisterRootWindow(getHandle());
			} else {
				throw new Error("Error in bCADForm");
			}
		}
		super.onClosing(ce);
	}

    public RotForm() {
        initForm();
        // Runs after initForm so that string-table texts replace the captions set there.
        setLanguage();
    }

    private void initForm() {
        edtValue.setLocation(new Point(8,8));
        edtValue.setSize(new Point(184,20));
        edtValue.setTabIndex(0);
        edtValue.setText("0.0");
        edtValue.addOnLeave(new EventHandler(this, "edtValue_leave"));
        butOK.setLocation(new Point(12,40));
        butOK.setSize(new Point(72,23));
        butOK.setTabIndex(1);
        butOK.setText("OK");
        butOK.setDialogResult(com.ms.wfc.ui.DialogResult.OK);
        butOK.addOnClick(new EventHandler(this, "butOK_click"));
        butCancel.setLocation(new Point(116,40));
        butCancel.setSize(new Point(72,23));
        butCancel.setTabIndex(2);
        butCancel.setText("Отмена");
        butCancel.setDialogResult(com.ms.wfc.ui.DialogResult.CANCEL);
        butCancel.addOnClick(new EventHandler(this, "butCancel_click"));
        this.setText("Угол поворота");
        this.setAcceptButton(butOK);
        this.setAutoScaleBaseSize(new Point(5,13));
        this.setBorderStyle(3);
        this.setCancelButton(butCancel);
        this.setClientSize(new Point(201,68));
        this.setMaximizeBox(false);
        this.setMinimizeBox(false);
        this.setShowInTaskbar(false);
        this.setStartPosition(1);
        this.setNewControls(new Control[] {butCancel, butOK, edtValue});
    }

    private void butOK_click(Object source, Event e) {
        // Parses the field again so the value is current even if the leave handler has not run,
        // and closes only if that parse succeeded.
        edtValue_leave(source, e);
        if (canExit) {
        	Application.exit();
        }
    } 

    private void setLanguage() {
        ENTER_VAL = Str(ID_ENTER_VAL);
        ERROR_CAP = Str(ID_ERROR_CAP);
        butOK.setText(Str(ID_OK)); 
        butCancel.setText(Str(ID_CANCEL));
    	this.setText(Str(ID_ROT_ANG));
    }

    private void butCancel_click(Object source, Event e) {
        Application.exit();
    }
    
	protected void onActivate(Event e) {
		super.onActivate(e);
		// Only the first activation registers; later activations return early.
		if (m_inited)
			return;

		if (m_registered) {
			m_topWindow = true;
		} else {
			if (m_registered == false) {
				m_registered = true;
				m_topWindow = true;
				bCAD.registerRootWindow(getHandle());
			}
		}
		m_inited = true;
	}
	    
    public static void main( String[] args ) {
        Application.run( new RotForm() );
    }

    public void dispose() {
        super.dispose();
        components.dispose();
    }
    
    private String Str(int number) {
        return bCAD.stringTable.getString(number);
    }

    private void edtValue_leave(Object source, Event event) {
        try {
            angel = Value.toDouble(edtValue.getText());
            // Writes the number back in Java's double format, so text parsed as 45 reappears as
            // 45.0.
            edtValue.setText(angel + "");      
            canExit = true;
        } catch (Exception e) {
        	edtValue.focus();
        	edtValue.selectAll();
            MessageBox.show(this, ENTER_VAL, ERROR_CAP, MessageBox.ICONEXCLAMATION);
            canExit = false;
        }
    }
}
