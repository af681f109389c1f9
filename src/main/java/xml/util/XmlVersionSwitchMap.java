package xml.util;

/**
 *  Ordinal lookup tables for switches over XmlVersion and XmlMode.
 *  The XmlVersion table is built but not kept; the field holds the XmlMode table.
 */
public abstract class XmlVersionSwitchMap {
	public static final int[] $SwitchMap$xml$XmlVersion;

	static {
		int[] versions = new int[XmlVersion.values().length];
		try {
			versions[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			XmlVersion version = XmlVersion.XML10;
			versions[1] = 2;
		} catch (NoSuchFieldError e) {}
		// Only index 0 is set, so every other XmlMode slot stays 0.
		int[] modes = new int[XmlMode.values().length];
		try {
			modes[0] = 1;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$xml$XmlVersion = modes;
	}
}
