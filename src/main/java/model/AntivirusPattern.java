/*
 * A value holder for one stored pattern.
 */
package model;

/**
 * The stored virus pattern: its row id, when it was last upgraded, and its (encrypted) data.
 */
public final class AntivirusPattern {
    /**
     * The constructor does not set it, so it stays 0 until assigned.
     */
    public int id;
    public final long upgradeTime;
    public byte[] data;

    public AntivirusPattern(long upgradeTime, byte[] data) {
        this.upgradeTime = upgradeTime;
        this.data = data;
    }
}
