package unnamed;

import cn.mitabex.chatbot.Mitabex;

import java.util.TimerTask;

public final class OpenHomepageTask extends TimerTask
{

	private final MessageLog log;

	OpenHomepageTask(DelayedItem item, MessageLog log)
	{
		this.log = log;
	}

	public final void run(){

		try
		{
            Mitabex.getInstance().platformRequest("http://homepage.example");
		}
		catch(Exception exception)
		{
			log.append((new StringBuffer("打开主页失败：")).append(exception.getMessage()).toString());
		}
	}
}
