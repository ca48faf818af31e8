/*
 * Empty interface with no members, usable only as a type.
 */
package com.moloco.sdk.internal.services.encryption;

public interface EncryptionProvider {}
