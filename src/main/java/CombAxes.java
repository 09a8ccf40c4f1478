/*
 * Lets the user pick two axes, draws them as temporary lines with arrowheads, asks in CombAxesForm
 * which points to match (start points, midpoints or end points), then shifts and rotates the
 * selected objects so the first axis is carried onto the second. runApp drives the whole flow:
 * AxesSelect supplies the axes and objects, and bCAD draws and transforms them. fetch removes the
 * six helper lines and releases the editor taken by holdEditor. The same steps appear in two
 * places: the catch block, whose every path ends in IllegalMonitorStateException, and the code
 * after the synchronized block, which runs when wait returns normally.
 */
import com.ms.wfc.app.Application;

public class CombAxes {

  /**
   * Native context handle passed to every bCAD call and to AxesSelect.
   */
  private long ctxt;

  public CombAxes(long ctxt_) {
    ctxt = ctxt_;
  }

  public void runApp() {
    AxesSelect axesSel = new AxesSelect(ctxt);
    axesSel.runEditor();
    double[] a_s1 = new double[3];
    double[] a_e1 = new double[3];
    double[] a_s2 = new double[3];
    double[] a_e2 = new double[3];
    // runEditor starts the axis selection, and this thread then blocks on the monitor axesSel.o
    // until another thread notifies it.
    synchronized (axesSel.o) {
      try {
        axesSel.o.wait();
      }
      catch (Exception ex) {
        // The steps here mirror the normal path below, where they are commented.
        if (!axesSel.getAxes(a_s1,a_e1,a_s2,a_e2))
          throw new  IllegalMonitorStateException();
        bCAD.holdEditor(ctxt);
        bCAD.setTformIdentity(ctxt);
// set line color, line pattern and width
        bCAD.setColor(ctxt,1);
        bCAD.setLinePattern(ctxt,"Solid");
        bCAD.setLineWidth(ctxt,1.);

        double arrow = 10.;
        double aArrAngle = Math.PI/9.;
      	double[] v1 = new double[3];
      	double[] v2 = new double[3];
      	int[] vArr = new int[6];
      	vArr[0] = bCAD.createLine(ctxt,a_s1,a_e1);
      	vArr[1] = bCAD.createLine(ctxt,a_s2,a_e2);
        bCAD.setTformByView(ctxt);
        Tform viewTform = bCAD.getViewTform(ctxt);
        viewTform.tform_Vector(v1,a_s1,false);
        viewTform.tform_Vector(v2,a_e1,false);
      	double angel = Util3D.getAbsoluteAngel(v2[0],v2[1],v1[0],v1[1]);
      	v1[0] = v2[0] - arrow*Math.cos(angel+aArrAngle);
      	v1[1] = v2[1] - arrow*Math.sin(angel+aArrAngle);
      	vArr[2] = bCAD.createLine(ctxt,v1,v2);
      	v1[0] = v2[0] - arrow*Math.cos(angel-aArrAngle);
      	v1[1] = v2[1] - arrow*Math.sin(angel-aArrAngle);
      	vArr[3] = bCAD.createLine(ctxt,v1,v2);
        viewTform.tform_Vector(v1,a_s2,false);
        viewTform.tform_Vector(v2,a_e2,false);
      	angel = Util3D.getAbsoluteAngel(v2[0],v2[1],v1[0],v1[1]);
      	v1[0] = v2[0] - arrow*Math.cos(angel+aArrAngle);
      	v1[1] = v2[1] - arrow*Math.sin(angel+aArrAngle);
      	vArr[4] = bCAD.createLine(ctxt,v1,v2);
      	v1[0] = v2[0] - arrow*Math.cos(angel-aArrAngle);
      	v1[1] = v2[1] - arrow*Math.sin(angel-aArrAngle);
      	vArr[5] = bCAD.createLine(ctxt,v1,v2);

        CombAxesForm combAxesForm = new CombAxesForm();
        Application.run(combAxesForm);
        if (combAxesForm.res < 0) {
          fetch(vArr);
          throw new  IllegalMonitorStateException();
        }
        double dx = 0., dy = 0., dz = 0.;
        switch(combAxesForm.res) {
          case 1:
            v1[0] = a_s2[0];
            v1[1] = a_s2[1];
            v1[2] = a_s2[2];
            dx = a_s1[0] - a_s2[0];
            dy = a_s1[1] - a_s2[1];
            dz = a_s1[2] - a_s2[2];
            v2[0] = a_e1[0] - dx;
            v2[1] = a_e1[1] - dy;
            v2[2] = a_e1[2] - dz;
            angel = Util3D.getAngel(a_e2,v1,v2);
            break;
          case 2:
            v1[0] = (a_s2[0] + a_e2[0])/2.;
            v1[1] = (a_s2[1] + a_e2[1])/2.;
            v1[2] = (a_s2[2] + a_e2[2])/2.;
            dx = (a_s1[0] + a_e1[0])/2. - v1[0];
            dy = (a_s1[1] + a_e1[1])/2. - v1[1];
            dz = (a_s1[2] + a_e1[2])/2. - v1[2];
            v2[0] = a_s1[0] - dx;
            v2[1] = a_s1[1] - dy;
            v2[2] = a_s1[2] - dz;
            angel = Util3D.getAngel(a_s2,v1,v2);
            break;
          case 3:
            v1[0] = a_e2[0];
            v1[1] = a_e2[1];
            v1[2] = a_e2[2];
            dx = a_e1[0] - a_e2[0];
            dy = a_e1[1] - a_e2[1];
            dz = a_e1[2] - a_e2[2];
            v2[0] = a_s1[0] - dx;
            v2[1] = a_s1[1] - dy;
            v2[2] = a_s1[2] - dz;
            angel = Util3D.getAngel(a_s2,v1,v2);
        }
        bCAD.setTformIdentity(ctxt);
        viewTform.identity();
        Tform rotTform = new Tform();
        viewTform.shift(-dx,-dy,-dz);
        rotTform.rotate(v1,
          getOrtoSecPoint(a_s1,a_e1,a_s2,a_e2,v1),angel);
        Tform.matr_matrix(viewTform.dir,viewTform.dir,rotTform.dir);  // shift+rotate
        Tform.matr_matrix(viewTform.inv,rotTform.inv,viewTform.inv);

        boolean copy = combAxesForm.chBoxCopy.getChecked();
        bCAD.transform(ctxt,axesSel.getObjects(),copy,viewTform);
        fetch(vArr);
        throw new  IllegalMonitorStateException();
      }
    }
//  *******   We have no the exeption, we get here while "OK" in the editor

    if (!axesSel.getAxes(a_s1,a_e1,a_s2,a_e2))
       return;

    bCAD.holdEditor(ctxt);
    bCAD.setTformIdentity(ctxt);
// set line color, line pattern and width
    bCAD.setColor(ctxt,1);
    bCAD.setLinePattern(ctxt,"Solid");
    bCAD.setLineWidth(ctxt,1.);

    // Each arrowhead is two strokes 10 units long, set at plus and minus PI/9 (20 degrees) from
    // the direction given by getAbsoluteAngel. Both strokes end at the axis end point v2.
    double arrow = 10.;
    double aArrAngle = Math.PI/9.;
    double[] v1 = new double[3];
    double[] v2 = new double[3];
    int[] vArr = new int[6];
    // vArr holds the ids of the six helper lines (the two axes, then two strokes for each head) so
    // that fetch can delete them all.
    vArr[0] = bCAD.createLine(ctxt,a_s1,a_e1);
    vArr[1] = bCAD.createLine(ctxt,a_s2,a_e2);
    // With the view transform active, the axis ends are mapped through viewTform, and only their x
    // and y are used for the head angle.
    bCAD.setTformByView(ctxt);
    Tform viewTform = bCAD.getViewTform(ctxt);
    viewTform.tform_Vector(v1,a_s1,false);
    viewTform.tform_Vector(v2,a_e1,false);
    double angel = Util3D.getAbsoluteAngel(v2[0],v2[1],v1[0],v1[1]);
    v1[0] = v2[0] - arrow*Math.cos(angel+aArrAngle);
    v1[1] = v2[1] - arrow*Math.sin(angel+aArrAngle);
    vArr[2] = bCAD.createLine(ctxt,v1,v2);
    v1[0] = v2[0] - arrow*Math.cos(angel-aArrAngle);
    v1[1] = v2[1] - arrow*Math.sin(angel-aArrAngle);
    vArr[3] = bCAD.createLine(ctxt,v1,v2);
    viewTform.tform_Vector(v1,a_s2,false);
    viewTform.tform_Vector(v2,a_e2,false);
    angel = Util3D.getAbsoluteAngel(v2[0],v2[1],v1[0],v1[1]);
    v1[0] = v2[0] - arrow*Math.cos(angel+aArrAngle);
    v1[1] = v2[1] - arrow*Math.sin(angel+aArrAngle);
    vArr[4] = bCAD.createLine(ctxt,v1,v2);
    v1[0] = v2[0] - arrow*Math.cos(angel-aArrAngle);
    v1[1] = v2[1] - arrow*Math.sin(angel-aArrAngle);
    vArr[5] = bCAD.createLine(ctxt,v1,v2);

    // Application.run blocks until the form exits. res stays -1 if the form is closed without the
    // combine button.
    CombAxesForm combAxesForm = new CombAxesForm();
    Application.run(combAxesForm);
    if (combAxesForm.res < 0) {
      fetch(vArr);
      return;
    }
    double dx = 0., dy = 0., dz = 0.;
    // Each case picks a pivot v1 on axis 2 and the offset d from it to the matching point on axis
    // 1. v2 is the other point of axis 1, moved by -d. For example, in case 1 with a_s1=(5,0,0),
    // a_e1=(5,3,0) and a_s2=(0,0,0), d=(5,0,0), v1=(0,0,0) and v2=(0,3,0).
    switch(combAxesForm.res) {
      case 1:
        v1[0] = a_s2[0];
        v1[1] = a_s2[1];
        v1[2] = a_s2[2];
        dx = a_s1[0] - a_s2[0];
        dy = a_s1[1] - a_s2[1];
        dz = a_s1[2] - a_s2[2];
        v2[0] = a_e1[0] - dx;
        v2[1] = a_e1[1] - dy;
        v2[2] = a_e1[2] - dz;
        angel = Util3D.getAngel(a_e2,v1,v2);
        break;
      // In this case v1 is the middle of axis 2, and d is the gap between the two middles.
      case 2:
        v1[0] = (a_s2[0] + a_e2[0])/2.;
        v1[1] = (a_s2[1] + a_e2[1])/2.;
        v1[2] = (a_s2[2] + a_e2[2])/2.;
        dx = (a_s1[0] + a_e1[0])/2. - v1[0];
        dy = (a_s1[1] + a_e1[1])/2. - v1[1];
        dz = (a_s1[2] + a_e1[2])/2. - v1[2];
        v2[0] = a_s1[0] - dx;
        v2[1] = a_s1[1] - dy;
        v2[2] = a_s1[2] - dz;
        angel = Util3D.getAngel(a_s2,v1,v2);
        break;
      // This case matches end points. It is the last case, so no break is needed.
      case 3:
        v1[0] = a_e2[0];
        v1[1] = a_e2[1];
        v1[2] = a_e2[2];
        dx = a_e1[0] - a_e2[0];
        dy = a_e1[1] - a_e2[1];
        dz = a_e1[2] - a_e2[2];
        v2[0] = a_s1[0] - dx;
        v2[1] = a_s1[1] - dy;
        v2[2] = a_s1[2] - dz;
        angel = Util3D.getAngel(a_s2,v1,v2);
    }
    // viewTform is reset and reused to hold the final transform: a shift by -d, which puts the
    // matching point of axis 1 on v1, then a rotation by angel about the line from v1 to the point
    // one unit along the common normal of both axes.
    bCAD.setTformIdentity(ctxt);
    viewTform.identity();
    Tform rotTform = new Tform();
    viewTform.shift(-dx,-dy,-dz);
    rotTform.rotate(v1,
      getOrtoSecPoint(a_s1,a_e1,a_s2,a_e2,v1),angel);
    // dir combines the shift with the rotation. inv takes the two inverse factors in reverse
    // order, so it stays the inverse of dir.
    Tform.matr_matrix(viewTform.dir,viewTform.dir,rotTform.dir);  // shift+rotate
    Tform.matr_matrix(viewTform.inv,rotTform.inv,viewTform.inv);

    // The checkbox state is passed to bCAD.transform as its copy flag.
    boolean copy = combAxesForm.chBoxCopy.getChecked();
    bCAD.transform(ctxt,axesSel.getObjects(),copy,viewTform);
    fetch(vArr);
  }

