/*
 * Constants naming the causes of a billing failure.
 */
package model;

/**
 * Why a billing request failed: the billing service could not be reached or set up, or the
 * product configuration was wrong.
 */
public enum BillingError {
    MISC,
    BILLING_UNAVAILABLE,
    SERVICE_UNAVAILABLE,
    BILLING_CONNECT_TIMEOUT,
    INVALID_PARAMETER,
    INVALID_SKU_LIST_JSON
}
