/*
 * Moves the character to one of three places and, once it is there, hands off to timed helper
 * tasks. navigatePlace runs on start, on resume and on each status text update. While the status
 * text differs from the chosen place it sends that place's map move command, and otherwise it
 * schedules NpcMessageTask after one second. Server prompts that arrive while running schedule
 * QuizAnswerTask. The place is picked through a Choice built from the shared static place list.
 */
package unnamed;

import cn.mitabex.chatbot.Utils;

import java.util.Vector;

/**
 * 答题任务
 */
public final class QuizTask extends TaskBase implements ServerListener {

	/**
	 * Per-task index into places; 0, 1 and 2 each pair with one move command in navigatePlace.
	 */
	private int placeIndex = 0;
	private static Vector places;
	static {
		Static.regClass(18);
		cinitclone();
	}

	public static void cinitclone() {
		places = new Vector();
		places.addElement(new StringBuffer("田村广场").toString());
		places.addElement(new StringBuffer("观音山").toString());
		places.addElement(new StringBuffer("梁山广场").toString());
	}
	
	public QuizTask() {
		super();
	}

	public final void resume() {
		super.resume();
		navigatePlace();
	}

	public final void start() {
		super.start();
		navigatePlace();
	}

    private void navigatePlace() {
      
        if(!isRunning())
      return;
        
        // 未到所选地点时发送移动指令，否则稍后再继续
        if(!(statusText != null && new StringBuffer("田村广场").toString().equals(statusText)) && placeIndex == 0)
        client2.getConnection().sendCommand(new StringBuffer("map move mapds/tc 105").toString());
        else
        if(!(statusText != null && new StringBuffer("观音山").toString().equals(statusText)) && placeIndex == 1)
        client2.getConnection().sendCommand(new StringBuffer("map move mapds/tc 112").toString());
        else
        if(!(statusText != null && new StringBuffer("梁山广场").toString().equals(statusText)) && placeIndex == 2)
        client2.getConnection().sendCommand(new StringBuffer("map move mapds/lsp 101").toString());
        else
        schedule(new NpcMessageTask(this), 1000L);
      
    }

    public final void setStatusText(String s, String s1) {
      super.setStatusText(s, s1);
      navigatePlace();
    }

    /**
	 * 服务端浮层
	 *
	 * @param id
	 * @param title
	 * @param options
	 */
	public final void onPromptDetail(String id, String title, String[] options) {
		super.onPromptDetail(id, title, options);
		if(isRunning())
		schedule(new QuizAnswerTask(this), 800L);
	}

    public final void buildOptions(Panel panel) {
      super.buildOptions(panel);
      Choice choice = new Choice(places);
      choice.setListener(new ValueChangeListener(this));
      panel.add((Component) Utils.buildPanel(new StringBuffer("地点").toString(), choice, 50));
    }

	public final String toString() {		
		return new StringBuffer("\u7b54\u9898\u4efb\u52a1").toString();
	}
  static int getPlaceIndex(QuizTask task) { return task.placeIndex; }
  static void setPlaceIndex(QuizTask task, int index) { task.placeIndex = index; }
  public static void clears() { places = null; }
}
