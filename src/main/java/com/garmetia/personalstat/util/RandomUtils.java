/*
 * Returns a random int in [min, max) from a fresh Random, so max must be greater than min.
 */
package com.garmetia.personalstat.util;

import java.util.Random;

public final class RandomUtils {
	
    public static int randomInt(int min, int max)
    {
      return min + new Random().nextInt(max - min);
    }

}
