/*
 * Turns a selected option index into a percentage and stores it as the auto-use pet food
 * threshold.
 */
package unnamed;

public final class PetHpThresholdListener implements IndexListener {
	
		PetHpThresholdListener(ConfigForm configForm) {
		}
		public final void onSelect(int i) {
      
        // 选项序号换算为百分比
        int j = 90;
        // Indexes 0 to 4 give 0, 90, 80, 60 and 50; any other index keeps the starting value 90.
        if(i == 0)
        j = 0;
        else
        if(i == 1)
        j = 90;
        else
        if(i == 2)
        j = 80;
        else
        if(i == 3)
        j = 60;
        else
        if(i == 4)
        j = 50;
        AutoUseManager.getInstance().setPetFoodThreshold(j);
      
		}
	}
