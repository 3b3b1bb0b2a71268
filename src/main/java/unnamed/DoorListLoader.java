package unnamed;

import cn.mitabex.chatbot.Mitabex;
import cn.mitabex.chatbot.Utils;

public final class DoorListLoader
    implements Runnable
{

    final PassDoorAction owner;

    DoorListLoader(PassDoorAction item)
    {
        owner = item;
    }

    /**
     * Builds one menu item per entry of doorCodes, and each item keeps the whole array plus its
     * index. An empty array shows an empty menu.
     */
    public final void run()
    {
        // Reads doorCodes once. Items keep this array reference, so later changes to its elements
        // change what a click sends, but a reassigned field does not.
        short codes[] = Mitabex.doorCodes;
        ActionItem items[] = new ActionItem[codes.length];
        for(int i = 0; i < codes.length; i++)
            items[i] = new DoorItem(this, Utils.directionName(codes[i]), codes, i);

        Mitabex.getInstance().getScreen().setTitledButtons(null, items);
    }
}
