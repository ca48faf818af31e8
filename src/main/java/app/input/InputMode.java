/*
 * Wraps an int input mode with value equality and a matching hash. toString maps 1 to Touch, 2 to
 * Keyboard and any other value to Error.
 */
package app.input;

import org.jetbrains.annotations.NotNull;

public final class InputMode {
    public final int value;

    public InputMode(int value) { this.value = value; }

    @Override
    public boolean equals(Object other) {
      if (other instanceof InputMode) {
         int otherValue = ((InputMode) other).value;
         if (this.value == otherValue) {
            return true;
         }
      }

      return false;
   }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    @NotNull
    public String toString() {
        // For example, value 2 first gets Error from the ternary and is then overwritten with
        // Keyboard by the if below.
        String name = this.value == 1 ? "Touch" : "Error";
        if (this.value == 2) {
           name = "Keyboard";
        }

        return name;
    }
}
