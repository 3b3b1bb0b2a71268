/*
 * Holds the bot's account, map and connection settings in one shared BotConfig that getInstance
 * returns and that each constructor call replaces. save and load write and read a fixed subset of
 * the fields as a binary record, in the same order. toMapPacket and toConnectPacket turn the
 * stored fields into raw byte lines. For those, mapData and connectHost are decoded through
 * Base64Codec with Mitabex.sessionId. The static task-name list, the shared instance and
 * lastUpdate are built by cinitclone and cleared by clears.
 */
package cn.mitabex.chatbot;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import unnamed.Base64Codec;
import unnamed.Static;
import unnamed.StreamPersistable;

public final class BotConfig implements StreamPersistable {

    /**
     * Filled by cinitclone in a fixed order, so a name's index is its insertion position.
     * getTaskNames hands out this same Vector, so a change made by any caller is seen everywhere.
     */
    private static Vector taskNames;
    /**
     * Set by the constructor as well as by setInstance, so the last BotConfig built or set is the
     * one getInstance returns.
     */
    private static BotConfig instance;
    private boolean mapsEnabled = false;
    private String accountName = "";
    private String password = "";
    private String gateway = "";
    private String proxy = "";
    private String loginKey = "";
    private String zone = "";
    private String region = "";
    private String route = "";
    private String channel = "";
    private String label = "";
    private String connectHost = "";
    private String mapData = "";
    private String tag = "";
    private String alias = "";
    private int level = 1;
    private int mapId = 1;
    private int chapter = 1;
    private String comment = "";
    /**
     * Static, yet save and load handle it per instance, so loading any config overwrites the value
     * for every instance.
     */
    private static long lastUpdate;
    /**
     * Not part of save or load, and setLevel, setMapId and setChapter reset it to empty. After any
     * of those calls, setRouteData must run again before toMapPacket, or the packet carries an
     * empty route after the "|".
     */
    private transient String routeData = "";
    private boolean showBattle = false;
    private boolean notified = false;
    private boolean autoFight = false;
    private boolean autoReconnect = true;
    /**
     * Nothing in this class assigns it after initialization, and save does not store it, so
     * getRetryDelay returns 35.
     */
    private transient int retryDelay = 35;
    private int connectTimeout = 10;
    private int mode = 1;
    private int clientType = 0;
    
    static {
        Static.regClass(11);
        cinitclone();
    }
    
    /**
     * Rebuilds the task list and a fresh shared instance, and puts lastUpdate back to 800. Calling
     * it after clears restores all three statics, but any config loaded before is no longer the
     * shared instance.
     */
    public static void cinitclone() {
        taskNames = new Vector();
        taskNames.addElement("飞机任务");
        taskNames.addElement("答题任务");
        taskNames.addElement("镇压流寇");
        taskNames.addElement("帮派任务");
        taskNames.addElement("天罡任务");
        taskNames.addElement("青沧任务");
        taskNames.addElement("大名任务");
        taskNames.addElement("讲学任务");
        taskNames.addElement("杀头任务");
        taskNames.addElement("\u8086\u4f10\u897f\u590f");
        taskNames.addElement("\u5730\u715e\u4efb\u52a1");
        taskNames.addElement("附魔分解");
        taskNames.addElement("挖宝任务");
        taskNames.addElement("刷Boss");  
        taskNames.addElement("自动喊话");
        taskNames.addElement("封包任务");
        // The constructor already stores the new object in instance, so this assignment holds that
        // same object.
        instance = new BotConfig();
        lastUpdate = 800L;
    }

    public BotConfig() {
        // Any new BotConfig, even one made only to load a stream into, replaces the shared
        // instance at once.
        instance = this;
    }

    public final void setLevel(int level) {
        // Level, mapId and chapter each invalidate the cached route text. The same reset appears
        // in setMapId and setChapter.
        routeData = "";
        this.level = level;
    }

