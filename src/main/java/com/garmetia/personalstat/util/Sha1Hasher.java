/*
 * Computes the SHA-1 digest of a string and returns it as 40 uppercase hex characters. The input
 * is converted to bytes and padded to whole 64-byte blocks. Each block is expanded into an 80-word
 * schedule and run through 80 rounds that update the five digestState words. The state lives in
 * instance fields that are reset at the start of each call, so one instance can be reused, but
 * calls on it must not overlap.
 */
package com.garmetia.personalstat.util;

public final class Sha1Hasher {
	
    private final int[] initialState;
    private int[] digestState;
    private int[] schedule;

    public Sha1Hasher()
    {
      // The standard SHA-1 initial hash words; sha1Hex copies them into digestState at the start
      // of each call.
      this.initialState = new int[] {1732584193, -271733879, -1732584194, 271733878, -1009589776};
      this.digestState = new int[5];
      // Message schedule of 80 words, refilled for each 64-byte block.
      this.schedule = new int[80];
    }

    private static int rotateLeft(int value, int bits)
    {
      return value << bits | value >>> (32 - bits);
    }

    public final String sha1Hex(String input)
    {
      // getBytes uses the platform default charset, so the hash of non-ASCII text depends on that
      // charset.
      byte[] data = input.getBytes();
      System.arraycopy(this.initialState, 0, this.digestState, 0, this.initialState.length);
      int length = data.length;
      // Padding must hold one 0x80 byte, zero bytes and an 8-byte length, and total a multiple of
      // 64. Three bytes give 3 + 1 + 52 + 8 = 64. A remainder of 56 gives 56 + 1 + 63 + 8 = 128. A
      // remainder of 60 gives 60 + 1 + 59 + 8 = 128.
      int remainder = length % 64;
      int zeroCount;
      int paddedLength;
      if (remainder < 56)
      {
        zeroCount = 55 - remainder;
        paddedLength = length - remainder + 64;
      }
      else if (remainder == 56)
      {
        zeroCount = 63;
        paddedLength = length + 8 + 64;
      }
      else
      {
        zeroCount = 63 - remainder + 56;
        paddedLength = length + 64 - remainder + 64;
      }
      byte[] padded = new byte[paddedLength];
      System.arraycopy(data, 0, padded, 0, length);
      int pos = length + 1;
      // -128 is the byte 0x80 that marks the end of the message.
      padded[length] = -128;
      // The new array is already zero-filled; this loop mainly moves pos past the zero bytes to
      // where the length goes.
      for (int n = 0; n < zeroCount; n++)
      {
        padded[pos] = 0;
        pos++;
      }
      // Message length in bits, big-endian
      long bitLength = length * 8L;
      padded[pos++] = (byte) (bitLength >> 56);
      padded[pos++] = (byte) (bitLength >> 48 & 0xFFL);
      padded[pos++] = (byte) (bitLength >> 40 & 0xFFL);
      padded[pos++] = (byte) (bitLength >> 32 & 0xFFL);
      padded[pos++] = (byte) (bitLength >> 24 & 0xFFL);
      padded[pos++] = (byte) (bitLength >> 16 & 0xFFL);
      padded[pos++] = (byte) (bitLength >> 8 & 0xFFL);
      padded[pos] = (byte) (bitLength & 0xFFL);

      // paddedLength is a multiple of 64, so the division is exact.
      int blockCount = padded.length / 64;
      for (int block = 0; block < blockCount; block++)
      {
        for (int t = 0; t < 16; t++)
        {
          int offset = block * 64 + t * 4;
          // Each 32-bit word is read big-endian from four bytes, masking each with 0xFF to drop
          // Java's sign extension.
          this.schedule[t] = (padded[offset] & 0xFF) << 24 | (padded[offset + 1] & 0xFF) << 16
              | (padded[offset + 2] & 0xFF) << 8 | padded[offset + 3] & 0xFF;
        }
        for (int t = 16; t <= 79; t++)
        {
          // Words 16 to 79 are each the XOR of four earlier words, rotated left by 1.
          this.schedule[t] = rotateLeft(this.schedule[t - 3] ^ this.schedule[t - 8] ^ this.schedule[t - 14] ^ this.schedule[t - 16], 1);
        }
        int[] work = new int[5];
        for (int t = 0; t < work.length; t++)
        {
          work[t] = this.digestState[t];
        }
        // The 80 rounds run in four groups of 20, each with its own mixing function and constant;
        // int arithmetic wraps modulo 2^32, as SHA-1 needs.
        for (int t = 0; t <= 19; t++)
        {
          int temp = rotateLeft(work[0], 5) + (~work[1] & work[3] | work[2] & work[1]) + work[4] + this.schedule[t] + 1518500249;
          work[4] = work[3];
          work[3] = work[2];
          work[2] = rotateLeft(work[1], 30);
          work[1] = work[0];
          work[0] = temp;
        }
        for (int t = 20; t <= 39; t++)
        {
          int temp = rotateLeft(work[0], 5) + (work[1] ^ work[2] ^ work[3]) + work[4] + this.schedule[t] + 1859775393;
          work[4] = work[3];
          work[3] = work[2];
          work[2] = rotateLeft(work[1], 30);
          work[1] = work[0];
          work[0] = temp;
        }
        for (int t = 40; t <= 59; t++)
        {
          int temp = rotateLeft(work[0], 5) + (work[1] & work[3] | work[1] & work[2] | work[2] & work[3]) + work[4] + this.schedule[t] - 1894007588;
          work[4] = work[3];
          work[3] = work[2];
          work[2] = rotateLeft(work[1], 30);
          work[1] = work[0];
          work[0] = temp;
        }
        for (int t = 60; t <= 79; t++)
        {
          int temp = rotateLeft(work[0], 5) + (work[1] ^ work[2] ^ work[3]) + work[4] + this.schedule[t] - 899497514;
          work[4] = work[3];
          work[3] = work[2];
          work[2] = rotateLeft(work[1], 30);
          work[1] = work[0];
          work[0] = temp;
        }
        // Each block's result is added into the running state, which the next block starts from.
        for (int t = 0; t < work.length; t++)
        {
          this.digestState[t] = this.digestState[t] + work[t];
        }
        // The schedule is cleared after each block; every word is rewritten before the next block
        // reads it.
        for (int t = 0; t < this.schedule.length; t++)
        {
          this.schedule[t] = 0;
        }
      }

      byte[] digest = new byte[20];
      for (int n = 0; n < this.digestState.length; n++)
      {
        int word = this.digestState[n];
        int offset = n * 4;
        // The five state words are written out big-endian as 20 bytes.
        digest[offset] = (byte) (word >>> 24);
        digest[offset + 1] = (byte) (word >>> 16);
        digest[offset + 2] = (byte) (word >>> 8);
        digest[offset + 3] = (byte) word;
      }
      String hex = "";
      for (int n = 0; n < digest.length; n++)
      {
        StringBuilder builder = new StringBuilder(String.valueOf(hex));
        byte value = digest[n];
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Shifting a byte promotes it to int with sign extension, and the 0xF mask keeps just the
        // nibble; byte -1 gives 15 twice, so "FF".
        char[] pair = {hexDigits[value >>> 4 & 0xF], hexDigits[value & 0xF]};
        hex = builder.append(new String(pair)).toString();
      }
      return hex.toUpperCase();
    }

}
