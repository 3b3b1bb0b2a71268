/*
 * Runs the turn-based battle scene. Server lines reach processMessages, and handleCommand turns
 * them into actors, item and skill lists, turn prompts and queued BattleActions. Each frame, paint
 * draws the background and actors, plays queued actions whose start frame has come, and drops
 * finished text effects. handleKey drives the four-entry action menu and the target cursor, then
 * sends the chosen command with GameMain.send. menuIndex, selectedAction, petTurn and countdown
 * are shared by all three paths, and endTurn passes input from the player to the pet when petCount
 * is above zero.
 */
package app.map;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

@SuppressWarnings({ "all" })
public final class BattleScreen implements Scene
{
	// Background draw offset read by paint; clears() resets both coordinates to zero.
	public static int backgroundX;
	public static int backgroundY;
	public Image image;
	// Screen size is captured once at construction, and every layout position below is computed
	// from width and height.
	public int width = GameMain.screenWidth;
	public int height = GameMain.screenHeight;
	// Actors in the order their "<r>person" lines arrived; targetIndex and findActor index into
	// this Vector.
	public Vector actors = new Vector();
	// When true, drawActors draws the hp/mp bars; it is switched on whenever the player can act.
	public boolean showBars;
	// BattleAction queue in arrival order; paint plays only the leading entries whose startFrame
	// has been reached.
	public Vector actions;
	public Vector effects;
	// Target kind being chosen, as tested by matchesTarget (0 own living, 1 enemy living, 5 self,
	// 6 own dead); -1 means no target selection is in progress.
	public byte selectedAction;
	// Shown on screen while >= 0 and decremented every 7th frame, so 25 lasts about 175 frames;
	// going below zero clears the target selection.
	public int countdown;
	public byte targetIndex;
	public boolean petTurn;
	public int selfId;
	// -1 hides the action menu; 0 to 3 are attack, bag, skills and escape, both for the player and
	// for the pet.
	public byte menuIndex;
	public String skillList;
	// Text sent before the chosen target's id, e.g. "attack " with target id 12 sends "attack 12".
	public String commandPrefix;
	public String itemList;
	public String petSkillList;
	// Created lazily by the first playAction call and reused after that.
	public SpriteSheet spriteSheet;
	public int petCount;
	// Frame countdown that reopens the menu after a reset action; 6 is set by action type '9', and
	// -1 means idle.
	public byte menuDelay;
	public boolean fightEnded;

	static {
		Static.regClass(6);
		cinitclone();
	}

