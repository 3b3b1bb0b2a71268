/*
 * Menu entry that sends "t l " followed by its own element of a shared code array, using the
 * connection of the screen reached through its loader. For example, codes {3, 7} with index 1
 * sends "t l 7".
 */
package unnamed;

public final class DoorItem extends ActionItem
{

    private DoorListLoader loader;
    private final short codes[];
    private final int index;

    DoorItem(DoorListLoader loader, String label, short codes[], int index)
    {
        super(label);
        this.loader = loader;
        this.codes = codes;
        this.index = index;
    }

    public final void onEvent(MenuEvent menuevent)
    {
        MainMenuScreen owner = loader.owner.owner;
        MainMenuScreen.getApp(owner).getConnection().send((new StringBuffer("t l ")).append(codes[index]).toString());
    }
}
