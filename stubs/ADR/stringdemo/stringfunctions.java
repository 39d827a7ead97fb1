// Replaces the string-functions add-on library; main.java calls its members by these names.
package ADR.stringdemo;

public class stringfunctions {
	/** s trimmed. */
	public String _vvvvv0(String s) {
		return s.trim();
	}

	/** The index of find in s, -1 when absent. */
	public int _vvv1(String s, String find) {
		return s.indexOf(find);
	}
}