	// Starts with empty action and effect queues and no target selection, and clears the HUD
	// message queue and scroll so old messages do not show during the fight.
	public BattleScreen()
	{
		this.actions = new Vector();
		this.effects = new Vector();
		this.selectedAction = -1;
		GameMain.hud.messageQueue.removeAllElements();
		GameMain.hud.lineOffset = 0;
		GameMain.hud.expanded = false;
	}
	
	
	// Digit keys 1, 3, 7 and 9 act whatever the menu state; other keys go to the open menu first,
	// then to target selection, and both are ignored during auto-fight. The result is always
	// -1000.
	@Override
	public int handleKey(int keyCode)
	{
		if (keyCode == -1000) return -1000;
		// Non-digit keys give values outside 0-9 here, so they skip the digit branches and reach
		// the menu or target handling.
		int number = keyCode - Canvas.KEY_NUM0; // 数字0-9
		int act = GameMain.mapKey(keyCode);
		boolean auto = GameMain.autoFight;
		if (number == 1)
		{
			GameMain.send("\u001cf" + number);
		}
		else if (number == 7)
		{
			// Sends the text after the first comma of the first shortcut; with no comma, indexOf
			// gives -1 and the whole string is sent.
			int i = GameMain.hud.shortcuts[0].indexOf(',');
			GameMain.send("\u001c" + GameMain.hud.shortcuts[0].substring(i+1));
		}
		else if (number == 3)
		{
			GameMain.send("f3");
		}
		else if (number == 9)
		{
			GameMain.send("f9");
			GameMain.autoFight = !GameMain.autoFight;
			GameMain.hud.showMessage("<msg>正在" + (GameMain.autoFight ? "打开" : "关闭") + "自动战斗，请等待");
			// Switching auto off also hides the menu and bars; a later "<r>fight" or "<r>fmenu"
			// opens them again.
			if (!GameMain.autoFight)
			{
				menuIndex = -1;
				showBars = false;
			}
	    }
	   	else if (menuIndex >= 0 && !auto) // 行动菜单
	   	{
	   		if (act == Canvas.UP)
	    	{
	    		menuIndex --;
	    		// Cursor wraps, so UP from entry 0 goes to entry 3 and DOWN from 3 goes to 0.
	    		if (menuIndex < 0) menuIndex = 3;
	    	}
	    	else if (act == Canvas.DOWN)
	    	{
	    		menuIndex ++;
	    		if (menuIndex > 3) menuIndex = 0;
	    	}
	    	else if (act == Canvas.FIRE || keyCode == -6)
	    	{
	    		if (petTurn)
	    		{
	    			if (menuIndex == 0) // 战宠攻击
	    			{
	    				selectedAction = 1;
	    				showBars = true;
	    				// targetIndex starts at 0 and findActor searches forward from index 1, so
	    				// actor 0 is tried last.
	    				targetIndex = 0;
	    				commandPrefix = "peta ";
	    				findActor(selectedAction, true);
	    			}
	    			else if (menuIndex == 1) // 战宠持物
	    			{
	    				GameMain.hud.showMessage("<pmg(g:z)>宠物试图使用你的道具，但是没法打开行囊");
	    			}
	    			else if (menuIndex == 2) // 战宠技能
	    			{
	    				if (petSkillList == null) GameMain.hud.showMessage("<pmg(g:z)>你的宠物还没有学会任何技能。");
	    				else GameMain.screen.openPanel(petSkillList, true);
	    			}
	    			else
	    			{
	    				GameMain.send("pete");
	    				// requestState becomes 1 when the last command of the round is sent: here
	    				// for the pet, and for the player only when petCount is 0.
	    				GameMain.requestState = 1;
	    			}
		    		menuIndex = -1;
	    		}
	    		else
	    		{
		    		if (menuIndex == 0) // 攻击
		    		{
		    			selectedAction = 1;
		    			showBars = true;
		    			targetIndex = 0;
		    			commandPrefix = "attack ";
		    			findActor(selectedAction, true);
		    			menuIndex = -1;
		    		}
		    		else if (menuIndex == 1) // 打开行囊
		    		{
		    			if (itemList == null)
		    				GameMain.hud.showMessage("<pmg(g:z)>你查看了行囊，却发现里面没有什么好用的东西。");
		    			else GameMain.screen.openPanel(itemList, true);
		    			menuIndex = -1;
		    		}
		    		else if (menuIndex == 2) // 主人技能
		    		{
		    			if (skillList == null)
		    				GameMain.hud.showMessage("<pmg(g:z)>你还没有学会任何技能。");
		    			else GameMain.screen.openPanel(skillList, true);
		    			menuIndex = -1;
		    		}
		    		else // 逃跑
		    		{
		    			GameMain.send("escape");
		    			if (petCount == 0) GameMain.requestState = 1;
		    			// After the player escapes, endTurn hands input to the pet if there is
		    			// one.
		    			endTurn();
		    		}
	    		}
	    		GameMain.postCommand("<r>fmenu", 'a');
	    	}
	   	}
	   	else if (selectedAction >= 0 && !auto) // 选择目标
	   	{
	   		if (act == Canvas.FIRE || keyCode == -6)
	    	{
	    		// targetIndex still points at the actor that findActor last highlighted.
	    		Actor dest = (Actor)actors.elementAt(targetIndex);
	    		GameMain.send(commandPrefix + dest.id);
	    		if (petTurn) GameMain.requestState = 1;
	    		clearSelection();
	    		showBars = false;
	    		GameMain.commandStack.removeAllElements();
	    		endTurn();
			}
			else if (act == Canvas.UP)
			{
				findActor(selectedAction, false);
			}
			else if (act == Canvas.DOWN)
			{
				findActor(selectedAction, true);
			}
			else if (keyCode == -7) // 返回
			{
				showBars = false;
				clearSelection();
				// The back key re-queues the top of GameMain.commandStack so the earlier prompt is
				// replayed, and it clears the prefix.
				GameMain.commandQueue.addElement(GameMain.commandStack.peek());
				commandPrefix = "";
			}
	   	}

		return -1000;
	}
	
	
	// Hands each String command to handleCommand. Array entries are skipped and stay in the
	// Vector. A command is removed when handled (1); i is not advanced then, because the next
	// element shifts into slot i. A result of -2 leaves the command in place and returns at once,
	// so the caller still has it after the scene change.
	@Override
	public byte processMessages(Vector commands)
	{
		Object o;
		byte ret;
		for (int i = 0; i < commands.size();)
		{
			o = commands.elementAt(i);
			ret = 0;
			if (!o.getClass().isArray())
				ret = handleCommand((String)o);
			if (ret != 0)
			{
				if (commands.size() > i && ret != -2)
					commands.removeElementAt(i);
				if (ret < 0) return ret;
			}
			else ++i;
		}
		return 0;
	}

