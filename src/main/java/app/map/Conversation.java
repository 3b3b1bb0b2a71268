package app.map;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The private-chat history with one friend, stored as one record of "im": friendId, nickname,
 * relation, the message count, then per message its time text, text and "1" unread / "0" read.
 * unread and the latest / oldest times are worked out again when loading.
 */
public final class Conversation {

    public String friendId;
    public String nickname;
    public String relation;
    /** String[3]: time text, message, "1" unread / "0" read */
    public Vector messages;
    public int unread;
    public long latestTime;
    public long oldestTime;
    public int recordId;
    public boolean stored;

    /**
     * Reads in the order toBytes writes. unread and the times add to what is already there, so
     * this expects a fresh object.
     */
    public void load(byte[] record, int recordId) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
        this.friendId = in.readUTF();
        this.nickname = in.readUTF();
        this.relation = in.readUTF();
        this.messages = new Vector();
        for (int n = in.readInt(); n > 0; --n) {
            String[] m = {in.readUTF(), in.readUTF(), in.readUTF()};
            this.messages.addElement(m);
            // The time text must be a decimal long; otherwise the load stops part way, with
            // messages partly filled.
            long time = Long.parseLong(m[0]);
            if (time > this.latestTime) {
                this.latestTime = time;
            }
            if (time < this.oldestTime) {
                this.oldestTime = time;
            }
            // Only exactly "1" counts as unread.
            if ("1".equals(m[2])) {
                ++this.unread;
            }
        }
        this.recordId = recordId;
        // recordId and stored mark that this history already has its record.
        this.stored = true;
    }

    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(this.friendId);
        out.writeUTF(this.nickname);
        out.writeUTF(this.relation);
        // The count comes first so load knows how many triples to read. Each writeUTF string is
        // limited to 65535 encoded bytes.
        out.writeInt(this.messages.size());
        for (int i = 0; i < this.messages.size(); ++i) {
            String[] m = (String[]) this.messages.elementAt(i);
            out.writeUTF(m[0]);
            out.writeUTF(m[1]);
            out.writeUTF(m[2]);
        }
        return bytes.toByteArray();
    }
}
