package unnamed;

import cn.mitabex.chatbot.Describable;
import cn.mitabex.chatbot.Mitabex;

import java.util.Vector;

/**
 * Holds the lists gathered for one battle. The getters return the live Vectors, so changes made by
 * callers show up here.
 */
public final class BattleActions {
    private Vector characters = new Vector();
    private Vector buffs = new Vector();
    private Vector skills = new Vector();
    private Vector petSkills = new Vector();
    private Vector targets = new Vector();
    private int delayFactor = 1;

    public final void addBuff(CharacterStatus buff) {
        this.buffs.addElement(buff);
    }

    public final void addCharacter(CharacterStatus character) {
        this.characters.addElement(character);
    }

    public final void addSkill(Describable skill) {
        this.skills.addElement(skill);
    }

    public final void addPetSkill(Describable skill) {
        this.petSkills.addElement(skill);
    }

    public final void addTarget(Describable target) {
        this.targets.addElement(target);
    }

    public final Vector getCharacters() {
        return this.characters;
    }

    public final Vector getBuffs() {
        return this.buffs;
    }

    public final Vector getSkills() {
        return this.skills;
    }

    public final Vector getPetSkills() {
        return this.petSkills;
    }

    public final Vector getTargets() {
        return this.targets;
    }

    public final int getDelayFactor() {
        return this.delayFactor;
    }

    final void setDelayFactor(int factor) {
        this.delayFactor = factor;
    }

    /**
     * Counts each buff once and each character once, plus one more for a character whose getNext()
     * is non-null. Skills, pet skills and targets are not counted. Example: 2 buffs and 3
     * characters, one of them with a next, give 6.
     */
    public final int countActions() {
        int size = buffs.size();
        for (int i = 0; i < characters.size(); i++) {
            CharacterStatus character = (CharacterStatus) characters.elementAt(i);
            size++;
            if (character.getNext() != null) {
                size++;
            }
        }

        return size;
    }

    /**
     * The mode line appears only when autoBattle is non-null, but the line break after it is
     * always written. Characters come before buffs, one per line.
     */
    public final String toString() {
        StringBuffer buf = new StringBuffer();
        if (Mitabex.getAutoBattle() != null) {
            buf.append(new StringBuffer().append("\u6218\u6597\u6a21\u5f0f\uff1a").append(Mitabex.getAutoBattle().booleanValue() ? "\u81ea\u52a8" : "\u624b\u52a8").toString());
        }

        buf.append("\n");

        int i;
        for (i = 0; i < this.characters.size(); ++i) {
            buf.append(((CharacterStatus) this.characters.elementAt(i)).toString());
            buf.append("\n");
        }

        for (i = 0; i < this.buffs.size(); ++i) {
            buf.append(((CharacterStatus) this.buffs.elementAt(i)).toString());
            buf.append("\n");
        }

        return buf.toString();
    }
}
