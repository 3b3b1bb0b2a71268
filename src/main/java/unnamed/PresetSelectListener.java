package unnamed;

/**
 * Choosing a preset takes the texts of the 初始 and 封包 fields into the PacketTask.
 */
public final class PresetSelectListener implements IndexListener {
    private final PacketTask owner;
    private final MultiLineText initField;
    private final MultiLineText packField;

    PresetSelectListener(PacketTask owner, MultiLineText initField, MultiLineText packField) {
        this.owner = owner;
        this.initField = initField;
        this.packField = packField;
    }

    /**
     * The chosen index is not used. Any selection copies both field texts, the initial commands
     * first.
     */
    public final void onSelect(int index) {
        PacketTask.setInputText(owner, initField.getText());
        PacketTask.setPacketList(owner, packField.getText());
    }
}
