/*
 * A button with a checked flag that flips on every release before the base release handling runs.
 * Painting and size computation are handed to the platform renderer.
 */
package unnamed;

/**
 * 单选按钮
 */
public final class RadioButton extends ButtonWidget {
  
  private boolean checked = false;

  /**
   * Both private constructors end in the base constructor with the label and a null second
   * argument.
   */
  private RadioButton(String text) {
    this(text, null);
  }

  public RadioButton() {
    this("");
  }

  private RadioButton(String myLabel, PixelImage icon) {
    super(myLabel, null);
  }

  public final String toString() {
    return new StringBuffer().append("Radio Button ")
        .append(getText()).toString();
  }

  protected final String getTypeName() {
    return "RadioButton";
  }

  public final boolean isChecked() {
    return checked;
  }

  /**
   * 切换选中状态
   */
  public final void onRelease() {
    // The flag flips before super.onRelease, so anything that call triggers sees the new state.
    checked = !checked;
    super.onRelease();
  }

  public final void paint(Painter g) {
    Platform.getInstance().getRenderer().paintRadio(g, this);
  }

  protected final Size computeSize() {
    return Platform.getInstance().getRenderer().computeSize(this);
  }

  final void fireAction() {
    super.fireAction();
  }
}
