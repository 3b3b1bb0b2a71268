/*
 * Script kind whose label() returns the command prefix "7 11" and whose toString() gives its
 * display name.
 */
package unnamed;

/**
 * 大声说
 */
public final class ShoutItem implements ScriptKind {

		ShoutItem() {
		}
		public final String label() {
			return new StringBuffer("7 11").toString();
		}
		public final String toString() {
			return new StringBuffer("\u5927\u58f0\u8bf4").toString();
		}
	}