	@Override
	public void paint(Graphics g)
	{
		// menuDelay counts down only while auto-fight is off; reaching 0 opens the menu with a
		// fresh 25-count, and setting -1 makes this happen once.
		if (menuDelay > 0 && !GameMain.autoFight)
		{
			menuDelay -= 1;
			if (menuDelay == 0)
			{
				menuIndex = 0;
				countdown = 25;
				showBars = true;
				menuDelay = -1;
			}
		}
		int i;
		g.setClip(0, 0, this.width, this.height);
		g.drawImage(image, backgroundX, backgroundY, Graphics.TOP | Graphics.LEFT);
		drawActors(g, this.actors);
		
		// 战斗动作：先记录结果，再统一删除
		byte[] ret = new byte[i = actions.size()];
		BattleAction act;
		for (int j = 0; j < i; ++j)
		{
			act = (BattleAction)actions.elementAt(j);
			if (act.startFrame <= GameMain.frameCount)
			{
				ret[j] = playAction(g, act);
			}
			else break;
		}
		// Removal goes backwards so earlier indices are not shifted; e.g. results [1,0,1] remove
		// index 2, then 0, leaving the middle action. A result of 2 also empties entries that have
		// not been played yet.
		for (int j = i - 1; j >= 0; --j)
		{
			if (ret[j] != 0)
			{
				if (ret[j] == 2)
				{
					// 清空全部！
					actions.removeAllElements();
					break;
				}
				actions.removeElementAt(j);
			}
		}
		
		// 特效：播放完毕的删除
		MovingText text;
		// Backward scan, so removing a finished effect does not skip the next one.
		for (int j = i = effects.size() - 1; j >= 0; --j)
		{
			text = (MovingText)effects.elementAt(j);
			if (text.draw(g, GameMain.frameCount))
				effects.removeElementAt(j);
		}
		
		if (countdown >= 0)
		{
			GameMain.ui.drawIcon(g, this.width / 2 - 17, this.height - 16, GameMain.frameCount % 4);
			GameMain.ui.drawImageText(g, this.width / 2, this.height - 13, String.valueOf(countdown), 0);
			if (GameMain.frameCount % 7 == 0) countdown -= 1;
			// When the countdown expires, only the target selection is cleared; the menu state is
			// left as it is.
			if (countdown < 0) clearSelection();
		}
		if(menuIndex >= 0 && menuIndex < 4 && !GameMain.autoFight)
		{
			GameMain.ui.drawMenuFrame(g, this.width / 2 - 40, this.height / 2 - 64);
			// Menu entries are 23 px apart, and the cursor moves down by menuIndex rows.
			GameMain.ui.drawCursor(g, this.width / 2 - 30, this.height / 2 - 36 + 23 * menuIndex, 1);
			GameMain.ui.drawSoftKeys(g, "确定", null, false);
			
			if (petTurn) GameMain.drawText(g, 0, 0, "选择宠物的动作", 0xffffff);
		}
		if(selectedAction >= 0) GameMain.ui.drawSoftKeys(g, "确定", "返回", false);
	}
	
