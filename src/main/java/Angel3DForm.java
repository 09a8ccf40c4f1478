/*
 * Shows a dialog that asks the user for three 3D points in bCAD, then shows the angle at the first
 * point in radians, degrees, and degrees-minutes-seconds. The constructor builds the controls,
 * replaces their captions with strings from the bCAD string table, reads the display precision
 * from the registry, creates a PointSelect editor for the context, and fills every field with N/A.
 * Pressing Measure hides the form and starts the editor. It then blocks on the editor's lock
 * object, reads the points, fills the list and result boxes, and echoes everything through
 * bCAD.traceMessage. onActivate registers the window with bCAD on the first activation, and
 * onClosing unregisters it when m_topWindow is set.
 */
import com.ms.wfc.app.Application;
import com.ms.wfc.app.Registry;
import com.ms.wfc.app.RegistryKey;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.ColumnHeader;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.KeyEventHandler;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.LayoutEvent;
import com.ms.wfc.ui.LayoutEventHandler;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.Point;
import com.ms.wfc.util.Value;

// ===================================================================================
// Класс Angel3DForm связан с выбором двух отрезков пользователем и вычислением угла между ними
// ===================================================================================
public class Angel3DForm extends Form implements IUtility3DStr {
   // Корень конфигурационной ветки переменных окружения bCAD в реестре Windows
   private final String bCADKEY = "Software\\ProPro Group\\bCAD for 95/NT\\";
   // Контекст bCAD
   private long ctxt;
   // Используемая для вычислений точность
   private int dlgPrec;
   // Редактор выбора точек
   private PointSelect editor;
   // Признак того, что выполнена регистрация главного окна
   private boolean m_registered = false;
   // Данное окно главное
   private boolean m_topWindow;
   // Признак того, что форма инициализирована
   private boolean m_inited = false;
   // Необходимо для VJ++
   Container components = new Container();
   /**
    * These controls are positioned in initForm, and setLanguage later overwrites their captions,
    * so the literal texts in initForm never reach the user.
    */
   Button butMeasure = new Button();
   Button butExit = new Button();
   Label lblRadians = new Label();
   Edit edtRadians = new Edit();
   Edit edtDegrees = new Edit();
   Label lblDegrees = new Label();
   Edit edtDegMinSec = new Edit();
   Label lblDegMinSec = new Label();
   GroupBox groupBox1 = new GroupBox();
   GroupBox groupBox2 = new GroupBox();
   /**
    * Row 0 holds the vertex and rows 1 and 2 hold the two ends; columns 1 to 3 show X, Y and Z.
    */
   ListView listViewPoint = new ListView();
   ColumnHeader headPoint = new ColumnHeader();
   ColumnHeader headX = new ColumnHeader();
   ColumnHeader headY = new ColumnHeader();
   ColumnHeader headZ = new ColumnHeader();
   
   // =================================================================================
   // Closes the form when the escape key is hit.
   // Закрывает форму при нажатии на Esc
   // =================================================================================
   private void Angel3DForm_keyDown(Object sender, KeyEvent e) {
      // 27 - код клавиши Esc
      if (e.keyData == 27) {
         // Application.exit ends the whole application, not just this form; the handler only fires
         // for the form because initForm turns on key preview.
         Application.exit();
      }
   }
   
   // =================================================================================
   // Распределяет ширину списка поровну между столбцами координат
   // =================================================================================
   private void Angel3DForm_layout(Object sender, LayoutEvent e) {
      int width = 0;
      int colCount = listViewPoint.getColumnCount();
      
      // For example, a client width of 400 minus the 52-pixel first column leaves 348, so each
      // coordinate column gets 116; integer division drops any remainder.
      width = listViewPoint.getClientSize().x;
      width = width - listViewPoint.getColumn(0).getWidth();
      width = width / 3;
      
      // Starts at 1 so the numbering column keeps the width set in initForm.
      for (int i = 1; i < colCount; i++) {
         listViewPoint.getColumn(i).setWidth(width);
      }
   }
   
   // =================================================================================
   // Получает точность для вычислений
   // =================================================================================
   public int getDialogPrec() {
      // This default of 3 digits stays in effect whenever the registry read below throws.
      int ret = 3;
      
      // Only the call inside the try block is guarded, so an exception from getSubKey itself
      // reaches the caller.
      String key = bCADKEY + "Main";
      // Заглянем в реестр
      RegistryKey var = Registry.CURRENT_USER.getSubKey(key);
      
      try {
         
         // A missing value, a value that is not a string, or text that does not parse all throw
         // here, and the empty catch below swallows each of these.
         ret = getInt(var, "DlgPrec");
         
      } catch (Exception e) { }
      
      return ret;
   }
   
