/*
 * Declares an empty public class with no fields and no behavior.
 */
package com.ixlevo.tingshuo.model.other;

public class Share {
}