	// Returns 1 when the command is consumed, -2 after switching to the map scene, and 0
	// otherwise; "<r>endfight" only sets fightEnded and still returns 0, so it stays queued.
	private byte handleCommand(String str)
	{
		if (str.startsWith("<r>act"))
		{
			// 开始播放战斗动作
			showBars = false;
			// A new action starts playback, so the menu, countdown and bars are closed until a
			// reset action reopens them.
			GameMain.requestState = -1;
			menuIndex = -1;
			countdown = -1;
			BattleAction act = new BattleAction();
			act.parse(str, GameMain.frameCount);
			actions.addElement(act);
			if (selectedAction != -1) clearSelection();
			return 1;
		}
		else if (str.equals("<r>fight"))
		{
			countdown = 25;
			if (!GameMain.autoFight)
			{
				menuIndex = 0;
				showBars = true;
			}
			return 1;
		}
		else if (str.startsWith("<r>fmenu"))
		{
			if (!GameMain.autoFight)
			{
				menuIndex = 0;
				showBars = true;
			}
			GameMain.commandStack.removeAllElements();
			return 1;
		}
		else if (str.startsWith("<r>select"))
		{
			// Character 9 is the digit right after "<r>select", and the command text starts at 11;
			// e.g. "<r>select1 attack" gives kind 1 and prefix "attack ".
			selectedAction = (byte)(str.charAt(9) - 48);
			if (selectedAction == 2 || selectedAction == 3) // 无需选择目标
			{
				GameMain.send(str.substring(11));
				endTurn();
			}
			else
			{
				commandPrefix = str.substring(11) + " ";
				showBars = true;
				targetIndex = 0;
				// If no actor fits the kind, the menu reopens at entry 0 and a notice is queued
				// instead.
				if (findActor(selectedAction, true) == null)
				{
					menuIndex = 0;
					commandPrefix = null;
					GameMain.commandQueue.addElement("<pmg>没有合适的对象");
				}
			}
			return 1;
		}
		else if (str.startsWith("<r>step"))
		{
			// <r>step 角色id
			Actor a = findActorById(Integer.parseInt(str.substring(8)));
			if (a != null)
				a.x = a.homeX + 16 * (-2 * a.side + 1);
			return 1;
		}
		else if (str.startsWith("<r>lm"))
		{
			// <r>lm,角色id,体力,魔法
			GameMain.ui.tokenize(str, 6, ",");
			Actor a = findActorById(Integer.parseInt(GameMain.ui.nextToken()));
			if (a != null)
			{
				a.hp = Integer.parseInt(GameMain.ui.nextToken());
				a.mp = Integer.parseInt(GameMain.ui.nextToken());
			}
			return 1;
		}
		else if (str.startsWith("<r>auto"))
		{
			// <r>auto 1/0(是否自动)
			if (str.charAt(8) == '1')
			{
				GameMain.autoFight = true;
				GameMain.hud.addMessage("<msg>开始自动战斗");
				menuIndex = -1;
				selectedAction = -1;
			}
			else
			{
				GameMain.autoFight = false;
				GameMain.hud.addMessage("<msg>自动战斗已经关闭");
			}
			return 1;
		}
		else if (str.startsWith("<r>walk") || str.startsWith("<r>follow"))
		{
			// The new scene takes over, and returning -2 leaves this line in the queue for it.
			GameMain.currentScene = new MapCanvas();
			System.gc();
			return -2;
		}
		else if (str.startsWith("<r>person"))
		{
			// 添加一个战斗角色
			actors.addElement(parsePerson(str));
			return 1;
		}
		else if (str.startsWith("<r>skill"))
		{
			// <r>skill 战斗技能
			if (str.length() < 10) skillList = null;
			else skillList = str.substring(9);
			return 1;
		}
		else if (str.startsWith("<r>item"))
		{
			// <r>item 物品列表
			if (str.length() < 9) itemList = null;
			else itemList = str.substring(8);
			return 1;
		}
		else if (str.startsWith("<r>ownpet"))
		{
			// Only a single digit is read, so counts above 9 are not representable.
			petCount = str.charAt(9) - 48;
			return 1;
		}
		else if (str.startsWith("<r>pets"))
		{
			if (str.length() < 8) petSkillList = null;
			else petSkillList = str.substring(7);
			return 1;
		}
		else if (str.startsWith("<r>endfight"))
		{
			fightEnded = true;
		}
		return 0;
	}
	
