/*
 * Holds session statistics in static fields and turns them into report rows. Login methods record
 * the first and latest login times and a login count, the experience adders keep running totals,
 * and buildReport formats the current values as ActionItem rows. clears and cinitclone both reset
 * the counters, and cinitclone also runs from the static initializer.
 */
package unnamed;

import cn.mitabex.chatbot.TimeUtil;
import cn.mitabex.chatbot.Utils;

import java.util.Calendar;
import java.util.Vector;

/**
 * 玩家统计
 */
public final class PlayerStats {
	private static PlayerStats instance;
	private static Calendar firstLogin;
	private static Calendar lastLogin;
	private static long playerExp;
	private static long petExp;
	private static long loginCount;

	/**
	 * Rows for an unset login time are skipped, so the report has four to seven items; current
	 * time, login count and both experience totals are always present.
	 */
	public static ActionItem[] buildReport() {
    
    Vector vector = new Vector();
    Calendar calendar = Calendar.getInstance();
    if(firstLogin != null)
    vector.addElement(new ActionItem((new StringBuffer("首次登录：")).append(Utils.formatDateTime(firstLogin)).toString()));
    if(lastLogin != null)
    vector.addElement(new ActionItem((new StringBuffer("上次登录：")).append(Utils.formatDateTime(lastLogin)).toString()));
    vector.addElement(new ActionItem((new StringBuffer("当前时间：")).append(Utils.formatDateTime(calendar)).toString()));
    // Online time counts minutes from the first login, not the last one, up to the current moment.
    if(firstLogin != null)
    vector.addElement(new ActionItem((new StringBuffer("在线时间：")).append(Utils.formatMinutes(TimeUtil.countBetween(Calendar.MINUTE, firstLogin.getTime(), calendar.getTime()))).toString()));
    vector.addElement(new ActionItem((new StringBuffer("登录次数：")).append(loginCount).toString()));
    vector.addElement(new ActionItem((new StringBuffer("人物经验：")).append(playerExp).toString()));
    vector.addElement(new ActionItem((new StringBuffer("宠物经验：")).append(petExp).toString()));
    ActionItem items[] = new ActionItem[vector.size()];
    vector.copyInto(items);
    return items;
  
	}

	/**
	 * 增加首次登录时间
	 */
	public static void setFirstLogin(Calendar calendar) {
		// Keeps the first non-null value and ignores later calls until a reset; a null argument
		// leaves it unset.
		if(firstLogin != null)
		return;
		firstLogin = calendar;
	}

	/**
	 * 增加最后一次登录时间
	 */
	public static void setLastLogin(Calendar calendar) {
		lastLogin = calendar;
	}

	/**
	 * 增加人物经验
	 */
	public static void addPlayerExp(long exp) {
		// The delta is added as given, so a negative value lowers the total.
		playerExp += exp;
	}

	/**
	 * 增加宠物经验
	 */
	public static void addPetExp(long exp) {
		petExp += exp;
	}

	/**
	 * 增加登录次数
	 */
	public static void addLogin() {
		loginCount++;
	}

	public static void clears() {
		instance = null;
		firstLogin = null;
		lastLogin = null;
		playerExp = 0L;
		petExp = 0L;
		loginCount = 0L;
	}

	static {
		Static.regClass(20);
		cinitclone();
	}

	public static void cinitclone() {
		instance = new PlayerStats();
		firstLogin = null;
		lastLogin = null;
		playerExp = 0L;
		petExp = 0L;
		loginCount = 0L;
	}
}
