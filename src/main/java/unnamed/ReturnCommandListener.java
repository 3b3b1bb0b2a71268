/*
 * Command listener for a NumberPickerCanvas that puts the saved return screen back on the display
 * when the back command fires.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class ReturnCommandListener
    implements CommandListener
{

    private NumberPickerCanvas dialog;
    private final Displayable returnScreen;

    ReturnCommandListener(NumberPickerCanvas canvas, Displayable returnScreen)
    {
        dialog = canvas;
        this.returnScreen = returnScreen;
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        // Both conditions must hold: the dialog has a parent and the command is the canvas's back
        // command. Any other command is ignored here.
        if(NumberPickerCanvas.getParent(dialog) != null && command == NumberPickerCanvas.getBackCommand(dialog))
            NumberPickerCanvas.getDisplay(dialog).setCurrent(returnScreen);
    }
}