	// Player turn leads to the pet turn when pets exist, with the menu reopened at 0; a pet turn
	// ends back on the player; with no pets, the round's input is finished.
	private void endTurn()
	{
		if (petTurn)
		{
			petTurn = false;
		}
		else if (petCount > 0)
		{
			// 轮到宠物行动
			petTurn = true;
			commandPrefix = null;
			menuIndex = 0;
		}
		else GameMain.requestState = 1;
	}
	
	/**
	 * 解析角色：第10位为阵营，第11位为人数，第12位为位置；
	 * 之后依次为名字、形象、编号、体力、魔法、是否死亡
	 * @param str
	 */
	private Actor parsePerson(String str)
	{
		// Tokens start at index 15, after the fixed-position header characters described above.
		Actor a = new Actor();
		a.isPerson = true;
		GameMain.ui.tokenize(str, 15, ",");
		a.names[0] = GameMain.ui.nextToken();
		a.nameWidths[0] = GameMain.font.stringWidth(a.names[0]);
		a.spriteName = GameMain.ui.nextToken();
		a.id = (short)Integer.parseInt(GameMain.ui.nextToken());
		a.hp = Integer.parseInt(GameMain.ui.nextToken());
		a.mp = Integer.parseInt(GameMain.ui.nextToken());
		a.dead = "1".equals(GameMain.ui.nextToken());
		a.nameColors[0] = 0xffffff;

		if (a.names[0].startsWith(":"))
		{
			// 名字以":"开头表示后排
			a.names[0] = a.names[0].substring(1);
			a.backRow = true;
		}
		
		int i = str.charAt(12) - 48;
		int j = str.charAt(11) - 48;
		if (str.charAt(10) == '0')
		{
			// 己方，在左边
			a.side = 0;
			a.animState = 6;
			a.homeX = 42;
			// Height is split into j+1 bands and slot i sits on band line i; e.g. height 200, j=3,
			// i=2 gives homeY 100, and a back-row actor gets 125, shifted 20 px further from the
			// centre.
			a.homeY = this.height / (j + 1) * i;
			if (a.backRow)
			{
				a.homeX += 20;
				a.homeY += this.height / (j + 1) / 2;
			}
		}
		else
		{
			// 对方，在右边
			a.side = 1;
			a.animState = 4;
			a.homeX = this.width- 52;
			a.homeY = this.height / (j + 1) * i;
			if (a.backRow)
			{
				a.homeX -= 20;
				a.homeY += this.height / (j + 1) / 2;
			}
		}
		a.x = a.homeX;
		a.y = a.homeY;
		return a;
	}
	