   // =================================================================================
   // Обработчик закрытия диалогового окна
   // Данный метод отменяет регистрацию главного окна bCAD.
   // =================================================================================
   protected void onClosing(CancelEvent e) {
      // Unregistration runs only when m_topWindow is true; onActivate sets that flag when it
      // registers the window at the first activation.
      if (m_topWindow) {
         
         if (!m_registered) {
            // An Error is thrown rather than an Exception, so this ordinary catch blocks elsewhere
            // in the form would not stop it.
            throw new Error("Error in bCADForm");
         }
         
         // The flag is cleared before the bCAD call, so a repeated close does not unregister
         // twice.
         m_registered = false;
         
         // Отмена регистрации окна
         bCAD.unregisterRootWindow(getHandle());
      }
      
      super.onClosing(e);
   }
   
   // =================================================================================
   // Constructor.
   // =================================================================================
   public Angel3DForm(long lCtxt) {
      //
      // Required for Visual J++ Form Designer support
      //
      initForm();
      // устанавливаем текст формы для выбранного языка
      setLanguage();
      // ctxt must be set before the PointSelect editor is created, because the editor is built
      // from it.
      ctxt = lCtxt;
      // The precision is read once here; later registry changes have no effect until a new form is
      // created.
      dlgPrec = getDialogPrec();
      // setNA must run after setLanguage, because setLanguage replaces the list items with new
      // ones that have no coordinate sub-items.
      editor = new PointSelect(ctxt);
      // Устанавливаем N/A для диалоговых полей
      setNA();
   }
   
   // =================================================================================
   // Get integer from environment variable.
   // Функции для работы с реестром Windows
   // =================================================================================
   private int getInt(RegistryKey variable, String lpName) throws Exception {
      // The cast assumes a string registry value; any other type throws ClassCastException, which
      // callers treat like a missing value.
      String lpValue = (String)variable.getValue(lpName);
      
      // A null here means the value name is absent under the key, and it is turned into a checked
      // exception so getDialogPrec falls back to its default.
      if (lpValue == null) {
         throw new Exception("Invalid ValueName");
      }
      
      return Value.toInt(lpValue);
   }
   
   // =================================================================================
   // Генерируется дизайнером форм автоматически.
   // НЕ РЕДАКТИРОВАТЬ ЗАПОЛНЕНИЕ ДАННОГО МЕТОДА РУКАМИ !!!
   // =================================================================================
   private void initForm() {
      // These captions and sizes are designer defaults; setLanguage replaces every visible caption
      // right after this method returns.
      setText("Угол между прямыми");
      setAutoScaleBaseSize(new Point(5, 13));
      setBorderStyle(3);
      setClientSize(new Point(426, 187));
      // Key preview lets the form see Esc before the focused control does, which
      // Angel3DForm_keyDown relies on.
      setKeyPreview(true);
      setMaximizeBox(false);
      setMinimizeBox(false);
      setStartPosition(1);
      // The handlers are bound by method name through reflection-style delegates, so renaming the
      // target methods breaks these bindings at run time.
      addOnKeyDown(new KeyEventHandler(this, "Angel3DForm_keyDown"));
      addOnLayout(new LayoutEventHandler(this, "Angel3DForm_layout"));
      butMeasure.setLocation(new Point(16, 160));
      butMeasure.setSize(new Point(75, 23));
      butMeasure.setTabIndex(0);
      butMeasure.setText("Измерить");
      butMeasure.addOnClick(new EventHandler(this, "butMeasure_click"));
      butExit.setLocation(new Point(96, 160));
      butExit.setSize(new Point(75, 23));
      butExit.setTabIndex(1);
      butExit.setText("Выход");
      butExit.addOnClick(new EventHandler(this, "butExit_click"));
      lblRadians.setLocation(new Point(288, 16));
      lblRadians.setSize(new Point(80, 13));
      lblRadians.setTabIndex(4);
      lblRadians.setTabStop(false);
      lblRadians.setText("Радианы");
      lblRadians.setAutoSize(true);
      edtRadians.setLocation(new Point(288, 32));
      edtRadians.setSize(new Point(120, 20));
      edtRadians.setTabIndex(5);
      edtRadians.setText("edit1");
      edtRadians.setReadOnly(true);
      edtDegrees.setLocation(new Point(8, 32));
      edtDegrees.setSize(new Point(120, 20));
      edtDegrees.setTabIndex(1);
      edtDegrees.setText("Mambo Italiano Club");
      edtDegrees.setReadOnly(true);
      lblDegrees.setLocation(new Point(8, 16));
      lblDegrees.setSize(new Point(80, 13));
      lblDegrees.setTabIndex(0);
      lblDegrees.setTabStop(false);
      lblDegrees.setText("Градусы");
      lblDegrees.setAutoSize(true);
      edtDegMinSec.setLocation(new Point(148, 32));
      edtDegMinSec.setSize(new Point(120, 20));
      edtDegMinSec.setTabIndex(3);
      edtDegMinSec.setText("edit1");
      edtDegMinSec.setReadOnly(true);
      lblDegMinSec.setLocation(new Point(148, 16));
      lblDegMinSec.setSize(new Point(96, 13));
      lblDegMinSec.setTabIndex(2);
      lblDegMinSec.setTabStop(false);
      lblDegMinSec.setText("Градусы, мин, сек");
      lblDegMinSec.setAutoSize(true);
      groupBox1.setLocation(new Point(4, 88));
      groupBox1.setSize(new Point(416, 64));
      groupBox1.setTabIndex(3);
      groupBox1.setTabStop(false);
      groupBox1.setText("Результат");
      groupBox2.setLocation(new Point(4, 0));
      groupBox2.setSize(new Point(416, 88));
      groupBox2.setTabIndex(2);
      groupBox2.setTabStop(false);
      groupBox2.setText("Исходные данные");
      headPoint.setText("№ п/п");
      headPoint.setWidth(52);
      headX.setText("X");
      headY.setText("Y");
      headZ.setText("Z");
      listViewPoint.setLocation(new Point(8, 16));
      listViewPoint.setSize(new Point(400, 65));
      listViewPoint.setTabIndex(0);
      listViewPoint.setText("listView1");
      listViewPoint.setFullRowSelect(true);
      listViewPoint.setGridLines(true);
      listViewPoint.setMultiSelect(false);
      listViewPoint.setView(1);
      listViewPoint.setColumns(new ColumnHeader[] {
         headPoint, 
         headX, 
         headY, 
         headZ
      });
      // These three rows are later replaced by setLanguage, so the row count and order must stay
      // the same in both places.
      listViewPoint.setItems(new ListItem[] {
         new ListItem("Вершина"), 
         new ListItem("Конец 1"), 
         new ListItem("Конец 2")
      });
      setNewControls(new Control[] {groupBox2, groupBox1, butExit, butMeasure});

      groupBox1.setNewControls(new Control[] {
         edtRadians, 
         lblRadians, 
         edtDegMinSec, 
         lblDegMinSec, 
         edtDegrees, 
         lblDegrees
      });

      groupBox2.setNewControls(new Control[] {listViewPoint});
   }
   
