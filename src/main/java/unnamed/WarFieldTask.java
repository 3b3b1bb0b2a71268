/*
 * Automates a battlefield task as a state machine keyed on statusText. Every status update, start
 * and resume call advance. advance walks the character from the square toward the battlefield
 * chosen by stage, or asks NPC 1005 to enter at the chosen difficulty. Once the selected
 * battlefield is reached, pending is set, and later updates only call checkIdle until pause or
 * stop clears it. buildOptions exposes stage and difficulty as two choices.
 */
package unnamed;

import cn.mitabex.chatbot.Utils;

import java.util.Vector;

public final class WarFieldTask extends TaskBase
{
	private int stage = 0;
	private boolean pending = false;
	private int difficulty = 0;
	private static Vector battlefields;

	// registers the class and sets up the static state
	static {
		Static.regClass(7);
		cinitclone();
	}

	public static void cinitclone()
	{
		battlefields = new Vector();
		battlefields.addElement("战场一");
		battlefields.addElement("战场二");
		battlefields.addElement("战场三");
		battlefields.addElement("战场四");
	}
	
	private void advance()
	{
		if (!isRunning()) {
			return;
		}
		if (pending) {
			checkIdle();
			return;
		} 
		else if ("梁山广场".equals(statusText)) 
		{
			// Sends the difficulty index; choosing 普通, index 1, gives "npc 1005 1".
			client2.getConnection().send("npc 1005 "+difficulty);
		} 
		else if ("战场一".equals(statusText)) 
		{
			// Fields are indexed 0 to 3 in list order. A target stage below the current field's
			// index walks through one exit and a stage above it through the other; at the matching
			// field, retryAdvance stops the walking.
			if (stage == 0) 
			{
				retryAdvance();
			} 
			else 
			{
				client2.getConnection().walk(8001);
			}
		} 
		else if ("战场二".equals(statusText)) 
		{
			if (stage == 1) 
			{
				retryAdvance();
			} 
			else if (stage < 1)
			{
				client2.getConnection().walk(12001);
			} 
			else 
			{
				client2.getConnection().walk(6001);
			}
		} 
		else if ("战场三".equals(statusText)) 
		{
			if (stage == 2) 
			{
				retryAdvance();
			} 
			else if (stage < 2) 
			{
				client2.getConnection().walk(5001);
			} 
			else
			{
				client2.getConnection().walk(12001);
			}
		} 
		else if ("战场四".equals(statusText)) 
		{
			if (stage == 3) 
			{
				retryAdvance();
			} 
			else if (stage < 3) 
			{
				client2.getConnection().walk(8001);
			} 
			else 
			{
				client2.getConnection().walk(5001);
			}
		}
		else 
		{
			// Any other location walks back to the square.
			client2.getConnection().walkTo("mapds/lsp", 101);
		}
	}
	
	/**
	 * Setting pending first makes the nested advance call go straight to checkIdle.
	 */
	private void retryAdvance() 
	{
		pending = true;
		advance();
	}
	
	public final void setStatusText(String string1, String string2) 
	{
		super.setStatusText(string1, string2);
		advance();
	}
	
	public final void pause() 
	{
		super.pause();
		pending = false;
	}
	
	public final void stop() 
	{
		super.stop();
		pending = false;
	}
	
	public final void resume() 
	{
		super.resume();
		advance();
	}
	
	public final void start()
	{
		super.start();
		advance();
	}
	
	public final void buildOptions(Panel panel) 
	{
		super.buildOptions(panel);
		Choice choice1 = new Choice(battlefields);
		choice1.setListener(new WarFieldChoiceListener(this));
		panel.add((Component) Utils.buildPanel("战场", choice1, 50));
		
		String[] options = { "简单", "普通", "困难" };
		Choice choice2 = new Choice(options);
		// Pre-selects the stored difficulty so that reopening the options shows the current value.
		choice2.setSelectedIndex(difficulty);
		choice2.setListener(new DifficultyListener(this, choice2));
		panel.add((Component) Utils.buildPanel("难度", choice2, 50));
	}
	
	public final String toString()
	{
		return "镇压流寇";
	}

	static void setStage(WarFieldTask task, int stage)
	{
		task.stage = stage;
	}

	static void setDifficulty(WarFieldTask task, int difficulty)
	{
		task.difficulty = difficulty;
	}

	public static void clears()
	{
		battlefields = null;
	}
}
