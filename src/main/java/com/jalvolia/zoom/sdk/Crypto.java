package com.jalvolia.zoom.sdk;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cryptography class, wrapping Java Crypto Libraries
 *
 */
final class Crypto {
	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	/**
	 * Returns a Hex-value'd String that is hashed with the SHA256 algorithm.
	 *
	 * @param data is the data to be hashed
	 */
	static String sha256Hex(String data) {
		try {
			byte[] result = sha256(data.getBytes("UTF-8"));
			return toHex(result);
		} catch (UnsupportedEncodingException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Converts a byte array of data to hex-value'd String
	 *
	 * @param input is a byte array to be hex'd.
	 */
	static String toHex(final byte[] input)
	{
		final char[] hex = new char[input.length * 2];
		for (int i = 0; i < input.length; i++) {
			final int e = input[i] & 0xFF;
			hex[i * 2] = HEX_DIGITS[e >>> 4];
			hex[i * 2 + 1] = HEX_DIGITS[e & 0x0F];
		}
		return new String(hex);
	}

	/**
	 * Returns the Hmac SHA256 of the UTF-8 bytes of data. Wraps the hmacSha256Raw function.
	 *
	 * @param key is to be used for hashing the data
	 * @param data is to be hashed
	 */
	static byte[] hmacSha256(final byte[] key, final String data)
	{
		try {
			return hmacSha256Raw(key, data.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException | InvalidKeyException | NoSuchAlgorithmException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Returns the Hmac SHA256 of the concatenated data bytes.
	 *
	 * @param key is to be used for hashing the data
	 * @param data is to be hashed
	 * @throws InvalidKeyException invalid Key
	 * @throws NoSuchAlgorithmException invalid Algorithm
	 */
	private static byte[] hmacSha256Raw(final byte[] key, final byte[]... data) throws InvalidKeyException, NoSuchAlgorithmException {
		final SecretKeySpec k = new SecretKeySpec(key, "HmacSHA256");
		final Mac m = Mac.getInstance("HmacSHA256");
		m.init(k);
		return m.doFinal(concat(data));
	}

	/**
	 * Helper method to hash byte array.
	 *
	 * @param data is bytes array.
	 */
	static byte[] sha256(byte[]... data) {
		try {
			final byte[] concat = concat(data);
			return MessageDigest.getInstance("SHA-256").digest(concat);
		} catch (NoSuchAlgorithmException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Returns a Hex-value'd String that is a Hmac SHA256-hashed byte array
	 *
	 * @param key is to be used for hashing the data
	 * @param data is to be hashed
	 */
	static String hmacSha256Hex(final byte[] key, final String data)
	{
		try {
			final byte[] t = hmacSha256Raw(key, data.getBytes("UTF-8"));
			return toHex(t);
		} catch (UnsupportedEncodingException | InvalidKeyException | NoSuchAlgorithmException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Returns a byte array that is a SHA256 hashed String
	 *
	 * @param data is to be hashed.
	 */
	static byte[] sha256Bytes(String data)
	{
		try {
			return sha256(data.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Helper method to concatenate byte arrays.
	 *
	 * @param arrays the arrays to concatenate
	 */
	private static byte[] concat(final byte[]... arrays) {
		int totalLength = 0;
		for (final byte[] array : arrays) {
			totalLength += array.length;
		}
		final byte[] dest = new byte[totalLength];
		int destPos = 0;
		for (final byte[] array : arrays) {
			System.arraycopy(array, 0, dest, destPos, array.length);
			destPos += array.length;
		}
		return dest;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
