/*
 * Builds a new task from the ConfigForm's selected index and hands it to the TaskController. Index
 * 8 gives KillNpcTask and 11 gives DisenchantTask. When switchTask returns true, the controller's
 * current task adds its options to the target panel.
 */
package unnamed;

public final class TaskFactoryListener implements ActionListener
{
	
	private ConfigForm owner;
	private final Panel target;
	
	TaskFactoryListener(ConfigForm m, Panel f)
	{
		owner = m;
		target = f;
	}
	
	public final void onEvent(MenuEvent evt)
	{
		TaskBase task;
		switch(ConfigForm.getTaskIndex(owner))  
		{
			case 1:
				task = new QuizTask();
				break;

			case 2:
				task = new WarFieldTask();
				break;

			case 3:
				task = new GuildTaskHelper();
				break;
		
			case 4:
				task = new StarChallengeTask();
				break;
		
			case 5:
				task = new QingcangQuest();
				break;
		
			case 6:
				task = new BattleTask();
				break;
		
			case 7:
				task = new TeachTaskHandler();
				break;
		
			case 8:
				task = new KillNpcTask();
				break;
		
			case 9:
				task = new MapWalkBot();
				break;
		
			case 10:
				task = new EarthTask();
				break;
		
			case 11:
				task = new DisenchantTask();
				break;
		
			case 12:
				task = new TreasureDigTask();
				break;
		
			case 13:
				task = new BossBrushTask();
				break;
		
			case 14:
				task = new AutoShout();
				break;
		
			case 15:
				task = new PacketTask();
				break;
	
			// Index 0 and any index outside 1 to 15 create an AirTask.
			default:
				task = new AirTask();
				break;
		}
		// When switchTask returns false, the target panel is left unchanged.
		if (TaskController.getInstance().switchTask(task)) 
		{
            // Switch task successfully; a task of the same class keeps the running instance.
			TaskController.getInstance().getCurrentTask().buildOptions(target);
        }
	}
}