	// Only actors marked isPerson are drawn; an actor whose sprite cannot be loaded is skipped
	// entirely, name included.
	private void drawActors(Graphics g, Vector actors)
	{
		Actor a;
		for (int j = 0; j < actors.size(); ++j)
		{
			a = (Actor)actors.elementAt(j);
			int x = a.x;
			int y = a.y + 4;
			
			if (a.isPerson) // person
			{
				ActorSprite sprite = null;
				if (a.spriteName != null) sprite = Actor.loadSprite(a.spriteName);
				if (sprite == null) continue;
				sprite.draw(g, a, x, y, GameMain.frameCount);
				if (a.dead) GameMain.ui.drawIcon(g, x, y - 16, 4);

				// 体力条
				x = (a.side != 0) ? x - (a.width / 2 + 12) : x + (a.width - 8);
				y = y - a.height / 2;
				if (showBars) // 可行动才显示
				{
					// 体力(红) + 魔法(蓝)
					y += a.side == 0 ? 0 : 6;
					g.setClip(x, y, 20, 4);
					g.setColor(0xffffff);
					g.fillRect(x, y, 20, 4);
					g.setColor(0xff0000);
					// Bar length is (hp+4)/5 px, rounding up, so 100 fills all 20 px and hp 1
					// still shows 1 px.
					if (a.side == 0) g.fillRect(x, y, (a.hp + 4) / 5, 2);
					else g.fillRect(x + 20 - (a.hp + 4) / 5, y, (a.hp + 4) / 5, 2);
					g.setColor(0x0000ff);
					if (a.side == 0) g.fillRect(x, y + 2, (a.mp + 4) / 5, 2);
					else g.fillRect(x + 20 - (a.mp + 4) / 5, y + 2, (a.mp + 4) / 5, 2);
					y -= a.side == 0 ? 0 : 6;
				}
				
				if (a.selected) // 选中对象高亮
				{
					y -= 2;
					if (a.side == 0)	GameMain.ui.drawIcon(g, x + 10, y, 5);
					else GameMain.ui.drawIcon(g, x, y, 6);
				}
				
				if (GameMain.labelMode > 0 || a.selected)
				{
					x = a.x + a.width / 2 - a.nameWidths[0] / 2;
					// Keeps the name at least 5 px from the right screen edge; it is drawn twice,
					// black offset by one pixel, as a shadow.
					if (x + a.nameWidths[0] > GameMain.screenWidth -5) x = GameMain.screenWidth - a.nameWidths[0] - 5;
					y = a.y - a.height - GameMain.fontHeight;
					GameMain.drawText(g, x + 1, y + 1, a.names[0], 0);
					GameMain.drawText(g, x, y, a.names[0], 0xffffff);
				}
			}
		}
	}
	
	
	
