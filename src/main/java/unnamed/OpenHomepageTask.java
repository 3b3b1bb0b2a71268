/*
 * Timer task that asks the platform to open a fixed homepage. Any exception is shown as a hint on
 * the given screen host, with the exception message appended.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

import java.util.TimerTask;

public final class OpenHomepageTask extends TimerTask
{

	private final ScreenHost log;

	OpenHomepageTask(HomepageAction item, ScreenHost log)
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
			log.setHint((new StringBuffer("打开主页失败：")).append(exception.getMessage()).toString());
		}
	}
}
