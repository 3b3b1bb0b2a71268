/*
 * Single shared controller that holds the current TaskBase and forwards server events to it. The
 * flags suspended and idle track its state: startTask clears both after starting, suspendCurrent
 * sets suspended and stopCurrent sets idle. startTask and resumeTask act as toggles, so calling
 * them while a task runs or is not suspended stops or suspends it instead. Most forwarding methods
 * use currentTask directly, so switchTask must have installed a task before events arrive.
 */
package unnamed;

import cn.mitabex.chatbot.BotConfig;
import cn.mitabex.chatbot.Mitabex;

import java.util.Vector;

public final class TaskController extends BaseEventAdapter implements ServerListener {
	private boolean suspended;
	private boolean idle;
	private static Mitabex game;
	private static TaskController instance;
	private TaskBase currentTask;
	/**
	 * Last warning text; each new warning is passed alongside it, so the task sees both the
	 * previous and the current text.
	 */
	private String lastCommand;
	
	static {
		Static.regClass(38);
		cinitclone();
	}
 	
	public static void cinitclone() {
		game = null; 
		instance = new TaskController();
	}
	 
	private TaskController() {
		this.suspended = false;
		this.idle = true;
		this.currentTask = null;
		this.lastCommand = "";
	}
	 
	public static void setGame(final Mitabex mitabex) {
		game = mitabex;
	}
	 
	public static final TaskController getInstance() {
		return instance;
	}
	 
	public final TaskBase getCurrentTask() {
		return this.currentTask;
	}
	 
	private void stopCurrent() {
		if (!this.idle) {
			if (this.currentTask == null) {
				game.showInfo("没有可用的任务");
			} else {
				this.currentTask.stop();
				this.idle = true;
			}
		}
	 }
	 
	 public final void suspendCurrent() {
		if (!this.suspended && !this.idle) {
			if (this.currentTask == null) {
				game.showInfo("没有可用的任务");
			} else {
				this.currentTask.pause();
				this.suspended = true;
			}
		}
	 }
	 
	public final boolean switchTask(final TaskBase task) {
		// A task of the same class keeps the existing instance and returns true. A different task
		// arriving while one runs only stops the running one and returns false, so the caller has
		// to call again once idle.
		if (this.currentTask == null || task.getClass() != this.currentTask.getClass()) {
			if (this.currentTask != null && !this.idle) {
				this.stopCurrent();
				return false;
			}

			if (this.currentTask != null) {
				this.currentTask = null;
			}

			this.currentTask = task;
			// The new task gets an empty first status and the last warning text.
			this.currentTask.setStatusText("", this.lastCommand);
		}

		return true;
	}

	public final void onWarning(final String text) {
		super.onWarning(text);

		try {
			this.currentTask.setStatusText(this.lastCommand, text);
		} finally {
			// The finally records the new text even when setStatusText throws, for example when no
			// task is set.
			this.lastCommand = text;
		}

	}

	 public final void onIdle() {
		super.onIdle();
		// Resumes only a task that was suspended while active, then clears suspended.
		if (this.suspended && this.currentTask != null && !this.idle) {
			this.currentTask.resume();
			this.suspended = false;
		}
	 }
	 
	public final void onFinish() {
		super.onFinish();
		if (!this.idle)
			this.stopCurrent();
	}
	
	public final void setClient(final BattleActions client) {
		this.currentTask.setClient(client);
	}
	
	public final void onTable(final Vector items, final Boolean boxedFlag, final boolean flag, final String text) {
		this.currentTask.onTable(items, boxedFlag, flag, text);
	}
	
	public final void onReset() {
		this.currentTask.onReset();
	}
	
	public final void onText(final String text) {
		this.currentTask.onText(text);
	}
	
	public final void onChatLine(final String line) {
		this.currentTask.onChatLine(line);
	}
	
	public final void startTask() {
		if (!idle) {
			stopCurrent();
			return;
		}
		if (Mitabex.loginState != 1) {
			game.showInfo("登录以后才能启动任务");
			return;
		}
		// the decoded configuration value must match the stored login key
		String decoded = new String(Base64Codec.decode(BotConfig.getInstance().getProxy()));
		decoded = Base64Codec.toUtf8String(Base64Codec.decodeKeyed(decoded, Mitabex.sessionId));
		if (!decoded.equals(BotConfig.getInstance().getLoginKey())) {
			(Mitabex.getInstance()).getConnection().disconnect();
			return;
		}
		if (this.idle) {
			if (this.currentTask == null) {
				game.showInfo("没有可用的任务");
				return;
			}
			// A successful start leaves the controller active and unsuspended.
			this.currentTask.start();
			this.suspended = false;
			this.idle = false;
		}
	}
	 
	/**
	 * When not suspended, this suspends the current task instead of resuming it.
	 */
	public final void resumeTask() {
		if (!this.suspended) {
			suspendCurrent();
			return;
		}
		if (this.currentTask == null) {
			game.showInfo("没有可用的任务");
			return;
		}
		if (Mitabex.loginState != 1) {
			game.showInfo("登录以后才能恢复任务");
			return;
		}
		if (this.suspended && !this.idle) {
			if (this.currentTask == null) {
				game.showInfo("没有可用的任务");
			} else {
				this.currentTask.resume();
				this.suspended = false;
			}
		}
	}
	
	public final void onCode(final int code) {
		this.currentTask.onCode(code);
	}
	
	public final void onNpcInfo(final int index, final String text) {
		this.currentTask.onNpcInfo(index, text);
	}
	
	public final void onRefresh() {
		this.currentTask.onRefresh();
	}
	
	public final void onCounter(final int first, final int second) {
		this.currentTask.onCounter(first, second);
	}
	
	public final void onLevel(final int level) {
		this.currentTask.onLevel(level);
	}
	
	public final void onPromptDetail(final String prompt, final String title, final String[] options) {
		this.currentTask.onPromptDetail(prompt, title, options);
	}
	
	public final boolean isIdle() {
		return this.idle;
	}
	
	public final void onPause() {
		super.onPause();
		// Resumes the current task without changing suspended.
		this.currentTask.resume();
	}
	
	public final void onDone() {
		super.onDone();
		// Pauses the current task without setting suspended, so resumeTask still treats it as
		// running and suspends it again.
		this.currentTask.pause();
	}
	
	/**
	 * Drops the game reference and the singleton; getInstance returns null afterwards until
	 * cinitclone runs again.
	 */
	public static void clears() {
		game = null; 
		instance = null;
	}
}
