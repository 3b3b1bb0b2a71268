/*
 * Automates an NPC hunt by turning the place name in statusText into one game command per step.
 * runStep first navigates: for each stage it talks to a stage NPC using the chosen difficulty,
 * walks from a hub toward the sub-area that matches the chosen level, or walks back to the stage's
 * map. Once the matching sub-area is reached, advanced is set, and each later step attacks the NPC
 * last reported by onNpcInfo or sends "kill npc". start and resume each run one step, and static
 * setters write level, stage and difficulty.
 */
package unnamed;

import cn.mitabex.chatbot.Utils;

public final class KillNpcTask extends TaskBase
{
	/**
	 * Once true, runStep stops navigating and only attacks. It is set when the current place is
	 * the sub-area for level, and no method of this class sets it back to false.
	 */
	private boolean advanced = false;
	
	/**
	 * Chooses the navigation branch in runStep: 0, 1 and 3 each have their own places, and any
	 * other value falls through to the final chain.
	 */
	private int stage = 0;
	
	/**
	 * Each hub switch maps this level to one walk target; a level that is not listed for the
	 * current hub sends "npc 1000 0" instead of moving.
	 */
	private int level = 85;
	
	/**
	 * Appended to the talk command sent at each stage's first place, so difficulty 2 at stage 0
	 * sends "npc 1003 2". It is also the difficulty choice's initial index.
	 */
	private int difficulty = 0;
	
	/**
	 * Holds the id from the last onNpcInfo tagged h or aih, and -1 means none. runStep uses it for
	 * one attack and then resets it.
	 */
	private int npcId = -1;
	
	public KillNpcTask()
	{
	}
	
