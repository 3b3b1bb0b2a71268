/*
 * Listener that maps the selector's index to a stage on the KillNpcTask. Each of indexes 0 to 3
 * sets the stage to that index, sets the level to the lowest value of its range, and replaces the
 * option list with that range in steps of 5. Index 0 offers 85 to 100 (four entries) and the
 * others 60, 35 or 10 upward (five entries). Any other index changes nothing.
 */
package unnamed;

public final class KillFieldListener
    implements ActionListener
{

    private KillNpcTask owner;
    private final Choice selector;
    private final Choice optionList;

    KillFieldListener(KillNpcTask task, Choice choice, Choice choice2)
    {
        owner = task;
        selector = choice;
        optionList = choice2;
    }

    public final void onEvent(MenuEvent menuevent)
    {
        switch(selector.getSelectedIndex())
        {
        default:
            break;

        case 0:
            KillNpcTask.setStage(owner, 0);
            KillNpcTask.setLevel(owner, 85);
            optionList.setModel(new ItemModel(new Object[] {
                "85", "90", "95", "100"
            }));
            break;

        // For example, picking index 1 gives stage 1, level 60, and options 60, 65, 70, 75, 80.
        case 1:
            KillNpcTask.setStage(owner, 1);
            KillNpcTask.setLevel(owner, 60);
            optionList.setModel(new ItemModel(new Object[] {
                "60", "65", "70", "75", "80"
            }));
            break;

        case 2:
            KillNpcTask.setStage(owner, 2);
            KillNpcTask.setLevel(owner, 35);
            optionList.setModel(new ItemModel(new Object[] {
                "35", "40", "45", "50", "55"
            }));
            break;

        case 3:
            KillNpcTask.setStage(owner, 3);
            KillNpcTask.setLevel(owner, 10);
            optionList.setModel(new ItemModel(new Object[] {
                "10", "15", "20", "25", "30"
            }));
            break;
        }
    }
}
