/*
 * Holds one chat message's sender, channel, text and time, and renders it as a private-chat line.
 * The static instance always points at the most recently built object. The static block registers
 * the class and creates the first instance. clears empties that slot, and cinitclone fills it
 * again with a fresh object.
 */
package unnamed;

import java.util.Calendar;

/**
 * 聊天消息数据对象</br>
 * 此类中声明的变量用于储存聊天消息 </br>
 * 存储着消息的发送者（sender）、消息的频道（channel）、消息的发送时间（time） </br>
 */
public final class ChatMessage {
	
	/**
	 * 聊天消息的发送者
	 */
	private String sender = null;
	
	/**
	 * 聊天消息的频道
	 */
	private String channel = null;
	
	/**
	 * 聊天的具体内容
	 */
	private String text = null;
	
	/**
	 * 消息的发送时间
	 */
	private Calendar time = null;
	
	/**
	 * 最近创建的聊天消息数据对象
	 */
	private static ChatMessage instance;

	public final String getSender() {
		return sender;
	}

	public final void setSender(String sender) {
		this.sender = sender;
	}

	public final String getChannel() {
		return channel;
	}

	public final void setChannel(String channel) {
		this.channel = channel;
	}

	public final void setText(String text) {
		this.text = text;
	}
	
	public final void setTime(Calendar time) {
		this.time = time;
	}
	
	/**
	 * 按私聊格式输出：时间、发送者与内容
	 */
	public final String toString() {
		StringBuffer appender = new StringBuffer();
		// time must be set before toString runs, since a null Calendar throws a
		// NullPointerException here.
		int hour = this.time.get(Calendar.HOUR_OF_DAY);
	    int minute = this.time.get(Calendar.MINUTE);
		appender.append("【私】");
		// Hour and minute are padded to two digits, so 9 hours and 5 minutes print as [09:05].
		appender.append("[").append(hour < 10 ? "0" + hour : hour + "");
		appender.append(":").append(minute < 10 ? "0" + minute : minute + "").append("]");
		appender.append(this.sender).append("：").append(this.text);
		return appender.toString();
	}
	
	/**
	 * 返回ChatMessage的实例
	 * @return instance
	 */
	public static ChatMessage getInstance() {
		return instance;
	}
	
	public ChatMessage() {
		// Every construction overwrites the shared slot, including the one made by cinitclone.
		instance = ChatMessage.this;
	}

	public static void clears() {
		instance = null;
	}

	static {
		// Registers with Static under 17 before the initial instance is created.
		Static.regClass(17);
		cinitclone();
	}
	
	public static void cinitclone() {
		instance = new ChatMessage();
	}
}
