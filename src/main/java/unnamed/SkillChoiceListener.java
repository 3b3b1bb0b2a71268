/*
 * Index 0 clears the skill keyword and pauses auto-use; any other index takes the skill name at
 * that position in ConfigForm's list and unpauses.
 */
package unnamed;

public final class SkillChoiceListener implements IndexListener {
		SkillChoiceListener(ConfigForm configForm) {
		}
		public final void onSelect(int i) {
      
        AutoUseManager.getInstance()
                .setSkillKeyword(i == 0 ? new StringBuffer()
                .toString() : ConfigForm.getSkillNames().elementAt(i).toString());
        AutoUseManager.getInstance().setPaused(i == 0);
      
		}
	}
