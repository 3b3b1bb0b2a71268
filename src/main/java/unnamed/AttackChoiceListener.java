package unnamed;

public final class AttackChoiceListener implements IndexListener {

    private ConfigForm owner;

    /** 构造函数。 */
    
    AttackChoiceListener(ConfigForm owner) {
        this.owner = owner;
    }

    
    /**
     * Index 0 is the default entry and stores an empty keyword. Pausing is set only when this
     * chooser and the skill chooser are both on entry 0.
     */
    public final void onSelect(int index) {
        AutoUseManager.getInstance()
                .setPetSkillKeyword(index == 0 ? ""
                        : ConfigForm.getAttackNames().elementAt(index).toString());
        // Any non-default choice here unpauses, whatever the skill chooser shows.
        AutoUseManager.getInstance().setPaused(index == 0
                && ConfigForm.getSkillChooser(this.owner).getSelectedIndex() == 0);
    }
}