   // =================================================================================
   // Устанавливает текст формы для выбранного языка
   // =================================================================================
   private void setLanguage() {
      // The string IDs 1013 to 1024 refer to the bCAD string table held by bCAD.stringTable.
      setText(Str(ID_ANG_B_LINES));
      butMeasure.setText(Str(ID_MEASURE));
      butExit.setText(Str(ID_EXIT));
      lblRadians.setText(Str(ID_RADIANS));
      lblDegrees.setText(Str(ID_DEGREES));
      lblDegMinSec.setText(Str(ID_DEG_MIN_SEC));
      groupBox1.setText(Str(ID_RESULT));
      groupBox2.setText(Str(ID_INITIAL_DATA));
      headPoint.setText(Str(ID_NUMBER));
      // Replacing the items drops any sub-items, which is why the constructor calls setNA only
      // after this method.
      listViewPoint.setItems(new ListItem[] {
         new ListItem(Str(ID_VERTEX_TBL)), 
         new ListItem(Str(ID_END1_TBL)), 
         new ListItem(Str(ID_END2_TBL))
      });
   }
   
   // =================================================================================
   // При первой активации диалогового окна регистрирует главное окно
   // =================================================================================
   protected void onActivate(Event e) {
      // The base handler runs first on every activation; the registration below runs only once,
      // guarded by m_inited.
      super.onActivate(e);
      
      if (m_inited) {
         return;
      }
      
      // When no registration has happened yet, the else branch registers this form's handle as a
      // bCAD root window and records that in m_registered and m_topWindow.
      if (m_registered) {
         m_topWindow = true;
      } else if (!m_registered) {
         m_registered = true;
         m_topWindow = true;
         bCAD.registerRootWindow(getHandle());
      }
      
      m_inited = true;
   }
   
   // =================================================================================
   // The main entry point for the application.
   // =================================================================================
   public static void main(String[] args) {
      // Runs the form on its own with a fixed context value instead of one supplied by a bCAD
      // host.
      Application.run(new Angel3DForm(1976));
   }
   
   // =================================================================================
   // Set form data to N/A, wait for input
   // Ваполняет диалоговую форму значениями по умолчанию
   // =================================================================================
   private void setNA() {
      String val = "N/A";
      edtDegrees.setText(val);
      edtDegMinSec.setText(val);
      edtRadians.setText(val);
      
      // Each row gets three N/A sub-items, one per coordinate column, which matches the three
      // coordinate headers.
      for (int i = 0; i < listViewPoint.getItemCount(); i++) {
         listViewPoint.getItem(i).setSubItems(new String[] {val, val, val});
      }
   }
   
