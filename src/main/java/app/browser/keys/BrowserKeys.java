/*
 * Holds a fixed set of key codes as static constants, all set by one static initializer that runs
 * once, when the class is first used. The initializer calls KeyCodes.of for many ints in a fixed
 * order and keeps only some results in named fields; the other results are discarded. Callers
 * compare stored key values with isSameKey, which is plain long equality, so a key must come out
 * of KeyCodes.of with exactly the same value as a field to match it.
 */
package app.browser.keys;

import keycode.KeyCodes;

public final class BrowserKeys {
    /**
     * Unlike the other constants this is an int literal zero, not a KeyCodes.of result; passing it
     * to isSameKey widens it to 0L.
     */
    public static final int NONE;
    /**
     * Each of these final fields is assigned exactly once in the static block below, and reading
     * one triggers that whole block first.
     */
    public static final long KEY_BACK;
    public static final long KEY_UP;
    public static final long KEY_DOWN;
    public static final long KEY_LEFT;
    public static final long KEY_RIGHT;
    public static final long KEY_CENTER;
    public static final long KEY_TAB;
    public static final long KEY_ENTER;
    public static final long KEY_ESCAPE;
    public static final long KEY_NUMPAD_ENTER;

    // Every key code is created here; only the ones used elsewhere are kept as fields.
    static {
        NONE = 0;
        // The result is dropped, so only whatever KeyCodes.of does when called remains from this
        // line.
        KeyCodes.of(0);
        KeyCodes.of(1);
        KeyCodes.of(2);
        KeyCodes.of(3);
        KEY_BACK = KeyCodes.of(4);
        // These calls are interleaved with the KeyCodes.of calls and run in exactly the written
        // order during class initialization.
        android.support.v4.media.session.a_2.i(259, 260, 261, 262, 263);
        android.support.v4.media.session.a_2.i(280, 281, 282, 283, 5);
        KeyCodes.of(6);
        KEY_UP = KeyCodes.of(19);
        KEY_DOWN = KeyCodes.of(20);
        KEY_LEFT = KeyCodes.of(21);
        KEY_RIGHT = KeyCodes.of(22);
        KEY_CENTER = KeyCodes.of(23);
        android.support.v4.media.session.a_2.i(268, 269, 270, 271, 24);
        android.support.v4.media.session.a_2.i(25, 26, 27, 28, 7);
        android.support.v4.media.session.a_2.i(8, 9, 10, 11, 12);
        android.support.v4.media.session.a_2.i(13, 14, 15, 16, 81);
        android.support.v4.media.session.a_2.i(69, 17, 70, 18, 29);
        android.support.v4.media.session.a_2.i(30, 31, 32, 33, 34);
        android.support.v4.media.session.a_2.i(35, 36, 37, 38, 39);
        android.support.v4.media.session.a_2.i(40, 41, 42, 43, 44);
        android.support.v4.media.session.a_2.i(45, 46, 47, 48, 49);
        android.support.v4.media.session.a_2.i(50, 51, 52, 53, 54);
        android.support.v4.media.session.a_2.i(55, 56, 57, 58, 59);
        KeyCodes.of(60);
        KEY_TAB = KeyCodes.of(61);
        KeyCodes.of(62);
        KeyCodes.of(63);
        KeyCodes.of(64);
        KeyCodes.of(65);
        KEY_ENTER = KeyCodes.of(66);
        KeyCodes.of(67);
        KeyCodes.of(112);
        // Assigned after the call for 112, so the order of assignments here does not follow the
        // numeric order of the arguments.
        KEY_ESCAPE = KeyCodes.of(111);
        android.support.v4.media.session.a_2.i(113, 114, 115, 116, 117);
        android.support.v4.media.session.a_2.i(118, 119, 120, 121, 122);
        android.support.v4.media.session.a_2.i(123, 124, 277, 278, 279);
        android.support.v4.media.session.a_2.i(68, 71, 72, 76, 73);
        android.support.v4.media.session.a_2.i(74, 75, 77, 78, 79);
        android.support.v4.media.session.a_2.i(80, 82, 83, 84, 92);
        android.support.v4.media.session.a_2.i(93, 94, 95, 96, 97);
        android.support.v4.media.session.a_2.i(98, 99, 100, 101, 102);
        android.support.v4.media.session.a_2.i(103, 104, 105, 106, 107);
        android.support.v4.media.session.a_2.i(108, 109, 110, 188, 189);
        android.support.v4.media.session.a_2.i(190, 191, 192, 193, 194);
        android.support.v4.media.session.a_2.i(195, 196, 197, 198, 199);
        android.support.v4.media.session.a_2.i(200, 201, 202, 203, 125);
        android.support.v4.media.session.a_2.i(131, 132, 133, 134, 135);
        android.support.v4.media.session.a_2.i(136, 137, 138, 139, 140);
        android.support.v4.media.session.a_2.i(141, 142, 143, 144, 145);
        android.support.v4.media.session.a_2.i(146, 147, 148, 149, 150);
        android.support.v4.media.session.a_2.i(151, 152, 153, 154, 155);
        KeyCodes.of(156);
        KeyCodes.of(157);
        KeyCodes.of(158);
        KeyCodes.of(159);
        // The last field assigned; every call after it only runs for its effects and stores
        // nothing.
        KEY_NUMPAD_ENTER = KeyCodes.of(160);
        android.support.v4.media.session.a_2.i(161, 162, 163, 126, 127);
        android.support.v4.media.session.a_2.i(85, 86, 130, 87, 88);
        android.support.v4.media.session.a_2.i(89, 90, 128, 222, 129);
        android.support.v4.media.session.a_2.i(226, 272, 273, 274, 275);
        android.support.v4.media.session.a_2.i(91, 164, 165, 166, 167);
        android.support.v4.media.session.a_2.i(168, 169, 170, 171, 172);
        android.support.v4.media.session.a_2.i(173, 174, 175, 176, 177);
        android.support.v4.media.session.a_2.i(178, 179, 180, 181, 182);
        android.support.v4.media.session.a_2.i(183, 184, 185, 186, 187);
        android.support.v4.media.session.a_2.i(204, 205, 206, 207, 208);
        android.support.v4.media.session.a_2.i(209, 210, 211, 212, 213);
        android.support.v4.media.session.a_2.i(214, 215, 216, 217, 218);
        android.support.v4.media.session.a_2.i(219, 220, 221, 223, 224);
        android.support.v4.media.session.a_2.i(276, 225, 229, 230, 231);
        android.support.v4.media.session.a_2.i(232, 233, 234, 235, 236);
        android.support.v4.media.session.a_2.i(237, 238, 239, 240, 241);
        android.support.v4.media.session.a_2.i(242, 243, 244, 245, 246);
        android.support.v4.media.session.a_2.i(247, 248, 249, 250, 251);
        android.support.v4.media.session.a_2.i(252, 253, 254, 255, 256);
        android.support.v4.media.session.a_2.i(257, 258, 264, 265, 266);
        android.support.v4.media.session.a_2.i(267, 284, 285, 286, 287);
        KeyCodes.of(288);
    }

    /**
     * Compares the raw numeric values, so two keys match only if KeyCodes.of gave them identical
     * longs; for example isSameKey(KEY_TAB, KEY_TAB) is true and isSameKey(NONE, KEY_BACK) is true
     * only if KEY_BACK is 0.
     */
    public static final boolean isSameKey(long key, long other) {
        return key == other;
    }
}
