/*
 * Automates a repeated lecture task. It walks to the square, talks to the teacher NPC found in the
 * NPC info, answers the item prompt, and then steps through a fixed route, sending one move each
 * time the server confirms a lecture or reports one already given. Server chat lines, prompts and
 * NPC info drive the flow. pending gates sendNextTask so that a step is sent only once per
 * trigger, and scheduled tasks continue the sequence after short delays.
 */
package unnamed;

import cn.mitabex.chatbot.Utils;

import java.util.Vector;

public final class TeachTaskHandler extends TaskBase
{
	private int index = 0;
    private boolean pending = false;
    private Vector route = new Vector();
    private String lastTeacher = null;
    
    protected final void onSquareReached() 
    {
		if (!isRunning()) {
			return;
		}
		// At the square, talk to the remembered teacher and clear it; anywhere else, walk back to
		// the square first.
		if ("梁山广场".equals(statusText)) {
			client2.getConnection().send("npc "+lastTeacher);
			lastTeacher = null;
			Utils.schedule(new ReadyCommandTask(this), 800);
		} 
		else
		{
			client2.getConnection().walkTo("mapds/lsp", 101);
		}
	}
	
    public final void onPromptDetail(String header, String detail, String[] choices) 
    {
	    super.onPromptDetail(header, detail, choices);
	    if (!isRunning()) 
	    {
		    return;
	    }
	    // For a prompt whose header mentions 银币, picks the choice containing 论语 by its 1-based
	    // number, so a match in the third choice sends "3 0"; if no choice matches, a white notice
	    // is shown instead.
	    if (header.indexOf("银币") !=  -1)
	    {
		    for (int i = 0; i < choices.length; i++) 
		    {
			    String c = choices[i];
			    if (c.indexOf("论语") != -1) 
			    {
				    client2.getConnection().send(new StringBuffer().append(i+1).append(" 0").toString());
				    return;
			    }
		    }
		    client2.showColored("论语没有在任务物品的第一页",0xffffff);
		    return;
	    }
    }
    
	
	public final void onChatLine(String message) 
	{
		super.onChatLine(message);
		if (!isRunning())
		{
			return;
		}
		else if (message.startsWith("你到了梁山广场"))
		{
			Utils.schedule(new SquareArrivalTask(this),800);
			return;
		}
		else if (message.startsWith("你得到一本论语")) 
		{
			Utils.schedule(new BuStartTask(this), 800);
			return;
		}
		else if (message.startsWith("你已经在这里讲过学了"))
		{
			pending = true;
			sendNextTask();
			return;
		}
		else if (message.startsWith("先到此为止吧"))
		{
			// There is no return here, so the same line is still checked for the reward message
			// below.
			onSquareReached();
		}
		
		if (message.indexOf("辛苦了") != -1 
				&& message.indexOf("你的积分增加") != -1
				&& message.indexOf("当前你的总积分为") != -1) 
		{
			pending = true;
			sendNextTask();
		}
	}
	
	public final void start() 
	{
		super.start();
		pending = true;
		client2.getConnection().walkTo("mapds/lsp", 101);
	}
	
	private void sendNextTask() 
	{
		String buffer = "map move mapds/tc 100|t l 6001|t l 12001|t l 12002|t l 6002|t l 6001|t l 6001|t l 6002|t l 6002|t l 8003|t l 8002|t l 6003|t l 8003|t l 8003|t l 8003|t l 5001|t l 6003|t l 12001|t l 5004|t l 5003|t l 5004|t l 5006|t l 5003|t l 5003|t l 5003|t l 12003|t l 12003|t l 5003|t l 6001|t l 8001|t l 8001|t l 8001|t l 5003|t l 12002|t l 5003|t l 5006|t l 5003|t l 5002|t l 5002|t l 5002|t l 5009|t l 5002|t l 5002|t l 5002|t l 5002|t l 12003|t l 5003|t l 5003|t l 5003|t l 5003|t l 8001|t l 6001|t l 12003|t l 6001|t l 6001|t l 6001|t l 6001|t l 8001|t l 8001|t l 5003|t l 8002|t l 8002|t l 8002|t l 6001|t l 8002|t l 8002|t l 6001|t l 6002|t l 12001|";
		String[] strings = Utils.split(buffer, "|");
		for (int i = 0; i < strings.length; i++)
		{
			route.addElement(strings[i]);
		}
		if (pending) 
		{
			// The step is chosen by index modulo the route size; clearing pending makes repeated
			// triggers do nothing until a later event sets it again.
			Object o = route.elementAt((index++) % route.size());
			client2.getConnection().send(o.toString());
			pending = false;
			Utils.schedule(new MoveFollowUpTask(this), 1000);
		}

	}
	
	public final void onNpcInfo(int npcId, String npcInfo) 
	{
		super.onNpcInfo(npcId, npcInfo);
		if (npcInfo.indexOf("讲学") != -1)
		{
			// Keeps the text from just after '[' up to ']': npcId 42 with "[q7]" gives "42 q7",
			// which is later sent as "npc 42 q7".
			int a = npcInfo.indexOf("[q");
			int b = npcInfo.indexOf(']',(a+1));
			lastTeacher = new StringBuffer().append(npcId).append(" ").append(npcInfo.substring(a+1,b)).toString();
		}
	}
	
	public final void stop() 
	{
		super.stop();
		index = 0;
		pending = false;
		client2.getConnection().send("cnt");
	}
	
	public final void resume() 
	{
		super.resume();
		pending = true;
		sendNextTask();
	}
	
	public final void pause() 
	{
		super.pause();
		pending = false;
	}
	
	public final String toString() 
	{
		return "讲学任务";
	}

	static void sendNextTaskFrom(TeachTaskHandler task)
	{
		task.sendNextTask();
	}
}
