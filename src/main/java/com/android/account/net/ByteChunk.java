/*
 * Abstract holder pairing a public byte array with a length count.
 */
package com.android.account.net;

abstract class ByteChunk {
	public byte[] data;
	public int length;
}
