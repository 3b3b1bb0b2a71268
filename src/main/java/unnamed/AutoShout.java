/*
 * Timed chat task that posts the configured sentences to the channels the user has enabled. The
 * constructor fixes six channels, each mapped to a false flag, and five sentence slots that start
 * empty. buildOptions builds editing widgets whose listeners write back into these fields through
 * the static accessors. start and resume call startSpeaking, which schedules a RandomChatTask on a
 * fresh Timer only after both checks pass. pause and stop cancel that timer.
 */
package unnamed;

import cn.mitabex.chatbot.Utils;
import java.util.Hashtable;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.TextField;

public final class AutoShout extends TaskBase
    implements ServerListener
{

    /**
     * The order here is the index each check box passes to SettingPutAction, so it must match
     * buildOptions.
     */
    protected Vector channels;
    private Timer timer;
    /**
     * Five sentence slots, all empty at construction; startSpeaking refuses to run until at least
     * one is non-empty.
     */
    protected Vector sentences;
    /**
     * Interval in seconds between runs; the default of 30 becomes a 30000 ms timer period.
     */
    private int interval;
    private boolean running;
    private long lastSent;
    /**
     * Every channel gets an entry here in the constructor, which is why startSpeaking can cast and
     * unbox the lookup result without a null check.
     */
    private Hashtable channelEnabled;
    private Random random;

    public AutoShout()
    {
        channels = new Vector();
        timer = null;
        sentences = new Vector();
        interval = 30;
        running = false;
        lastSent = 0L;
        channelEnabled = new Hashtable();
        random = new Random();
        channels.addElement(ScriptKind.defaultKind);
        channels.addElement(ScriptKind.guildKind);
        channels.addElement(ScriptKind.altKind);
        channels.addElement(ScriptKind.channel63Kind);
        channels.addElement(ScriptKind.channel64Kind);
        channels.addElement(ScriptKind.channel62Kind);
        sentences.addElement("");
        sentences.addElement("");
        sentences.addElement("");
        sentences.addElement("");
        sentences.addElement("");
        for(int i = 0; i < channels.size(); i++)
            channelEnabled.put(channels.elementAt(i), new Boolean(false));

    }

    // Starts the timer only when at least one sentence is set and one channel is enabled
    private void startSpeaking()
    {
        // The first scan looks for any non-empty sentence. The second looks for any channel whose
        // flag is true. Failing either one shows an info message and leaves timer unset.
        boolean ok = false;
        for(int i = 0; i < sentences.size(); i++)
            if(sentences.elementAt(i).toString().length() > 0)
            {
                ok = true;
                break;
            }

        if(!ok)
        {
            client2.showInfo("\u8BF7\u5148\u8BBE\u7F6E\u597D\u8BED\u53E5");
            return;
        }
        ok = false;
        for(int i = 0; i < channels.size(); i++)
        {
            Object key = channels.elementAt(i);
            Boolean b = (Boolean)channelEnabled.get(key);
            if(b.booleanValue())
            {
                ok = true;
                break;
            }
        }

        if(!ok)
        {
            client2.showInfo("\u81F3\u5C11\u9009\u62E9\u4E00\u4E2A\u9891\u9053");
            return;
        } else
        {
            // The first run comes after one second and then repeats every interval seconds, for
            // example every 30000 ms at the default.
            timer = new Timer();
            timer.schedule(new RandomChatTask(this), 1000L, interval * 1000);
            return;
        }
    }

    public final void pause()
    {
        super.pause();
        stopTimer();
    }

    private void stopTimer()
    {
        if(timer != null)
        {
            // Cancelling drops the scheduled task, and the null reset makes a second stopTimer
            // call do nothing.
            timer.cancel();
            timer = null;
        }
    }

    public final void resume()
    {
        super.resume();
        // start and resume both go through startSpeaking, so both repeat the sentence and channel
        // checks before speaking again.
        startSpeaking();
    }

    public final void start()
    {
        super.start();
        startSpeaking();
    }

    public final void stop()
    {
        super.stop();
        stopTimer();
    }

    private void addSentenceButtons(Panel container)
    {
        for(int i = 0; i < sentences.size(); i++)
        {
            // Each field opens with the slot's current text, and its listener carries the slot
            // index i so edits land in the matching vector entry.
            MultiLineText field = new MultiLineText((String)sentences.elementAt(i), 1024);
            field.addListener(new SentenceListener(this, field, i));
            // Labels are numbered from i + 1, so the five slots show as 1 to 5.
            container.add(Utils.buildPanel((new StringBuffer("\u8BED\u53E5")).append(i + 1).toString(), field, 50));
        }

    }

    public final void buildOptions(Panel menu)
    {
        super.buildOptions(menu);
        // The field shows the current interval and, with the NUMERIC constraint, accepts digits
        // only. Its cursor listener passes edits back to the task.
        T9TextField intervalField = new T9TextField((new StringBuffer()).append(interval).toString());
        intervalField.setConstraint(TextField.NUMERIC);
        intervalField.addCursorListener(new ShoutIntervalListener(this, intervalField));
        addSentenceButtons(menu);
        for(int i = 0; i < channels.size(); i++)
        {
            CheckBoxItem checkBox = new CheckBoxItem();
            // The listener gets the channel index i, which keys into channels and from there into
            // channelEnabled.
            checkBox.addListener(new SettingPutAction(this, i, checkBox));
            // The row label is the first two characters of the channel's string form.
            menu.add(Utils.buildPanel(channels.elementAt(i).toString().substring(0, 2), checkBox, 50));
        }

        // The interval row is added last, after the sentence fields and the channel check boxes.
        menu.add(Utils.buildPanel("\u95F4\u9694", intervalField, 50));
    }

    public final String toString()
    {
        return "\u81EA\u52A8\u558A\u8BDD";
    }

    // Helper accessors for inner classes
    static Random getRandom(AutoShout task) { return task.random; }
    static Hashtable getChannelEnabled(AutoShout task) { return task.channelEnabled; }
    /**
     * This only stores the value. A running timer keeps its old period until the next
     * startSpeaking schedules a new one.
     */
    static void setInterval(AutoShout task, int value) { task.interval = value; }
    static int getInterval(AutoShout task) { return task.interval; }
}