	/**
	 * Sends one command for the current state. After setting advanced it re-enters itself once, so
	 * the attack goes out in the same call.
	 */
	protected final void runStep()
	{
		if(!isRunning())
			return;
		if(advanced)
		{
			// A target NPC has been reported: attack it, otherwise look for one
			if(npcId != -1)
			{
				// For example npcId 1007 sends "npc 1007 h". Clearing the id means the next step
				// sends "kill npc" unless another report arrives first.
				client2.getConnection().sendCommand(new StringBuffer("npc ").append(npcId).append(" h").toString());
				npcId = -1;
			}
			else
				client2.getConnection().sendCommand("kill npc");
		}
		else
		{
			// Stage 0: at its first place it talks to npc 1003; at the hub it walks by level; at a
			// sub-area it attacks or walks on; in any other place it calls walkTo("mapdl/dl",
			// 112).
			if(stage == 0)
			{
				if("大理西北".equals(statusText))
					client2.getConnection().sendCommand(new StringBuffer("npc 1003 ").append(difficulty).toString());
				else
				{
					if("春秋坪".equals(statusText))
					{
						// Levels 85, 90, 95 and 100 each pick one walk target from the hub. Any
						// other level, including one set for a different stage, talks to npc 1000
						// 0 instead.
						switch(level)
						{
							case 85:
								client2.getConnection().walk(8001);
								break;

							case 90:
								client2.getConnection().walk(12001);
								break;

							case 95:
								client2.getConnection().walk(6001);
								break;

							case 100:
								client2.getConnection().walk(5001);
								break;

							default:
								client2.getConnection().sendCommand("npc 1000 0");
								break;
						}
						return;
					}
					if("坪西".equals(statusText))
					{
						// A sub-area that matches level flips advanced and re-enters runStep to
						// attack. A mismatch walks on, so level 90 here sends walk(12001).
						if(level == 85)
						{
							advanced = true;
							runStep();
						} else
						{
							client2.getConnection().walk(12001);
						}
					} else
					if("坪东".equals(statusText))
					{
						if(level == 90)
						{
							advanced = true;
							runStep();
						} else
						{
							client2.getConnection().walk(8001);
						}
					} else
					if("坪南".equals(statusText))
					{
						if(level == 95)
						{
							advanced = true;
							runStep();
						} else
						{
							client2.getConnection().walk(5001);
						}
					} else
					if("坪北".equals(statusText))
					{
						if(level == 100)
						{
							advanced = true;
							runStep();
						} else
						{
							client2.getConnection().walk(6001);
						}
					} else
					{
						client2.getConnection().walkTo("mapdl/dl", 112);
					}
				}
			} else
			if(stage == 1)
			{
				// Stage 1 follows the same pattern with npc 1012, levels 60 to 80 and
				// walkTo("mapds/jl", 115).
				if("江陵".equals(statusText))
					client2.getConnection().sendCommand(new StringBuffer("npc 1012 ").append(difficulty).toString());
				else
				{
					if("石头寨".equals(statusText))
					{
						// Five levels here: 80 is the only one that walks to 5002 from the hub.
						switch(level)
						{
							case 60:
								client2.getConnection().walk(8001);
								break;

							case 65:
								client2.getConnection().walk(12001);
								break;

							case 70:
								client2.getConnection().walk(6001);
								break;

							case 75:
								client2.getConnection().walk(5001);
								break;

							case 80:
								client2.getConnection().walk(5002);
								break;

							default:
								client2.getConnection().sendCommand("npc 1000 0");
								break;
						}
						return;
					}
					if("寨西".equals(statusText))
					{
						if(level == 60)
						{
							advanced = true;
							runStep();
						} else
						{
							client2.getConnection().walk(12001);
						}
					} else
					if("寨东".equals(statusText))
					{
						if(level == 65)
						{
							advanced = true;
							runStep();
						} else
						{
							client2.getConnection().walk(8001);
						}
					} else
					if("寨南".equals(statusText))
					{
						if(level == 70)
						{
							advanced = true;
							runStep();
						} else
						{
							client2.getConnection().walk(5001);
						}
					} else
					if("寨西北".equals(statusText))
					{
						if(level == 75)
						{
							advanced = true;
							runStep();
						} else
						{
							client2.getConnection().walk(6001);
						}
					} else
					if("寨东北".equals(statusText))
					{
						if(level == 80)
						{
							advanced = true;
							runStep();
						} else
						{
							client2.getConnection().walk(6001);
						}
					} else
					{
						client2.getConnection().walkTo("mapds/jl", 115);
					}
				}
			} else
			if(stage == 3)
			{
				// Stage 3 follows the same pattern with npc 1005, levels 10 to 30 and
				// walkTo("mapds/jd", 115).
				if("江都东口".equals(statusText))
					client2.getConnection().sendCommand(new StringBuffer("npc 1005 ").append(difficulty).toString());
				else
				{
					if("风波岭".equals(statusText))
					{
						switch(level)
						{
							case 10:
								client2.getConnection().walk(8001);
								break;

							case 15:
								client2.getConnection().walk(12001);
								break;

							case 20:
								client2.getConnection().walk(6001);
								break;

							case 25:
								client2.getConnection().walk(5001);
								break;

							case 30:
								client2.getConnection().walk(5002);
								break;

							default:
								client2.getConnection().sendCommand("npc 1000 0");
								break;
						}
						return;
					}
					if("岭西".equals(statusText))
					{
						if(level == 10)
						{
							advanced = true;
							runStep();
						} else
						{
							client2.getConnection().walk(12001);
						}
					} else
					if("岭东".equals(statusText))
					{
						if(level == 15)
						{
							advanced = true;
							runStep();
						} else
						{
							client2.getConnection().walk(8001);
						}
					} else
					if("岭南".equals(statusText))
					{
						if(level == 20)
						{
							advanced = true;
							runStep();
						} else
						{
							client2.getConnection().walk(5001);
						}
					} else
					if("岭西北".equals(statusText))
					{
						if(level == 25)
						{
							advanced = true;
							runStep();
						} else
						{
							client2.getConnection().walk(6001);
						}
					} else
					if("岭东北".equals(statusText))
					{
						if(level == 30)
						{
							advanced = true;
							runStep();
						} else
						{
							client2.getConnection().walk(6001);
						}
					} else
					{
						client2.getConnection().walkTo("mapds/jd", 115);
					}
				}
			} else
			if("东济州".equals(statusText))
			{
				// Any stage other than 0, 1 or 3 reaches this chain: npc 1008 with difficulty,
				// levels 35 to 55, and otherwise walkTo("mapds/jz", 110).
				client2.getConnection().sendCommand(new StringBuffer("npc 1008 ").append(difficulty).toString());
			} else
			if("柳园".equals(statusText))
			{
				switch(level)
				{
					case 35:
						client2.getConnection().walk(8001);
						break;

					case 40:
						client2.getConnection().walk(12001);
						break;

					case 45:
						client2.getConnection().walk(6001);
						break;

					case 50:
						client2.getConnection().walk(5001);
						break;

					case 55:
						client2.getConnection().walk(5002);
						break;

					default:
						client2.getConnection().sendCommand("npc 1000 0");
						break;
				}
			} else
			if("园西".equals(statusText))
			{
				if(level == 35)
				{
					advanced = true;
					runStep();
				} else
				{
					client2.getConnection().walk(12001);
				}
			} else
			if("园东".equals(statusText))
			{
				if(level == 40)
				{
					advanced = true;
					runStep();
				} else
				{
					client2.getConnection().walk(8001);
				}
			} else
			if("园南".equals(statusText))
			{
				if(level == 45)
				{
					advanced = true;
					runStep();
				} else
				{
					client2.getConnection().walk(5001);
				}
			} else
			if("园西北".equals(statusText))
			{
				if(level == 50)
				{
					advanced = true;
					runStep();
				} else
				{
					client2.getConnection().walk(6001);
				}
			} else
			if("园东北".equals(statusText))
			{
				if(level == 55)
				{
					advanced = true;
					runStep();
				} else
				{
					client2.getConnection().walk(6001);
				}
			} else
			{
				client2.getConnection().walkTo("mapds/jz", 110);
			}
		}
	}

