package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * Settings screen with four tabs of controls, each given its own listener. The confirm command
 * saves both settings objects and then resets the child.
 */
public final class ConfigForm extends BaseComponent implements ActionListener {


	private ActionItem confirmButton = null;
	private int taskIndex = -1;
	/**
	 * The option lists are static, so they outlive a single form. Keyword restores and
	 * applyStartArgs add to them, and clears drops them all.
	 */
	private static Vector intervalOptions;
	private static Vector skillNames;
	private static Vector attackNames;
	private Choice skillChooser;
	private static Vector disabledOptions;
	private Choice connectModeChooser;

    private static String[] lineNames;

    private static String[] serverNames;

	private static boolean initialized;
	private static boolean loaded;

	static {
		Static.regClass(5);
		cinitclone();
	}

	
	/**
	 * Rebuilds every static list and resets both start-argument flags, so calling it after clears
	 * restores the default state. lineNames gets 12 numbered entries plus a fixed one at index 12,
	 * 13 in all. serverNames gets 31 numbered entries plus fixed ones at 31 and 32, 33 in all.
	 */
	public static void cinitclone() {
		intervalOptions = new Vector();
		intervalOptions.addElement("5");
		intervalOptions.addElement("10");
		intervalOptions.addElement("15");
		intervalOptions.addElement("20");
		skillNames = new Vector();
		skillNames.addElement("\u666e\u901a\u653b\u51fb");
		attackNames = new Vector();
		attackNames.addElement("\u666e\u901a\u653b\u51fb");
		disabledOptions = new Vector();
		disabledOptions.addElement("\u7981\u7528");
		lineNames = new String[13];
		for (int i = 0; i < 12; i++) {
			// Example: i = 0 yields "1" followed by the suffix, so entry k shows number k + 1.
			lineNames[i] = new StringBuffer(String.valueOf(i + 1)).append("\u7ebf").toString();
            lineNames[12] = "\u5927\u5bcc\u7fc1";
        }
        serverNames = new String[33];
        // A byte counter is enough here because the bound is 31.
        for (byte i = 0; i < 31; i++) {
            serverNames[i] = new StringBuffer(String.valueOf(i + 1)).append("\u670d").toString();
            serverNames[31] = "\u5305\u6708\u670d";
            serverNames[32] = "\u6d4b\u8bd5\u670d";
        }
        initialized = false;
        loaded = false;
    }

