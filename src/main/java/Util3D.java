/**
 * Static geometry and formatting helpers: distance, radian conversion, the angle at a vertex,
 * per-plane direction angles, degree-minute-second text, rounding to text and the heading of a 2D
 * vector. Each one works on plain doubles or double arrays and keeps no state; RotateObject uses
 * getAbsoluteAngel for its arrow head.
 */
public class Util3D {

	public static double getLenght(double[] p1, double[] p2) {
		double dx = p2[0] - p1[0], dy = p2[1] - p1[1], dz = p2[2] - p1[2];
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public static double radiansToDegrees(double my_angel) {
		return my_angel * 180 / Math.PI;
	}
	
	/**
	 * @param xc0 - точка начала угла				
	 * @param xc1 - точка вершина угла
	 * @param xc2 - точка конца угла
	 * @return mine_angel в радианах от 0 до Pi */
	public static double getAngel(double[] xc0, double[] xc1, double[] xc2) {
		// Arrays shorter than three give NaN instead of an exception.
		if (xc0.length < 3 || xc1.length < 3 || xc2.length < 3) {
			return Double.NaN;
		}
		double dx1, dy1, dz1, dx2, dy2, dz2, dak, dal, dcd;

		dx1 = xc1[0] - xc0[0];
		dy1 = xc1[1] - xc0[1];
		dz1 = xc1[2] - xc0[2];
		dx2 = xc1[0] - xc2[0];
		dy2 = xc1[1] - xc2[1];
		dz2 = xc1[2] - xc2[2];
		dak = dx1 * dx1 + dy1 * dy1 + dz1 * dz1;
		dal = dx2 * dx2 + dy2 * dy2 + dz2 * dz2;
		dcd = dx1 * dx2 + dy1 * dy2 + dz1 * dz2;
		// For (1,0,0), a vertex at the origin and (0,1,0), the dot product is 0, giving acos(0) =
		// PI / 2.
		return Math.acos(dcd / Math.sqrt(dak * dal));
	}

	/** Текстовый формат представления 
	 * градусов, минут и секунд в виде "DDD°MM'SS""
	 * @return "DDD°MM'SS"" 
	 */
	public static String degreesToDegMinSec(double degree) {
		String ang = null;
		
		if (Double.isInfinite(degree) || Double.isNaN(degree)) {
			return ang;
		}

		// Half a second is added, so the truncations below round to the nearest second.
		double ang2 = degree + 0.5 / 3600;
		
		int jj = (int) ang2;
		ang = "" + jj + '°';	// градусы
		ang2 -= jj;
	
		ang2 *= 60;
		jj = (int) ang2;
		String ang3 = "" + jj + '\''; // минуты
		// Single-digit parts get a leading zero, so 12.5 yields 12°30'00".
		if (ang3.length() == 2) ang3 = "0" + ang3;
		ang += ang3;
		ang2 -= jj;
		
		ang2 *= 60;	
		String ang4 = "" + (int) ang2 + '"'; // секунды
		if (ang4.length() == 2) ang4 = "0" + ang4;
		ang += ang4;
		return ang;
	}
	
	/**
	 * Метод возвращает в масив ang углы от 0 до Pi, указывающие в глобальной системе координат
	 * на заданный вектор xc1 - xc2
	 * @param xc1 - вершина вектора
	 * @param xc2 - конец вектора
	 * @param ang - масив , который передается для получения углов. 
	 */
	public static boolean getLeadingAngles(double[] xc1, double[] xc2, double[] ang) {
		if (xc1.length < 3 || xc2.length < 3 || ang.length < 3) {
			return false;
		}

		double dx = xc2[0] - xc1[0];
		double dy = xc2[1] - xc1[1];
		double dz = xc2[2] - xc1[2];

		// Each angle is measured in one coordinate plane: ang[0] from Y in YZ, ang[1] from Z in
		// ZX, ang[2] from X in XY. For direction (1,1,0) they are 0, PI / 2 and PI / 4.
		ang[0] = Math.acos(dy / Math.sqrt(dy * dy + dz * dz));
		ang[1] = Math.acos(dz / Math.sqrt(dz * dz + dx * dx));
		ang[2] = Math.acos(dx / Math.sqrt(dy * dy + dx * dx));
		return true;
	}
	
	/**
	 * Метод корректного округления заданного числа до заданного количества знаков после запитой
	 * @param num - число для округления
	 * @param k - количество знаков после запятой
	 * @return строковое представление округленного числа 
	 */
	
	public static String round(double num, int k) {
		// pl ends as half a unit in the last kept place: k = 1 gives 5 / 100 = 0.05.
		double pl = 5, num2 = num;
		 
		//  вычисляем величину полуинтервала
		for (int i = 0; i < k + 1; i++) {
			pl /= 10;
		}

		// выделяем знак числа
		String	stmp;
		// The sign is split off so that adding pl to the absolute value and truncating rounds
		// halves away from zero: round(-1.26, 1) gives "-1.3". With k = 0 the text ends in the
		// dot, so 1.6 gives "2.".
		if (num2 >= 0)   stmp = "";
		else {
	    	num2=Math.abs(num2);
	    	stmp = "-";
		}
		// правильно округляем
		num2 += pl;
		// переводим в строку
		long l;
		l = (long)num2;
		stmp = stmp + "" + l + ".";
		// вычисляем остаток
		double tmp = num2 - l;
		// преобразуем k раз остаток и приписываем к строке
		for (int j = 0; j < k; j++) {
			tmp *= 10;
			l = (long)tmp;
			stmp = stmp + l;
			tmp = tmp - l;
		}
		return(stmp);
	}

	/**
	 * Метод вычисляет абсолютный угол между осью X и вектором из точки (x1,y1) в точку (x0,y0)
	 * 
	 * @param x0 X конца вектора
	 * @param y0 Y конца вектора
	 * @param x1 X начала вектора
	 * @param y1 Y начала вектора
	 * @return угол в радианах от 0 до 2*Pi 
	 */
	public static double getAbsoluteAngel(double x0, double y0, double x1, double y1) {
		double radius = Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
		double[] xc2 = {x0 - x1, y0 - y1};
		double angel;
		
		angel = Math.acos(xc2[0] / radius);
		
		// acos only covers 0 to PI, so a negative y mirrors the angle: from (0,0) to (0,-1) gives
		// 3 * PI / 2.
		if (xc2[1] < 0) {
			angel = 2 * Math.PI - angel;
		}
		return angel;
	}
}
