// ===================================================================================
// Класс AxesSelect связан с выбором двух отрезков пользователем
// ===================================================================================
public class AxesSelect
    extends Editor
    implements IUtility3DStr
{
    // Объект синхронизации для ожидания завершения выбора
    public Object o;
    // Признак успешного завершения выбора
    private boolean allOK;
    // Размер маркера
    private final int len = 3;
    // Стадия выбора точек
    private int mode = 0;

    // Выделенные объекты
    private int[] objects;
    // Первый вектор
    private double[] begin = new double[6];
    // Второй вектор
    private double[] end = new double[6];

    // =================================================================================
    // Рисует отрезок от курсора до точки
    // =================================================================================
    private void drawLine(double[] point, int tox, int toy)
    {
        // Матрицы преобразования
        Tform viewMatrix = bCAD.getViewTform(ctxt);
        // The point goes through the view transform first and then the screen transform; reversing
        // the order would give wrong pixel positions.
        Tform screenMatrix = bCAD.getScreenTform(ctxt);
        // Преобразование в экранные координаты
        double[] fromtemp = new double[]
        {
            point[0], point[1], point[2]};

        // The transforms write into fromtemp, a copy, so the caller's point array is left
        // unchanged.
        viewMatrix.tform_Vector(fromtemp, fromtemp, false);
        screenMatrix.tform_Vector(fromtemp, fromtemp, false);
        // Вывод в Windows
        drawLine(tox, toy, (int)fromtemp[0], (int)fromtemp[1]);
    }

    // =================================================================================
    // Рисует отрезок
    // =================================================================================
    private void drawLine(double[] from, double[] to)
    {
        // Матрицы преобразования
        Tform viewMatrix = bCAD.getViewTform(ctxt);
        // Both endpoints use the same pair of matrices fetched once, so the segment is drawn
        // against one consistent view.
        Tform screenMatrix = bCAD.getScreenTform(ctxt);
        // Преобразование в экранные координаты
        double[] fromtemp = new double[]
        {
            from[0], from[1], from[2]};

        viewMatrix.tform_Vector(fromtemp, fromtemp, false);
        screenMatrix.tform_Vector(fromtemp, fromtemp, false);
        // Screen coordinates are truncated toward zero by the int cast, not rounded.
        int fromx = (int)fromtemp[0];
        int fromy = (int)fromtemp[1];
        double[] totemp = new double[]
        {
            to[0], to[1], to[2]};

        // The end point is converted the same way as the start; only x and y are used after the
        // screen transform.
        viewMatrix.tform_Vector(totemp, totemp, false);
        screenMatrix.tform_Vector(totemp, totemp, false);
        // Вывод в Windows
        drawLine(fromx, fromy, (int)totemp[0], (int)totemp[1]);
    }

    // =================================================================================
    // Выбор точки по щелчку ЛМБ
    // =================================================================================
    public void onLButtonDw(int button, double[] coord)
    {
        // Установка объектной привязки для рабочих точек
        applyObjectSnap(coord);
        // Выделение
        select(coord);
    }

    // =================================================================================
    // Constructor
    // =================================================================================
    public AxesSelect(long context)
    {
        // The editor state from the base class, including ctxt, is set up before the lock object
        // is created.
        super(context);
        // This object is the monitor callers wait on, and onExit notifies it when selection ends.
        o = new Object();
    }

    // =================================================================================
    // Безопасное завершение по правой клавише мыши
    // =================================================================================
    public void onRButtonDw(int button, double[] coord)
    {
        // Завершение
        onExit(1);
    }

    // =================================================================================
    // Выбор точки, введенной с клавиатуры
    // =================================================================================
    public void onKeyboard(double[] coord, int wch)
    {
        // Выделение
        select(coord);
    }

    // =================================================================================
    // Выделение
    // =================================================================================
    private void select(double[] coord)
    {
        // Выделяем первую точку первого вектора
        if (mode == 0)
        {
            // Mode 0 records the first point of the first segment, and the status string asks for
            // the next point.
            begin[0] = coord[0];
            begin[1] = coord[1];
            begin[2] = coord[2];
            // Делаем переход
            mode++;
            // Выводим сообщение в строку состояния
            setStatusString(bCAD.stringTable.getString(ID_OLD_A_E));
            // Выделяем вторую точку первого вектора
        }
        else if (mode == 1)
        {
            // A point equal in all three coordinates to the start is ignored and mode stays at 1;
            // for example, clicking (1,2,0) twice keeps waiting, so a zero-length segment is never
            // accepted.
            if (begin[0] != coord[0] || begin[1] != coord[1] || begin[2] != coord[2])
            {
                // Indices 3 to 5 of begin hold the second end of the first segment.
                begin[3] = coord[0];
                begin[4] = coord[1];
                begin[5] = coord[2];
                // Делаем переход
                mode++;
                // Выводим сообщение в строку состояния
                setStatusString(bCAD.stringTable.getString(ID_NEW_A_S));
                // Выделяем первую точку второго вектора
            }
        }
        else if (mode == 2)
        {
            // Mode 2 records the start of the second segment without any check against the first
            // segment's points.
            end[0] = coord[0];
            end[1] = coord[1];
            end[2] = coord[2];
            // Делаем переход
            mode++;
            // Выводим сообщение в строку состояния
            setStatusString(bCAD.stringTable.getString(ID_NEW_A_E));
            // Выделяем вторую точку второго вектора
        }
        else if (mode == 3)
        {
            // The same zero-length check applies to the second segment; a repeated point is
            // ignored.
            if (end[0] != coord[0] || end[1] != coord[1] || end[2] != coord[2])
            {
                // Once this point is stored, mode becomes 4 and onExit(0) marks success, so any
                // later input reaches no branch of select.
                end[3] = coord[0];
                end[4] = coord[1];
                end[5] = coord[2];
                // Делаем переход
                mode++;
                // Осуществляем выход
                onExit(0);
            }
        }
    }

    // =================================================================================
    // Вызывается каждый раз в момент завершения дочерней стадии получения информации
    // =================================================================================
    public void onRestore(Editor child, int action)
    {
        // Only a SelObjs child is handled; a restore from any other child editor is ignored.
        if (child instanceof SelObjs)
        {
            // выбор объектов завершен
            if (action == 0)
                {
                    // Получаем выбранные объекты
                    objects = ( (SelObjs)child).getSelectedObjects();
                    // выводим сообщение в строку состояния
                    setStatusString(bCAD.stringTable.getString(ID_OLD_A_S));
                } else
                onExit(1);
        }
    }

    // =================================================================================
    // Вызывается для каждого нажатия клавиши на клавиатуре
    // =================================================================================
    public void onChar(char key)
    {
        // Esc
        if (key == '\u001b')
        {
            // Esc ends selection with a nonzero action, so allOK stays false and getAxes reports
            // failure.
            onExit(1);
        }
    }

    // =================================================================================
    // Возвращает оба вектора
    // =================================================================================
    public boolean getAxes(double[] begin1,
                           double[] end1, double[] begin2, double[] end2)
    {
        // On failure the four output arrays are left untouched, so callers must check the return
        // value before using them.
        if (allOK)
        {
            // begin1 gets the start of the first segment, end1 its end, begin2 the start of the
            // second segment, and end2 its end.
            begin1[0] = begin[0];
            begin1[1] = begin[1];
            begin1[2] = begin[2];
            end1[0] = begin[3];
            end1[1] = begin[4];
            end1[2] = begin[5];
            begin2[0] = end[0];
            begin2[1] = end[1];
            begin2[2] = end[2];
            end2[0] = end[3];
            end2[1] = end[4];
            end2[2] = end[5];
        }
        // Редактирование прошло безошибочно
        return allOK;
    }

    // =================================================================================
    // Возвращает выделенные объекты
    // =================================================================================
    public int[] getObjects()
    {
        // This returns the stored array itself; it is null until a SelObjs child finishes with
        // action 0, and onInit does not clear it.
        return objects;
    }

    // =================================================================================
    // Вызывается 1 раз в момент активации данного набора в стеке
    // =================================================================================
    public void onInit()
    {
        // сбрасываем все состояния
        mode = 0;
        // Resetting mode and allOK lets the same editor be run again; object selection is pushed
        // first, and onRestore then sets the first prompt.
        allOK = false;
        // Создаем окно выбора объектов
        pushEditor(new SelObjs(ctxt));
    }

    // =================================================================================
    // Осуществляет выход, разблокируется процесс получения информации через o.wait()
    // =================================================================================
    void onExit(int action)
    {
        // Выход
        exit(action);
        // Флаг на предмет безошибочности
        if (action == 0)
        {
            // allOK is set before the notify below, so a thread woken by it sees the success flag
            // when it calls getAxes.
            allOK = true;
        }
        // Прерываем ожидание на объекте o
        synchronized (o)
        {
            // notify wakes only one thread waiting on o.
            o.notify();
        }
    }

    // =================================================================================
    // Этот метод вызывается каждый раз для прорисовки маркера курсора
    // =================================================================================
    public void drawCursor(int x, int y)
    {
        // Рисуем стандартный маркер
        drawLine(x - len, y + len, x + len, y + len);
        // The four lines draw a square of side 2 times len (6 pixels) centred on the cursor.
        drawLine(x + len, y + len, x + len, y - len);
        drawLine(x + len, y - len, x - len, y - len);
        drawLine(x - len, y - len, x - len, y + len);
        // Перекрестие
        drawLine(x - 4000, y, x + 4000, y);
        // The 4000-pixel half-lengths make the crosshair span the whole view for any ordinary
        // window size.
        drawLine(x, y - 4000, x, y + 4000);
        
        // Состояние редактирования
        if (mode == 1)
        {
            // In mode 1, a rubber-band line runs from the first picked point to the cursor.
            drawLine(new double[]
                     {
                     begin[0], begin[1], begin[2]},
                     x, y);
        }
        else if (mode == 2)
        {
            // In mode 2, the finished first segment is drawn with no line to the cursor.
            drawLine(new double[]
                     {
                     begin[0], begin[1], begin[2]},
                     new double[]
                     {
                     begin[3], begin[4], begin[5]});
        }
        else if (mode == 3)
        {
            // In mode 3, the first segment stays visible while the second segment follows the
            // cursor; modes 0 and 4 draw only the marker and crosshair.
            drawLine(new double[]
                     {
                     begin[0], begin[1], begin[2]},
                     new double[]
                     {
                     begin[3], begin[4], begin[5]});
            
            drawLine(new double[]
                     {
                     end[0], end[1], end[2]},
                     x, y);
        }
    }

}