	// Clears every highlight, then searches circularly from the current target: forward from
	// targetIndex+1 wrapping to 0..targetIndex, or backward from targetIndex-1 wrapping from the
	// end. With actors [own, enemy, enemy] and kind 1, starting at 0, index 1 is chosen. With no
	// match, the result is null, nothing is highlighted and targetIndex is unchanged.
	private Actor findActor(int targetKind, boolean forward)
	{
		Actor dest = null;
		Actor temp;
		int size = actors.size(), i;
		for (i = 0; i < size; ++i)
		{
			temp=(Actor)actors.elementAt(i);
			temp.selected = false;
		}
		
		if (forward)
		{
			for(i = targetIndex + 1; i < size; ++i)
			{
				temp =(Actor)actors.elementAt(i);
				if (matchesTarget(targetKind,temp))
				{
					targetIndex = (byte)i;
					dest=temp;
					temp.selected = true;
					return dest;
				}
			}
			for (i = 0; i <= targetIndex; ++i)
			{
				temp=(Actor)actors.elementAt(i);
				if (matchesTarget(targetKind, temp))
				{
					targetIndex = (byte)i;
					dest=temp;
					temp.selected = true;
					return dest;
				}
			}
		}
		else
		{
			for(i = targetIndex - 1; i >= 0; --i)
			{
				temp=(Actor)actors.elementAt(i);
				if (matchesTarget(targetKind, temp))
				{
					targetIndex = (byte)i;
					dest=temp;
					temp.selected = true;
					return dest;
				}
			}
			for (i = size - 1; i >= targetIndex; --i)
			{
				temp=(Actor)actors.elementAt(i);
				if (matchesTarget(targetKind, temp))
				{
					targetIndex = (byte)i;
					dest=temp;
					temp.selected = true;
					return dest;
				}
			}
		}
		return null;
	 }
	
	
	// Kinds 2 and 3 never match here; handleCommand sends those commands without a target.
	private boolean matchesTarget(int targetKind, Actor actor)
	{
		if (targetKind==0)
		{
			if (actor.side == 0 && !actor.dead) return true;
		}
		else if (targetKind==1)
		{
			if (actor.side == 1 && !actor.dead) return true;
		}
		else if (targetKind==5)
		{
			if (actor.id == selfId) return true;
		}
		else if (targetKind == 6)
		{
			if (actor.side == 0 && actor.dead) return true;
		}
		return false;
	}
	
	
	// Returns 0 while the action is still running, 1 when it is finished or refers to actors not
	// in this fight, and 2 after a reset, which makes paint empty the whole queue.
	private byte playAction(Graphics g, BattleAction action)
	{
		if (spriteSheet == null)
		{
			byte[] bytes = GameMain.loadResource("/c/a.a2");
			spriteSheet = new SpriteSheet(bytes, "/c/a.a2");
			bytes = GameMain.loadResource("/c/9.chj");
			spriteSheet.effectSprite = new ActorSprite(bytes, "/c/9.ch");
		}
		
		if (GameMain.frameCount >= action.startFrame)
		{
			// 当前动作已进行的帧数
			int elapsed = GameMain.frameCount - action.startFrame, xstart, ystart, xend, yend;
			// An action naming an actor (or a target it goes to) not in this fight is dropped.
			if (action.type != '9' && (findActorById(action.actorId) == null || (action.type == '1'
					|| action.type == '3' && action.targetId > 0) && findActorById(action.targetId) == null)) return 1;
			if (action.type == '0')
			{
				// 原地前冲，帧数固定
				Actor a = findActorById(action.actorId);
				// Shifts the actor 6 px per frame, left for side 0 and right for side 1; from
				// frame 2 it is snapped to its stepped-forward position.
				if (a.side == 0) a.x -= 6;
				else a.x += 6;
				// Each add method nulls the text it uses, so an effect is added only on the first
				// frame, not every frame.
				if (action.topText != null) addTopEffect(a, action);
				if (action.bottomText != null) addBottomEffect(a, action);
				if (action.bannerText != null) addBannerEffect(a, action);
				if (elapsed >= 2)
				{
					a.x = a.homeX + (-2 * a.side + 1) * 16;
					a.y = a.homeY;
					return 1;
				}
			}
			else if (action.type == '1')
			{
				// 移动到目标身边
				Actor a = findActorById(action.actorId);
				Actor b = findActorById(action.targetId);
				if (elapsed < 4)
				{
					// Closes a quarter of the remaining gap per frame; a 64 px gap shrinks 64, 48,
					// 36, 27, then the actor is placed 4 px beside the target.
					a.x = a.x + (b.x - a.x) / 4;
					a.y = a.y + (b.y - a.y) / 4;
				}
				else
				{
					if (a.side == 0) a.x = b.x - 4;
					else a.x = b.x + 4;
					a.y = b.y;
				}
				if (action.bannerText != null) addCenterEffect(a, action);
				if (elapsed > 4)
				{
					a.x = a.homeX + (-2 * a.side + 1) * 16;
					a.y = a.homeY;
					return 1;
				}
			}
			else if (action.type == '2')
			{
				// 在角色自身位置播放特效
				Actor a = findActorById(action.actorId);
				if (action.bannerText != null) addBannerEffect(a, action);
				// The top text waits until frame 3, after the banner and bottom text.
				if (elapsed > 2 && action.topText != null) addTopEffect(a, action);
				if (action.bottomText != null) addBottomEffect(a, action);
				// The effect is finished when drawEffect returns a positive value.
				int i = spriteSheet.drawEffect(g, action.effectId, a.side, a.x, a.y, a.x, a.y, action.startFrame, GameMain.frameCount);
				if (i > 0) return 1;
			}
			else if (action.type == '3')
			{
				// 从角色飞向目标的特效
				Actor a = findActorById(action.actorId);
				xstart = a.x; ystart = a.y; xend = 0; yend = 0;
				
				// 目标位置: -1:己方中央; 0:对方中央; 其他:目标角色
				if (action.targetId == -1)
				{
					// Target -1 aims at the actor's own side and 0 at the opposite side, 32 px
					// from the edge; both start and end at half the screen height.
					if (a.side == 0) xend = 32;
					else xend = this.width - 32;
					ystart = yend = this.height / 2;
				}
				else if (action.targetId == 0)
				{
					if (a.side == 0) xend = this.width - 32;
					else xend = 32;
					ystart = yend = this.height / 2;
				}
				else
				{
					Actor b = findActorById(action.targetId);
					xend = b.x;
					yend = b.y;
				}
				if (action.bannerText != null) addCenterEffect(a, action);
				int i = spriteSheet.drawEffect(g, action.effectId, a.side, xstart, ystart, xend, yend, action.startFrame, GameMain.frameCount);
				if (i > 0) return 1;
			}
			else if (action.type == '4')
			{
				// 死亡
				Actor a = findActorById(action.actorId);
				a.dead = true;
				return 1;
			}
			else if (action.type == '5')
			{
				// 复活
				Actor a = findActorById(action.actorId);
				a.dead = false;
				return 1;
			}
			else if (action.type == '9')
			{
				// 复原
				for (int i = 0, n = actors.size(); i < n; ++i)
				{
					Actor a = (Actor)actors.elementAt(i);
					a.x = a.homeX;
					a.y = a.homeY;
				}
				// After a reset, the menu reopens 6 frames later unless the fight has ended.
				if (!fightEnded)
				{
					menuDelay = 6;
					showBars = true;
				}
				GameMain.send("eft");
				return 2;
			}
		}
		return 0;
	}