  /**
   * Deletes each helper line by id, then calls fetchEditor to end the holdEditor started in
   * runApp. It is used on both the cancel and the success path.
   */
  private void fetch(int[] vArr) {
    for (int i = 0; i < vArr.length; ++i)
      bCAD.deleteObject(ctxt,vArr[i]);
    bCAD.fetchEditor(ctxt);
  }

  /**
   * Returns aO plus the unit cross product of the two axis directions, a point one unit along the
   * normal to both axes. For example, directions (1,0,0) and (0,1,0) give (0,0,1), so the result
   * is aO+(0,0,1). Parallel axes give l=0 and NaN coordinates.
   */
  private double[] getOrtoSecPoint(
    double[] a_s1,double[] a_e1,double[] a_s2,double[] a_e2,
    double[] aO) {
    double x1 = a_e1[0] - a_s1[0];
    double y1 = a_e1[1] - a_s1[1];
    double z1 = a_e1[2] - a_s1[2];
    double x2 = a_e2[0] - a_s2[0];
    double y2 = a_e2[1] - a_s2[1];
    double z2 = a_e2[2] - a_s2[2];
    double x = y1*z2 - z1*y2;
    double y = z1*x2 - x1*z2;
    double z = x1*y2 - y1*x2;
    double l = Math.sqrt(x*x+y*y+z*z);
    x = x/l + aO[0];
    y = y/l + aO[1];
    z = z/l + aO[2];
    return new double[] {x,y,z};
  }
}
