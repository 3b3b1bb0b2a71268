package app.map;

/**
 * One step of a fight's playback, from "<r>act T,DELAY,ACTOR,TARGET,EFFECT,TOP,BOTTOM,BANNER":
 * T the type character, DELAY frames after its arrival, then the ids, the effect and three texts
 * (empty = none; the banner is the rest of the line).
 */
public final class BattleAction {

    public int startFrame;
    public char type;
    public int actorId;
    public int targetId;
    public int effectId;
    public String topText;
    public String bottomText;
    public String bannerText;

    public void parse(String msg, int frame) {
        String[] f = new String[8];
        // 7 skips the prefix "<r>act " (7 characters).
        int pos = 7;
        for (int i = 0; i < 7; ++i) {
            // Seven commas must follow. Commas after the seventh stay in the banner text.
            int end = msg.indexOf(',', pos);
            f[i] = msg.substring(pos, end);
            pos = end + 1;
        }
        f[7] = msg.substring(pos);
        this.type = f[0].charAt(0);
        // startFrame is absolute: arriving at frame 100 with DELAY 12, the step plays at 112.
        this.startFrame = frame + Integer.parseInt(f[1]);
        this.actorId = Integer.parseInt(f[2]);
        this.targetId = Integer.parseInt(f[3]);
        this.effectId = Integer.parseInt(f[4]);
        this.topText = f[5].length() > 0 ? f[5] : null;
        this.bottomText = f[6].length() > 0 ? f[6] : null;
        this.bannerText = f[7].length() > 0 ? f[7] : null;
    }
}
