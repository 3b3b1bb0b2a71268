/*
 * Toggle button drawn and measured by the platform renderer, with a checked state that flips on
 * each release and starts unchecked.
 */
package unnamed;

public final class CheckBoxItem extends ButtonWidget
{

    private boolean checked;

    /**
     * Every constructor ends in the two-argument one, which ignores its image and passes null to
     * the superclass.
     */
    private CheckBoxItem(String text)
    {
        this(text, ((PixelImage) (null)));
    }

    public CheckBoxItem()
    {
        this("");
    }

    private CheckBoxItem(String text, PixelImage image)
    {
        super(text, ((PixelImage) (null)));
        checked = false;
    }

    protected final String getTypeName()
    {
        return "CheckBox";
    }

    public final boolean isChecked()
    {
        return checked;
    }

    public final void onRelease()
    {
        // The state is flipped before super.onRelease, so anything that call triggers already sees
        // the new value.
        checked = !checked;
        super.onRelease();
    }

    public final void paint(Painter painter)
    {
        Platform.getInstance().getRenderer().paintCheckBox(painter, this);
    }

    protected final Size computeSize()
    {
        return Platform.getInstance().getRenderer().computeSize(this);
    }

    protected final String describe()
    {
        // Extends the superclass description with the checked state, for example ", selected =
        // true".
        return (new StringBuffer(String.valueOf(super.describe()))).append(", selected = ").append(checked).toString();
    }
}
