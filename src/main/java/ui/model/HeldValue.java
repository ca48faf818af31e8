package ui.model;

/**
 * A value that a holder keeps and hands back.
 */
public interface HeldValue {
}
