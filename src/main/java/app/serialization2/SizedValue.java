/*
 * An abstract holder of a value with a mutable size; increment raises the size by one through the
 * getter and setter.
 */
package app.serialization2;

public abstract class SizedValue<Array> {
    public abstract Array getValue();

    public abstract void setSize(int size);

    public abstract int getSize();

    public static void increment(SizedValue sizedValue) {
        sizedValue.setSize(sizedValue.getSize() + 1);
    }
}
