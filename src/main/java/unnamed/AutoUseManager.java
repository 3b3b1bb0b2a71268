/*
 * Automates battle-time actions for the chat-bot client. It keeps the server's player and pet
 * skill lists and gives them to each battle, picks skills by keyword, and sends status, item,
 * pet-feeding, food and summon commands over the platform connection as events arrive. Callbacks
 * inherited from BaseEventAdapter drive it: onRawData fills the skill lists, setClient starts a
 * battle, onTable schedules status sends and threshold-based item use, and onReset then onWarning
 * release the food and summon batch. onPromptDetail records the item slots those commands use.
 * Settings are persisted by save and load in a fixed field order, and the static platform must be
 * set before any event that sends.
 */
package unnamed;

import cn.mitabex.chatbot.Describable;
import cn.mitabex.chatbot.Mitabex;
import cn.mitabex.chatbot.Utils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

public final class AutoUseManager extends BaseEventAdapter implements
    ServerListener, StreamPersistable {

  /**
   * Set by onFlag and setPaused; while true, setClient skips its immediate "f9" and onFlag
   * schedules no status send.
   */
  private boolean paused;
  private boolean enabled;
  /**
   * Persisted option; when true, onReset sets timeUp once at least 720000 ms (12 minutes) have
   * passed since lastUseTime.
   */
  private boolean restoring;
  /**
   * Substring searched for in skill names by buildMessage; null or empty means no player skill
   * line is added.
   */
  private String skillKeyword;
  private String petSkillKeyword;

  /**
   * Base delay for the non-combat status send in onTable, multiplied by the client's delay factor:
   * 1000 ms with a factor of 2 gives 2000 ms.
   */
  private long checkIntervalMs;
  /**
   * Set by onReset and cleared by onWarning; together with timeUp it lets onWarning send the food
   * and summon batch.
   */
  private boolean ended;
  /**
   * True from setClient or onTable until onReset or onWarning clears it; read through isActive.
   */
  private boolean active;

  /**
   * Static, so at most one 25000 ms DelayedSendTask is pending across instances: onTable replaces
   * it and onWarning cancels it.
   */
  private static Timer timer;
  private boolean timeUp;

  /**
   * Time in ms of the last summon sent with a known slot. While it is -1, the elapsed time in
   * onReset is far over 720000, so timeUp follows restoring alone.
   */
  private long lastUseTime;
  /**
   * Number of "\n!" lines appended after "eat food"; 0 turns off feeding in onPause and onWarning.
   */
  private int foodCount;
  /**
   * HP at or below which onTable uses itemSlot; 0 turns the check off. reviveThreshold and
   * petFoodThreshold work the same way for the player's MP and the pet's HP.
   */
  private int itemThreshold;
  private int reviveThreshold;
  private int petFoodThreshold;
  private boolean useSummon;

  /**
   * 1-based first-page slots set by onPromptDetail; -1 until an item list is seen or when the item
   * is absent, and then the commands send "\n1 22\n?" instead.
   */
  private int reviveSlot;
  private int itemSlot;
  private int summonSlot;

  /** The server's skill lists (answers to "selspl" and "f_skill"), given to every battle. */
  private Vector skills = new Vector();
  private Vector petSkills = new Vector();
  
  /**
   * The most recently constructed manager, because the constructor overwrites it.
   */
  private static AutoUseManager instance;
  private static Mitabex platform;

  static {
      Static.regClass(30);
      cinitclone();
  }

  /**
   * Resets all static state: platform and timer become null and a fresh instance replaces the old
   * one, so setPlatform must be called again before any send.
   */
  public static void cinitclone() {
    platform = null;
    instance = new AutoUseManager();
    timer = null;
  }

  public AutoUseManager() {
    paused = false;
    enabled = false;
    restoring = false;
    skillKeyword = "";
    petSkillKeyword = "";
    checkIntervalMs = 1000;
    ended = false;
    active = false;

    timeUp = false;
    lastUseTime = -1;
    foodCount = 0;
    itemThreshold = 0;
    reviveThreshold = 0;
    petFoodThreshold = 0;
    useSummon = false;
    reviveSlot = -1;
    itemSlot = -1;
    summonSlot = -1;

    // Any later new AutoUseManager() replaces the shared instance, including the one made by
    // cinitclone.
    instance = this;
  }

  public static void setPlatform(Mitabex p) {
    platform = p;
  }

  public static AutoUseManager getInstance() {
    return instance;
  }

  public static void setInstance(AutoUseManager i) {
    instance = i;
  }

  /**
   * The kept skill lists become this battle's lists. Unless paused, "f9" is sent at once; the
   * follow-up command runs after 80 ms.
   */
  public final void setClient(BattleActions client) {
    super.setClient(client);
    // Copies from the latest "selspl" and "f_skill" answers; before any answer the new client gets
    // no skills here.
    for (int i = 0; i < skills.size(); i++)
      client.addSkill((Describable) skills.elementAt(i));
    for (int i = 0; i < petSkills.size(); i++)
      client.addPetSkill((Describable) petSkills.elementAt(i));
    active = true;
    if (!paused)
      platform.getConnection().send("f9");
    // Scheduled whether or not paused, so the follow-up always runs 80 ms later.
    Utils.schedule(new SendStatusTask(this), 80);
  }

  /**
   * Adds the first skill matching skillKeyword and, when a pet exists, the first pet skill
   * matching petSkillKeyword, then "eft\n". An empty keyword skips its list; any exception yields
   * "f9\n".
   */
  private String buildMessage() {
    try {
      StringBuffer result = new StringBuffer();
      Vector skillList = super.client.getSkills();

      Describable item = null;
      for (int i = 0; i < skillList.size(); ++i) {
        item = (Describable) skillList.elementAt(i);
        // The keyword check sits inside the loop, so an empty keyword stops at the first element
        // and adds nothing, and with an empty skill list nothing is checked.
        if (skillKeyword == null || skillKeyword.length() < 1)
          break;
        // The first match in list order wins: keyword "火" with skills "火球" then "火墙" picks "火球".
        if (item.getName().indexOf(skillKeyword) != -1) {
          result.append(item.format(super.client.getTargets()));
          result.append("\n");
          break;
        }
      }

      // Character 0 is treated as the player; a non-null getNext is taken as its pet, otherwise
      // the pet list is not searched.
      CharacterStatus self = (CharacterStatus) super.client.getCharacters().elementAt(0);
      if (self.getNext() != null) {
        Vector petSkillList = super.client.getPetSkills();
        for (int i = 0; i < petSkillList.size(); ++i) {
          item = (Describable) petSkillList.elementAt(i);
          if (petSkillKeyword == null || petSkillKeyword.length() < 1)
            break;
          if (item.getName().indexOf(petSkillKeyword) != -1) {
            result.append(item.format(super.client.getTargets()));
            result.append("\n");
            break;
          }
        }
      }
      result.append("eft\n");
      return result.toString();
    } catch (Exception e) {
      e.printStackTrace();
      return "f9\n";
    }
  }

  /**
   * The answer to "selspl" lists the player's skills, the answer to "f_skill" the pet's: an id and
   * a name each, e.g. 3 火球 becomes the order "skill 3". Other lists are not battle lists.
   */
  public final void onRawData(String name, int[] ids, String[] names, byte[] raw) {
    super.onRawData(name, ids, names, raw);
    boolean own = "selspl".equals(name);
    Vector kept = own ? skills : "f_skill".equals(name) ? petSkills : null;
    if (kept == null)
      return;
    // Each answer replaces the whole kept list, so skills missing from the new answer drop out.
    kept.removeAllElements();
    // ids and names are paired by index; null names are skipped with their ids.
    for (int i = 0; i < names.length; ++i) {
      if (names[i] != null)
        kept.addElement((own ? (PrefixedCommand) new SkillCommand() : new PetSkillCommand()).init(String.valueOf(ids[i]), names[i]));
    }
  }

  /**
   * Resting pauses the automation; leaving rest schedules a status send after 50 ms.
   */
  public final void onFlag(boolean resting) {
    super.onFlag(resting);
    paused = resting;
    if (!paused)
      Utils.schedule(new SendStatusTask(this), 50);
  }

  public final void onTable(Vector arg0, Boolean arg1,
      boolean combat, String text) {
    active = true;

    // Cancels the previous table's delayed send so only the latest text goes out after 25000 ms,
    // unless onWarning cancels it first.
    if (timer != null) {
      timer.cancel();
      timer = null;
    };    
    timer = new Timer();
    timer.schedule(new DelayedSendTask(this, text), 25000);

    // Without a client only a 50 ms status send is scheduled; the finally block below belongs to
    // the else branch, so no item or pet checks run.
    if (super.client == null) {
      Utils.schedule(new SendStatusTask(this), 50);
    } else {
      try {
        // In combat no status send is scheduled here.
        if (!combat) {
          Utils.schedule(new SendStatusTask(this), checkIntervalMs
              * super.client.getDelayFactor());
        }
      } finally {
        // This runs even if scheduling throws. msg always starts with "eft" ("eft go" for text
        // "go"), so the send after 1500 ms always happens. HP at or below itemThreshold uses
        // itemSlot; with slot -1 a notice is shown and the lookup command is sent instead.
        StringBuffer msg = new StringBuffer();

        msg.append(new StringBuffer("eft").append(
            text != null ? new StringBuffer(" ").append(text).toString() : "")
            .toString());
        if (super.client != null) {
          // With all three thresholds 0, character 0 is not read and only msg is sent.
          if (itemThreshold != 0 || reviveThreshold != 0 || petFoodThreshold != 0) {
            CharacterStatus self = (CharacterStatus) super.client.getCharacters().elementAt(0);
            boolean itemed = false;
            // With itemThreshold 100 and HP 80, the item command for itemSlot is sent and itemed
            // is set.
            if (itemThreshold != 0 && self.getHp() <= itemThreshold) {
              itemed = true;
              if (itemSlot == -1) {
                platform.showColored("烧鹅或者香辣蟹不在第一页", 0xffffff);
                platform.getConnection().send("\n1 22\n?");
              } else {
                String saveCommandTemplate = new StringBuffer("\n1 22\n").append(itemSlot).append(" n\n2").toString();
                platform.getConnection().send(saveCommandTemplate);
              }
            }
            if (petFoodThreshold != 0) {
              // A set petFoodThreshold with no pet shows a notice on every table instead of
              // feeding.
              if (self.getNext() != null) {
                if (self.getNext().getHp() <= petFoodThreshold)
                  platform.getConnection().send("Petcmd on");
              } else {
                platform.showColored("你还没有招宠，不能自动喂宠", 0xffffff);
              }
            }
            if (reviveThreshold != 0 && self.getMp() <= reviveThreshold) {
              if (reviveSlot == -1) {
                platform.showColored("回神散不在第一页", 0xffffff);
                // itemed keeps the fallback from going out when the HP branch already ran during
                // this call.
                if (!itemed)
                  platform.getConnection().send("\n1 22\n?");
              } else
                platform.getConnection().send(
                    new StringBuffer("\n1 22\n").append(reviveSlot).append(" 0\n2")
                        .toString());
            }
          }
        }
        if (msg.length() > 0)
          Utils.schedule(new SendBufferTask(this, msg), 1500);
      }
    }
  }

  /**
   * Sends "eft" and marks the round ended so the next onWarning releases the batch. With restoring
   * on and the last summon 13 minutes ago, 780000 >= 720000 gives timeUp true.
   */
  public final void onReset() {
	    super.onReset();
	    platform.getConnection().send("eft");
	    active = false;
	    ended = true;
	    timeUp = restoring
	        && System.currentTimeMillis() - lastUseTime >= 720000;
	  }

  /**
   * Sends the food command on pause only when foodCount is non-zero.
   */
  public final void onPause() {
    super.onPause();
    if (foodCount != 0)
      platform.getConnection().send(buildFoodCommand());
  }
    /**
     * foodCount 3 gives "eat food\n!\n!\n!"; zero or a negative count gives "eat food" alone.
     */
    private String buildFoodCommand() {
      StringBuffer result = new StringBuffer("eat food");
      for (int feeds = 0; feeds < foodCount; ++feeds) {
        result.append("\n!");
      }
      return result.toString();
    }

  /**
   * Commands go out only after a reset or when timeUp is set; clearing ended and timeUp limits this
   * to one batch per reset. lastUseTime updates only when the summon slot is known.
   */
  public final void onWarning(String text) {
    super.onWarning(text);
    active = false;

    // Cancels the pending delayed send from onTable.
    if (timer != null) {
      timer.cancel();
      timer = null;
    }

    if (ended || timeUp) {
      ended = false;
      timeUp = false;
      StringBuffer cmds = new StringBuffer();
      if (foodCount != 0)
        cmds.append(buildFoodCommand());
      if (useSummon) {
        // An unknown summon slot sends the fallback and leaves lastUseTime unchanged, so the
        // restoring timer keeps running from the previous summon.
        if (summonSlot == -1) {
          cmds.append("\n1 22\n?");
          platform.showColored("物品第一页找不到驯兽灵符", 0xffffff);
        } else {
          cmds.append(new StringBuffer("\n1 22\n").append(summonSlot).append(" 0")
              .toString());
          lastUseTime = System.currentTimeMillis();
        }
      }

      // Nothing is sent when foodCount is 0 and useSummon is off.
      if (cmds.toString().length() > 0)
        platform.getConnection().send(cmds.toString());
    }
  }

  /**
   * The item list (its text shows the silver, "银币") gives the 1-based slots of the first-page
   * items: 烧鹅 or 香辣蟹 for HP, 回神散 for MP, 驯兽灵符 for the summon; an absent item gives -1.
   */
  public final void onPromptDetail(String text, String title, String[] items) {
    super.onPromptDetail(text, title, items);
    // Only lists whose text contains "银币" are read; any other prompt leaves the slots as they
    // were.
    if (text == null || text.indexOf("银币") == -1)
      return;
    // Clears all three slots first so an item that has left the page becomes -1.
    setItemSlot(-1);
    setReviveSlot(-1);
    setSummonSlot(-1);
    // Walks backwards so the lowest index is written last: 烧鹅 at index 2 and 香辣蟹 at index 5 give
    // itemSlot 3.
    for (int i = items.length - 1; i >= 0; --i) {
      if (items[i].indexOf("烧鹅") != -1 || items[i].indexOf("香辣蟹") != -1)
        setItemSlot(i + 1);
      if (items[i].indexOf("回神散") != -1)
        setReviveSlot(i + 1);
      if (items[i].indexOf("驯兽灵符") != -1)
        setSummonSlot(i + 1);
    }
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public final String getSkillKeyword() {
    return skillKeyword;
  }

  public final void setSkillKeyword(String skillKeyword) {
    this.skillKeyword = skillKeyword;
  }

  public final String getPetSkillKeyword() {
    return petSkillKeyword;
  }

  public final boolean isActive() {
    return active;
  }

  /**
   * Reads in exactly the order save writes; changing either order breaks saved data. Slots, timers
   * and runtime flags are not persisted.
   */
  public final void load(DataInputStream ds) throws IOException {
    enabled = ds.readBoolean();
    skillKeyword = ds.readUTF();
    petSkillKeyword = ds.readUTF();
    restoring = ds.readBoolean();
    useSummon = ds.readBoolean();
    itemThreshold = ds.readInt();
    reviveThreshold = ds.readInt();
    petFoodThreshold = ds.readInt();
    foodCount = ds.readInt();
  }

  public final void save(DataOutputStream ds) throws IOException {
    ds.writeBoolean(enabled);
    ds.writeUTF(skillKeyword);
    ds.writeUTF(petSkillKeyword);
    ds.writeBoolean(restoring);
    ds.writeBoolean(useSummon);
    ds.writeInt(itemThreshold);
    ds.writeInt(reviveThreshold);
    ds.writeInt(petFoodThreshold);
    ds.writeInt(foodCount);
  }

  public final void setPaused(boolean b) {
    paused = b;
  }

  public final void setPetSkillKeyword(String s) {
    petSkillKeyword = s;
  }

  public final boolean isRestoring() {
    return restoring;
  }

  public final void setRestoring(boolean b) {
    restoring = b;
  }

  public final int getFoodCount() {
    return foodCount;
  }

  public final void setFoodCount(int i) {
    foodCount = i;
  }

  public final int getItemThreshold() {
    return itemThreshold;
  }

  public final void setItemThreshold(int i) {
    itemThreshold = i;
  }

  public final int getReviveThreshold() {
    return reviveThreshold;
  }

  public final void setReviveThreshold(int i) {
    reviveThreshold = i;
  }

  public final int getPetFoodThreshold() {
    return petFoodThreshold;
  }

  public final void setPetFoodThreshold(int i) {
    petFoodThreshold = i;
  }

  public final boolean isUseSummon() {
    return useSummon;
  }

  public final void setUseSummon(boolean b) {
    useSummon = b;
  }

  public final void setSummonSlot(int i) {
    summonSlot = i;
  }

  public final void setReviveSlot(int i) {
    reviveSlot = i;
  }

  public final void setItemSlot(int i) {
    itemSlot = i;
  }
  
	static Mitabex getPlatform() {
		return platform;
	}

	/**
	 * Lets other classes in the package get the private buildMessage result for a given manager.
	 */
	static String buildMessageOf(AutoUseManager autoUseManager) {
		return autoUseManager.buildMessage();
	}

	/**
	 * Drops the static references; getInstance returns null until cinitclone or a constructor runs
	 * again.
	 */
	public static void clears() {
		platform = null;
		instance = null;
		timer = null;
	}
}
