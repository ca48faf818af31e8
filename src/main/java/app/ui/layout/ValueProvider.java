/*
 * Supplies an optional value; ValidityCheck reports whether something is still valid.
 */
package app.ui.layout;

import org.jetbrains.annotations.Nullable;

public interface ValueProvider {
	@Nullable
	Object getValue();

	public interface ValidityCheck {
		boolean isValid();
	}
}