	/**
	 * Keeps the base handling, then queues a PanelRefreshTask for this task on every status
	 * change.
	 */
	public final void setStatusText(String s, String s1)
	{
		super.setStatusText(s, s1);
		enqueue(new PanelRefreshTask(this));
	}

	/**
	 * Only reports tagged h or aih are kept. The latest one overwrites npcId and queues a
	 * PanelUpdateTask; the next advanced step consumes the id.
	 */
	public final void onNpcInfo(int i, String s)
	{
		super.onNpcInfo(i, s);
		if("h".equals(s) || "aih".equals(s))
		{
			npcId = i;
			enqueue(new PanelUpdateTask(this));
		}
	}

	/**
	 * Adds three labelled choice rows. The field choice's listener also receives the level choice,
	 * and only the difficulty choice is preset from the current field.
	 */
	public final void buildOptions(Panel panel)
	{
		super.buildOptions(panel);
		// These entries are stage 0's levels, the same ones its hub switch handles.
		Choice levelChoice = new Choice(new Object[] { "85", "90", "95", "100" });
		levelChoice.setListener(new KillLevelListener(this, levelChoice));
		Choice fieldChoice = new Choice(new Object[] { "\u5927\u7406", "\u6C5F\u6218", "\u6D4E\u5DDE", "\u6C5F\u90FD" });
		fieldChoice.setListener(new KillFieldListener(this, fieldChoice, levelChoice));
		Choice difficultyChoice = new Choice(new String[] { "\u7B80\u5355", "\u666E\u901A", "\u56F0\u96BE" });
		difficultyChoice.setSelectedIndex(difficulty);
		difficultyChoice.setListener(new KillDifficultyListener(this, difficultyChoice));
		panel.add((Component)Utils.buildPanel("\u6218\u573A", fieldChoice, 50));
		panel.add((Component)Utils.buildPanel("\u7B49\u7EA7", levelChoice, 50));
		panel.add((Component)Utils.buildPanel("\u96BE\u5EA6", difficultyChoice, 50));
	}

	public final String toString()
	{
		return "\u6740\u5934\u4efb\u52a1";
	}

	/**
	 * Static setters let other classes write these private fields. None of them runs a step or
	 * resets advanced.
	 */
	static void setLevel(KillNpcTask k, int level)
    {
        k.level = level;
    }

    static void setStage(KillNpcTask k, int stage)
    {
        k.stage = stage;
    }

    static void setDifficulty(KillNpcTask k, int difficulty)
    {
        k.difficulty = difficulty;
    }

    public final void pause()
    {
        super.pause();
    }

    /**
     * Resuming sends the next command at once instead of waiting for another trigger.
     */
    public final void resume()
    {
        super.resume();
        runStep();
    }

    public final void start()
    {
        super.start();
        runStep();
    }

    public final void stop()
    {
        super.stop();
    }
}