   // =================================================================================
   // Press the Measure button
   // =================================================================================
   private void butMeasure_click(Object sender, Event e) {
      // The form is hidden while the user picks points in the drawing and shown again at the end
      // of this method.
      hide();
      // Взаимодействие с пользователем
      editor.runEditor();
      
      try {
         
         // Object.wait requires holding the monitor of editor.o, otherwise it throws
         // IllegalMonitorStateException; the thread sleeps here until some code calls notify on
         // that same object.
         synchronized (editor.o) {
            
            editor.o.wait();
         }
         
         
      } catch (Exception ex) {
         // If the wait throws, the form is shown at once and execution still goes on to read the
         // points, so show is called again at the end.
         show();
      }
      
      // Расчет
      double[] point1 = new double[3];
      double[] point2 = new double[3];
      double[] point3 = new double[3];
      
      // The point filled through the second argument, point1, goes to row 0 (the vertex) and is
      // the middle argument to getAngel; point2 goes to row 1 and point3 to row 2.
      if (editor.getPoints(point2, point1, point3)) {
         
         // Отображаем на экранной форме
         String[] p1 = new String[] {Util3D.round(point2[0], dlgPrec), 
            Util3D.round(point2[1], dlgPrec), Util3D.round(point2[2], dlgPrec)};
         String[] p2 = new String[] {Util3D.round(point1[0], dlgPrec), 
            Util3D.round(point1[1], dlgPrec), Util3D.round(point1[2], dlgPrec)};
         String[] p3 = new String[] {Util3D.round(point3[0], dlgPrec), 
            Util3D.round(point3[1], dlgPrec), Util3D.round(point3[2], dlgPrec)};
         
         // p2 is built from point1, so row 0 shows the point passed second to getPoints, while p1
         // from point2 fills row 1.
         listViewPoint.getItem(0).setSubItems(p2);
         listViewPoint.getItem(1).setSubItems(p1);
         listViewPoint.getItem(2).setSubItems(p3);
         
         // Угол между векторами
         double radians = Util3D.getAngel(point2, point1, point3);
         // The angle comes from the unrounded coordinates; only the displayed strings are rounded
         // to dlgPrec digits.
         double degrees = Util3D.radiansToDegrees(radians);
         String radsStr = Util3D.round(radians, dlgPrec);
         String degsStr = Util3D.round(degrees, dlgPrec);
         // The degrees-minutes-seconds text is built from the unrounded degree value, so it can
         // differ in its last digit from the rounded degree box.
         String degMinSecStr = Util3D.degreesToDegMinSec(degrees);
         
         edtDegrees.setText(degsStr);
         edtDegMinSec.setText(degMinSecStr);
         edtRadians.setText(radsStr);
         
         // Выводим результат в окно сообщений
         bCAD.traceMessage("-----------------------------------");
         
         // The trace lists the points in row order (row 0, row 1, row 2), each under its own table
         // string, followed by the three angle forms.
         bCAD.traceMessage(Str(ID_VERTEX));
         bCAD.traceMessage("x = " + p2[0]);
         bCAD.traceMessage("y = " + p2[1]);
         bCAD.traceMessage("z = " + p2[2]);
         bCAD.traceMessage("");
         
         bCAD.traceMessage(Str(ID_END_F_LINE));
         bCAD.traceMessage("x = " + p1[0]);
         bCAD.traceMessage("y = " + p1[1]);
         bCAD.traceMessage("z = " + p1[2]);
         bCAD.traceMessage("");
         
         bCAD.traceMessage(Str(ID_END_S_LINE));
         bCAD.traceMessage("x = " + p3[0]);
         bCAD.traceMessage("y = " + p3[1]);
         bCAD.traceMessage("z = " + p3[2]);
         bCAD.traceMessage("");
         
         bCAD.traceMessage(Str(ID_ANGLE_RAD) + radsStr);
         bCAD.traceMessage(Str(ID_ANGLE_DEG) + degsStr);
         bCAD.traceMessage(Str(ID_ANGLE_DMS) + degMinSecStr);
         
      } else {
         // If getPoints reports failure, earlier results are cleared back to N/A rather than left
         // from a previous measurement.
         setNA();
      }
      
      show();
   }
   
   public void dispose() {
      // The base form is disposed first, then the designer's component container.
      super.dispose();
      components.dispose();
   }
   
   // =================================================================================
   // Возвращает строку из таблицы строк bCAD
   // =================================================================================
   private String Str(int id) {
      // Every localized caption and trace label in this form goes through this lookup.
      return bCAD.stringTable.getString(id);
   }
   
   // =================================================================================
   // Press the Exit button
   // =================================================================================
   private void butExit_click(Object sender, Event e) {
      // Like Esc, this ends the whole application instead of closing only this dialog.
      Application.exit();
   }
}