    public final String getPassword() {
        return password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final int getLevel() {
        return level;
    }

    public final int getMapId() {
        return mapId;
    }

    public final void setMapId(int mapId) {
        routeData = "";
        this.mapId = mapId;
    }

    public final int getChapter() {
        return chapter;
    }

    public final void setChapter(int chapter) {
        routeData = "";
        this.chapter = chapter;
    }

    public final void setRouteData(String routeData) {
        this.routeData = routeData;
    }

    /**
     * Layout: accountName, byte 31, password, byte 30, the decoded mapData, "|", routeData, newline,
     * and the two "#" lines when mapsEnabled. getBytes uses the platform default charset. The
     * mapData decode uses Mitabex.sessionId as it stands at call time. On IOException the bytes
     * written so far are still returned.
     */
    public final byte[] toMapPacket() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(accountName.getBytes());
            // Bytes 31 and 30 are the ASCII unit and record separators, and they split the
            // account, password and map fields.
            baos.write(31);
            baos.write(password.getBytes());
            baos.write(30);
            // The decode runs in three steps: Base64 text to bytes, bytes to a String in the
            // default charset, then the keyed decode, whose result is turned into UTF-8 text
            // before writing.
            byte[] decodedBytes = Base64Codec.decode(mapData);
            String tempString = new String(decodedBytes);
            baos.write(Base64Codec.toUtf8String(Base64Codec.decodeKeyed(tempString, Mitabex.sessionId)).getBytes());
            
            baos.write("|".getBytes());
            baos.write(routeData.getBytes());
            baos.write("\n".getBytes());
            // When enabled, the two "#" commands follow the newline, each on its own line.
            if (mapsEnabled) {
                baos.write("#maps 60\n#chs\n".getBytes());
            }
            // Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns
            // everything written.
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    /**
     * A CONNECT line carrying the decoded connectHost, then fixed bytes and a "kawa" line written
     * as-is. Any change to them changes the bytes sent. The decode depends on Mitabex.sessionId as
     * in toMapPacket.
     */
    public final byte[] toConnectPacket() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write("CONNECT ".getBytes());
            byte[] decodedBytes = Base64Codec.decode(connectHost);
            String tempString = new String(decodedBytes);
            baos.write(Base64Codec.toUtf8String(Base64Codec.decodeKeyed(tempString, Mitabex.sessionId)).getBytes());
            
            baos.write("\n".getBytes());
            // write(int) keeps only the low 8 bits, so -128 is sent as the single byte 0x80.
            baos.write(-128);
            baos.write(94);
            baos.write(120);
            baos.write(120);
            baos.write(-128);
            baos.write("kawa".getBytes());
            baos.write("\n".getBytes());
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    /**
     * Returns null after clears until cinitclone runs again.
     */
    public static BotConfig getInstance() {
        return instance;
    }

    /**
     * The password must be non-blank and none of level, mapId or chapter may be -1. All three
     * default to 1, so a fresh config fails only on the empty password.
     */
    public final boolean isValid() {
        // For example, a password of "   " trims to length 0, so the config is invalid even though
        // the field is not null.
        if (password == null || password.trim().length() <= 0 || level == -1 || mapId == -1 || chapter == -1) {
            return false;
        }
        return true;
    }

    public final boolean isShowBattle() {
        return showBattle;
    }

    public final void setShowBattle(boolean v) {
        showBattle = v;
    }

    public final boolean isAutoReconnect() {
        return autoReconnect;
    }

    public final void setAutoReconnect(boolean v) {
        autoReconnect = v;
    }

    public final int getRetryDelay() {
        return retryDelay;
    }

    public final int getMode() {
        return mode;
    }

    public final void setMode(int v) {
        // Only 2 is kept. setMode(0) or setMode(3) both store 1.
        if (v == 2) {
            mode = v;
        }
        else {
            mode = 1;
        }
    }

    public static void setInstance(BotConfig instance1) {
        instance = instance1;
    }

    public final int getConnectTimeout() {
        return connectTimeout;
    }

    public static long getLastUpdate() {
        return lastUpdate;
    }

    public final int getClientType() {
        return clientType;
    }

    public final void setClientType(int v) {
        clientType = v;
    }

    /**
     * Reads 15 values in exactly the order save writes them, so any change to one method must be
     * mirrored in the other. level, mapId and chapter are assigned directly, so unlike the setters
     * this leaves routeData as it was. mode is read raw, not through setMode, so a stored 0 stays
     * 0. If the stream ends early, an EOFException is thrown with the earlier fields already
     * replaced.
     */
    public final void load(DataInputStream dis) throws IOException {
        accountName = dis.readUTF();
        level = dis.readInt();
        password = dis.readUTF();
        mapId = dis.readInt();
        chapter = dis.readInt();
        autoReconnect = dis.readBoolean();
        mode = dis.readInt();
        showBattle = dis.readBoolean();
        connectTimeout = dis.readInt();
        // This overwrites the static value shared by every instance.
        lastUpdate = dis.readLong();
        clientType = dis.readInt();
        mapsEnabled = dis.readBoolean();
        notified = dis.readBoolean();
        autoFight = dis.readBoolean();
        comment = dis.readUTF();
    }

    /**
     * gateway, proxy, loginKey, zone, region, route, channel, label, connectHost, mapData, tag,
     * alias, routeData and retryDelay are not stored. writeUTF throws NullPointerException for a
     * null string field and UTFDataFormatException once its encoded form passes 65535 bytes.
     */
    public final void save(DataOutputStream dos) throws IOException {
        dos.writeUTF(accountName);
        dos.writeInt(level);
        dos.writeUTF(password);
        dos.writeInt(mapId);
        dos.writeInt(chapter);
        dos.writeBoolean(autoReconnect);
        dos.writeInt(mode);
        dos.writeBoolean(showBattle);
        dos.writeInt(connectTimeout);
        dos.writeLong(lastUpdate);
        dos.writeInt(clientType);
        dos.writeBoolean(mapsEnabled);
        dos.writeBoolean(notified);
        dos.writeBoolean(autoFight);
        dos.writeUTF(comment);
    }

    public static Vector getTaskNames() {
        return taskNames;
    }

    public final boolean isMapsEnabled() {
        return mapsEnabled;
    }

    public final void setMapsEnabled(boolean v) {
        mapsEnabled = v;
    }

    public final String getAccountName() {
        return accountName;
    }

    public final void setAccountName(String name) {
        accountName = name;
    }

    public final String getComment() {
        return comment;
    }

    public final void setComment(String s) {
        comment = s;
    }

    public final boolean isNotified() {
        return notified;
    }

    public final void setNotified(boolean v) {
        notified = v;
    }

    public final String getGateway() {
        return gateway;
    }

    public final void setGateway(String gateway1) {
        gateway = gateway1;
    }

    public final String getProxy() {
        return proxy;
    }

    public final void setProxy(String proxy1) {
        proxy = proxy1;
    }

    public final String getZone() {
        return zone;
    }

    public final void setZone(String zone1) {
        zone = zone1;
    }

    public final boolean isAutoFight() {
        return autoFight;
    }

    public final void setAutoFight(boolean v) {
        autoFight = v;
    }

    public final String getRegion() {
        return region;
    }

    public final void setRegion(String region1) {
        region = region1;
    }

    public final String getRoute() {
        return route;
    }

    public final void setRoute(String route1) {
        route = route1;
    }

    public final String getChannel() {
        return channel;
    }

    public final void setChannel(String channel1) {
        channel = channel1;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label1) {
        label = label1;
    }

    public final void setConnectHost(String host1) {
        connectHost = host1;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag1) {
        tag = tag1;
    }

    public final String getAlias() {
        return alias;
    }

    public final void setAlias(String alias1) {
        alias = alias1;
    }

    public final void setMapData(String s) {
        mapData = s;
    }

    public final String getLoginKey() {
        return loginKey;
    }

    public final void setLoginKey(String key) {
        loginKey = key;
    }

    /**
     * After this, getInstance and getTaskNames return null and getLastUpdate returns 0 until
     * cinitclone runs again.
     */
    public static void clears() {
        taskNames = null;
        instance = null;
        lastUpdate = 0L;
    }
}