	public ConfigForm(Screen d) {
        super(d, (byte) 0);
        setLayout(new BorderPanelLayout());
        TabbedPane cp = new TabbedPane();
		{
			T9TextField accountField = new T9TextField(cn.mitabex.chatbot.BotConfig.getInstance().getAccountName());
			accountField.addCursorListener(new AccountNameListener(this, accountField));
			// This field edits the stored password, which PasswordListener writes back trimmed.
			T9TextField passwordField = new T9TextField(cn.mitabex.chatbot.BotConfig.getInstance().getPassword());
            passwordField.setMaxLength(65536);
            passwordField.addCursorListener(new PasswordListener(this, passwordField));
            Choice channelSelector = new Choice(lineNames);
            Choice serverSelector = new Choice(serverNames);
            int serverOption;
            // The stored server option is 1-based, so 1..33 maps to index 0..32. A value of 0 also
            // selects the first entry. Any other value leaves the Choice on its default.
            if ((serverOption = cn.mitabex.chatbot.BotConfig.getInstance().getLevel()) >= 1 && serverOption <= 33) {
                serverSelector.setSelectedIndex(serverOption - 1);
            } else if (serverOption == 0) {
                serverSelector.setSelectedIndex(0);
            }
            serverSelector.setListener(new ServerSelectListener(this, serverSelector));
            channelSelector.setListener(new LineSelectListener(this, channelSelector));
            int mapId;
            // Map id 1..13 maps to index 0..12, matching the 13 lineNames. Out-of-range ids leave
            // the default.
            if ((mapId = cn.mitabex.chatbot.BotConfig.getInstance().getMapId()) >= 1 && mapId <= 13) {
                channelSelector.setSelectedIndex(mapId - 1);
            }
			Choice roleSelector = new Choice(new Object[] { "\u7b2c1\u4e2a", "\u7b2c2\u4e2a", "\u7b2c3\u4e2a" });
			roleSelector.setListener(new RoleSelectListener(this));
			int chapter;
			// Chapter 1..3 maps to index 0..2.
			if ((chapter = cn.mitabex.chatbot.BotConfig.getInstance().getChapter()) >= 1 && chapter <= 3) {
				roleSelector.setSelectedIndex(chapter - 1);
			}
			Choice reconnectSelector = new Choice(new Object[] { "\u5173", "\u5f00" });
			reconnectSelector.setListener(new ReconnectListener(this));
			reconnectSelector.setSelectedIndex(cn.mitabex.chatbot.BotConfig.getInstance().isAutoReconnect() ? 1 : 0);
			Choice doorDataSelector = new Choice(new Object[] { "\u5f00", "\u5173" });
			doorDataSelector.setListener(new DoorDataListener(this));
			// The option order here is the reverse of reconnectSelector: enabled maps select index
			// 0.
			doorDataSelector.setSelectedIndex(cn.mitabex.chatbot.BotConfig.getInstance().isMapsEnabled() ? 0 : 1);
			Panel basicPanel = new Panel();
			basicPanel.setLayout(new BoxLayout(2));
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u5e10\u3000\u53f7", accountField, 50));
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u5bc6\u3000\u7801", passwordField, 50));
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u670d\u52a1\u5668", serverSelector, 50));
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u9891\u3000\u9053", channelSelector, 50));
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u89d2\u3000\u8272", roleSelector, 50));
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u91cd\u3000\u8fde", reconnectSelector, 50));
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u95e8\u6570\u636e", doorDataSelector, 50));
			cp.addTab("\u5e38\u89c4", basicPanel);
		}
		{
			// These two selectors are set up but not placed on the panel.
			Choice restoreSelector = new Choice(new Object[] { "\u5173\u95ed", "\u5f00\u542f" });
			restoreSelector.setListener(new RestoreToggleListener(this));
			restoreSelector.setSelectedIndex(AutoUseManager.getInstance().isRestoring() ? 1 : 0);
			Choice enabledSelector = new Choice(new Object[] { "\u5173\u95ed", "\u5f00\u542f" });
			enabledSelector.setListener(new SwitchListener(this));
			enabledSelector.setSelectedIndex(AutoUseManager.getInstance().isEnabled() ? 1 : 0);
			// Kept in a field because AttackChoiceListener reads its selected index to decide
			// pausing.
			this.skillChooser = new Choice(new ItemModel(skillNames));
			this.skillChooser.setListener(new SkillChoiceListener(this));
			// A non-empty skill keyword selects its entry, and is first appended to the shared
			// skillNames if absent. Because the list is static, that keyword stays for later
			// forms. A null or empty keyword selects entry 0.
			if (AutoUseManager.getInstance().getSkillKeyword() != null && AutoUseManager.getInstance().getSkillKeyword().length() >= 1) {
				int skillIndex;
				if ((skillIndex = skillNames.indexOf(AutoUseManager.getInstance().getSkillKeyword())) == -1) {
					skillNames.addElement(AutoUseManager.getInstance().getSkillKeyword());
					this.skillChooser.setSelectedIndex(skillNames.indexOf(AutoUseManager.getInstance().getSkillKeyword()));
				} else {
					this.skillChooser.setSelectedIndex(skillIndex);
				}
			} else {
				this.skillChooser.setSelectedIndex(0);
			}
			// Percent to index: 0→0, 90→1, 80→2, 60→3, 50→4. Any other stored percent falls back
			// to index 0, the same as off. The MP and pet HP selectors below use the same mapping.
			Choice playerHpSelector = new Choice(new Object[] { "\u5173", "90%", "80%", "60%", "50%" });
			playerHpSelector.setListener(new HpThresholdListener(this));
			int playerHp = AutoUseManager.getInstance().getItemThreshold();
			int playerHpIndex = 0;
			if (playerHp == 0) {
				playerHpIndex = 0;
			} else if (playerHp == 90) {
				playerHpIndex = 1;
			} else if (playerHp == 80) {
				playerHpIndex = 2;
			} else if (playerHp == 60) {
				playerHpIndex = 3;
			} else if (playerHp == 50) {
				playerHpIndex = 4;
			}
			playerHpSelector.setSelectedIndex(playerHpIndex);
			Choice playerMpSelector = new Choice(new Object[] { "\u5173", "90%", "80%", "60%", "50%" });
			playerMpSelector.setListener(new MpThresholdListener(this));
			int playerMp = AutoUseManager.getInstance().getReviveThreshold();
			int playerMpIndex = 0;
			if (playerMp == 0) {
				playerMpIndex = 0;
			} else if (playerMp == 90) {
				playerMpIndex = 1;
			} else if (playerMp == 80) {
				playerMpIndex = 2;
			} else if (playerMp == 60) {
				playerMpIndex = 3;
			} else if (playerMp == 50) {
				playerMpIndex = 4;
			}
			playerMpSelector.setSelectedIndex(playerMpIndex);
			Choice petHpSelector = new Choice(new Object[] { "\u5173", "90%", "80%", "60%", "50%" });
			petHpSelector.setListener(new PetHpThresholdListener(this));
			int petHp = AutoUseManager.getInstance().getPetFoodThreshold();
			int petHpIndex = 0;
			if (petHp == 0) {
				petHpIndex = 0;
			} else if (petHp == 90) {
				petHpIndex = 1;
			} else if (petHp == 80) {
				petHpIndex = 2;
			} else if (petHp == 60) {
				petHpIndex = 3;
			} else if (petHp == 50) {
				petHpIndex = 4;
			}
			petHpSelector.setSelectedIndex(petHpIndex);
			Choice afterBattleHealSelector = new Choice(new Object[] { "\u5173", "1\u6b21", "2\u6b21", "3\u6b21" });
			afterBattleHealSelector.setListener(new HealCountListener(this));
			int healCount;
			// A heal count of 0..3 is used directly as the index. Other values leave the default.
			if ((healCount = AutoUseManager.getInstance().getFoodCount()) >= 0 && healCount <= 3) {
				afterBattleHealSelector.setSelectedIndex(healCount);
			}
			Choice playerPetSelector = new Choice(new Object[] { "\u5173\u95ed", "\u5f00\u542f" });
			playerPetSelector.setListener(new UseSummonListener(this));
			playerPetSelector.setSelectedIndex(AutoUseManager.getInstance().isUseSummon() ? 1 : 0);
			T9TextField autoLoginField = new T9TextField(cn.mitabex.chatbot.BotConfig.getInstance().getComment());
			autoLoginField.addCursorListener(new AfterBattleIdleListener(this, autoLoginField));
			Choice charSelector = new Choice(new ItemModel(attackNames));
			charSelector.setListener(new AttackChoiceListener(this));
			// Same restore rule as the skill chooser, applied to the static attackNames list.
			if (AutoUseManager.getInstance().getPetSkillKeyword() != null && AutoUseManager.getInstance().getPetSkillKeyword().length() >= 1) {
				int attackIndex;
				if ((attackIndex = attackNames.indexOf(AutoUseManager.getInstance().getPetSkillKeyword())) == -1) {
					attackNames.addElement(AutoUseManager.getInstance().getPetSkillKeyword());
					charSelector.setSelectedIndex(attackNames.indexOf(AutoUseManager.getInstance().getPetSkillKeyword()));
				} else {
					charSelector.setSelectedIndex(attackIndex);
				}
			} else {
				charSelector.setSelectedIndex(0);
			}
			Panel basicPanel = new Panel();
			basicPanel.setLayout(new BoxLayout(2));
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u4eba\u7269\u6280\u80fd", this.skillChooser, 50));
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u4eba\u7269\u52a0\u8840", playerHpSelector, 50));
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u4eba\u7269\u52a0\u7cbe", playerMpSelector, 50));
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u5ba0\u7269\u52a0\u8840", petHpSelector, 50));
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u6218\u540e\u52a0\u8840", afterBattleHealSelector, 50));
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u5438\u53d6\u5ba0\u7ecf", playerPetSelector, 50));
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u6218\u540e\u6302\u673a", autoLoginField, 50));
			cp.addTab("\u6218\u6597", basicPanel);
		}
		{
			Panel basicPanel = new Panel();
			basicPanel.setLayout(new BoxLayout(2));
			// The first task is selected. If it is a TaskBase, it receives the panel so it can
			// place its own controls there.
			Vector taskNames = cn.mitabex.chatbot.BotConfig.getTaskNames();
			Choice taskSelector = new Choice(taskNames);
			Panel panel = cn.mitabex.chatbot.Utils.buildPanel("\u4efb\u52a1", taskSelector, 50);
			taskSelector.setListener(new TaskChoiceListener(this, basicPanel, panel));
			taskSelector.setListener(new TaskFactoryListener(this, basicPanel));
			taskSelector.setSelectedIndex(0);
			Object task;
			if ((task = taskNames.elementAt(taskSelector.getSelectedIndex())) instanceof TaskBase) {
				((TaskBase) task).buildOptions(basicPanel);
			}
			cp.addTab("\u4efb\u52a1", basicPanel);
		}
		{
			this.connectModeChooser = new Choice(new Object[] { "\u624b\u673a", "\u7535\u8111" });
			// The stored value is used directly as the index, so it is expected to be 0 or 1.
			this.connectModeChooser.setSelectedIndex(cn.mitabex.chatbot.BotConfig.getInstance().getClientType());
			this.connectModeChooser.setListener(new ClientTypeListener(this));
			Choice connectionChooser = new Choice(new Object[] { "\u76f4\u8fde", "\u4ee3\u7406" });
			// Only mode 2 selects the second entry. Every other mode selects the first.
			connectionChooser.setSelectedIndex(cn.mitabex.chatbot.BotConfig.getInstance().getMode() == 2 ? 1 : 0);
			connectionChooser.setListener(new ModeSelector(this));
			Panel basicPanel = new Panel();
			basicPanel.setLayout(new BoxLayout(2));
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u8fde\u63a5", connectionChooser, 50));
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u6a21\u5f0f", this.connectModeChooser, 50));
			// This variable is reused for three Choices. Each one is added to the panel before it
			// is reassigned.
			Choice selector = new Choice(new Object[] { "\u4ee3\u7406", "\u76f4\u8fde" });
			selector.setListener(new VerifyRouteListener(this));
			selector.setSelectedIndex(cn.mitabex.chatbot.BotConfig.getInstance().isNotified() ? 1 : 0);
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u9a8c\u8bc1", selector, 50));
			selector = new Choice(new Object[] { "\u4e3b\u7528", "\u5907\u7528" });
			selector.setListener(new VerifyServerListener(this));
			selector.setSelectedIndex(cn.mitabex.chatbot.BotConfig.getInstance().isAutoFight() ? 1 : 0);
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u9a8c\u8bc1\u670d\u52a1\u5668", selector, 50));
			selector = new Choice(new Object[] { "\u5173\u95ed", "\u663e\u793a" });
			selector.setListener(new BattleDisplayListener(this));
			selector.setSelectedIndex(cn.mitabex.chatbot.BotConfig.getInstance().isShowBattle() ? 1 : 0);
			basicPanel.add((Component) cn.mitabex.chatbot.Utils.buildPanel("\u6218\u6597", selector, 50));
			cp.addTab("\u7f51\u7edc", basicPanel);
		}
		this.addPart("Center", cp);
		this.confirmButton = new ActionItem("\u786e\u5b9a");
		this.addCommand(this.confirmButton);
		this.addListener(this);
	}

	
	/**
	 * Only the confirm command acts. An existing record is overwritten by name, otherwise a new
	 * one is created. An IOException is printed and shown as unsaved, and the child is still reset.
	 */
	public final void onEvent(MenuEvent c) {
		if (c.asCommand() == this.confirmButton) {
			try {
				ConfigStore rp;
				// With no store instance nothing is saved, but the form still resets.
				if ((rp = ConfigStore.getInstance()) != null) {
					if (rp.indexOf("config") != -1) {
						rp.save(cn.mitabex.chatbot.BotConfig.getInstance(), "config", "config");
					} else {
						rp.save(cn.mitabex.chatbot.BotConfig.getInstance(), "config");
					}
                    if (rp.indexOf("fight") != -1) {
						rp.save(AutoUseManager.getInstance(), "fight", "fight");
                    } else {
                        rp.save(AutoUseManager.getInstance(), "fight");
                    }
                }
			} catch (IOException e) {
				e.printStackTrace();
				cn.mitabex.chatbot.Mitabex.getInstance().showColored("\u914d\u7f6e\u672a\u80fd\u4fdd\u5b58", 0xff2020);
			}
			this.child.show();
		}
	}

	
	protected final boolean isAvailable() {
		return false;
	}

	
	/**
	 * The first call fills skillNames, the second fills attackNames, and later calls do nothing.
	 * Each rebuild keeps the default entry at index 0 and skips null arguments. The first call
	 * reads args.length, so args must not be null there; the second accepts null. Empty args leave
	 * the list unchanged but still use up that call.
	 */
	public static void applyStartArgs(String[] args) {
		if (initialized) {
			if (!loaded) {
				loaded = true;
				if (args != null && args.length > 0) {
					attackNames.removeAllElements();
					attackNames.addElement("\u666e\u901a\u653b\u51fb");
					for (int i = 0; i < args.length; i++) {
						if (args[i] != null) {
							attackNames.addElement(args[i]);
						}
					}
				}
			}
			return;
		}
		initialized = true;
		if (args.length > 0) {
			skillNames.removeAllElements();
			skillNames.addElement("\u666e\u901a\u653b\u51fb");
			for (int i = 0; i < args.length; i++) {
				if (args[i] != null) {
					skillNames.addElement(args[i]);
				}
			}
        }
    }

    /**
     * Package accessors let the listener classes reach per-form and static state.
     */
    static void setTaskIndex(ConfigForm form, int index) {
        form.taskIndex = index;
    }
    static int getTaskIndex(ConfigForm form) {
        return form.taskIndex;
    }

	static Choice getConnectModeChooser(ConfigForm thisForm) {
		return thisForm.connectModeChooser;
	}

	static Vector getSkillNames() {
		return skillNames;
	}

	

	static Vector getAttackNames() {
		return attackNames;
	}

	

	static Choice getSkillChooser(ConfigForm thisForm) {
		return thisForm.skillChooser;
	}

	

	/**
	 * Nulls every static list. cinitclone must run again before a form is built or applyStartArgs
	 * is called.
	 */
	public static void clears() {
		intervalOptions = null;
		skillNames = null;
		attackNames = null;
		disabledOptions = null;
		lineNames = null;
        serverNames = null;
        initialized = false;
        loaded = false;
    }
}
