/*
 * Script kind whose label() returns the command prefix "7 14" and whose toString() gives its
 * display name.
 */
package unnamed;

/**
 * 世界广播
 */
public final class WorldBroadcastItem implements ScriptKind {

		WorldBroadcastItem() {
		}
		public final String label() {
			return new StringBuffer("7 14").toString();
		}
		public final String toString() {
			return new StringBuffer("\u4e16\u754c\u5e7f\u64ad").toString();
		}
	}
