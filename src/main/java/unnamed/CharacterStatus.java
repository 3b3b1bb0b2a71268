package unnamed;

/**
 * Hit and magic points of one character of the client state; next is its pet, or null.
 */
public final class CharacterStatus {
    private final int hp;
    private final int mp;
    /**
     * Starts with no pet; only the package-private setNext links one.
     */
    private CharacterStatus next = null;

    CharacterStatus(int hp, int mp) {
        this.hp = hp;
        this.mp = mp;
    }

    public final int getHp() {
        return hp;
    }

    public final int getMp() {
        return mp;
    }

    public final CharacterStatus getNext() {
        return next;
    }

    /**
     * Replaces any pet already linked; null unlinks it.
     */
    final void setNext(CharacterStatus pet) {
        next = pet;
    }

    public final String toString() {
        // For hp 120 and mp 30 this gives "HP 120 MP 30".
        return new StringBuffer("HP ").append(hp).append(" MP ").append(mp).toString();
    }
}
