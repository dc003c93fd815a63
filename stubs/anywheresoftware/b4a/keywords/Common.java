// Stand-in for the runtime's Common keywords (the runtime library is not served by any registry
// here): only the keywords that tcp.client_4.main uses.
package anywheresoftware.b4a.keywords;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final String CRLF = "\n";
	public static final float Density = Resources.getSystem().getDisplayMetrics().density;

	/** A percentage of the activity's width, in pixels. */
	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getWidth() * percentage / 100);
	}

	/** A percentage of the activity's height, in pixels. */
	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getHeight() * percentage / 100);
	}

	public static class Colors {
		public static final int Black = android.graphics.Color.BLACK;
		public static final int White = android.graphics.Color.WHITE;
		public static final int Blue = android.graphics.Color.BLUE;
		public static final int Gray = android.graphics.Color.GRAY;

		public static int RGB(int r, int g, int b) {
			return android.graphics.Color.rgb(r, g, b);
		}
	}

	public static class Gravity {
		public static final int CENTER = android.view.Gravity.CENTER;
	}

	public static class Bit {
		public static int And(int a, int b) {
			return a & b;
		}

		public static int Xor(int a, int b) {
			return a ^ b;
		}

		public static int ShiftLeft(int n, int shift) {
			return n << shift;
		}

		public static int ShiftRight(int n, int shift) {
			return n >> shift;
		}

		public static int UnsignedShiftRight(int n, int shift) {
			return n >>> shift;
		}

		public static String ToHexString(int n) {
			return Integer.toHexString(n);
		}
	}

	public static class Regex {
		/** As String.split: the empty strings at the end are dropped. */
		public static String[] Split(String pattern, String text) {
			return Pattern.compile(pattern).split(text);
		}
	}

	/** The assets folder is named by this marker; LoadBitmap reads it from the app's assets. */
	public static class File {
		public static String getDirAssets() {
			return "AssetsDir";
		}
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		NumberFormat format = NumberFormat.getInstance(BA.cul);
		format.setMinimumIntegerDigits(minimumIntegers);
		format.setMaximumFractionDigits(maximumFractions);
		format.setMinimumFractionDigits(minimumFractions);
		format.setGroupingUsed(groupingUsed);
		return format.format(number);
	}

	public static String BytesToString(byte[] data, int startOffset, int length, String charset) {
		return new String(data, startOffset, length, Charset.forName(charset));
	}

	public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws Exception {
		InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
				: new java.io.FileInputStream(new java.io.File(dir, fileName));
		try {
			AbsObjectWrapper<Bitmap> bitmap = new AbsObjectWrapper<Bitmap>();
			bitmap.setObject(BitmapFactory.decodeStream(in));
			return bitmap;
		} finally {
			in.close();
		}
	}

	/** Ends the process, as Android ends an app's process. */
	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
