// Stand-in for the ByteConverter library (not served by any registry here).
package anywheresoftware.b4a.agraham.byteconverter;

import java.nio.charset.Charset;

public class ByteConverter {
	public byte[] StringToBytes(String text, String encoding) {
		return text.getBytes(Charset.forName(encoding));
	}
}
