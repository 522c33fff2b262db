/*
 * Encrypts a byte payload in two layers. The static encrypt method draws a fresh data key and
 * encrypts the payload with the nested AesCipher, which puts its random IV in front of the
 * ciphertext. It then encrypts the data key plus the first 32 output bytes under a key derived
 * from ScreenUtils.appToken, and passes that through the shared RsaCipher. That RsaCipher sits in
 * one static field: the static initializer builds it from an embedded string, and setPublicKey or
 * loadPublicKey can replace it. The public static methods synchronize on the class, so replacing
 * the key and using it never overlap.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Base64;

import com.jalvolia.zoom.sdk.libs.CharBlockCipher;
import com.jalvolia.zoom.sdk.libs.KeyedCharScrambler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// Encrypts payloads with a fresh symmetric key and wraps that key with an RSA public key.
// The public key comes from an embedded string or from a bundled asset file.
final class SecureKeyCipher implements ZoomCallbackMarker {

	/**
	 * Null means no usable public key: encrypt then fails and returns null, and isReady returns
	 * false.
	 */
	private static RsaCipher rsaCipher;

	/**
	 * Holds one symmetric key per instance; encrypt returns the IV followed by the ciphertext.
	 */
	final static class AesCipher extends CryptoHelper {

		private static boolean useChars = true;
		// Counters updated along the control flow
		private static int flowCounter;
		private static int flowIndex = 1;
		/**
		 * Lookup table for decodeString; charOffset is subtracted from every value read from it.
		 */
		private static char[] alphabet = {};
		private static int charOffset = 91;
		/**
		 * When useBytes is true decodeString reads the bytes of text; otherwise useChars chooses
		 * between chars and codes.
		 */
		private static boolean useBytes = true;

		private SecretKeySpec aesKey;

		AesCipher(final byte[] key) {
			
			// The algorithm name comes from decodeString, and the key bytes are used as passed, so
			// their length must suit that algorithm.
			aesKey = new SecretKeySpec(key, decodeString(127, null, null, "").intern());
		}

		/**
		 * Reads input from its last element to its first, maps each element through alphabet at an
		 * index shifted by offset, and subtracts charOffset. The output is therefore reversed: the
		 * last input element becomes the first character.
		 */
		private static String decodeString(int offset, String chars, int[] codes,
				String text) {
			try {
				int next = flowCounter + 17;
				flowIndex = next % 128;
				int pos = 0;
				byte[] bytes = null;
				if (next % 2 == 0) {
					boolean missing;
					try {
						((AesCipher) null).superHashCode();
						missing = text == null;
					} catch (Throwable e) {
						throw e;
					}
					if (!missing) {
						bytes = text.getBytes("");
					}
				} else if (text != null) {
					bytes = text.getBytes("");
				}
				char[] charData = null;
				if (chars != null) {
					int step = flowIndex + 93;
					flowCounter = step % 128;
					charData = chars.toCharArray();
				}
				char[] table = alphabet;
				int shift = charOffset;
				if (!useBytes) {
					if (useChars) {
						int length = charData.length;
						char[] out = new char[length];
						for (; pos < length; pos++) {
							int step = flowCounter + 115;
							flowIndex = step % 128;
							out[pos] = (char) (table[charData[length - 1 - pos] - offset] - shift);
						}
						return new String(out);
					}
					int length = codes.length;
					char[] out = new char[length];
					for (int i = 0; i < length; i++) {
						out[i] = (char) (table[codes[length - 1 - i] - offset] - shift);
					}
					return new String(out);
				}
				int step = flowCounter + 115;
				flowIndex = step % 128;
				int length = bytes.length;
				char[] out = new char[length];
				if (step % 2 == 0) {
					pos = 1;
				}
				for (; pos < length; pos++) {
					// Here offset is added rather than subtracted, because bytes are signed and
					// need shifting toward a non-negative table index.
					out[pos] = (char) (table[bytes[length - 1 - pos] + offset] - shift);
				}
				return new String(out);
			} catch (Throwable e) {
				// Going through rethrow lets checked exceptions, such as the one getBytes
				// declares, pass out without a throws clause.
				throw rethrow(e);
			}
		}

		/**
		 * Encrypt an opaque byte string with an AES key.
		 */
		
		public final byte[] encrypt(final byte[] opaqueBytes)
				throws InvalidAlgorithmParameterException, InvalidKeyException,
				NoSuchAlgorithmException, NoSuchProviderException,
				NoSuchPaddingException {
			
			Cipher c;
			
			// A fresh IV on every call makes equal plaintexts encrypt to different outputs.
			final byte[] ivBytes = CryptoHelper.generateKey(128);

			final IvParameterSpec iv = new IvParameterSpec(ivBytes);

			boolean legacyDevice = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
			
			
			if (legacyDevice) {
				// Before API 23 an explicit provider is requested.
				
				c = Cipher.getInstance(decodeString(127, null, null, "").intern(),
						decodeString(127, null, null, "").intern());
				
			} else {
				int next = flowCounter + 19;
				flowIndex = next % 128;
				
				// From API 23 on, the platform picks the provider.
				c = Cipher.getInstance(decodeString(127, null, null, "").intern());
				
			}
			
			// Decryption needs this exact IV, which is why it is stored in front of the
			// ciphertext.
			c.init(Cipher.ENCRYPT_MODE, aesKey, iv);

			final byte[] encryptedBytes = CryptoHelper.runCipher(c, opaqueBytes);

			// Layout is [IV][ciphertext]; for example, a 16-byte IV and a 48-byte ciphertext give
			// 64 bytes, with the ciphertext starting at offset 16.
			final byte[] fullCipherBytes = new byte[encryptedBytes.length + ivBytes.length];
			
			System.arraycopy(ivBytes, 0, fullCipherBytes, 0, ivBytes.length);
			
			System.arraycopy(encryptedBytes, 0, fullCipherBytes, ivBytes.length, encryptedBytes.length);
			
			int next = flowCounter + 33;
			flowIndex = next % 128;
			
			return fullCipherBytes;
		}

		// Throws the given throwable without declaring it
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// The cast to T is erased, so the original throwable propagates unchanged; callers
			// write throw rethrow(e) so the compiler sees the branch end.
			throw (T) thrown;
		}

		private int superHashCode() {
			return super.hashCode();
		}

	}

	/**
	 * Wraps one RSA public key parsed from Base64 X.509 data; its encrypt returns null on failure
	 * instead of throwing.
	 */
	final static class RsaCipher extends CryptoHelper {

		/**
		 * Feeds both KeyedCharScrambler and the mixing loop in decodeString, so every name decoded
		 * here depends on it.
		 */
		private static long scrambleSeed = 4540201900420527940L;

		// Counters updated along the control flow
		private static int flowCounter;
		private static int flowIndex = 1;

		private RSAPublicKey publicKey;

		/**
		 * Scrambles the input with the seed, rewrites positions from 4 onward with one of two
		 * mixing steps, then drops the first four characters; a 10-character scrambled array
		 * yields a 6-character string.
		 */
		private static String decodeString(String source) {

			char[] chars = null;
			
			if (source != null) {
				int next = flowCounter + 9;
				flowIndex = next % 128;
				
				chars = source.toCharArray();
				
				if (next % 2 == 0) {
					try {
						int unused = 92 / 0;
					} catch (Throwable e) {
						throw e;
					}
				}
				
			}
			
			char[] scrambled = KeyedCharScrambler.scramble(scrambleSeed, chars);
			
			int pos = 4;
			
			while (pos < scrambled.length) {
				int next = flowIndex + 55;
				flowCounter = next % 128;
				
				if (next % 2 != 0) {
					
					scrambled[pos] = (char) ((scrambled[pos] | scrambled[pos >>> 5]) * ((pos >> 5) + scrambleSeed));
					pos += 51;
					
				} else {
					
					// Positions 0 to 3 are only ever read, because writes start at 4, so they act
					// as a fixed key for the rest.
					scrambled[pos] = (char) (scrambled[pos] ^ scrambled[pos % 4] ^ ((pos - 4) * scrambleSeed));
					pos++;
					
				}
				
			}
			
			return new String(scrambled, 4, scrambled.length - 4);

		}

		/**
		 * Bad Base64, an unknown algorithm, a malformed key or a non-RSA key each escape as an
		 * exception; the static initializer and setPublicKey catch it and leave rsaCipher null.
		 */
		RsaCipher(String keyStr) throws NoSuchAlgorithmException, InvalidKeySpecException {
			
			// The key string is Base64-encoded X.509 key data.
			final byte[] rsaKeyBytes = Base64.decode(keyStr, Base64.DEFAULT);

			final KeyFactory kf;
			
			kf = KeyFactory.getInstance(decodeString("").intern());
			
			publicKey = (RSAPublicKey) kf.generatePublic(new X509EncodedKeySpec(rsaKeyBytes));
			
		}

		/**
		 * Builds a new Cipher for each call, so instances hold no per-call state.
		 */
		public final byte[] encrypt(byte[] clearTextBytes) {
			
			int next = flowIndex + 87;
			flowCounter = next % 128;
			boolean evenFlow = next % 2 == 0;
			
			byte[] result;
			
			try {
				Cipher cipher;
				
				if (evenFlow) {
					cipher = Cipher.getInstance(decodeString("").intern());
					cipher.init(Cipher.ENCRYPT_MODE, publicKey);
				} else {
					cipher = Cipher.getInstance(decodeString("").intern());
					cipher.init(Cipher.ENCRYPT_MODE, publicKey);
				}
				
				result = CryptoHelper.runCipher(cipher, clearTextBytes);
			} catch (Throwable e) {
				// Failures end as null; the static encrypt then passes that null to concat, whose
				// NullPointerException lands in its own catch and also yields null.
				e.printStackTrace();
				return null;
			}
			
			next = flowCounter + 3;
			flowIndex = next % 128;
			return result;
		}

	}

	// Counters updated along the control flow
	private static int flowIndex = 1;
	private static int flowCounter;
	private static String embeddedKey;
	/**
	 * Key material for CharBlockCipher in decode; it must be set by initKeys before the first
	 * decode.
	 */
	private static int[] stringKeys;

	static {

		// Must run first, since decode clones stringKeys.
		initKeys();
		
		embeddedKey = decode(new int[]{}, 399).intern();
		
		init: {
			try {
				// If construction fails the class still loads with rsaCipher null, leaving
				// loadPublicKey or setPublicKey to supply a key later.
				rsaCipher = new RsaCipher(embeddedKey);
			} catch (Exception e) {
				rsaCipher = null;
				break init;
			}
			
			int next = flowCounter + 39;
			flowIndex = next % 128;
			
			if (next % 2 == 0) {
				try {
					int unused = 72 / 0;
				} catch (Throwable e) {
					throw e;
				}
			}
		}
		
	}

	/**
	 * Each int carries two characters, high 16 bits first, and each pair of ints forms one
	 * four-character block for CharBlockCipher. The output holds data.length times two characters
	 * cut to length; the four asset-name ints give 8 characters, and length 8 keeps them all.
	 * data.length must be even and length at most twice it.
	 */
	private static String decode(int[] data, int length) {
		char[] block = new char[4];
		char[] out = new char[data.length << 1];
		// CharBlockCipher gets a private copy, so changes it makes to keys never reach stringKeys.
		int[] keys = stringKeys.clone();
		for (int pos = 0; pos < data.length; pos += 2) {
			int next = flowCounter + 91;
			flowIndex = next % 128;
			// For example 0x00410042 splits into 'A' from the high half and 'B' from the low half.
			block[0] = (char) (data[pos] >> 16);
			block[1] = (char) data[pos];
			block[2] = (char) (data[pos + 1] >> 16);
			block[3] = (char) data[pos + 1];
			CharBlockCipher.apply(block, keys, false);
			int outPos = pos << 1;
			out[outPos] = block[0];
			out[outPos + 1] = block[1];
			out[outPos + 2] = block[2];
			out[outPos + 3] = block[3];
		}
		String result = new String(out, 0, length);
		int next = flowIndex + 99;
		flowCounter = next % 128;
		return result;
	}

	static void initKeys() {
		stringKeys = new int[]{};
	}

	// Loads the public key from a bundled asset unless one is already set
	static synchronized void loadPublicKey(Context context) {
		// Keeps any key already installed, including the one from the static initializer.
		if (rsaCipher != null) {
			return;
		}
		InputStream stream;
		try {
			AssetManager assets = context.getAssets();
			int[] name = new int[4];
			name[0] = 825918636;
			name[1] = -1419648105;
			name[2] = 214336654;
			name[3] = -1213110321;
			// A missing asset ends in a silent return, leaving rsaCipher null.
			stream = assets.open(decode(name, 8).intern());
		} catch (IOException e) {
			return;
		}
		InputStreamReader reader = new InputStreamReader(stream);
		boolean loaded;
		try {
			try {
				StringBuilder builder = new StringBuilder();
				BufferedReader bufferedReader = new BufferedReader(reader);
				int read;
				// The whole file, newlines included, goes to setPublicKey, which strips two
				// decoded marker strings before parsing.
				while ((read = bufferedReader.read()) != -1) {
					builder.append((char) read);
				}
				setPublicKey(builder.toString());
				// loaded only records that reading finished; whether the key parsed shows in
				// rsaCipher.
				loaded = true;
			} catch (Exception e) {
				e.printStackTrace();
				loaded = false;
			}
		} catch (Throwable e) {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException closeError) {
					closeError.printStackTrace();
				}
			}
			try {
				reader.close();
			} catch (IOException closeError) {
				closeError.printStackTrace();
			}
			throw e;
		}
		if (loaded) {
			if (stream != null) {
				closed: {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
						break closed;
					}
					int next = flowCounter + 39;
					flowIndex = next % 128;
				}
			}
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return;
		}
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		int next = flowIndex + 67;
		flowCounter = next % 128;
		if (next % 2 != 0) {
			try {
				((SecureKeyCipher) null).superHashCode();
				return;
			} catch (Throwable e) {
				throw e;
			}
		}
	}

    /**
     * Removes every occurrence of two decoded strings, then parses the rest. A failed parse sets
     * rsaCipher to null, so a bad key also discards the previous one.
     */
    static synchronized boolean setPublicKey(final String base64Key)  {
    	
    	final String cleanedBase64Key = base64Key
    			.replace(decode(new int[]{}, 27).intern(), "")
				.replace(decode(new int[]{}, 24).intern(), "");

        try {
        	
            rsaCipher = new SecureKeyCipher.RsaCipher(cleanedBase64Key);
            
        } catch (final Exception e) {
        	rsaCipher = null;
            return false;
        }
        
        int next = flowCounter + 35;
        flowIndex = next % 128;
        
        return true; // success
        
    }

	/**
	 * Output is the empty header, then the RSA-wrapped block, then the AES output from byte 32 on,
	 * so the first 32 AES bytes travel only inside the RSA block. Any exception is logged and null
	 * returned.
	 */
	static synchronized byte[] encrypt(final byte[] data) {
		
		int next = flowCounter + 23;
		flowIndex = next % 128;

		byte[] returnVal;
		
		try {

			// A missing key stops the call before any key material is generated.
			if (rsaCipher == null)
				throw new ReflectionException(decode(new int[]{}, 22).intern());

			// Generate a new key for each call
			final byte[] aesKey = com.jalvolia.zoom.sdk.AesCipher.newKeyBytes();

			// Encrypt the requested opaque data in AES
			final AesCipher aesCipher = new AesCipher(aesKey);
			final byte[] encryptedData = aesCipher.encrypt(data);

			decode(new int[]{}, 31).intern();

			final byte[] header = {};

			// Derive the key that protects the data key
			final byte[] hashKey1 = Crypto.hmacSha256(decode(new int[]{}, 31).intern().getBytes(), ScreenUtils.appToken);

			// The data key followed by the first 32 bytes of the AES output
			final byte[] keyIv = concat(aesKey, Arrays.copyOfRange(encryptedData, 0, 32));

			// This is the top-level com.jalvolia.zoom.sdk.AesCipher, not the nested class of the
			// same name, keyed by hashKey1.
			final byte[] twiceEncryptedAesKey = new com.jalvolia.zoom.sdk.AesCipher(hashKey1).encrypt(keyIv);

			returnVal = concat(
					header,
					rsaCipher.encrypt(twiceEncryptedAesKey),
					Arrays.copyOfRange(encryptedData, 32, encryptedData.length)
			);
			
		} catch (Exception e) {
			ErrorLogger.log(e);
			return null;
		}
		
		next = flowCounter + 125;
		flowIndex = next % 128;
		
		return returnVal;
	}

	/**
	 * Sums lengths first, then copies in argument order; lengths 0, 256 and 40 give 296 bytes,
	 * with the third array at offset 256.
	 */
	private static byte[] concat(byte[]... arrays) {
		
		int next = flowCounter + 105;
		flowIndex = next % 128;

		int totalLen = 0;
		
		for (byte[] bytes : arrays) {
			
			totalLen += bytes.length;
			
		}

		byte[] out = new byte[totalLen];

		next = flowIndex + 83;
		flowCounter = next % 128;

		int destPos = 0;
		
		for (byte[] bytes : arrays) {
			
			System.arraycopy(bytes, 0, out, destPos, bytes.length);
			
			destPos += bytes.length;
		}

		return out;
	}

	/**
	 * Returns false when no public key is installed, checked under the class lock.
	 */
	static synchronized boolean isReady() {
		
		int next = flowCounter + 91;
		flowIndex = next % 128;
		
		if (next % 2 == 0) {
			RsaCipher cipher = rsaCipher;
			boolean present;
			try {
				int length = ((Object[]) null).length;
				present = cipher != null;
			} catch (Throwable e) {
				throw e;
			}
			if (!present) {
				return false;
			}
		} else if (rsaCipher == null) {
			return false;
		}
		
		next = flowCounter + 95;
		flowIndex = next % 128;
		
		return true;
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
