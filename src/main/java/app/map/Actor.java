package app.map;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;

/**
 * One figure on the map (MapCanvas) or in a fight (BattleScreen). On the map id < 1000 is a
 * player, moved one half cell per tick towards walkTarget, and id >= 1000 an NPC. tileX/tileY are
 * half cells (8 px), cellX/cellY whole 16 px cells. stepQueue holds step digits: 5 up, 6 right,
 * 7 left, 8 down, one cell each; the player's own steps are sent to the server as "w <digit>".
 */
public final class Actor {

    /** sprite name -> ActorSprite, emptied on a map change */
    public static Hashtable cache = new Hashtable();

    public short id;
    public String[] names = new String[2];
    public int[] nameWidths = new int[2];
    public int[] nameColors = {0xFFFFFF, 0xFFFFFF};
    public boolean isPerson;
    public String spriteName;
    /** size of the sprite frame last drawn */
    public int width;
    public int height;
    /** 0/1 down, 2/3 up, 4/5 left, 6/7 right; odd while walking */
    public byte animState;
    /** the facing as a game action: 1 up, 2 left, 5 right, 6 down */
    public int animDir;

    public int tileX;
    public int tileY;
    public int cellX;
    public int cellY;
    public int walkTargetX;
    public int walkTargetY;
    public String stepQueue;
    public String iconName;
    public byte iconDir;
    public byte iconOffsetX;
    public byte iconOffsetY;
    public String npcText;
    public String infoText;
    public boolean turnPending;

    public int x;
    public int y;
    public int homeX;
    public int homeY;
    public int side;
    public int hp;
    public int mp;
    public boolean dead;
    public boolean backRow;
    public boolean selected;

    /** The sprite "/c/<name>.chj", loaded once; null when there is none. */
    public static ActorSprite loadSprite(String name) {
        // Only sprites that loaded are cached, so a name with no resource reads the file again on
        // every call and returns null each time.
        ActorSprite s = (ActorSprite) cache.get(name);
        if (s == null) {
            byte[] data = GameMain.loadResource("/c/" + name + ".chj");
            if (data == null) {
                return null;
            }
            s = new ActorSprite(data, name);
            cache.put(name, s);
        }
        return s;
    }

    /** Returns 2 while a half-cell step is due; takes the next queued step when standing. */
    public byte act(MapCanvas m) {
        // A new step is taken only on arriving at the target; while a step is under way this keeps
        // returning 2.
        if (tileX == walkTargetX && tileY == walkTargetY) {
            // An odd animState is the stepping frame; dropping one gives the standing frame of the
            // same facing.
            if ((animState & 1) != 0) {
                --animState;
            }
            if (stepQueue == null || stepQueue.length() == 0) {
                return 0;
            }
            // Each step moves the target 2 half cells, one whole cell. A character other than 5-8
            // is still used up, and 2 is still returned.
            int step = stepQueue.charAt(0) - '0';
            stepQueue = stepQueue.substring(1);
            walkTargetX += step == 6 ? 2 : step == 7 ? -2 : 0;
            walkTargetY += step == 8 ? 2 : step == 5 ? -2 : 0;
        }
        return 2;
    }

    /**
     * The player turns to dir (a game action) and, from a whole cell, talks to an NPC in front,
     * takes the cell's exit event for that way ("t l <code>"), or steps there when it is inside
     * the map and free (cell byte 3, bits 0-6 clear).
     */
    public void interactWith(int dir, MapCanvas m, boolean send, boolean running) {
        // Keys count only when standing on a whole cell. Mid-step, or on an odd half cell, nothing
        // changes, not even the facing.
        if (tileX != walkTargetX || tileY != walkTargetY || tileX % 2 != 0 || tileY % 2 != 0) {
            return;
        }
        int step = dir == Canvas.UP ? 5 : dir == Canvas.RIGHT ? 6 : dir == Canvas.LEFT ? 7 : dir == Canvas.DOWN ? 8 : 0;
        if (step == 0) {
            return;
        }
        animDir = dir;
        // The facing is set before any check, so a blocked or talking move still turns the player.
        animState = (byte) (step == 8 ? 0 : step == 5 ? 2 : step == 7 ? 4 : 6);
        int cx = cellX + (step == 6 ? 1 : step == 7 ? -1 : 0);
        int cy = cellY + (step == 8 ? 1 : step == 5 ? -1 : 0);
        // When interact takes the cell in front, neither exits nor walking are tried; it gets half
        // cells (cx * 2).
        if (m.interact(cx * 2, cy * 2)) {
            return;
        }
        // The exit event is looked up on the current cell for this direction. Codes of 2000 and up
        // are sent instead of stepping.
        int code = m.cellEvent(tileX, tileY, dir);
        if (code >= 2000) {
            GameMain.send("t l " + code);
            return;
        }
        // cellData holds 4 bytes per cell, row by row. Example: mapWidth 20, cell (3,2) gives byte
        // (2*20+3)*4+3 = 175.
        if (cx < 0 || cy < 0 || cx >= m.mapWidth || cy >= m.mapHeight
                || (m.cellData[(cy * m.mapWidth + cx) * 4 + 3] & 127) != 0) {
            return;
        }
        walkTargetX = cx * 2;
        walkTargetY = cy * 2;
        // The server hears of the step only with send; act walks there locally either way.
        if (send) {
            GameMain.send("w " + step);
        }
    }

    /** The local dialog of an NPC, or null to ask the server. */
    public String localDialog() {
        return npcText;
    }

    /** The second label line. */
    public void setInfo(String info) {
        names[1] = info;
        // The width is measured here once and kept beside the text.
        nameWidths[1] = GameMain.font.stringWidth(info);
    }
}
