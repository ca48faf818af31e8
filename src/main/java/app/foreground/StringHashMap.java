/*
 * A HashMap from String keys to String values, adding nothing.
 */
package app.foreground;

import java.util.HashMap;

public final class StringHashMap extends HashMap<String,String> {

}
