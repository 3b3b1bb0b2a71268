/*
 * Client session to the game server. Commands become UTF-8 lines that are queued in outgoing, and
 * static accessors expose the socket, streams, buffers and headers to other package classes. The
 * constructor wires a MessageDispatcher to this object and starts a LoginTask thread; startThreads
 * later starts one reader thread and one writer thread. encodePacket frames a payload behind the
 * newest received header, encodes its length with a seed-driven rotation and chains the body bytes
 * with XOR. The closed flag is the only shutdown state kept here.
 */
package unnamed;

import cn.mitabex.chatbot.ChatSession;
import cn.mitabex.chatbot.Mitabex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

/**
 * 服务端连接
 */
public final class ServerConnection extends BaseEventAdapter implements ServerListener, ChatSession {

    private MessageDispatcher dispatcher;
    private InputStream input;
    private OutputStream output;
	private InputStream pendingInput;
	private SocketConnection socket;

	/**
	 * Queue of byte arrays waiting to be sent; enqueue appends to it and getOutgoing exposes it.
	 * Vector methods are synchronized, so several threads can add to it.
	 */
	private Vector outgoing = new Vector();
    private String path;
    private String playerName;
    private String serverUrl;
    private String errorText;
    /**
     * encodePacket keeps only the newest header in this vector and needs at least one to be
     * present.
     */
    private Vector receivedHeaders;
    /**
     * State of the multiply-and-add step in encodePacket; it is zero after construction and after
     * resetSeed.
     */
    private int seed;
    private boolean closed;
    private byte receivedBuffer[];
    private byte lastBytes[];
	private static String[] spareStrings;
    private int receivedLength;

	static {
		Static.regClass(19);
		cinitclone();
	}

	public static void cinitclone() {
		spareStrings = (String[])null;
	}

	/**
	 * The dispatcher gets this connection as a listener before the LoginTask thread starts.
	 */
	public ServerConnection(Vector vector) {
		super();

		dispatcher = null;
		socket = null;
		input = null;
		output = null;
		pendingInput = null;
		path = new StringBuffer("/yz/s1/s1.php?aa=").toString();
		playerName = new StringBuffer().toString();
		serverUrl = new StringBuffer("http://10.0.0.172").toString();
		errorText = null;
		receivedHeaders = new Vector();
		seed = 0;
		closed = false;
		receivedBuffer = null;
		lastBytes = null;
		receivedLength = 0;
		dispatcher = new MessageDispatcher(vector);
		dispatcher.addListener(this);
		new Thread(new LoginTask(this)).start();
	}

	/**
	 * 入列
	 */
	public final void enqueue(byte[] bytes) {
		// Null arrays are ignored, so enqueue never adds a null entry.
		if(bytes != null)
		outgoing.addElement(bytes);
	}

    public final void sendCommand(String s) {
      if(s == null)
      return;
      // Records whether the command was issued on the UI event thread; this is false when no
      // ScreenManager exists.
      Mitabex.userCommand = ScreenManager.getInstance() != null && ScreenManager.getInstance().isEventThread();
      try {
      // Example: "  look " is queued as the UTF-8 bytes of "look\n".
      enqueue((new StringBuffer(String.valueOf(s.trim()))
                      .append('\n')
                      .toString())
                        .getBytes("UTF-8"));
      }
      catch(UnsupportedEncodingException unsupportedencodingexception) {
      // If UTF-8 is unavailable, an info message with the exception text in brackets is shown and
      // nothing is queued.
      Mitabex.getInstance().showInfo(new StringBuffer("\u4E0D\u652F\u6301\u7684\u7F16\u7801\u8F6C\u6362")
                        .append('[')
                        .append(unsupportedencodingexception.getMessage())
                        .append(']')
                        .toString());
      }
    }

	/**
	 * 断开连接
	 */
	public final void disconnect() {
		// Only sets the flag that isClosed reports; the socket and streams are left as they are.
		closed = true;
	}

	/**
	 * 获得连接
	 */
	public final Connection getConnection() {
		return socket;
	}

    public final void onNotice(String s) {
      super.onNotice(s);
      sendCommand(new StringBuffer("ok").toString());
    }

    public final void walk(int i) {
      // For example, walk(3) sends "t l 3".
      sendCommand((new StringBuffer("t l ")).append(i).toString());
    }

		public final void walkTo(String s, int i) {
      sendCommand((new StringBuffer("map move ")).append(s).append(" ").append(i).toString());
    }
    public final void send(String s) { sendCommand(s); }

