/*
 * Collects selectable entries from NPC dialog text into two parallel arrays, one of labels and one
 * of the npc commands behind them, and hands the labels out in pages of seven. New NPC info is
 * appended to what was collected before, and a warning clears everything. The page counter is
 * advanced after nextPage returns, so getCommand maps a row on the page last shown back to its
 * command.
 */
package unnamed;

import cn.mitabex.chatbot.Utils;
import java.util.Vector;

public final class PagedLinks extends BaseEventAdapter
    implements ServerListener
{

    /**
     * One more than the index of the page last shown, and 0 before any nextPage call.
     */
    private int page = 0;
    private static PagedLinks instance;
    private String items[] = new String[0];
    private String commands[] = new String[0];

    static
    {
        // Registers id 36 with Static and then creates the singleton; clears sets it back to null,
        // so getInstance returns null until cinitclone runs again.
        Static.regClass(36);
        cinitclone();
    }

    public static void cinitclone()
    {
        instance = new PagedLinks();
    }

    public static final PagedLinks getInstance()
    {
        return instance;
    }

    public final boolean hasNextPage()
    {
        // With 10 items, this is true at page 0 and page 1, then false at page 2 because 14 is not
        // less than 10.
        return page * 7 < items.length;
    }

    public final boolean hasPrevPage()
    {
        // This is true only when the page shown is the second or a later one.
        return page > 1;
    }

    // Collects "[command]label;" entries as page items and their npc commands
    public final void onNpcInfo(int id, String data)
    {
        super.onNpcInfo(id, data);
        // Copies what was collected before. A label already present is skipped together with its
        // command, which keeps items and commands index-aligned.
        Vector v = new Vector();
        for(int i = 0; i < items.length; i++)
            v.addElement(items[i]);

        Vector v2 = new Vector();
        for(int i = 0; i < commands.length; i++)
            v2.addElement(commands[i]);

        int start;
        int end;
        // Example with id 5 and data "[a]X;[b]Y;": the first pass adds "X" and "npc 5 a" and cuts
        // data to "X;[b]Y;". The second pass adds "Y" and "npc 5 b" and leaves "Y;", which holds
        // no '['.
        while((start = data.indexOf('[')) != -1 && (end = data.indexOf(']', start + 1)) != -1)
        {
            int next = data.indexOf(';', start + 1);
            if(next == -1)
                next = data.length();
            String label = data.substring(end + 1, next);
            if(v.contains(Utils.stripBraces(label)))
            {
                data = data.substring(next - 1);
                continue;
            }
            v.addElement(Utils.stripBraces(label));
            v2.addElement((new StringBuffer("npc ")).append(id).append(" ").append(data.substring(start + 1, end)).toString());
            data = data.substring(next - 1);
        }

        items = new String[v.size()];
        v.copyInto(items);
        commands = new String[v2.size()];
        v2.copyInto(commands);
    }

    public final void resetPage(int width)
    {
        // The width argument is ignored, and the next nextPage starts again at the first item.
        page = 0;
    }

    public final void onWarning(String message)
    {
        super.onWarning(message);
        page = 0;
        items = new String[0];
        commands = new String[0];
    }

    public final String[] nextPage()
    {
        Vector v = new Vector();
        // This returns items page*7 up to seven entries later, or fewer at the end. For example,
        // 10 items give 7 and then 3.
        int i = page * 7;
        int end = (page + 1) * 7;
        while(i < end && i < items.length) 
        {
            v.addElement(items[i]);
            i++;
        }
        String res[] = new String[v.size()];
        v.copyInto(res);
        page++;
        return res;
    }

    public final String[] prevPage()
    {
        // The counter is decremented first, so going back from page 2 leaves page at 1 and returns
        // items 0 to 6.
        page--;
        Vector v = new Vector();
        int i = (page - 1) * 7;
        int end = page * 7;
        while(i < end && i < items.length) 
        {
            v.addElement(items[i]);
            i++;
        }
        String res[] = new String[v.size()];
        v.copyInto(res);
        return res;
    }

    public final String getCommand(int index)
    {
        // A row past the end of the collected commands yields "cnt" instead.
        int pos = (page - 1) * 7 + index;
        if(pos < commands.length)
            return commands[pos];
        else
            return "cnt";
    }

    public static void clears()
    {
        instance = null;
    }

}
