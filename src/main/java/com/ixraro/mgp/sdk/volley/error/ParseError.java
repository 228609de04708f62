package com.ixraro.mgp.sdk.volley.error;

/**
 * The answer came, but onResultParser could not read it.
 */
public class ParseError extends Exception {
}
