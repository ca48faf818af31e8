package entity;

/**
 * The result a license fetch hands to its listener.
 */
public class LicenseResult {
}