    /**
     * The link is over (server "bye" or lost): marks the session closed, so the reader reports the
     * end only once.
     */
    public final void onFinish() {
      super.onFinish();
      disconnect();
    }
  /**
   * The static accessors below give other package classes read and write access to the private
   * connection state.
   */
  static void setPlayerName(ServerConnection connection, String name) { connection.playerName = name; }
  static String getServerUrl(ServerConnection connection) { return connection.serverUrl; }
  static String getPath(ServerConnection connection) { return connection.path; }
  static String getPlayerName(ServerConnection connection) { return connection.playerName; }
  static InputStream getPendingInput(ServerConnection connection) { return connection.pendingInput; }
  static void setPendingInput(ServerConnection connection, InputStream is) { connection.pendingInput = is; }
  static void setErrorText(ServerConnection connection, String text) { connection.errorText = text; }
  static String getErrorText(ServerConnection connection) { return connection.errorText; }
  static String[] emptyArray() { return (String[])null; }
  static void setSocket(ServerConnection connection, SocketConnection sc) { connection.socket = sc; }
  static SocketConnection getSocket(ServerConnection connection) { return connection.socket; }
  static void setInput(ServerConnection connection, InputStream is) { connection.input = is; }
  static void setOutput(ServerConnection connection, OutputStream os) { connection.output = os; }
  /**
   * closed is cleared before one reader thread and one writer thread are started, so isClosed
   * reports false to the new threads.
   */
  static void startThreads(ServerConnection connection) { connection.closed = false; (new Thread(new InputReaderTask(connection))).start(); (new Thread(new OutputWriterTask(connection))).start(); }
  static OutputStream getOutput(ServerConnection connection) { return connection.output; }

    static void resetSeed(ServerConnection connection, int i)
    {
		connection.seed = 0;
    }

    static Vector getReceivedHeaders(ServerConnection connection)
    {
        return connection.receivedHeaders;
    }

    static boolean isClosed(ServerConnection connection)
    {
        return connection.closed;
    }

    static byte[] getReceivedBuffer(ServerConnection connection)
    {
        return connection.receivedBuffer;
    }

    static void setLastBytes(ServerConnection connection, byte ba[])
    {
        connection.lastBytes = ba;
    }

    static InputStream getInput(ServerConnection connection)
    {
        return connection.input;
    }

    static byte[] getLastBytes(ServerConnection connection)
    {
        return connection.lastBytes;
    }

    static void setReceivedBuffer(ServerConnection connection, byte ba[])
    {
        connection.receivedBuffer = ba;
    }

    static void setReceivedLength(ServerConnection connection, int i)
    {
        connection.receivedLength = i;
    }

    static int getReceivedLength(ServerConnection connection)
    {
        return connection.receivedLength;
    }

    static MessageDispatcher getDispatcher(ServerConnection connection)
    {
        return connection.dispatcher;
    }

    static Vector getOutgoing(ServerConnection connection)
    {
        return connection.outgoing;
    }

    static byte[] encodePacket(ServerConnection connection, byte data[])
            throws IOException
    {

        // Layout: the newest header, two zero bytes, then the data. firstElement throws
        // NoSuchElementException when no header has been received.
        java.io.ByteArrayOutputStream _packetStream = new java.io.ByteArrayOutputStream();
        // Drops older headers from the front until one remains, leaving the vector at size one.
        for(; connection.receivedHeaders.size() > 1; connection.receivedHeaders.removeElementAt(0));
        byte header[] = (byte[])connection.receivedHeaders.firstElement();
        _packetStream.write(header);
        _packetStream.write(0);
        _packetStream.write(0);
        _packetStream.write(data);

        byte packet[] = _packetStream.toByteArray();
        _packetStream.close();

        // A six-byte all-zero result returns null and leaves the seed unchanged.
        if(packet.length == 6 && packet[0] == 0 && packet[1] == 0 && packet[2] == 0 && packet[3] == 0 && packet[4] == 0 && packet[5] == 0)
        {

            return null;
        }
        // 由种子推出循环位移量，把位移后的长度写入第4、5字节
        connection.seed = connection.seed * 214013 + 2531011;
        // Addition binds before &, so k is (seed bits 16 to 19 plus header[0]) masked to 0 to 15.
        // Example: seed 0 becomes 2531011 (0x269EC3), whose bits give 6, and with header[0] = 0, k
        // = 6.
        int k = ((connection.seed & 0xf0000) >>> 16) + header[0] & 0xf;
        int packetSize = packet.length - 6;
        // Shift binds before |, so for sizes under 65536 this rotates the 16-bit size right by k.
        // Example: size 10 with k 4 gives 0xA000, stored as byte 4 = 0x00 and byte 5 = 0xA0. Bytes
        // 4 and 5 hold the placeholder zeros only when the header is four bytes long.
        int packetLength = packetSize << 16 - k | packetSize >>> k;
        packet[4] = (byte)packetLength;
        packet[5] = (byte)(packetLength >> 8);
        // 正文逐字节与前一字节异或
        byte xorKey = packet[4];
        for(int j = 6; j < packet.length; j++)
        {
            packet[j] ^= xorKey;
            xorKey = packet[j];
        }

        return packet;
    }
  public static void clears() { spareStrings = (String[])null; }
}
