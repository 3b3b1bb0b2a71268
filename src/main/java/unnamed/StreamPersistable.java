/*
 * Contract for objects that write their state to a data stream and read it back, so load must read
 * fields in the order save wrote them.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface StreamPersistable {
	void save(DataOutputStream out) throws IOException;

	void load(DataInputStream in) throws IOException;
}
