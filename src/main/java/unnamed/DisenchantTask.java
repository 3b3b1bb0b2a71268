package unnamed;

import cn.mitabex.chatbot.Utils;

public final class DisenchantTask extends TaskBase implements ServerListener
{

	public DisenchantTask()
	{
	}

	public final void resume(){
		super.resume();
		goToSmith();
	}

	public final void start()
	{
		super.start();
		goToSmith();
	}

	/**
	 * Moves to the smith's spot and schedules the next step one second later. It does nothing once
	 * the task is no longer running.
	 */
	private void goToSmith(){
		if(!isRunning())
			return;
		client2.getConnection().sendCommand("map move mapds/lsp 120");
		Utils.schedule(new DisenchantStep(this), 1000L);
	}

	/**
	 * Talks to the smith at the spot (the first npc of the place), whose menu brings the
	 * decompose and enchant prompts.
	 */
	final void talkToSmith(){
		if(!isRunning())
			return;
		client2.getConnection().sendCommand("npc 1000 0");
	}

	public final void onPromptDetail(String s, String s1, String s2[])
	{
		super.onPromptDetail(s, s1, s2);
		if(!isRunning())
			return;
		// Only the decompose, enchant and enchant-material prompts are answered here. Any other
		// prompt is left to the base class.
		if(s.indexOf("希望分解哪件装备") == -1 && s.indexOf("希望对哪件装备附魔") == -1 && !s.startsWith("附魔材料:需要"))
		{
			return;
		}
		else
		{
			// Reply with the text between the first pair of brackets of the first option
			int i = s2[0].indexOf('[');
			// Expects s2 to hold at least one option, and its first option to contain a bracketed
			// text.
			int j = s2[0].indexOf(']', i + 1);
			s1 = s2[0].substring(i + 1, j);
			client2.getConnection().sendCommand(s1);
			return;
		}
	}

	public final void onChatLine(String s)
	{
		super.onChatLine(s);
		if(!isRunning())
			return;
		if(s.startsWith("装备分解成功"))
		{
			Utils.schedule(new DisenchantStep(this), 300L);
		}
		else
		if(s.indexOf("将被分解为") != -1)
		{
			// Confirms the decomposition preview. The success line that follows then schedules the
			// next step.
			client2.getConnection().sendCommand("y");
		} else
		if(s.indexOf("再次附魔将覆盖原有属性") != -1)
		{
			// Declines to overwrite existing enchant attributes and moves on to the next step.
			client2.getConnection().sendCommand("n");
			Utils.schedule(new DisenchantStep(this), 300L);
		} else
		if(s.indexOf("附魔得到以下属性") != -1)
		{
			Utils.schedule(new DisenchantStep(this), 300L);
		}
	}
	
	public final String toString()
	{
		return "附魔分解";
	}
}
