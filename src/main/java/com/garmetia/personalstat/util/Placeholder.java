/*
 * Declares an empty final class with no fields or methods.
 */
package com.garmetia.personalstat.util;

public final class Placeholder {

}