	// Image text that rises 4 px above the actor's head after a 2-frame delay, drawn in style 2;
	// addBottomEffect is the same but uses style 1.
	private void addTopEffect(Actor a, BattleAction action)
	{
		MovingText txt = new MovingText();
		txt.useImage = true;
		txt.style = 2;
		txt.imageText = action.topText;
		txt.life = 4;
		txt.posX = a.x - 8;
		txt.posY = a.y - a.height - 8;
		txt.targetY = txt.posY - 4;
		txt.targetX = txt.posX;
		txt.delay = 2;
		effects.addElement(txt);
		action.topText = null;
	}
	
	private void addBottomEffect(Actor a, BattleAction action)
	{
		MovingText txt = new MovingText();
		txt.useImage = true;
		txt.style = 1;
		txt.imageText = action.bottomText;
		txt.life = 4;
		txt.posX = a.x - 8;
		txt.posY = a.y - a.height - 8;
		txt.targetY = txt.posY - 4;
		txt.targetX = txt.posX;
		txt.delay = 2;
		effects.addElement(txt);
		action.bottomText = null;
	}
	
	// Plain text pinned to the actor's own screen edge, just above its head.
	private void addBannerEffect(Actor a, BattleAction action)
	{
		MovingText txt = new MovingText();
		txt.text = action.bannerText;
		txt.measureWidth();
		if (a.side == 0) txt.posX = 0;
		else txt.posX = GameMain.screenWidth - txt.textWidth;

		txt.posY =  a.y - a.height - 12;
		txt.life = 4;
		effects.addElement(txt);
		action.bannerText = null;
	}
	
	// Text that slides across the middle third toward the opposite side after a 3-frame delay.
	private void addCenterEffect(Actor a, BattleAction action)
	{
		MovingText txt = new MovingText();
		txt.text = action.bannerText;
		txt.measureWidth();
		if (a.side == 0)
		{
			txt.posX = this.width / 3;
			txt.targetX = this.width / 3 * 2;
		}
		else
		{
			txt.posX = this.width / 3 * 2;
			txt.targetX = this.width / 3;
		}
		txt.delay = 3;
		txt.life = 4;
		effects.addElement(txt);
		action.bannerText = null;
	}
	
	// Linear scan returning the first actor whose id matches, or null when none does.
	private Actor findActorById(int id)
	{
		Actor dest;
		for (int i = 0, n = actors.size(); i < n; ++i)
		{
			dest = (Actor)actors.elementAt(i);
			if (id == dest.id) return dest;
		}
		return null;
	}

	private void clearSelection()
	{
		this.selectedAction = -1;
		Actor actor;
		for (int i = 0, n = actors.size(); i < n; ++i)
		{
			actor=(Actor)actors.elementAt(i);
			actor.selected = false;
		}
	}
	
	// Empty; it is called once from the static initializer.
	public static void cinitclone() {}

	public static void clears()
	{
		backgroundX = 0;
		backgroundY = 0;
	}


}
