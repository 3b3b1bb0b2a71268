package unnamed;

import cn.mitabex.chatbot.Describable;
import cn.mitabex.chatbot.Mitabex;

import java.util.Vector;

/**
 * Holds the lists gathered for one battle. The getters return the live Vectors, so changes made by
 * callers show up here.
 */
public final class BattleActions {
    private Vector skills = new Vector();
    private Vector buffs = new Vector();
    private Vector monsters = new Vector();
    private Vector npcs = new Vector();
    private Vector events = new Vector();
    private int delayFactor = 1;

    public final void addBuff(CharacterStatus buff) {
        this.buffs.addElement(buff);
    }

    public final void addSkill(CharacterStatus skill) {
        this.skills.addElement(skill);
    }

    public final void addMonster(Describable monster) {
        this.monsters.addElement(monster);
    }

    public final void addNpc(Describable npc) {
        this.npcs.addElement(npc);
    }

    public final void addEvent(Describable event) {
        this.events.addElement(event);
    }

    public final Vector getSkills() {
        return this.skills;
    }

    public final Vector getBuffs() {
        return this.buffs;
    }

    public final Vector getMonsters() {
        return this.monsters;
    }

    public final Vector getNpcs() {
        return this.npcs;
    }

    public final Vector getItemFormat() {
        return this.events;
    }

    public final int getDelayFactor() {
        return this.delayFactor;
    }

    final void setDelayFactor(int factor) {
        this.delayFactor = factor;
    }

    /**
     * Counts each buff once and each skill once, plus one more for a skill whose getNext() is
     * non-null. Monsters, npcs and events are not counted. Example: 2 buffs and 3 skills, one of
     * them with a next, give 6.
     */
    public final int countActions() {
        BattleActions self = this;
        int size = buffs.size();
        for (int i = 0; i < skills.size(); i++) {
            CharacterStatus skill = (CharacterStatus) skills.elementAt(i);
            size++;
            if (skill.getNext() != null) {
                size++;
            }
        }

        return size;
    }

    /**
     * The mode line appears only when autoBattle is non-null, but the line break after it is
     * always written. Skills come before buffs, one per line.
     */
    public final String toString() {
        StringBuffer buf = new StringBuffer();
        if (Mitabex.getAutoBattle() != null) {
            buf.append(new StringBuffer().append("\u6218\u6597\u6a21\u5f0f\uff1a").append(Mitabex.getAutoBattle().booleanValue() ? "\u81ea\u52a8" : "\u624b\u52a8").toString());
        }

        buf.append("\n");

        int i;
        for (i = 0; i < this.skills.size(); ++i) {
            buf.append(((CharacterStatus) this.skills.elementAt(i)).toString());
            buf.append("\n");
        }

        for (i = 0; i < this.buffs.size(); ++i) {
            buf.append(((CharacterStatus) this.buffs.elementAt(i)).toString());
            buf.append("\n");
        }

        return buf.toString();
    }
}
